/*
 * Binds each combo row with its name, price, mark and time, the time behind a fixed label, and
 * fills a nested vertical list with the combo's goods through GoodsAdapter. A tap on a nested
 * goods row opens that goods' detail screen. The add view is only registered as a child click, so
 * its taps reach whichever item-child listener the owner of this adapter sets.
 */
package adapter.combo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.ComBean;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;

import java.util.List;

public class ComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ComAdapter(List<ComBean> data) {
        super(R.layout.re_com, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        helper.setText(R.id.re_com_title, item.name);
        helper.setText(R.id.re_com_price, item.price);
        helper.setText(R.id.re_com_lib, item.mark);
        helper.setText(R.id.re_com_huod, "活动日期："+item.time);

        helper.addOnClickListener(R.id.re_com_add);

        final List<Goods>items=item.items;
        BaseQuickAdapter adapter= new GoodsAdapter(items);
        RecyclerView re=helper.getView(R.id.re_com_re);
        re.setAdapter(adapter);
        re.setLayoutManager(new LinearLayoutManager(mContext));
        re.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // GoodsAdapter registers regm_lyout as a child click, so position is the tapped
                // goods' index in the same items list the inner adapter shows.
                GoodsDetailActivity.start(mContext, items.get(position).getId());

            }
        });
    }
}
