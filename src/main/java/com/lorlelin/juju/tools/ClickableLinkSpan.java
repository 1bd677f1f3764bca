package com.lorlelin.juju.tools;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable link inside a text, in blue and without underline. The caller gives onClick.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF3A7BF0"));
        ds.setUnderlineText(false);
    }
}
