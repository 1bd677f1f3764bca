/*
 * Runs the clinic zone screen. initLayout inflates the layout and binds views with ButterKnife,
 * then initContent sets the title, shows the more button, attaches a MoreMenuHelper to it and puts
 * a ClinicAreaFragment into the content container. Every tap on the header buttons and the five
 * menu shortcuts goes through onViewClicked, which switches on the view id. onDestroy releases the
 * helper that initContent created.
 */
package com.lorlelin.juju.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.tools.AccountUtils;

import menu.MoreMenuHelper;

import dialog.MoreMenuDialog;

import fragment.ClinicAreaFragment;

/**
 * 诊所专区
 */
public class ClinicAreaActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    private MoreMenuDialog morePopup;

    /**
     * Entry point for callers; the intent carries no extras, so a Context is all the screen needs
     * to start.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_clinic);
        // Binding must follow setContentView so the views exist; initContent reads tvTitleCenter
        // and ivBtnMore, so it would throw a NullPointerException if run before the bind.
        ButterKnife.bind(this);
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the helper was never created, so destroying the activity early
        // does not throw.
        if (moreMenuHelper != null) {
            moreMenuHelper.release();
        }
    }


    private void initContent() {
        tvTitleCenter.setText("诊所专区");
        ivBtnMore.setVisibility(View.VISIBLE);
        moreMenuHelper = new MoreMenuHelper(this, findViewById(R.id.iv_btn_more));

        // replace rather than add, so the container holds only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, ClinicAreaFragment.newInstance()).commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.iv_btn_hunt,
            R.id.tv_btn_menu_1, R.id.tv_btn_menu_2, R.id.tv_btn_menu_3,
            R.id.tv_btn_menu_4, R.id.tv_btn_menu_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The dialog is built on the first tap and reused on later taps.
                if(morePopup == null) {
                    morePopup = new MoreMenuDialog(this);
                }
                morePopup.show();
                break;
            case R.id.iv_btn_hunt:
                ClinicCateActivity.launch(this);
                break;
            case R.id.tv_btn_menu_1:
                // Each shortcut passes a display title and a category id that AccountUtils reads
                // at the moment of the tap.
                GoodsListActivity.launch(this, "常用普药", AccountUtils.getCommonDrugsId());
                break;
            case R.id.tv_btn_menu_2:
                GoodsListActivity.launch(this, "合资外资", AccountUtils.getForeignDrugsId());
                break;
            case R.id.tv_btn_menu_3:
                GoodsListActivity.launch(this, "诊所专供", AccountUtils.getClinicSupplyId());
                break;
            case R.id.tv_btn_menu_4:
                GoodsListActivity.launch(this, "医疗器械", AccountUtils.getMedicalDeviceId());
                break;
            case R.id.tv_btn_menu_5:
                GoodsListActivity.launch(this, "常用针剂", AccountUtils.getInjectionId());
                break;
        }
    }
}
