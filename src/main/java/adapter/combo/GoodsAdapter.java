/*
 * Binds one goods row: image, name, manufacturer, specification, expiry date and fixed purchase
 * quantity, then a price block and two mutually exclusive gift layouts. The formatted price and
 * the struck-through retail price show only when the goods has price enabled. The gift layouts
 * depend on substring tests of the label string, and the whole goods is handed to the tabs view.
 */
package adapter.combo;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(List<Goods> data) {
        super(R.layout.re_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.regm_lyout);
        ImageLoader.load((ImageView) helper.getView(R.id.regm_img),item.getImg());
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.regm_num, "购买量: " + item.getFixed_buy());
        //隐藏价格
        if (item.isPriceEnable()) {

            helper.setText(R.id.regm_prcie, PriceFormatter.formatPrice(item.getSellingPrice()));
        } else {

            helper.setText(R.id.regm_prcie, "审核中");
        }
        // If the selling price fails to parse, it stays 0, and the struck-through retail price is
        // then hidden.
        double selling = 0;
        double retail = 0;
        try {
            selling = Double.parseDouble(item.getSellingPrice());
            // getRetailPrice is boxed, as the null test below shows; a null throws while unboxing
            // here, so retail stays 0 and the struck price is hidden.
            retail = item.getRetailPrice();
        } catch (Exception e) {
        }
        // Example: selling "12.50" with retail 15.0 shows a struck 15.0; selling "0.00" fails the
        // 0.009 floor, and a retail equal to selling fails retail > selling, so both hide it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && selling > 0.009 && retail > selling) {
            helper.setText(R.id.regm_yprice, PriceFormatter.formatMoney(item.getRetailPrice()));
            helper.<TextView>getView(R.id.regm_yprice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.regm_yprice, true);
        } else {

            helper.setVisible(R.id.regm_yprice, false);
        }

        //标签
        helper.<GoodsTabsView>getView(R.id.regm_tabs).setTabs(item);

        // contains is a substring test, so a label such as "147" holds both "17" and "4", and then
        // neither gift layout shows.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            helper.setVisible(R.id.regm_hg_lyout, true);
            helper.setText(R.id.regm_hg_price, PriceFormatter.formatMoney(item.getGiftPrice()));
        } else {
            helper.setVisible(R.id.regm_hg_lyout, false);
        }
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setVisible(R.id.regm_mz_lyout, true);
            helper.setText(R.id.regm_mz_msg, item.getGiftDesc());
        } else {
            helper.setVisible(R.id.regm_mz_lyout, false);

        }
    }
}
