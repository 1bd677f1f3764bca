/*
 * Wires the four buttons of LoginBindActivity's layout to its onViewClicked when ButterKnife.bind
 * creates this object, and undoes that wiring in unbind. Each view is found in the source view and
 * kept in a field so unbind can reach it. Each also gets a debouncing listener that passes the
 * clicked view through, so onViewClicked tells the buttons apart by id.
 */
package com.lorlelin.juju.main.page_min.bind_wx;

import android.view.View;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginBindActivity_ViewBinding implements Unbinder {
    private LoginBindActivity target;

    private View viewLogin;

    private View viewForgetPassword;

    private View viewRegister;

    private View viewClose;

    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id and names the method in its message,
        // so a renamed id fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        viewLogin = view;
        // DebouncingOnClickListener ignores further clicks until the main loop has run after the
        // first one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null. Clearing the listeners stops the
        // views from holding the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
