package api;

import com.enjoy.xbase.qk.model.CommonModel;
import com.lorlelin.juju.bean.common.GoodsWords;

import app.request.ApiRequests;

/**
 * JSON body of the goods search (api/goods/search/onCondition): the parameters of
 * ApiRequests.searchGoodsOnCondition; page counts from 1, as the list base does (that builder counts from 0).
 */
public final class SearchApi {

    public static String searchOnCondition(int page, GoodsWords info) {
        return ((CommonModel) ApiRequests.searchGoodsOnCondition(page - 1, info)).toJson();
    }

    public static String onConditionRequest(int page, GoodsWords info) {
        return searchOnCondition(page, info);
    }

    public static String buildParams(int page, GoodsWords info) {
        return searchOnCondition(page, info);
    }
}
