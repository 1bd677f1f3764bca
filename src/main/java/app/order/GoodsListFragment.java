/*
 * Fills the shared BaseListFragment list with DriverOdelInfo goods. It supplies the row content,
 * the image loading, opening the goods detail screen and adding an item to the cart. Each hook
 * receives a plain Object and acts only when it is a DriverOdelInfo. Other objects are ignored,
 * except in convert, where the gift container is hidden. Adding to the cart shows a loading view
 * while the request runs, and both result callbacks hide it again.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.event.Messages;
import app.list.BaseListFragment;
import app.list.BaseListFragment.ItemHolder;
import callback.ResponseCallback;
import app.request.ApiRequests;
import app.toast.MessageToast;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.order_bean.DriverOdelInfo;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseListFragment {
    /**
     * Sends the item's id and ordered quantity with a type value of 1. The LoadingView is created
     * on the first call and reused after that.
     */
    @Override
    public void addToCart(Object bean) {
        if (bean instanceof DriverOdelInfo) {
            if (loadingView == null)
                loadingView = new LoadingView(getContext());
            loadingView.show();
            DriverOdelInfo driverOdelInfo = (DriverOdelInfo) bean;
            ApiRequests.addCartWithTypeRequest(driverOdelInfo.id, driverOdelInfo.goods_quantity, 1)
                    .submit(new ResponseCallback<ResponseData<String>>() {
                        @Override
                        public void onError(ERR err) {
                            // Network or request failure: hides the loading view and shows a toast
                            // saying the item could not be added.
                            loadingView.hide();
                            MessageToast.show(getContext(), "加入购物车失败,请检查网络是否通畅");
                        }

                        @Override
                        public void onSuccess(ResponseData<String> stringResponseData) {
                            // Only a response code of 200 counts as success: it shows a success
                            // toast and sends the fixed code through Messages. Any other code
                            // shows the server's own message. The loading view is hidden in both
                            // branches.
                            if (stringResponseData.getCode() == 200) {
                                MessageToast.show(getContext(), "添加成功");
                                Messages.sendCode(332133);
                            } else {
                                MessageToast.show(getContext(), stringResponseData.getMessage());
                            }
                            loadingView.hide();
                        }
                    });
        }
    }

    /**
     * Stays null until the first addToCart call creates it.
     */
    private LoadingView loadingView;

    /**
     * Attaches an empty Bundle, since this fragment reads no arguments.
     */
    public static GoodsListFragment newInstance() {
        Bundle args = new Bundle();
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The beans are copied into a List<Object> because a List<DriverOdelInfo> cannot be passed
     * where a List<Object> is expected in Java generics. A null list throws in the loop.
     */
    public void setDriverInfos(List<DriverOdelInfo> beans) {
        List<Object> objects = new ArrayList<>();
        for (DriverOdelInfo bean : beans)
            objects.add(bean);
        setData(objects);
    }

    @Override
    public void loadImage(ImageView view, Object bean) {
        if (bean instanceof DriverOdelInfo) {
            DriverOdelInfo driverOdelInfo = (DriverOdelInfo) bean;
            ImageLoader.load(view, driverOdelInfo.picture);
        }
    }

    @Override
    public void convert(ItemHolder holder, Object bean) {
        if (bean instanceof DriverOdelInfo) {
            DriverOdelInfo driverOdelInfo = (DriverOdelInfo) bean;
            ImageLoader.load(holder.image, driverOdelInfo.picture);
            holder.giftContainer.setVisibility(View.VISIBLE);
            holder.nameText.setText(driverOdelInfo.name);
            holder.manufacturerText.setText(driverOdelInfo.manufacturer_name);
            // Text is prefixed with a label and with "x", so a quantity of 3 shows as "x3". The
            // price is formatted by PriceFormatter.
            holder.specText.setText("规格：" + driverOdelInfo.specification);
            holder.priceText.setText(PriceFormatter.format(driverOdelInfo.goods_price));
            holder.quantityText.setText("x" + driverOdelInfo.goods_quantity);
            holder.giftContainer.setVisibility(View.GONE);
            holder.giftLabel.setVisibility(View.GONE);
            holder.reportView.setVisibility(View.GONE);
        } else {
            holder.giftContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void openDetail(Object bean) {
        if (bean instanceof DriverOdelInfo) {
            DriverOdelInfo driverOdelInfo = (DriverOdelInfo) bean;
            GoodsDetailActivity.start(getContext(), driverOdelInfo.id);
        }
    }
}
