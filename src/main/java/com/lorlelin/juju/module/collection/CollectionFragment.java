/*
 * Supplies the row binding and page loading that RecordListFragment leaves to subclasses, here for
 * favourite goods. requestPage asks goodsRequest for the page's request and hands JpfPageResult
 * rows to PageCallback along with the page number. goodsRequest is protected, so a subclass can
 * list other goods with the same row layout.
 */
package com.lorlelin.juju.module.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

import app.request.ApiRequests;
import net.ApiRequest;
import record.RecordListFragment;

/**
 * 我的收藏: the goods the user keeps as favourites, paged; a tap opens the goods.
 */
public class CollectionFragment extends RecordListFragment {

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because the rows come from a JpfPageResult of Goods.
        final Goods goods = (Goods) getItem(position);
        View view = holder.itemView;
        ImageView imageView = view.findViewById(R.id.iv_record_img);
        // Made visible on every bind, so each row of this list shows its picture.
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.load(imageView, goods.img);
        ((TextView) view.findViewById(R.id.tv_record_title)).setText(goods.name);
        ((TextView) view.findViewById(R.id.tv_record_info)).setText(goods.specification + " " + goods.manufacturerName);
        ((TextView) view.findViewById(R.id.tv_record_value)).setText(goods.priceEnable ? "¥" + goods.sellingPrice : "");
        // goods is final and captured per row, so each row opens its own goods id.
        view.setOnClickListener(v -> GoodsDetailActivity.start(getContext(), goods.id));
    }

    @Override
    protected void requestPage(int page) {
        goodsRequest(page).submit(new PageCallback<ResponseData<JpfPageResult<Goods>>>(page) {
            @Override
            protected List<?> rows(ResponseData<JpfPageResult<Goods>> data) {
                // Only the data list of the page result is passed on as rows.
                return data.getContent().getData();
            }
        });
    }

    /** The request of one page (0 first) of the goods listed. */
    protected ApiRequest goodsRequest(int page) {
        return ApiRequests.myCollectionGoodsRequest(page);
    }
}
