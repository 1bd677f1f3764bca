/*
 * Builds one equal-width TextView per label and keeps a parallel states array, so at most one
 * column carries a sort direction at a time. setData rebuilds the children and the array together,
 * so child index and array index always match; showState relies on that pairing to draw the arrow
 * and colour. A click works out the new state before clearing, then resets every column, then sets
 * and reports only the tapped one.
 */
package com.lorlelin.juju.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.List;

/**
 * Row of sort columns. A tap on a column sorts by it, descending first, then ascending on each
 * further tap, and clears the other columns; the listener gets the label, the position and the
 * state: 2 descending, 1 ascending (code 100).
 */
public class SortYwyView extends BaseXViewGroup {

    private LinearLayout itemsLayout;
    /**
     * One entry per child: 0 unsorted, 1 ascending, 2 descending. Null until setData runs.
     */
    private int[] states;

    public SortYwyView(Context context) {
        super(context);
    }

    public SortYwyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortYwyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_sort;
    }

    @Override
    protected void initView() {
        super.initView();
        itemsLayout = findViewById(R.id.ywy_sort_items);
    }

    public void setData(List<String> items) {
        itemsLayout.removeAllViews();
        // A new array drops any earlier sort, so every column of new data starts unsorted.
        states = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Kept final so the click listener can capture it. It indexes both states and the
            // children of itemsLayout.
            final int position = i;
            final String label = items.get(i);
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getContext().getColor(R.color.lay_text));
            item.setPadding(0, 24, 0, 24);
            item.setText(label);
            item.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Read before the reset loop clears it: a column at 2 becomes 1, and one at 0
                    // or 1 becomes 2. Example: repeated taps on one column give 2, 1, 2; a tap on
                    // another column starts that one at 2.
                    int state = states[position] == 2 ? 1 : 2;
                    // Redraws every column as unsorted, the tapped one included, before it is set
                    // again below.
                    for (int j = 0; j < states.length; j++) {
                        states[j] = 0;
                        // The labels are read from the list passed to setData at click time, so
                        // changing that list later changes the labels drawn here.
                        showState(j, items.get(j));
                    }
                    states[position] = state;
                    showState(position, label);
                    getListener().onViewChange(100, label, position, state);
                }
            });
            // A width of 0 with weight 1 splits the row equally among all labels.
            itemsLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The label with an arrow for its state: ↓ descending, ↑ ascending, none unsorted. */
    private void showState(int position, String label) {
        // Assumes itemsLayout holds only the views setData added, in the same order as states.
        TextView item = (TextView) itemsLayout.getChildAt(position);
        item.setText(states[position] == 2 ? label + " ↓" : states[position] == 1 ? label + " ↑" : label);
        // Any sorted column, up or down, uses lay_price; an unsorted one uses lay_text.
        item.setTextColor(getContext().getColor(states[position] == 0 ? R.color.lay_text : R.color.lay_price));
    }
}
