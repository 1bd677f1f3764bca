/*
 * Shows the sales ranking screen. loadData starts the list view's refresh, and each result the
 * list reports through its change listener fills the monthly sales and total commission headers.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.rank_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.RankRoot;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ViewChangeListener;

public class RankActivity extends BaseXActivity {

    private RankListView listView;
    private TextView     salesView;
    private TextView     commissionView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        super.initView();
        salesView = (TextView) findViewById(R.id.rank_xse);
        commissionView = (TextView) findViewById(R.id.rank_yongjin);
        listView = (RankListView) findViewById(R.id.rank_list_view);

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText("销售榜");
    }

    /*
     * 加载数据
     * */
    @Override
    protected void loadData() {
        super.loadData();
        // Starts the first page load. The header texts change only when the list reports a result.
        listView.refresh();
    }

    /*
     * 监听
     * */
    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int position, Object... objs) {
                try {
                    // The position argument is not read; only the RankRoot in objs[0] is used.
                    RankRoot rootBean = (RankRoot) objs[0];
                    salesView.setText("本月销售额: " + PriceFormatter.format(rootBean.total_sales));
                    commissionView.setText("总佣金: " + PriceFormatter.format(rootBean.total_commission));
                } catch (Exception e) {
                    salesView.setText("本月销售额: ¥0");
                    commissionView.setText("总佣金: ¥0");
                }
            }
        });
    }
}
