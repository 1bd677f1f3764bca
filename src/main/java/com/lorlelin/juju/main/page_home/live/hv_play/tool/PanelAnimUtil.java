package com.lorlelin.juju.main.page_home.live.hv_play.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorlelin.juju.tools.ViewChangeListener;

/**
 * Animations of the red-packet panels: fading a panel in or out, and the pulse of the grab button.
 */
public class PanelAnimUtil {

    /** Starts an endless pulse (scale up and back) on the view and returns it, to be paused later. */
    public static ObjectAnimator createPulseAnimator(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f));
        animator.setDuration(400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator;
    }

    public static void fadeIn(FrameLayout panel, int duration) {
        panel.setAlpha(0f);
        panel.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /** Fades the panel out, then tells the listener (code 0). */
    public static void fadeOut(FrameLayout panel, int duration, final ViewChangeListener listener) {
        panel.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onViewChange(0);
            }
        }).start();
    }
}
