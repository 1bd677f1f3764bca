/*
 * Keeps the goods list and the expand flag in fields and sends every change through show(), which
 * gives the adapter a copy of either all goods or only the first COLLAPSED. setData and setExpand
 * may run before initView; show() then does nothing, and the call at the end of initView applies
 * the stored values.
 */
package goods;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.goods.OrderGoods;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the order being confirmed. Folded it shows the first COLLAPSED rows, unfolded all.
 * Data and folding may be set before the view exists; they are applied when it is created.
 */
public class SureGoodsFragment extends BaseFragment {

    /**
     * Rows shown while folded: 5 goods folded show 3, while 2 goods show both.
     */
    private static final int COLLAPSED = 3;
    private List<OrderGoods> goods = new ArrayList<>();
    private boolean expand;
    private BaseQuickAdapter<OrderGoods, BaseViewHolder> adapter;

    public static SureGoodsFragment newInstance() {
        return new SureGoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sure_goods;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_sure_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; the show() call below fills it from the stored fields.
        adapter = new BaseQuickAdapter<OrderGoods, BaseViewHolder>(R.layout.item_sure_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderGoods item) {
                ImageLoader.load(helper.getView(R.id.iv_sure_goods), item.getPicture());
                // Spec and manufacturer are joined with a space, the price gets ¥ after
                // PriceFormatter, and the quantity reads as X plus the number, e.g. X2.
                helper.setText(R.id.tv_sure_goods_name, item.getName())
                        .setText(R.id.tv_sure_goods_spec, item.getSpecification() + " " + item.getManufacturerName())
                        .setText(R.id.tv_sure_goods_price, "¥" + PriceFormatter.format(item.getSellingPrice()))
                        .setText(R.id.tv_sure_goods_num, "X" + item.getQuantity());
            }
        };
        recyclerView.setAdapter(adapter);
        show();
    }

    public void setData(List<OrderGoods> goods) {
        // null becomes an empty list, so show() always has a list to size.
        this.goods = goods == null ? new ArrayList<>() : goods;
        show();
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        show();
    }

    private void show() {
        if (adapter != null) {
            // A new ArrayList every time, so the adapter never holds the caller's list or a
            // subList view backed by it.
            adapter.setNewData(new ArrayList<>(expand || goods.size() <= COLLAPSED ? goods : goods.subList(0, COLLAPSED)));
        }
    }
}
