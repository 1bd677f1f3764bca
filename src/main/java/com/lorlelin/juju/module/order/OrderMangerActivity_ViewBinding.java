/*
 * Binds OrderMangerActivity's title text, more button and tab layout, and sends clicks on the more
 * and back buttons through debounced listeners to onViewClicked. unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.lorlelin.juju.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderMangerActivity_ViewBinding implements Unbinder {
  private OrderMangerActivity target;

  /**
   * Kept only so unbind can detach listeners; the back button has no activity field, so
   * viewIvBtnBack is its only reference.
   */
  private View viewIvBtnMore;

  private View viewIvBtnBack;

  public OrderMangerActivity_ViewBinding(final OrderMangerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source or has the wrong class, so the
    // bound layout must provide all four ids.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_list_tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'order_list_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.order_list_tab = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
