package com.lorlelin.juju.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.enjoy.xbase.view.FlexBoxLayout;
import com.lorlelin.juju.R;

import y0.b_2;
import y0.c_2;

/**
 * Fills HuntActivity's five annotated view fields and routes four clicks to onViewClicked.
 */
public class HuntActivity_ViewBinding implements Unbinder {
    private HuntActivity target;

    /**
     * References to the four clickable views, one per view.
     */
    private View viewBtnBack;
    private View viewBtnHunt;
    private View viewDell;
    private View viewBtnQr;

    public HuntActivity_ViewBinding(final HuntActivity target, View source) {
        this.target = target;

        View view;
        // Ids and field names here must stay in step with the @BindView fields in HuntActivity.
        target.etIn = c_2.c(source, R.id.et_hunt_in, "field 'etIn'", EditText.class);
        target.fblHistory = c_2.c(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
        target.tvHintHistory = c_2.c(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
        target.wwvHeat = c_2.c(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
        target.tvHintHeat = c_2.c(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);
        view = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        // Every listener passes the clicked view itself, because onViewClicked picks the action by
        // switching on its id.
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
        viewBtnHunt = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.iv_dell, "method 'onViewClicked'");
        viewDell = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.iv_btn_qr, "method 'onViewClicked'");
        viewBtnQr = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
