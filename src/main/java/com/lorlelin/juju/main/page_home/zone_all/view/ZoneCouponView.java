/*
 * Horizontal strip of coupons that stays hidden until getCoupenList returns a non-empty list, then
 * shows them through CouponAdapter. Tapping one coupon, or the receive-all image, sends the ids of
 * coupons whose receive flag is not 1 to the server. On a 200 response the list is fetched again,
 * so the flags reflect the new state. Fetch failures and non-200 list responses leave the strip as
 * it is.
 */
package com.lorlelin.juju.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.CouponItem;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.CouponAdapter;

public class ZoneCouponView extends BaseXViewGroup {



    private List<CouponItem> coupons;
    private CouponAdapter couponAdapter;
    private RecyclerView couponRecycler;
    private ImageView receiveAllView;

    public ZoneCouponView(Context context) {
        super(context);
    }

    public ZoneCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        coupons =new ArrayList<>();
        couponAdapter =new CouponAdapter(coupons);
    }

    @Override
    public void initView() {
        super.initView();
        receiveAllView = findViewById(R.id.zone_coup_lq);
        couponRecycler = findViewById(R.id.zone_coup_re);
        couponRecycler.setAdapter(couponAdapter);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        couponRecycler.setNestedScrollingEnabled(false);
        // Starts hidden; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        receiveAllView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                List<Integer> list=new ArrayList<>();
                // Collects only coupons whose receive flag is not 1, and sends no request if every
                // flag is 1. For example, flags 1, 0 and 2 send the ids of the second and third
                // coupons.
                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).getReceive()!=1){
                        list.add(coupons.get(i).getId());
                    }
                }
                if (!ListUtils.isEmpty(list)){
                    receiveCoupons(list);
                }
            }
        });

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A coupon whose receive flag is 1 ignores taps.
                if (coupons.get(position).getReceive()==1){
                    return;
                }
                List<Integer> list=new ArrayList<>();
                list.add(coupons.get(position).getId());
                if (!ListUtils.isEmpty(list)){
                    receiveCoupons(list);
                }
            }
        });
    }


    //领取优惠券
    private void receiveCoupons(List<Integer> ids){
        ApiRequests.getCouponIdsRequest(ids).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                // A network failure only shows a toast and does not refetch the list.
                ToastUtil.show("领取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode()==200){
                    // Refetching replaces the adapter data and the coupons field, so later taps
                    // read the updated receive flags.
                    getCoupenList();
                    ToastUtil.show("领取成功");
                }else{
                    ToastUtil.show(data.getMessage());
                }

            }
        });
    }

    //获取优惠信息
    public void getCoupenList(){
        ApiRequests.couponListRequest().submit(new ResponseCallback<ResponseData<List<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CouponItem>> data) {
                // A non-200 code is ignored, so the current coupons stay shown.
                if (data.getCode()==200){
                    setData(data.getContent());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }


    private void setData(List<CouponItem> list){
        // An empty or null list hides the whole view and keeps the previous coupons field.
        if (ListUtils.isEmpty(list)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // coupons must point at the new list, because both click handlers read from it by
        // position.
        this.coupons=list;
        couponAdapter.setNewData(list);
    }

}
