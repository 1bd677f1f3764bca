/*
 * Shows the recharge-success screen and tries to show one advertisement on it. initData reads
 * orderType from the Intent and asks the ad endpoint for the "indexRecPay" position. If the first
 * item has an image, Glide preloads it, and HomeAdvertisementPop opens only once the image is
 * ready. Both a failed request and a failed image load leave the screen without the popup.
 */
package com.lorlelin.juju.main.page_min.recharge.rec_pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.main.page_home.home.pop.HomeAdvertisementPop;
import com.lorlelin.juju.tools.ListUtils;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import model.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class RecPayFinishActivity extends BaseXActivity {
    /**
     * Filled in by RecPayFinishActivity_ViewBinding from R.id.tv_title_center.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private int orderType;

    /**
     * Callers may pass an order number as orderId. Of these extras, initData reads only orderType.
     */
    public static void start(Context mContext, int orderType, String orderId) {
        Intent intent = new Intent(mContext, RecPayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_pay_finish;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("充值成功");
        Intent intent = getIntent();
        if (null != intent) {
            orderType = intent.getIntExtra("orderType", -1);
        }
        // The ad request starts during initData.
        loadAdvertisement();
    }

    private void loadAdvertisement() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexRecPay");
        HttpClient.postJsonWithParams(map, "https://www.shop.example/api/promotion/ad/adIndexByPosition", new HttpCallback<HttpRoot<XPageList<HomeItem>>>(this) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageList<HomeItem>>> h) {
                // Only the first item of a non-empty list is used, and only when its img is not
                // empty.
                if (h.body().code == 200 && !ListUtils.isEmpty(h.body().content.list)) {
                    if (!TextUtils.isEmpty(h.body().content.list.get(0).img)) {

                        final HomeItem item = h.body().content.list.get(0);

                        // Show the ad popup only once its image has been loaded
                        Glide.with(RecPayFinishActivity.this).load(item.img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves the failure to Glide; with preload
                                // nothing is shown, so no popup opens.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                new HomeAdvertisementPop(RecPayFinishActivity.this, item).show();
                                // Returning false lets Glide finish its normal handling after the
                                // popup opens.
                                return false;
                            }
                        }).preload();
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<XPageList<HomeItem>>> h) {

            }
        });
    }
}
