/*
 * Builds a two-colour horizontal gradient drawable from colour texts.
 */
package com.lorlelin.juju.tools;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A left-to-right gradient between two colours written as "#RRGGBB". */
    public static Drawable createBackground(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException for a text it can't read, such as
        // "112233" without its #.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }
}
