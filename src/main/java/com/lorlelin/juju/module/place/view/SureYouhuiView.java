package com.lorlelin.juju.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.place_bean.PlaceAmount;
import com.lorlelin.juju.tools.ListUtils;

import java.util.List;

/**
 * The activity discounts the order may take (优惠活动), one choice among the options of the
 * settlement. Choosing another one tells the listener (code 0, the option id), which settles again.
 * Hidden when there is nothing to choose.
 */
public class SureYouhuiView extends BaseXViewGroup {

    private RadioGroup group;
    private int activityDiscount;

    public SureYouhuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_youhui;
    }

    @Override
    protected void initView() {
        super.initView();
        group = findViewById(R.id.rg_youhui);
    }

    public void setData(List<PlaceAmount.Option> options, int selected) {
        activityDiscount = selected;
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        setVisibility(ListUtils.isEmpty(options) ? GONE : VISIBLE);
        if (ListUtils.isEmpty(options)) {
            return;
        }
        for (PlaceAmount.Option option : options) {
            RadioButton button = new RadioButton(getContext());
            button.setId(option.id);
            button.setText(option.name);
            group.addView(button);
        }
        group.check(selected);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            activityDiscount = checkedId;
            if (getListener() != null) {
                getListener().onViewChange(0, checkedId);
            }
        });
    }

    /** The id of the chosen activity discount. */
    public int getActivityDiscount() {
        return activityDiscount;
    }
}
