/*
 * Chooses one of two fragments from the type extra; this activity loads data only for the
 * flash-sale one. initView creates seckillFragment only for "seckill" and commits with commitNow,
 * so the fragment is attached before loadData hands it the sale. For any other type, loadData
 * returns at once and only the fragment built from the type is shown.
 */
package com.lorlelin.juju.module.activits;

import android.content.Context;
import android.content.Intent;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.SeckillItem;
import com.lorlelin.juju.module.activits.fragment.SeckillFragment;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import callback.ResponseCallback;
import promotion.PromotionListFragment;

/**
 * Hosts an activity list: type "seckill" the flash sale (SeckillFragment, given the running sale
 * from getGroupAndGoods), any other type the promotion goods of that type (PromotionListFragment).
 */
public class ActivitsActivity extends BaseXActivity {
    /**
     * Non-null only for type seckill; loadData also uses it as the flag that decides whether to
     * load.
     */
    private SeckillFragment seckillFragment;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ActivitsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activits;
    }

    @Override
    protected void initView() {
        super.initView();
        String type = getIntent().getStringExtra("type");
        // The constant comes first, so a missing extra (null) goes to the promotion branch without
        // a null check, and null is then passed on as the type.
        if ("seckill".equals(type)) {
            setTitleText("限时秒杀");
            seckillFragment = SeckillFragment.newInstance();
        } else {
            setTitleText("促销活动");
        }
        // commitNow attaches the fragment before this method returns, unlike commit, which would
        // leave it pending.
        getSupportFragmentManager().beginTransaction().replace(R.id.activits_fragment,
                seckillFragment != null ? seckillFragment : PromotionListFragment.newInstance(type)).commitNow();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (seckillFragment == null) {
            return;
        }
        ApiRequests.flashSaleGroupsRequest().submit(new ResponseCallback<ResponseData<SeckillItem>>() {
            @Override
            public void onSuccess(ResponseData<SeckillItem> data) {
                // A non-200 code and null content both show the server message, and the fragment
                // is not touched.
                if (data.getCode() == 200 && data.getContent() != null) {
                    seckillFragment.bindSeckillItem(data.getContent());
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Shows a fixed network message; the ERR detail is not shown.
                ToastUtil.show("查询失败,请检查网络是否通畅");
            }
        });
    }
}
