/*
 * Fills the item holder's text fields, the divider view and the price text by id from the row
 * view, failing if any id is missing. unbind nulls them all and throws if it is called twice.
 */
package com.lorlelin.juju.main.page_min.demand.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;

public class DemandFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private DemandFragment.ItemViewHolder target;

  public DemandFragment$ItemViewHolder_ViewBinding(DemandFragment.ItemViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vLine = Utils.findRequiredView(view, R.id.v_line, "field 'vLine'");
    target.tvReply = Utils.findRequiredViewAsType(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DemandFragment.ItemViewHolder target = this.target;
    // this.target is cleared first, so a repeated unbind reaches this throw instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvTime = null;
    target.vLine = null;
    target.tvReply = null;
    target.tvPrice = null;
  }
}
