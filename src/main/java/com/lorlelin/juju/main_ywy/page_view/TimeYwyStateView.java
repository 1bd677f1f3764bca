/*
 * Keeps the chosen start and end days only as the text of two TextViews; no other field holds
 * them. A tap on either view calls the same pickDate with the TextView to fill, and the getters
 * read that text back, so callers get exactly what is displayed. The two dates are handled
 * separately, and no order between them is enforced here.
 */
package com.lorlelin.juju.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.SafeClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Start and end date of the salesman searches. A tap on either opens a date picker; the chosen day
 * shows as yyyy-MM-dd and is read by getSTimeString / getETimeString ("" while none is chosen).
 */
public class TimeYwyStateView extends BaseXViewGroup {

    private TextView startText;
    private TextView endText;

    public TimeYwyStateView(Context context) {
        super(context);
    }

    public TimeYwyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeYwyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_time_state;
    }

    @Override
    protected void initView() {
        super.initView();
        startText = findViewById(R.id.ywy_time_start);
        endText = findViewById(R.id.ywy_time_end);
    }

    @Override
    protected void initListener() {
        super.initListener();
        startText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                pickDate(startText);
            }
        });
        endText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                pickDate(endText);
            }
        });
    }

    /**
     * Builds a new picker on each call. It always opens on today, not on the day already shown.
     */
    private void pickDate(final TextView target) {
        // setType shows only the year, month and day wheels and hides hour, minute and second.
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd pattern pads month and day to two digits, so March 5 shows its
                // month as 03 and its day as 05.
                target.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    /**
     * Reads the view's text directly, with no parsing, so callers get the yyyy-MM-dd string as it
     * is shown.
     */
    public String getSTimeString() {
        return startText.getText().toString();
    }

    /**
     * Same as getSTimeString, but for the end view.
     */
    public String getETimeString() {
        return endText.getText().toString();
    }
}
