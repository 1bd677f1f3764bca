/*
 * Shows the goods of one order as list rows on top of BaseListFragment, and handles the item hooks
 * it overrides: binding a row, loading an image, adding to the cart, downloading a report and
 * opening the goods detail. setGoods passes the goods to setData as plain objects. Every hook
 * checks that the object is an OrderGoods and otherwise does nothing, except convert, which hides
 * the row content. The loading view is created on the first add-to-cart and reused after that.
 */
package orderui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.OrderGoods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.DateUtil;
import com.lorlelin.juju.tools.Downloader;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.Messages;
import app.request.ApiRequests;
import callback.ResponseCallback;
import app.list.BaseListFragment;

public class OrderGoodsAdapter extends BaseListFragment {

    /**
     * Created lazily in addToCart and kept afterwards; null until the first add.
     */
    private LoadingView loadingView;

    /**
     * Inflates one gift row with no parent, and the caller adds it to the gift container. The
     * price shown is the line total, unit price times count: for example, 2.5 times 3 gives 7.5
     * before formatting.
     */
    private View createGiftView(OrderGoods.GiveView giveView){
        View view=View.inflate(getContext(), R.layout.item_cart_goods_zp,null);
        TextView tvName=view.findViewById(R.id.tv_zp_name);
        TextView tvNum=view.findViewById(R.id.tv_zp_num);
        TextView tvPrice=view.findViewById(R.id.tv_zp_price);

        tvName.setText(giveView.getGiftName());
        tvNum.setText("X"+giveView.getGiftNumber());
        tvPrice.setText(PriceFormatter.format(giveView.getGiftPrice()*giveView.getGiftNumber()));
        return view;
    }

    public static OrderGoodsAdapter newInstance() {
        Bundle args = new Bundle();
        OrderGoodsAdapter fragment = new OrderGoodsAdapter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addToCart(Object goods) {

        if (goods instanceof OrderGoods) {
            if (loadingView == null) {
                loadingView = new LoadingView(getContext());
            }
            // The spinner is shown before the request and dismissed on every outcome: in onError
            // and after both branches of onSuccess. A code of 200 counts as success, and any other
            // code shows the server's message.
            loadingView.show();
            OrderGoods orderGoods = (OrderGoods) goods;
            ApiRequests.addCartWithTypeRequest(orderGoods.getId(), orderGoods.getQuantity(),1).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR err) {
                    loadingView.dismiss();
                    ToastUtil.show("加入购物车失败,请检查网络是否通畅");
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if (data.getCode() == 200) {
                        ToastUtil.show("添加成功");
                        // This is the same code that OrderGroupFragment.buyAgain sends after a
                        // successful cart add.
                        Messages.sendCode(332133);
                    } else {
                        ToastUtil.show(data.getMessage());
                    }
                    loadingView.dismiss();
                }
            });
        }
    }

    @Override
    public void openReport(Object goods) {
        if (goods instanceof OrderGoods) {
            OrderGoods orderGoods = (OrderGoods) goods;

            // A null or empty report URL stops here with a toast. Otherwise the file is downloaded
            // and named after the goods.
            if (TextUtils.isEmpty(orderGoods.getReportUrl())) {
                ToastUtil.show("暂无商品资料");
                return;
            }
            Downloader.downloadFile(getActivity(), orderGoods.getReportUrl(), orderGoods.getName());
        }
    }

    public void setGoods(List<OrderGoods> goods) {
        // Copies the goods into a List<Object> because setData takes objects, and a
        // List<OrderGoods> is not one. A null list throws in the loop.
        List<Object> objects = new ArrayList<>();
        for (OrderGoods good : goods) {
            objects.add(good);
        }
        setData(objects);
    }

    @Override
    public void loadImage(ImageView imageView, Object goods) {
        if (goods instanceof OrderGoods) {
            OrderGoods orderGoods = (OrderGoods) goods;
            ImageLoader.load(imageView, orderGoods.getPicture());
        }
    }

    @Override
    public void convert(BaseListFragment.ItemHolder holder, Object object) {
        if (object instanceof OrderGoods) {
            OrderGoods orderGoods = (OrderGoods) object;
            ImageLoader.load(holder.image, orderGoods.getPicture());
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(orderGoods.getName());
            holder.manufacturerText.setText(orderGoods.getManufacturerName());
            holder.specText.setText("规格：" + orderGoods.getSpecification());
            // Each optional part below is set to visible or gone in both branches, so what a row
            // shows depends only on the item bound to it.
            holder.reportView.setVisibility(TextUtils.isEmpty(orderGoods.getReportUrl()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(orderGoods.getExpirationTime())) {
                holder.expiryText.setText("效期：无");
            } else {
                holder.expiryText.setText("效期：" + DateUtil.format(orderGoods.getExpirationTime()));
            }
            // The production date is shown as stored, unlike the expiry date, which goes through
            // DateUtil.format. An empty value shows 无.
            holder.productionDateText.setText(TextUtils.isEmpty(orderGoods.getProductionDate()) ? "生产日期：无"
                    : "生产日期：" + orderGoods.getProductionDate());
            holder.priceText.setText(PriceFormatter.format(orderGoods.getSellingPrice()));
            holder.quantityText.setText("X" + orderGoods.getQuantity());
            // The gift block shows only when the list has entries and the first gift's count is
            // above zero; later gifts' counts are not checked, and then every gift is added. The
            // container is cleared first so that rebinding does not stack rows.
            if (orderGoods.getGiveaways()!=null&&orderGoods.getGiveaways().size()>0&&orderGoods.getGiveaways().get(0).getGiftNumber()>0){
                holder.giftLabel.setVisibility(View.VISIBLE);
                holder.giftContainer.setVisibility(View.VISIBLE);
                holder.giftContainer.removeAllViews();
                for (int i=0;i<orderGoods.getGiveaways().size();i++){
                    View itemView=createGiftView(orderGoods.getGiveaways().get(i));
                    holder.giftContainer.addView(itemView);
                }
            }else{
                holder.giftLabel.setVisibility(View.GONE);
                holder.giftContainer.setVisibility(View.GONE);
            }
            // The discount row appears only for a price above zero; zero or a negative price hides
            // it.
            if (orderGoods.getDiscountPrice() > 0) {
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountText.setText("到手价：" + PriceFormatter.format(orderGoods.getDiscountPrice()));
            } else {
                holder.discountText.setVisibility(View.GONE);
            }

            // Order types 4 and above show the delivered quantity. When it differs from the
            // ordered one, for example 10 ordered and 8 delivered, the 8 is coloured red through
            // HTML. Equal quantities are shown as plain text.
            if (orderGoods.getOrderType()>=4){
                holder.deliveryText.setVisibility(View.VISIBLE);
                if (orderGoods.getQuantity()!=orderGoods.getDeliveryQuantity()){
                    String sp="实际出库<font color='red'>"+orderGoods.getDeliveryQuantity()+"</font>件";
                    holder.deliveryText.setText(Html.fromHtml(sp));
                }else {
                    String sp="实际出库"+orderGoods.getDeliveryQuantity()+"件";
                    holder.deliveryText.setText(sp);
                }
            }else {
                holder.deliveryText.setVisibility(View.GONE);
            }
        }else {
            holder.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openDetail(Object goods) {
        if (goods instanceof OrderGoods) {
            OrderGoods orderGoods = (OrderGoods) goods;
            GoodsDetailActivity.start(getContext(), orderGoods.getId());
        }
    }

}
