/*
 * Connects ClinicCateActivity to its inflated layout. The constructor fills the six view fields on
 * the activity and puts debounced click listeners on the more and back buttons, both of which call
 * onViewClicked. unbind clears those fields and detaches both listeners, and it may run only once
 * per binding.
 */
package com.lorlelin.juju.module.columnclinic;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.lorlelin.juju.R;

public class ClinicCateActivity_ViewBinding implements Unbinder {
    private ClinicCateActivity target;

    /**
     * Kept only so unbind can detach the listener; the more button is also stored on the activity
     * as ivBtnMore.
     */
    private View viewBtnMore;

    private View viewBtnBack;

    public ClinicCateActivity_ViewBinding(final ClinicCateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = butterknife.internal.Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup throws if the id is missing from the layout or the view has the wrong type;
        // the quoted text names the field in that error.
        target.radioGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.scrollviewH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'scrollviewH'", HorizontalScrollView.class);
        target.vLoad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        target.rvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvContent'", RecyclerView.class);
        // The back button is not stored on the activity; it is looked up only to receive the click
        // handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicCateActivity target = this.target;
        // Nulling target right after this check makes a second call throw here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.radioGroup = null;
        target.scrollviewH = null;
        target.vLoad = null;
        target.rvContent = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
