package com.lorlelin.juju.tools;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * The text of a tab's custom view: the view itself when it is a TextView, else its first TextView.
 */
public class TabItemHelper {

    private final TextView textView;

    public TabItemHelper(View tabView) {
        textView = findText(tabView);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int sp) {
        textView.setTextSize(sp);
    }

    /** bold makes the text bold; fakeBold draws it thicker still. */
    public void setBold(boolean bold, boolean fakeBold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.getPaint().setFakeBoldText(fakeBold);
        textView.invalidate();
    }
}
