package com.lorlelin.juju.module.regular;

import com.lorlelin.juju.module.collection.CollectionFragment;

import app.request.ApiRequests;
import net.ApiRequest;

/**
 * 常购清单: the goods the user buys often, paged, in the rows of 我的收藏; a tap opens the goods.
 */
public class RegularFragment extends CollectionFragment {

    public static RegularFragment newInstance() {
        return new RegularFragment();
    }

    @Override
    protected ApiRequest goodsRequest(int page) {
        return ApiRequests.frequentPurchaseRequest(page);
    }
}
