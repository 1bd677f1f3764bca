package com.lorlelin.juju.ui.activits.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;

/**
 * Bottom list of choices with a cancel row. A tap on a row closes the popup and reports code 12121
 * with the row's text and its position to the listener, which is the activity when it is a
 * ViewChangeListener.
 */
public class XXListPopup extends BaseXPopup {

    private LinearLayout itemsLayout;

    public XXListPopup(Activity activity) {
        super(activity, 1);
        if (activity instanceof ViewChangeListener) {
            setOnViewChangeListener((ViewChangeListener) activity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx_list;
    }

    @Override
    protected void initView() {
        super.initView();
        itemsLayout = findView(R.id.xx_list_items);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findView(R.id.xx_list_cancel).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
            }
        });
    }

    public void setItems(String... items) {
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            final String text = items[i];
            TextView item = (TextView) View.inflate(getPopupContext(), R.layout.item_xx_list, null);
            item.setText(text);
            item.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    dismiss();
                    getCallback().onViewChange(12121, text, position);
                }
            });
            itemsLayout.addView(item);
        }
    }
}
