/*
 * Binds the order-detail screen's views to fields of an OrderDetailActivity and routes clicks on
 * nine views to its onViewClicked. The constructor looks up each view by id in the source view,
 * type-checks it and assigns it to the activity. For each clickable view it also keeps the view in
 * a private field and attaches a debounced listener. unbind later nulls the activity fields and
 * detaches those listeners, so it must run after construction and only once per instance.
 */
package com.lorlelin.juju.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind; a null value here is how unbind
   * detects a second call.
   */
  private OrderDetailActivity target;

  /**
   * Each viewXxx field holds a clicked view only so unbind can remove its listener. Four of them
   * (back, order, balance, balance-all) have no matching field on the activity, so this is their
   * only reference.
   */
  private View viewTvBtnOpen;

  private View viewTvBtnCancel;

  private View viewTvBtnPay;

  private View viewTvBtnBuy;

  private View viewTvBtnOtime;

  private View viewIvBtnBack;

  private View viewTvBtnOrder;

  private View viewTvBtnBalance;

  private View viewTvBtnBalanceAll;

  /**
   * Every lookup below is required: a missing id or a view of the wrong class makes ButterKnife
   * throw with the quoted description, so the layout behind source must contain all these ids.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The description names both the field and the method, so an error message shows which binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    viewTvBtnOpen = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run a posted re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why unbind must detach it; the activity
        // tells the buttons apart by the View passed in.
        target.onViewClicked(v);
      }
    });
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    // These two ids start with unit_ in the layout but are bound as LinearLayout, so the views at
    // those ids must be LinearLayout or a subclass.
    target.llZjyeIn = Utils.findRequiredViewAsType(source, R.id.unit_zjye_in, "field 'llZjyeIn'", LinearLayout.class);
    target.llZjyeAll = Utils.findRequiredViewAsType(source, R.id.unit_zjye_all, "field 'llZjyeAll'", LinearLayout.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.order_wuliu_lyout = Utils.findRequiredViewAsType(source, R.id.order_wuliu_lyout, "field 'order_wuliu_lyout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    viewTvBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    viewTvBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
    target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    viewTvBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_otime, "field 'tv_btn_otime' and method 'onViewClicked'");
    target.tv_btn_otime = Utils.castView(view, R.id.tv_btn_otime, "field 'tv_btn_otime'", TextView.class);
    viewTvBtnOtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_btn_sqsh is bound as a field only; no click listener is attached here, unlike the
    // neighbouring buttons.
    target.tv_btn_sqsh = Utils.findRequiredViewAsType(source, R.id.tv_btn_sqsh, "field 'tv_btn_sqsh'", TextView.class);
    // From here on the views get a listener but no activity field, so the description mentions
    // only the method.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "method 'onViewClicked'");
    viewTvBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance, "method 'onViewClicked'");
    viewTvBtnBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance_all, "method 'onViewClicked'");
    viewTvBtnBalanceAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes any later unbind call hit the
    // exception below.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds references into the bound view tree
    // after unbinding.
    target.loadingView = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivBtnMore = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.llPriceContent = null;
    target.tvOrder = null;
    target.llContent = null;
    target.tvPayTitle = null;
    target.tvPayPrice = null;
    target.llZjyeIn = null;
    target.llZjyeAll = null;
    target.etBalance = null;
    target.tvBalance = null;
    target.order_wuliu_lyout = null;
    target.tvBtnCancel = null;
    target.tvBtnPay = null;
    target.tvBtnBuy = null;
    target.tv_btn_otime = null;
    target.tv_btn_sqsh = null;

    // The saved viewXxx references let unbind reach each listened view, including those with no
    // activity field. Setting the listener to null releases the anonymous listener and the
    // activity it captured.
    viewTvBtnOpen.setOnClickListener(null);
    viewTvBtnOpen = null;
    viewTvBtnCancel.setOnClickListener(null);
    viewTvBtnCancel = null;
    viewTvBtnPay.setOnClickListener(null);
    viewTvBtnPay = null;
    viewTvBtnBuy.setOnClickListener(null);
    viewTvBtnBuy = null;
    viewTvBtnOtime.setOnClickListener(null);
    viewTvBtnOtime = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
    viewTvBtnOrder.setOnClickListener(null);
    viewTvBtnOrder = null;
    viewTvBtnBalance.setOnClickListener(null);
    viewTvBtnBalance = null;
    viewTvBtnBalanceAll.setOnClickListener(null);
    viewTvBtnBalanceAll = null;
  }
}
