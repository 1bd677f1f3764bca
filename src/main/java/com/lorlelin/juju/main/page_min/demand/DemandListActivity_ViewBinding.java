/*
 * ButterKnife-style view binding for DemandListActivity: the constructor looks up the title views
 * in the given root view, stores them in the activity's fields, and sends clicks on the right
 * title text and the back button to the activity's onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and can run only once.
 */
package com.lorlelin.juju.main.page_min.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;
  private View titleRightView;
  private View backView;

  public DemandListActivity_ViewBinding(final DemandListActivity target, View view) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(view, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view2, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The clickable view is kept here so unbind can detach its listener after the activity's own
    // field has been nulled.
    titleRightView = view2;
    titleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.onViewClicked(view);
      }
    });
    // Only the listener needs this view, so it is stored here rather than in an activity field.
    backView = Utils.findRequiredView(view, R.id.iv_btn_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    DemandListActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
