/*
 * Shows the user's orders under six tabs, one OrderGroupFragment per tab, and swaps the visible
 * fragment in fragment_content when a tab is selected. initLayout binds views, reads the starting
 * tab from the icount extra and builds the fragments. It then creates tabs with custom text views,
 * attaches the selection listener, and finally selects the requested tab or finishes. fragments
 * and selectedTab are shared between setupTabs and the listener, and fragments.get(position)
 * relies on the list order matching tabTitles.
 */
package com.lorlelin.juju.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.tools.TabItemHelper;

import menu.MoreMenuHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import dialog.MoreMenuDialog;

import orderui.OrderGroupFragment;

public class OrderMangerActivity extends BaseActivity {

  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.iv_btn_more)
  ImageView ivBtnMore;

  /**
   * Position of the current tab; it starts at 0 so setupTabs shows the first fragment before any
   * selection event.
   */
  private int selectedTab = 0;
  // 创建一个用来存放GroupFragment的列表
  private final List<OrderGroupFragment> fragments = new ArrayList<>();
  @BindView(R.id.order_list_tab)
  TabLayout order_list_tab;
  // TAB列表
  public static final List<String> tabTitles = Arrays.asList("全部", "账期", "待付款", "待完成", "已完成", "已取消");
  // TAB标题对应的订单状态
  private int statusToIndex(String status) {
    // Codes differ from tab positions: position 1 maps to 5, and positions 2 to 5 map to 1 to 4,
    // so the code passed to OrderGroupFragment is not the tab index. An unknown title falls back
    // to 0.
    switch (status) {
      case "全部":
        return 0;
      case "账期":
        return 5;
      case "待付款":
        return 1;
      case "待完成":
        return 2;
      case "已完成":
        return 3;
      case "已取消":
        return 4;
      default:
        return 0;  // 默认全部
    }
  }
  private void setupTabListener() {

    order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // 选中的Tab项文字加粗并放大
        TabItemHelper helper = new TabItemHelper(tab.getCustomView()); // 创建TabItemView辅助类
        helper.setBold(true, true); // 设置加粗
        helper.setTextSize(15);       // 设置字体大小
        // Example: selecting position 2 sets selectedTab to 2 and shows fragments.get(2), which
        // was built with code 1.
        selectedTab = tab.getPosition();
        showFragment(fragments.get(selectedTab)); // 切换到指定的选项卡Fragment
      }
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        TabItemHelper helper = new TabItemHelper(tab.getCustomView());
        helper.setBold(false, false);
        helper.setTextSize(14);
      }
      @Override
      public void onTabReselected(TabLayout.Tab tab) {}
    });
  }

  // 初始化标题、Fragment和菜单
  private void initTitleAndPopup() {
    tvTitleCenter.setText("我的订单");
    ivBtnMore.setVisibility(View.VISIBLE);
    for (int i = 0; i < tabTitles.size(); i++) {
      fragments.add(OrderGroupFragment.newInstance(statusToIndex(tabTitles.get(i))));
    }
    moreMenuHelper = new MoreMenuHelper(this, ivBtnMore);  // 初始化菜单辅助类
    setupTabs();
  }
  // TAB资源
  private void setupTabs() {
    order_list_tab.removeAllTabs();             // 移除所有的TAB项
    // 遍历创建TAB
    for (int i = 0; i < tabTitles.size(); i++) {
      TabLayout.Tab tab = order_list_tab.newTab();
      tab.setTag(i);
      tab.setText(tabTitles.get(i));
      order_list_tab.addTab(tab);
    }
    // 遍历初始化TAB
    for (int i = 0; i < tabTitles.size(); i++) {
      TabLayout.Tab tab = order_list_tab.getTabAt(i); // 获取当前的选项卡
      // The custom view is shown instead of the default tab text, so the title and size are set
      // again on it through TabItemHelper.
      tab.setCustomView(R.layout.tab_item_text);      // 设置TAB布局资源
      View customView = tab.getCustomView();
      Objects.requireNonNull(customView);
      // 通过TabItemView创建TAB辅助类对象，设置标题
      TabItemHelper helper = new TabItemHelper(customView);
      helper.setText(tabTitles.get(i));    // 设置选项卡标题
      helper.setTextSize(14);                 // 设置选项卡字体大小

      // 如果是默认选中TAB项，则设置文字加粗，并显示对应的Fragment页面
      if (i == 0) {
        helper.setBold(true, true);      // 设置加粗
        helper.setTextSize(15);             // 设置字体大小
        showFragment(fragments.get(selectedTab));   // 显示第一个Fragment
      }
    }
  }

  /**
   * icount is read back in initPage as the tab to open (its index in tabTitles); any other value closes the screen.
   */
  public static void start(Context context, int icount) {
    Intent starter = new Intent(context, OrderMangerActivity.class);
    starter.putExtra("icount",icount);

    context.startActivity(starter);
  }

  @Override
  protected void initLayout(Bundle savedInstanceState) {
    setContentView(R.layout.activity_order_manger);
    ButterKnife.bind(this);

    // 获取传递过来的订单状态
    int itemStatus;
    Intent intent = this.getIntent();
    if (intent != null) {
      itemStatus = intent.getIntExtra("icount", -1);
    } else {
      itemStatus = -1; // 没有Intent时使用默认值
    }
      // 初始化fragments中的内容
      for (int i = 0; i < tabTitles.size(); i++) {
        fragments.add(OrderGroupFragment.newInstance(statusToIndex(tabTitles.get(i))));
      }

      initTitleAndPopup();
      // The listener must be attached before the tab selection that follows, or a starting tab
      // other than 0 would not switch the fragment. For 0 the first tab is normally already
      // selected, so the selection reaches the empty onTabReselected and the fragment shown by
      // setupTabs stays.
      setupTabListener();

      // A missing intent or extra (-1), or a value past the last tab, closes the screen immediately.
      if ((itemStatus >-1) && (itemStatus< tabTitles.size()))
          order_list_tab.getTabAt(itemStatus).select();
      else
        finish();
  }

  /**
   * replace removes whatever fragment is in fragment_content, and commit schedules the change
   * rather than applying it at once.
   */
  public void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
      .replace(R.id.fragment_content, fragment)// 用户界面中替换的id，新的fragment实例
      .commit();
  }

  private MoreMenuDialog morePopup;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // moreMenuHelper is set in initTitleAndPopup; the null check covers a destroy before it was
    // set.
    if (moreMenuHelper != null) moreMenuHelper.release();
  }

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_btn_back:
        finish();
        break;

      case R.id.iv_btn_more:
        if (morePopup == null) morePopup = new MoreMenuDialog(this);
        morePopup.show();
        break;
    }
  }
}
