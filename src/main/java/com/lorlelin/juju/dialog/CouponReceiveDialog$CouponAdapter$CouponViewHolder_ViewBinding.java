/*
 * Binds the eight views of one coupon row to the matching fields of the view holder, and clears
 * them again. The constructor finds each view by id in the row's root view and casts it to the
 * field's type. Utils.findRequiredViewAsType fails at once if an id is missing or has the wrong
 * type, so the layout and the field declarations must stay in step.
 */
package com.lorlelin.juju.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

import butterknife.internal.Utils;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

  public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(
      CouponReceiveDialog.CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponReceiveDialog.CouponAdapter.CouponViewHolder target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes a second unbind call return early at the null check, so the
    // field resets run once.
    this.target = null;

    target.ivLeft = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivStatus = null;
    target.tvBtnReceive = null;
  }
}
