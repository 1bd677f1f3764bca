package com.lorlelin.juju.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image into an ImageView with Glide. The source is a URL String or a drawable id; null
 * clears the view.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, Object source) {
        if (view == null || isGone(view)) {
            return;
        }
        Glide.with(view).load(source).into(view);
    }

    /** True when the view's screen is destroyed (a late answer): Glide would refuse the load. */
    private static boolean isGone(ImageView view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static void display(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadImage(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadUrl(ImageView view, String url) {
        load(view, url);
    }

    public static void loadTagImage(ImageView view, String url) {
        load(view, url);
    }

    /** Fills the view, cropping what does not fit (video covers). */
    public static void loadCover(ImageView view, Object source) {
        if (view != null && !isGone(view)) {
            Glide.with(view).load(source).centerCrop().into(view);
        }
    }
}
