/*
 * A pop-up built from one HomeItem. initView and both click handlers read item, so they need
 * setData to have stored it first. The picture and the close button both dismiss the pop-up; only
 * the picture also jumps.
 */
package com.lorlelin.juju.main.page_home.home.pop;

import android.content.Context;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.SafeClickListener;

/**
 * The home page's pop-up ad (indexPopupCenter): its picture and a 关闭 button; a tap on the picture
 * follows the ad's jump and closes the pop-up.
 */
public class HomeAdvertisementPop extends BaseXPopup {

    private HomeItem item;

    public HomeAdvertisementPop(Context context, HomeItem item) {
        // The item goes to the base class here, not into the field, which only setData sets.
        super(context, 0, item);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // args must hold at least one element, and the first must be a HomeItem, or this line
        // throws.
        item = (HomeItem) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageLoader.load(findView(R.id.pop_adv_img), item.img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findView(R.id.pop_adv_img).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The jump is started with the pop-up's context before the pop-up is dismissed.
                BannerJumpUtil.jumpToItem(getContext(), item);
                dismiss();
            }
        });
        findView(R.id.pop_adv_close).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The close button only dismisses and makes no jump.
                dismiss();
            }
        });
    }
}
