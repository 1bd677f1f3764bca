/*
 * Connects BindPhoneActivity's annotated fields and click handler to the views under a given root
 * view, as ButterKnife.bind expects. The constructor looks up each required view, casts it to the
 * field's type and stores it on the target. The six clickable views also get a debouncing listener
 * that forwards to onViewClicked, and they are kept in fields here. unbind reverses this: it
 * clears the target's view fields, detaches those listeners and drops every reference, and it may
 * run only once.
 */
package com.lorlelin.juju.ui.activits;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindPhoneActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View viewIvBtnMore;

  private View viewTvBtnCode1;

  private View viewTvBtnCode2;

  private View viewIvBtnBack;

  private View viewTvBtn1;

  private View viewTvBtn2;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    // Each listener passes on the clicked view itself, letting onViewClicked tell the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_code_1, "field 'tvBtnCode1' and method 'onViewClicked'");
    target.tvBtnCode1 = Utils.castView(view, R.id.tv_btn_code_1, "field 'tvBtnCode1'", TextView.class);
    viewTvBtnCode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBtnTime1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_time_1, "field 'tvBtnTime1'", TextView.class);
    target.llUnit1 = Utils.findRequiredViewAsType(source, R.id.ll_unit_1, "field 'llUnit1'", LinearLayout.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_code_2, "field 'tvBtnCode2' and method 'onViewClicked'");
    target.tvBtnCode2 = Utils.castView(view, R.id.tv_btn_code_2, "field 'tvBtnCode2'", TextView.class);
    viewTvBtnCode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBtnTime2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_time_2, "field 'tvBtnTime2'", TextView.class);
    target.llUnit2 = Utils.findRequiredViewAsType(source, R.id.ll_unit_2, "field 'llUnit2'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    // The back button has no field in the activity, so it is only found and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClicked'");
    viewTvBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClicked'");
    viewTvBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvPhoneInfo = null;
    target.etCode1 = null;
    target.tvBtnCode1 = null;
    target.tvBtnTime1 = null;
    target.llUnit1 = null;
    target.etPhone2 = null;
    target.etCode2 = null;
    target.tvBtnCode2 = null;
    target.tvBtnTime2 = null;
    target.llUnit2 = null;
    target.loadingView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewTvBtnCode1.setOnClickListener(null);
    viewTvBtnCode1 = null;
    viewTvBtnCode2.setOnClickListener(null);
    viewTvBtnCode2 = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
    viewTvBtn1.setOnClickListener(null);
    viewTvBtn1 = null;
    viewTvBtn2.setOnClickListener(null);
    viewTvBtn2 = null;
  }
}
