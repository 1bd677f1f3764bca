/*
 * Connects PeriodAgreementActivity to its layout. The constructor finds each view by id, stores it
 * in the activity's fields, and gives the title-right, back, three action and three status buttons
 * a click listener that forwards to onViewClicked. unbind reverses this: it nulls the activity's
 * fields and its own references and removes the listeners. It may run only once per binding.
 */
package com.lorlelin.juju.module.zqht;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.github.barteksc.pdfviewer.PDFView;
import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the binding as already cleared.
     */
    private PeriodAgreementActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View titleRightView;
    private View backView;
    private View btn1View;
    private View btn2View;
    private View btn3View;

    private View statusBtn2View;
    private View statusBtn3View;
    private View statusBtn4View;

    /**
     * Each findRequired call fails during construction, with the quoted description, when the id
     * is missing or the view has the wrong type. So a successfully bound activity always has every
     * field set.
     */
    public PeriodAgreementActivity_ViewBinding(PeriodAgreementActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The title-right view is both a field and a click target, so it is looked up once and
        // then cast, and the description names both uses.
        View rigButton = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(rigButton, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = rigButton;
        // DebouncingOnClickListener ignores further taps until the first one has been handled, so
        // a quick double tap does not run onViewClicked twice in a row.
        rigButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.v_pdf, "field 'pdfView'", PDFView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.v_web, "field 'webView'", WebView.class);

        target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
        target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
        target.llStatus3 = Utils.findRequiredViewAsType(source, R.id.ll_status_3, "field 'llStatus3'", LinearLayout.class);
        target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
        target.llStatus5 = Utils.findRequiredViewAsType(source, R.id.ll_status_5, "field 'llStatus5'", LinearLayout.class);

        // The back and button views have no fields on the activity; they are held here only for
        // their listeners.
        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btn1View = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClicked'");
        btn1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btn2View = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClicked'");
        btn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btn3View = Utils.findRequiredView(source, R.id.tv_btn_3, "method 'onViewClicked'");
        btn3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The status-2 and status-4 buttons are wired the same way and reach onViewClicked like
        // the others.
        statusBtn2View = Utils.findRequiredView(source, R.id.tv_btn_status_2, "method 'onViewClicked'");
        statusBtn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        statusBtn3View = Utils.findRequiredView(source, R.id.tv_btn_status_3, "method 'onViewClicked'");
        statusBtn3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        statusBtn4View = Utils.findRequiredView(source, R.id.tv_btn_status_4, "method 'onViewClicked'");
        statusBtn4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        PeriodAgreementActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.vLoad = null;
        target.pdfView = null;
        target.webView = null;
        target.llStatus1 = null;
        target.llStatus2 = null;
        target.llStatus3 = null;
        target.llStatus4 = null;
        target.llStatus5 = null;

        // All eight views are non-null here, because the constructor would have thrown before
        // storing a missing one, so the loop never meets a null.
        for (View v : new View[]{titleRightView, backView, btn1View, btn2View, btn3View,
                statusBtn2View, statusBtn3View, statusBtn4View}) {
            v.setOnClickListener(null);
        }
        titleRightView = null;
        backView = null;
        btn1View = null;
        btn2View = null;
        btn3View = null;
        statusBtn2View = null;
        statusBtn3View = null;
        statusBtn4View = null;
    }
}
