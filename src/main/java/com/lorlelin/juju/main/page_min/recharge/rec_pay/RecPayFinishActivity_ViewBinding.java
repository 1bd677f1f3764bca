/*
 * Binds and clears tvTitleCenter on RecPayFinishActivity: the constructor requires the TextView to
 * exist in source, and unbind sets the field to null.
 */
package com.lorlelin.juju.main.page_min.recharge.rec_pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

import butterknife.internal.Utils;

public class RecPayFinishActivity_ViewBinding implements Unbinder {
  private RecPayFinishActivity target;

  public RecPayFinishActivity_ViewBinding(RecPayFinishActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    RecPayFinishActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
  }
}
