/*
 * Shows a countdown split into day, hour, minute and second text views, and tells the listener
 * when it reaches zero. initView binds the four views from the inflated layout, so startCountdown
 * must run after it. startCountdown cancels any running timer, paints the full span at once, then
 * lets an Android CountDownTimer repaint it every second. onDetachedFromWindow cancels the timer
 * so it stops updating a view that has left the window.
 */
package com.lorlelin.juju.module.relation.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.DateUtil;

import java.util.Arrays;
import java.util.List;

public class GoodsTimeView extends BaseXViewGroup {
    /**
     * Bound in initView; they stay null until then.
     */
    private TextView dayView,hourView,minuteView,secondView;

    /**
     * The one active timer, or null when none runs; starting and detaching both cancel it first.
     */
    private CountDownTimer timer = null;

    public GoodsTimeView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_time;
    }

    @Override
    public void initView() {
        super.initView();

        dayView = findViewById(R.id.view_time_day);
        hourView = findViewById(R.id.view_time_hour);
        minuteView = findViewById(R.id.view_time_minute);
        secondView = findViewById(R.id.view_time_second);
    }

    /**
     * The span is end minus start, in the milliseconds CountDownTimer counts. A span of zero or
     * less makes start() call onFinish straight away.
     */
    public void startCountdown(long start, long end) {
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        long day =end-start;
        // Index 0 goes to days, 1 to hours, 2 to minutes and 3 to seconds, so the formatted string
        // needs at least four comma-separated fields or get() throws.
        List<String> strings = Arrays.asList(DateUtil.formatDuration(day).split(","));
        dayView.setText(strings.get(0));
        hourView.setText(strings.get(1));
        minuteView.setText(strings.get(2));
        secondView.setText(strings.get(3));
        // The full span is drawn just above, and start() ticks at once with that same value; e.g.
        // end - start = 5000 ms gives a 5000 ms timer with ticks every 1000 ms.
        timer = new CountDownTimer(day,1000) {
            @Override
            public void onTick(long l) {
                // l is the time left in milliseconds, formatted and split the same way as the
                // first paint.
                List<String> strings = Arrays.asList(DateUtil.formatDuration(l).split(","));
                dayView.setText(strings.get(0));
                hourView.setText(strings.get(1));
                minuteView.setText(strings.get(2));
                secondView.setText(strings.get(3));
            }

            @Override
            public void onFinish() {
                // Passes code 101 to the listener from the base view once the span has run out.
                getListener().onViewChange(101);
                timer.cancel();
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public GoodsTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
