/*
 * Shows one product's detail screen with two tabs, swapping GoodFragment and GoodsDetailFragment
 * in the fragment_content container. The product arrives through the intent extras that the two
 * start methods set, either a bare id or a GoodsGo, and readIntent turns both cases into one
 * GoodsGo that both fragments are built from. Because of that, initLayout must call readIntent
 * before initViews, and initViews before bindListeners and the first fragment switch. Sharing uses
 * the GoodsDetail that GoodFragment has already loaded: it downloads the detail's first picture as
 * a bitmap and passes that bitmap with the text, path and link to Downloader.share.
 */
package com.lorlelin.juju.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.bean.goods.GoodsGo;
import com.lorlelin.juju.bean.home_bean.GoodsDetail;
import com.lorlelin.juju.module.goods.fragment.GoodFragment;
import com.lorlelin.juju.module.goods.fragment.GoodsDetailFragment;
import com.lorlelin.juju.tools.Downloader;
import com.lorlelin.juju.tools.SafeClickListener;

import menu.MoreMenuHelper;

import dialog.MoreMenuDialog;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * First tab; the share button also reads the loaded GoodsDetail from it.
     */
    private GoodFragment goodFragment;
    private GoodsDetailFragment goodsDescFragment;

    private RadioGroup tabGroup;
    private ImageView moreButton;
    private ImageView shareButton;
    private TextView titleText;
    private GoodsGo goodsGo;
    private MoreMenuDialog morePopup;
    /**
     * Holds -1 when the intent has no "goodsId" extra, which is the case when the activity is
     * opened with a GoodsGo.
     */
    private int goodsId;
    private boolean initialized = false;
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        readIntent();
        initViews();
        bindListeners();
        // The first tab is shown without waiting for a check change on the radio group.
        showGoodFragment();
    }

    private void showGoodFragment() {
        switchFragment(goodFragment);
    }

    private void readIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            goodsId = intent.getIntExtra("goodsId", -1);
            goodsGo = (GoodsGo) intent.getSerializableExtra("goodsGo");

            // finish() only asks for the activity to close, so the lines below still run, and the
            // fragments are still built from a new GoodsGo whose id is -1.
            if (goodsId < 0 && goodsGo == null) {
                finish();
            }
            if (goodsGo == null) {
                goodsGo = new GoodsGo();
            }

            // Copies the id for the id-only entry point: start(ctx, 42) gives a fresh GoodsGo with
            // goods_id 0, which then becomes 42.
            if (goodsGo.goods_id == 0) {
                goodsGo.goods_id = goodsId;
            }
        }


    }

    private void bindListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_2 selects the description fragment; every other checked id falls back to
                // the goods fragment.
                if (checkedId == R.id.rb_2) {
                    switchFragment(goodsDescFragment);
                } else {
                    switchFragment(goodFragment);
                }
            }
        });


        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused after that.
                if (morePopup == null) {
                    morePopup = new MoreMenuDialog(GoodsDetailActivity.this);
                }

                morePopup.show();
            }
        });

        shareButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Sharing does nothing until GoodFragment has loaded a detail that has at least
                // one picture.
                if (goodFragment == null || goodFragment.getGoodsDetail() == null) {
                    return;
                }

                GoodsDetail detail = goodFragment.getGoodsDetail();
                if (detail.getPictures().isEmpty()) {
                    return;
                }
                String picUrl = detail.getPictures().get(0).getWatermark();

                // Loads through the application context and asks for a 350x350 pixel bitmap.
                Glide.with(MyApp.getInstance())
                        .asBitmap()
                        .override(350)
                        .load(picUrl)
                        .into(new SimpleTarget<Bitmap> () {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // With a price of 12.5, the title reads "12.5元 " followed by the
                                // name, the manufacturer and the specification in brackets.
                                String title = detail.getSellingPrice() + "元 " + detail.getName() + " " + detail.getManufacturerName() + "(" + detail.getSpecification() + ")";
                                String content = detail.getManufacturerName() + "\n" + detail.getSpecification();
                                String path = "/activityPages/goodDetail?id=" + detail.getId();
                                // The link uses the intent's goodsId, while the path above uses
                                // the loaded detail's own id.
                                String url = "https://appweb.example/#/sharePage?goodsId=" + goodsId;


                                Downloader.share(GoodsDetailActivity.this, title, content, path, url, resource);
                            }
                        });


            }
        });
    }

    private void initViews() {
        moreButton = findViewById(R.id.iv_btn_more);
        shareButton = findViewById(R.id.iv_btn_fx);

        titleText = findViewById(R.id.tv_title_center);
        tabGroup = findViewById(R.id.rg_type);
        goodFragment = GoodFragment.newInstance(goodsGo);
        goodsDescFragment = GoodsDetailFragment.newInstance(goodsGo);

        titleText.setText("商品详情");
        moreButton.setVisibility(View.VISIBLE);

        // Released again in onDestroy.
        moreMenuHelper = new MoreMenuHelper(this, moreButton);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moreMenuHelper != null) {
            moreMenuHelper.release();
        }
    }

    /**
     * replace() takes out whichever fragment is shown; both instances are kept in fields, so the
     * same objects are shown again on each switch.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    /**
     * Opens the screen by id only; readIntent then builds the GoodsGo itself.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole GoodsGo as a Serializable extra.
     */
    public static void start(Context context, GoodsGo goodsGo) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsGo", goodsGo);
        context.startActivity(intent);
    }

}
