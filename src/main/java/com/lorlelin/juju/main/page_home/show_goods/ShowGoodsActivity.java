/*
 * Hosts one ShowListView and starts it with search criteria whose customizedLabel is 54. The list
 * loads as soon as initView has found the view, and initData only sets the title.
 */
package com.lorlelin.juju.main.page_home.show_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.common.GoodsWords;

public class ShowGoodsActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ShowGoodsActivity.class);
        context.startActivity(starter);
    }

    private ShowListView goodsListView;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle("跨境专区");
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        goodsListView = findViewById(R.id.show_list_view);
        // This GoodsWords is the filter that ShowListView sends with every page search. Only
        // customizedLabel is set here, and the other fields stay as the constructor leaves them.
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.customizedLabel = 54;
        goodsListView.setData(goodsWords);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_goods;
    }


}
