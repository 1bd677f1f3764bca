package com.lorlelin.juju.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lorlelin.juju.tools.ViewChangeListener;

import razerdp.basepopup.BasePopupSDK;
import razerdp.basepopup.BasePopupWindow;

/**
 * Base of the app's popups (over BasePopup). The type says where it shows: 1 at the bottom of the
 * screen, any other value in the middle. Results go through the ViewChangeListener set with
 * setOnViewChangeListener (getCallback() in the subclass), else to a host screen that is one.
 * <p>
 * The constructor runs the hooks in this order, each once: setData(args) (the constructor's extra
 * arguments) → getLayoutId() → initConfig() (popup settings) → initView() (find the views) →
 * initData() (fill the views) → initListener(). Subclasses call super in each hook. The hooks run
 * inside the constructor, before the subclass's own field initializers and constructor body.
 */
public abstract class BaseXPopup extends BasePopupWindow {

    protected Context context;
    protected Context mContext;
    protected Activity activity;
    private final int type;
    private ViewChangeListener listener;

    public BaseXPopup(Context context, int type, Object... args) {
        this(context, true, type, args);
    }

    /** outSideDismiss false keeps the popup open on a touch outside it. */
    public BaseXPopup(Context context, boolean outSideDismiss, int type, Object... args) {
        // a popup made without a context (EdtTextPop, KefuPop) belongs to the screen on top
        super(context = context != null ? context : BasePopupSDK.getInstance().getTopActivity());
        this.context = context;
        this.mContext = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.type = type;
        // a host screen that is a ViewChangeListener hears the popup until another listener is set
        if (context instanceof ViewChangeListener) {
            this.listener = (ViewChangeListener) context;
        }
        setOutSideDismiss(outSideDismiss);
        setPopupGravity(type == 1 ? Gravity.BOTTOM : Gravity.CENTER);
        setData(args);
        setContentView(getLayoutId());
        initConfig();
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    /** Receives the constructor's extra arguments. */
    public void setData(Object... args) {
    }

    protected void initConfig() {
    }

    protected void initView() {
    }

    /** For a subclass to call once its views are found; nothing more is set up here. */
    protected void afterInitView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** Animation on showing: sliding up for a bottom popup, fading in otherwise. Null shows at once. */
    protected Animation createShowAnimation() {
        Animation animation = type == 1
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0)
                : new AlphaAnimation(0, 1);
        animation.setDuration(200);
        return animation;
    }

    /** Animation on dismissing, the reverse of the show animation. Null closes at once. */
    protected Animation createDismissAnimation() {
        Animation animation = type == 1
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1)
                : new AlphaAnimation(1, 0);
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createDismissAnimation();
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public Context getPopupContext() {
        return context;
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    /** The listener set, or the listening host screen; where none listens, a report goes nowhere. */
    public ViewChangeListener getCallback() {
        return listener != null ? listener : (key, args) -> {
        };
    }

    public ViewChangeListener getResultListener() {
        return getCallback();
    }

    public ViewChangeListener getViewChangeListener() {
        return getCallback();
    }

    public void show() {
        showPopupWindow();
    }

    public void showPopup() {
        showPopupWindow();
    }

    /** Shows the popup against the anchor view. */
    public void showAt(View anchor) {
        showPopupWindow(anchor);
    }

    public void dismissPop() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    public void closePopup() {
        dismiss();
    }

    public void hidePop() {
        dismiss();
    }

    /** False keeps the popup open on a touch outside it and on the back key. */
    public void setCancelable(boolean cancelable) {
        setOutSideDismiss(cancelable);
        setBackPressEnable(cancelable);
    }

    public void setTouchOutsideDismiss(boolean dismiss) {
        setOutSideDismiss(dismiss);
    }

    /** True moves the popup up when the keyboard opens, so its input stays visible. */
    public void setFocusableInput(boolean focusable) {
        setAdjustInputMethod(focusable);
    }

    /** Opens the keyboard when the popup shows. */
    public void showInputKeyboard() {
        setAutoShowKeyboard(true);
    }

    /** Keeps the view just above the keyboard while the keyboard is open. */
    public void setTargetView(View view) {
        setKeyboardAdaptionMode(view, FLAG_KEYBOARD_ALIGN_TO_VIEW | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    /** Realigns the popup to the keyboard that has just opened. */
    protected void onKeyboardOpen() {
        updateKeyboardAlign();
    }

    /** Makes the view the given share of the screen width, e.g. 0.75. */
    public void setWidthRatio(View view, double ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        view.setLayoutParams(params);
    }
}
