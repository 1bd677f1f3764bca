/*
 * Fills a vertical list with one inflated row per delivery line, showing the line's name and its
 * delivery time text; each setData call rebuilds the rows from scratch.
 */
package com.lorlelin.juju.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.mod_bean.XluLineBean;

import java.util.List;

/**
 * The delivery lines: one row per line with its name and the weekdays it delivers.
 */
public class PlaceXluView extends BaseXViewGroup {

    private LinearLayout listLayout;

    public PlaceXluView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_place_xlu;
    }

    @Override
    protected void initView() {
        super.initView();
        listLayout = findViewById(R.id.ll_xlu_lines);
    }

    public void setData(List<XluLineBean> lines) {
        // Rows are cleared before the null check, so passing null leaves an empty list rather than
        // the old rows.
        listLayout.removeAllViews();
        if (lines == null) {
            return;
        }
        for (XluLineBean line : lines) {
            // Inflated with the list as parent but not attached, so the row gets the list's layout
            // params; addView below attaches it.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_place_xlu, listLayout, false);
            ((TextView) item.findViewById(R.id.tv_xlu_name)).setText(line.name);
            ((TextView) item.findViewById(R.id.tv_xlu_time)).setText(line.freight_time_type == null ? "" : line.getStringTime());
            listLayout.addView(item);
        }
    }
}
