/*
 * Gives Html.fromHtml an empty placeholder for each image at once and fills it once Glide has
 * loaded the picture. The picture is scaled to the text view's width, and then the text is set
 * again so the layout uses the new size.
 */
package com.lorlelin.juju.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text with Glide. Each image is sized to the text view's width and
 * appears in the text as soon as it has loaded.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = textView.getWidth() > 0 ? textView.getWidth() : resource.getIntrinsicWidth();
                // Height keeps the aspect ratio: a 540×300 image in a 1080 px wide view becomes
                // 1080×600. Before layout the view's width is 0, so the image keeps its own size.
                int height = resource.getIntrinsicWidth() > 0 ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                resource.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the view lay out with the placeholder's new
                // bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
