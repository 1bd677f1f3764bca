/*
 * Wraps another RecyclerView adapter and animates the item views it binds. Item count, ids, view
 * types, holder creation, binding, attach and detach callbacks and data observers are all passed
 * on to the inner adapter. After the inner adapter binds a row, the animators that a subclass
 * returns from getAnimators are played on that row's itemView. While animateOnce is true, only
 * positions above the highest one animated so far (kept in lastPosition) are animated; every other
 * bound view is passed to ViewAnimations.reset instead.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base inner adapter which will delegates all calls to wrapped
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter} and
 * manages the view animation using an abstract
 * {@link #getAnimators(android.view.View)} method.
 */
public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Animation length in milliseconds, applied to every animator through setDuration.
     */
    private int duration = 250;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Starts at -1 so that position 0 counts as new on the first bind.
     */
    private int lastPosition = -1;
    private boolean animateOnce = true;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

    /**
     * Called once for each bind that animates, with that holder's itemView. An empty array plays
     * nothing but still moves lastPosition forward. A null array throws when its length is read.
     */
    protected abstract Animator[] getAnimators(View view);

    public BaseAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        innerAdapter = adapter;
    }

    public int getItemCount() {
        return this.innerAdapter.getItemCount();
    }

    public long getItemId(int position) {
        return this.innerAdapter.getItemId(position);
    }

    public int getItemViewType(int position) {
        return this.innerAdapter.getItemViewType(position);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The position is read back from the holder after the inner bind. For example, scrolling down
     * binds 0, 1 and 2: each one animates and lastPosition ends at 2. Scrolling back up binds 1,
     * and since 1 > 2 is false the view is reset instead of animated. With animateOnce false,
     * every bind animates.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.innerAdapter.onBindViewHolder(holder, position);
        int adapterPosition = holder.getAdapterPosition();
        if (!this.animateOnce || adapterPosition > this.lastPosition) {
            Animator[] animators = this.getAnimators(holder.itemView);
            Animator[] array = animators;
            int count = animators.length;

            for (int i = 0; i < count; ++i) {
                Animator anim = array[i];
                anim.setDuration((long) this.duration).start();
                anim.setInterpolator(this.interpolator);
            }

            this.lastPosition = adapterPosition;
        } else {
            ViewAnimations.reset(holder.itemView);
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        this.innerAdapter.onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        this.innerAdapter.onViewDetachedFromWindow(holder);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.innerAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    /**
     * The observer is registered on both this wrapper and the inner adapter, so change
     * notifications raised by either adapter reach the RecyclerView.
     */
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        this.innerAdapter.registerAdapterDataObserver(observer);
    }

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.innerAdapter.unregisterAdapterDataObserver(observer);
    }
}
