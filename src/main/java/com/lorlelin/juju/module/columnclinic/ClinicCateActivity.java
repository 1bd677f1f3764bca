/*
 * Shows the clinic categories as a row of radio buttons above a list driven by CategoryAdapter.
 * initLayout binds the views, sets up the list and the listeners, then fetches the categories. The
 * load view shows loading, then content or an error, and its refresh action fetches the data
 * again. A successful response rebuilds the radio buttons, giving each one the 1-based position of
 * its category as its id. The check listener turns that id back into an index in the shared
 * categories list and passes the chosen item to the adapter.
 */
package com.lorlelin.juju.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.LoadRefreshListener;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.CateItem;
import com.lorlelin.juju.tools.DensityUtils;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import dialog.MoreMenuDialog;

import adapter.CategoryAdapter;

import com.lorlelin.juju.base.loading.LoadingView;

public class ClinicCateActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView scrollviewH;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.rv_cate)
    RecyclerView rvContent;
    private CategoryAdapter categoryAdapter;
    /**
     * The radio button ids index into this list, so showCategories refills it in place rather than
     * replacing it, and the check listener always reads the current contents.
     */
    private List<CateItem> categories = new ArrayList<>();
    private MoreMenuDialog morePopup;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ClinicCateActivity.class));
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clinic_cate);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        // Must run last: the fetch leads to showCategories, which relies on the adapter from
        // initViews and the radio listener from bindListeners.
        loadInitialData();
    }

    private void loadInitialData() {
        fetchCategories();
    }

    private void bindListeners() {
        vLoad.setLoadMutual(new LoadingView(this));
        vLoad.setLoadRefresh(new LoadRefreshListener() {
            @Override
            public void onRefresh() {
                fetchCategories();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // button ids are the 1-based positions in categories
                int position = checkedId - 1;
                // Both bounds reject ids that match no category. With three categories the ids are
                // 1 to 3, so an id of 3 gives position 2, while -1 (no button checked) gives -2
                // and is ignored.
                if(position >= 0 && checkedId <= categories.size()){
                    categoryAdapter.selectCategory(categories.get(position));
                }
            }
        });
    }

    private void initViews() {
        tvTitleCenter.setText("诊所分类");
        ivBtnMore.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        // The adapter starts out empty; it gets a category only when a radio button is checked.
        categoryAdapter = new CategoryAdapter(this);
        rvContent.setAdapter(categoryAdapter);

    }


    private void fetchCategories() {
        vLoad.showLoading();
        ApiRequests.clinicMenuRequest()
                .submit(new ResponseCallback<ResponseData<List<CateItem>>>() {
                    @Override
                    public void onError(ERR error) {
                        ToastUtil.show("查询失败,请检查网络是否通畅");
                        // A network failure leaves the load view in its error state, and the
                        // refresh listener can then start a new fetch.
                        vLoad.showError();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateItem>> data) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message as a toast and switches to the error state.
                        if (data.getCode() == 200) {
                            showCategories(data.getContent());
                            vLoad.showContent();
                        } else {
                            ToastUtil.show(data.getMessage());
                            vLoad.showError();
                        }
                    }
                });
    }

    /**
     * A null argument clears both the list and the radio row, which leaves no buttons to check.
     */
    public void showCategories(List<CateItem> categories) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        radioGroup.removeAllViews();
        for (int i = 0; i < this.categories.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids start at 1 so that no button gets -1, which RadioGroup uses to mean no button is
            // checked; the check listener subtracts 1 to get the list index.
            radioButton.setId(i + 1);

            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(this.categories.get(i).getCategoryName());
            radioButton.setTextColor(getResources().getColor(R.color.color_radio_goods_type));
            radioButton.setBackground(getResources().getDrawable(R.drawable.bg_radio_home_week));
            int normalPadding = DensityUtils.dp2px(this, 2);
            // The side padding is 2dp converted to pixels, but the bottom padding is a raw 1
            // pixel.
            radioButton.setPadding(normalPadding, 0, normalPadding, 1);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            int normalMargin = DensityUtils.dp2px(this, 5);
            layoutParams.leftMargin = normalMargin;
            layoutParams.rightMargin = normalMargin;
            radioButton.setLayoutParams(layoutParams);
            // RadioGroup takes a button that is added already checked as its checked button and
            // reports its id to the change listener, so the adapter starts on the first category.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (morePopup == null) {
                    morePopup = new MoreMenuDialog(this);
                }
                morePopup.show();
                break;
        }
    }
}
