/*
 * Connects the views of OrderSureActivity to its fields and wires its clicks, in the form
 * ButterKnife uses for an Unbinder. The constructor runs once per layout: it looks up each view
 * under source, casts it to the field's type and stores it on target. The eight clickable views
 * are also kept in this class, so unbind can remove their listeners. unbind undoes every step and
 * can run only once, because target also serves as the flag that says whether this binding is
 * still active.
 */
package com.lorlelin.juju.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.module.place.view.SureListGiftView;
import com.lorlelin.juju.module.place.view.SureYouhuiView;

/**
 * Generated-form binding of OrderSureActivity: every @BindView field, tv_submit routed to
 * toSubmit and the other clickable views to onViewClicked.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and throws if called a
     * second time.
     */
    private OrderSureActivity target;

    /**
     * Clickable views are held here as plain View, apart from target's fields, so their listeners
     * can still be removed after those fields are set to null.
     */
    private View ivBtnMoreView;
    private View tvInvoiceView;
    private View tvPayTypeView;
    private View tvSureSubmitView;
    private View tvBtnOpenView;
    private View ivHelpInvoiceView;
    private View ivHelpPostView;
    private View backView;

    /**
     * source is the root the ids are searched under. Every lookup is required, so an id missing
     * from the layout throws IllegalStateException naming the field or method, and the fields
     * after it are not set.
     */
    public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
        this.target = target;

        // findRequiredView and castView are separate steps here because this view also gets a
        // listener; fields with no listener use findRequiredViewAsType in one step.
        View iv_btn_more = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(iv_btn_more, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        ivBtnMoreView = iv_btn_more;
        // DebouncingOnClickListener drops a click that comes in while an earlier one is still
        // being handled, then enables clicks again with a post to the main thread.
        ivBtnMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, so onViewClicked can tell by its id which of its
                // seven views was tapped.
                target.onViewClicked(view);
            }
        });
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
        target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
        View tv_invoice = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
        target.tvInvoice = Utils.castView(tv_invoice, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        tvInvoiceView = tv_invoice;
        tvInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tv_pay_type = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
        target.tvPayType = Utils.castView(tv_pay_type, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        tvPayTypeView = tv_pay_type;
        tvPayTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
        target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
        target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
        // tv_submit is the only clickable view routed to toSubmit, which takes no view argument.
        View tv_submit = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSureSubmit' and method 'toSubmit'");
        target.tvSureSubmit = Utils.castView(tv_submit, R.id.tv_submit, "field 'tvSureSubmit'", TextView.class);
        tvSureSubmitView = tv_submit;
        tvSureSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toSubmit();
            }
        });
        View tv_btn_open = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
        target.tvBtnOpen = Utils.castView(tv_btn_open, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
        tvBtnOpenView = tv_btn_open;
        tvBtnOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // A plain field with no listener, so no View is kept for it in this class.
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.vLoad, "field 'vLoad'", DefaultLoadView.class);
        View iv_help_invoice = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
        target.ivHelpInvoice = Utils.castView(iv_help_invoice, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
        ivHelpInvoiceView = iv_help_invoice;
        ivHelpInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View iv_help_post = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
        target.ivHelpPost = Utils.castView(iv_help_post, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
        ivHelpPostView = iv_help_post;
        ivHelpPostView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.sure_youhui_view = Utils.findRequiredViewAsType(source, R.id.sure_youhui_view, "field 'sure_youhui_view'", SureYouhuiView.class);
        target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
        target.sure_tip_lyout = Utils.findRequiredViewAsType(source, R.id.sure_tip_lyout, "field 'sure_tip_lyout'", LinearLayout.class);
        target.sure_tip_msg = Utils.findRequiredViewAsType(source, R.id.sure_tip_msg, "field 'sure_tip_msg'", TextView.class);
        // The back button has no field on target, so only its listener is bound, and unbind sets
        // no target field for it.
        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSureActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so this binding no longer refers to the activity.
        this.target = null;

        // Setting the fields to null lets the views be released while the activity object still
        // exists; any code that reads these fields afterwards gets null.
        target.ivBtnMore = null;
        target.tvTitleCenter = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPost = null;
        target.llPostInfo = null;
        target.tvPostInfo = null;
        target.tvInvoice = null;
        target.tvPayType = null;
        target.tvPaySum = null;
        target.tvPriceSum = null;
        target.llPriceContent = null;
        target.etRemark = null;
        target.tvPriceYh = null;
        target.tvSureSubmit = null;
        target.tvBtnOpen = null;
        target.vLoad = null;
        target.ivHelpInvoice = null;
        target.ivHelpPost = null;
        target.ivAds = null;
        target.etRecommend = null;
        target.llRecommend = null;
        target.sure_youhui_view = null;
        target.sure_gift_view = null;
        target.sure_tip_lyout = null;
        target.sure_tip_msg = null;

        // Each listener holds target. Removing the listeners drops the views' references to the
        // activity, and the View fields are then set to null.
        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;
        tvInvoiceView.setOnClickListener(null);
        tvInvoiceView = null;
        tvPayTypeView.setOnClickListener(null);
        tvPayTypeView = null;
        tvSureSubmitView.setOnClickListener(null);
        tvSureSubmitView = null;
        tvBtnOpenView.setOnClickListener(null);
        tvBtnOpenView = null;
        ivHelpInvoiceView.setOnClickListener(null);
        ivHelpInvoiceView = null;
        ivHelpPostView.setOnClickListener(null);
        ivHelpPostView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
