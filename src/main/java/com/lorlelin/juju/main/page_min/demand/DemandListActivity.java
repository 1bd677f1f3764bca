/*
 * Hosts the list of the user's purchase requests. initLayout sets the layout, binds views with
 * ButterKnife and puts a DemandFragment into fragment_content, with the title bar reading "我的求购"
 * and an "添加" action. onViewClicked sends tv_title_right to DemandAddActivity and iv_btn_back to
 * finish.
 */
package com.lorlelin.juju.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.main.page_min.demand.fragment.DemandFragment;

public class DemandListActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private DemandFragment demandFragment;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand);
        ButterKnife.bind(this);
        initTitleAndFragment();
    }

    private void initTitleAndFragment() {
        tvTitleCenter.setText("我的求购");
        tvTitleRight.setText("添加");

        demandFragment = DemandFragment.newInstance();

        // Uses replace, not add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, demandFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // demandFragment is set in initTitleAndFragment, which initLayout calls. Refreshing on
        // every resume also reloads the list after DemandAddActivity closes, since nothing here
        // handles its request code 22.
        demandFragment.refreshData();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                DemandAddActivity.start(this);
                break;
        }
    }

}
