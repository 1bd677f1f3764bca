/*
 * Connects ClinicAreaActivity to its inflated layout. The constructor assigns the two view fields
 * on the activity and puts a debounced click listener on eight views, each of which forwards to
 * onViewClicked. It keeps its own reference to every clicked view so that unbind can detach the
 * listeners later. unbind may run only once per binding.
 */
package com.lorlelin.juju.module.columnclinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

public class ClinicAreaActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ClinicAreaActivity target;

    /**
     * Each view field holds a clicked view only so unbind can remove its listener; among them,
     * only the more button is also stored on the activity.
     */
    private View viewBtnMore;

    private View viewBtnBack;

    private View viewBtnHunt;

    private View viewBtnMenu1;

    private View viewBtnMenu2;

    private View viewBtnMenu3;

    private View viewBtnMenu4;

    private View viewBtnMenu5;

    public ClinicAreaActivity_ViewBinding(final ClinicAreaActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not a TextView; the quoted
        // text names the field in that error.
        target.tvTitleCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is both a field and a click target, so it is looked up once, cast for
        // the field, and then given the listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = butterknife.internal.Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field on the activity; it is looked up only so it can receive the
        // shared handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewBtnHunt = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The five menu entries are wired the same way; onViewClicked tells them apart only by
        // view id.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_menu_1, "method 'onViewClicked'");
        viewBtnMenu1 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_menu_2, "method 'onViewClicked'");
        viewBtnMenu2 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_menu_3, "method 'onViewClicked'");
        viewBtnMenu3 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_menu_4, "method 'onViewClicked'");
        viewBtnMenu4 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_menu_5, "method 'onViewClicked'");
        viewBtnMenu5 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicAreaActivity target = this.target;
        // Reading and nulling target first makes a second unbind throw here instead of clearing
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops them from pointing at views of a layout that is no
        // longer bound.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        // Detaching each listener drops the anonymous listeners, which hold a reference to the
        // activity.
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnHunt.setOnClickListener(null);
        viewBtnHunt = null;
        viewBtnMenu1.setOnClickListener(null);
        viewBtnMenu1 = null;
        viewBtnMenu2.setOnClickListener(null);
        viewBtnMenu2 = null;
        viewBtnMenu3.setOnClickListener(null);
        viewBtnMenu3 = null;
        viewBtnMenu4.setOnClickListener(null);
        viewBtnMenu4 = null;
        viewBtnMenu5.setOnClickListener(null);
        viewBtnMenu5 = null;
    }
}
