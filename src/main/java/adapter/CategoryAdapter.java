/*
 * Fills the shared goods rows through two requests chained in callbacks. A zero-based condition
 * search by clinic category returns goods keys, and their ids go to the goods-info request with
 * the same GoodsWords. The constructor passes null data, so the list stays empty until a
 * selectCategory succeeds. Child clicks split on view id: the add button opens the popup, and any
 * other child opens the detail.
 */
package adapter;

import android.content.Context;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.CateItem;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.ListGoodsKey;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.goods.show.ShowGoodsAdapter;
import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * Goods of the selected clinic category in ShowGoodsAdapter's rows. selectCategory searches the
 * category's goods ids and then loads those goods; add opens the add-to-cart popup, the row the
 * goods detail.
 */
public class CategoryAdapter extends ShowGoodsAdapter {

    public CategoryAdapter(final Context context) {
        super(null);
        setOnItemChildClickListener((adapter, view, position) -> {
            Goods goods = getItem(position);
            if (view.getId() == R.id.regm_add) {
                // A stock of zero or less shows the no-stock toast instead of the popup.
                if (goods.getStockNum() > 0) {
                    new GoodsAddPop(context, GoodsAddPop.buildPopBean(goods)).showPopup();
                } else {
                    ToastUtil.show("该商品暂无库存");
                }
            } else {
                GoodsDetailActivity.start(context, goods.getId());
            }
        });
    }

    public void selectCategory(CateItem item) {
        // A fresh GoodsWords holding only the category id. loadGoods reuses it so both requests
        // carry the same conditions.
        final GoodsWords words = new GoodsWords();
        words.clinicCategoryId = item.id;
        // Requests page 0 of the zero-based search.
        ApiRequests.searchGoodsOnConditionZeroBased(0, words).submit(new ResponseCallback<ResponseData<ListGoodsKey>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("查询失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> response) {
                // A non-200 code or an empty key list clears the rows instead of keeping the
                // previous category's goods.
                if (response.getCode() != 200 || response.getContent().getList().isEmpty()) {
                    setNewData(null);
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (ListGoodsKey.Item key : response.getContent().getList()) {
                    // Ids travel as strings, e.g. goods id 15 becomes "15".
                    ids.add(String.valueOf(key.getGoodsId()));
                }
                loadGoods(ids, words);
            }
        });
    }

    private void loadGoods(List<String> ids, GoodsWords words) {
        ApiRequests.goodsInfoListRequest(ids, false, words).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("查询失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> response) {
                // Only a 200 response replaces the rows; other codes keep the current rows and
                // toast the server message.
                if (response.getCode() == 200) {
                    setNewData(response.getContent());
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }
}
