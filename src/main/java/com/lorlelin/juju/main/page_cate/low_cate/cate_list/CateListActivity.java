/*
 * Shows the goods of one category as swipeable pages, one per sub-category, under a toolbar with
 * search and menu buttons. start packs a title and a JSON form of GoodsWords into the intent.
 * initData reads them back, falls back to an empty GoodsWords, and creates the tab and fragment
 * lists. loadCategories then asks the server for the children of cateParentId. It builds one tab
 * and fragment per child, or one untabbed fragment when there are none.
 */
package com.lorlelin.juju.main.page_cate.low_cate.cate_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.enjoy.xbase.qk.bean.ERR;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.CateBean;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.tools.AccountUtils;
import com.lorlelin.juju.tools.CateFragmentAdapter;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiRequests;

import dialog.MoreMenuDialog;

import callback.ResponseCallback;

import r6.CateFragmentFactory;

public class CateListActivity extends BaseXActivity {


    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ArrayList<String> tabTitles;
    private CateFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    private View emptyView;

    /**
     * The filter from the intent: its cateParentId and cateLevel pick which children are asked
     * for, and each page gets a fresh GoodsWords that carries the same parent id.
     */
    private GoodsWords goodsWords;

    /**
     * Needs goodsWords, fragments and tabTitles to be non-null, and only initData creates them.
     */
    private void loadCategories() {
        ApiRequests.cateLabelChildRequest(goodsWords.cateParentId, goodsWords.cateLevel)
                .submit(new ResponseCallback<ResponseData<List<CateBean>>>() {
                    @Override
                    public void onError(ERR err) {
                        // Any request error closes the screen and leaves no empty pager behind.
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateBean>> response) {
                        int code = response.getCode();
                        // Other codes set no adapter, so the pager stays empty and the tab strip
                        // stays hidden as initView left it.
                        if (code == 200) {
                            List<CateBean> src = response.getContent();
                            if (src.size() == 0) {
                                // no sub-categories: a single page for the parent category, without tabs
                                tabLayout.setVisibility(View.GONE);
                                GoodsWords g = new GoodsWords();
                                g.newCategoryLabelId = goodsWords.cateParentId;
                                g.cateName = "0";
                                fragments.add(CateFragmentFactory.createFragment(g));
                                pagerAdapter = new CateFragmentAdapter(CateListActivity.this, fragments);
                                viewPager.setAdapter(pagerAdapter);
                            } else {
                                tabLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < src.size(); i++) {
                                    tabTitles.add(src.get(i).name);
                                    GoodsWords g = new GoodsWords();
                                    // Every page keeps the parent id and differs only by child
                                    // name: children A and B under parent P give two pages, both
                                    // with id P, with cateName A and cateName B.
                                    g.newCategoryLabelId = goodsWords.cateParentId;
                                    g.cateName = src.get(i).name;
                                    fragments.add(CateFragmentFactory.createFragment(g));
                                }
                                pagerAdapter = new CateFragmentAdapter(CateListActivity.this, fragments);
                                viewPager.setAdapter(pagerAdapter);
                                // The titles array holds one entry per fragment, in the same
                                // order, so tab i names page i.
                                tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
                                tabLayout.setCurrentTab(0);
                            }
                        }
                    }
                });
    }

    /**
     * Right toolbar view: one button opens HuntActivity with the account's search words, and the
     * other shows MoreMenuDialog.
     */
    private View createRightView() {
        View rightView = View.inflate(this, R.layout.right_view, null);
        rightView.findViewById(R.id.iv_btn_hunt).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HuntActivity.startWithWords(CateListActivity.this, AccountUtils.getHuntWords());
            }
        });
        rightView.findViewById(R.id.iv_btn_more).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                new MoreMenuDialog(CateListActivity.this).showMenu();
            }
        });
        return rightView;
    }

    public static void start(Context context, String title, GoodsWords goodsWords) {
        Intent intent = new Intent(context, CateListActivity.class);
        // A null title is stored as an empty string.
        String temp = title == null ? "" : title;
        intent.putExtra("title", temp);
        // The filter goes through the intent as a JSON string and is parsed back in initData.
        intent.putExtra("words", JSON.toJSON(goodsWords).toString());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        showToolbar(true);
        setToolbarRightView(createRightView());

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String words = intent.getStringExtra("words");
            setToolbarTitle(title);
            try {
                goodsWords = JSON.parseObject(words, GoodsWords.class);
                if (goodsWords == null) {
                    goodsWords = new GoodsWords();
                }
            } catch (Exception e) {
                // On malformed JSON the user is told and the activity finishes, but goodsWords is
                // still set so that the code after the try has a non-null object.
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                goodsWords = new GoodsWords();
            }
        } else {
            goodsWords = new GoodsWords();
        }
        // Reached on every path, and goodsWords is non-null by this point.
        goodsWords.saveInitValue();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCategories();
    }

    @Override
    protected void initView() {
        super.initView();
        emptyView = findViewById(R.id.simple_list_empty);
        tabLayout = findViewById(R.id.simple_sliding_tab);
        viewPager = findViewById(R.id.pager);
        // Stays hidden unless loadCategories gets at least one child.
        tabLayout.setVisibility(View.GONE);
    }

}
