package com.lorlelin.juju.tools;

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
        if (view == null) {
            return;
        }
        Glide.with(view).load(source).into(view);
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
        if (view != null) {
            Glide.with(view).load(source).centerCrop().into(view);
        }
    }
}
