/*
 * Binds driver order rows from DriverOrderBean items. Each row shows the ERP time, order number,
 * type text, item count and formatted amount. pay_status then decides whether tv_btn_1 is shown
 * and which checkbox image appears, and up to three goods pictures fill their image slots while
 * unused slots are hidden.
 */
package driverorder;


import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.order_bean.DriverOrderBean;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DriverOrderAdapter extends BaseQuickAdapter<DriverOrderBean, BaseViewHolder> {

    public DriverOrderAdapter(List<DriverOrderBean> data) {
        super(R.layout.re_xianx_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverOrderBean item) {
        // Clicks on these three child views go to the adapter's item-child-click listener rather
        // than being handled in this method.
        helper.addOnClickListener(R.id.tv_order_lyout,R.id.tv_btn_1,R.id.order_check);
        helper.setText(R.id.tv_order_kpdh,"单据时间："
                +item.erp_time);
        helper.setText(R.id.tv_order_ddh,
                "订单编号："+item.order_number);
        helper.setText(R.id.tv_order_state,
                item.type);
        helper.setText(R.id.tv_num,
                "共"+item.goods_ids.size()+"件");
        helper.setText(R.id.tv_price,
                PriceFormatter.formatMoney(item.order_amount));

        // tv_btn_1 is shown only when pay_status equals 1.
        if(item.pay_status!=1){
            helper.setGone(R.id.tv_btn_1,true);
        }else {
            helper.setGone(R.id.tv_btn_1,false);
        }

        // isCheck affects the checkbox image only when pay_status is 0; any other status gets the
        // fixed cart_no drawable whatever isCheck holds.
        if(item.pay_status == 0){
            helper.setImageResource(R.id.order_check,
                    item.isCheck?R.drawable.icon_checkbox_regist_h:R.drawable.icon_checkbox_cart_un);
        }else {
            helper.setImageResource(R.id.order_check,
                    R.drawable.icon_checkbox_cart_no);
        }

        // Slots fill from the front: with two pictures, iv_img_1 and iv_img_2 show pictures 0 and
        // 1, and iv_img_3 is hidden.
        if(item.goods_pictures.size()>2){
            ImageLoader.display(helper.getView(R.id.iv_img_3),item.goods_pictures.get(2));
            helper.setGone(R.id.iv_img_3,true);
        }else {
            helper.setGone(R.id.iv_img_3,false);
        }

        if(item.goods_pictures.size()>1){
            ImageLoader.display(helper.getView(R.id.iv_img_2),item.goods_pictures.get(1));
            helper.setGone(R.id.iv_img_2,true);
        }else {
            helper.setGone(R.id.iv_img_2,false);
        }

        if(item.goods_pictures.size()>0){
            ImageLoader.display(helper.getView(R.id.iv_img_1),item.goods_pictures.get(0));
            helper.setGone(R.id.iv_img_1,true);
        }else {
            helper.setGone(R.id.iv_img_1,false);
        }
    }
}
