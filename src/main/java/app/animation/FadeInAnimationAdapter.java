package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.Adapter} custom wrapper adapter implementing the fade in animation.
 */
public class FadeInAnimationAdapter extends BaseAnimationAdapter {

    /**
     * Alpha each bound view starts from; the one-argument constructor uses 0, which means fully
     * transparent.
     */
    private final float initialAlpha;


    /**
     * Constructor taking the wrapped adapter
     *
     * @param adapter wrapped adapter
     */
    public FadeInAnimationAdapter(RecyclerView.Adapter adapter) {
        this(adapter, 0);
    }

    /**
     * Constructor taking the wrapped adapter and initial alpha
     *
     * @param adapter      wrapped adapter
     * @param initialAlpha the initial alpha used for the animation, usually between 0 and 1
     */
    public FadeInAnimationAdapter(RecyclerView.Adapter adapter, float initialAlpha) {
        super(adapter);
        this.initialAlpha = initialAlpha;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // One animator per bind, from initialAlpha to fully opaque. For example, 0.5 starts the
        // view half transparent.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", initialAlpha, 1f)
        };
    }
}
