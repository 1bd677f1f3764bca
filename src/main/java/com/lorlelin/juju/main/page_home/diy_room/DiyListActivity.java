/*
 * Opens the custom-list screen for a PostDiy passed through the launching intent. The screen fills
 * its container with the fragment that HomeFragmentPagerAdapter.newInstance builds from that data.
 */
package com.lorlelin.juju.main.page_home.diy_room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.PostDiy;

import diypage.HomeFragmentPagerAdapter;

public class DiyListActivity extends BaseXActivity {
    private PostDiy diyData; // 私人定制数据

    public static void start(Context context, PostDiy data) {
        Intent intent = new Intent(context, DiyListActivity.class);
        // The key "postDiy" must match the one read in initData.
        intent.putExtra("postDiy", data);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("");
        setShowTitle(true);
        setShowBack(true);
        // A failed cast falls back to an empty PostDiy. A missing extra returns null without
        // throwing, so diyData can still be null after this block.
        try {
            diyData = (PostDiy) getIntent().getSerializableExtra("postDiy");
        } catch (Exception e) {
            diyData = new PostDiy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Puts the fragment built from diyData into the diy_fragment container. Because initData
        // runs first, diyData is already set here.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.diy_fragment, HomeFragmentPagerAdapter.newInstance(diyData))
                .commit();
    }
}
