/*
 * Screen that hosts a single order list fragment, built from a default PostSearch, under the
 * offline-order title. start() launches it from any Context.
 */
package com.lorlelin.juju.module.xianx_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.order_bean.PostSearch;

import app.order.OrderListFragment;

public class XianxListActivity extends BaseXActivity {
    public static void start(Context context) {
        // The intent carries no extras, so every launch shows the same unfiltered list.
        Intent i = new Intent(context, XianxListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("线下订单");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, OrderListFragment.newInstance(new PostSearch()))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianx_list;
    }
}
