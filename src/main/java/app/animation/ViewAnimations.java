package app.animation;

import android.view.View;

/**
 * Puts a list row back to its plain state after an item animation: opaque, full size, not moved
 * or turned.
 */
final class ViewAnimations {

    private ViewAnimations() {
    }

    static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
        view.animate().setInterpolator(null).setStartDelay(0);
    }
}
