package com.lorlelin.juju.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.dialog.addess.AddressChoiceDiaLog;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.Arrays;

/**
 * Region filter of the salesman searches: a tap opens the province, city and area picker, the row
 * then shows the chosen names, and the listener gets the three ids as a List of Integer
 * (province, city, area). -1 means nothing chosen yet.
 */
public class AddressYwyStateView extends BaseXViewGroup {

    private TextView addressText;
    private int provinceId = -1;
    private int cityId = -1;
    private int areaId = -1;

    public AddressYwyStateView(Context context) {
        super(context);
    }

    public AddressYwyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressYwyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_address_state;
    }

    @Override
    protected void initView() {
        super.initView();
        addressText = findViewById(R.id.ywy_address_text);
    }

    @Override
    protected void initListener() {
        super.initListener();
        addressText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BaseXPopup popup = new AddressChoiceDiaLog(getContext(), provinceId, cityId, areaId);
                popup.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... objs) {
                        // objs[0..2] are the names, objs[3..5] the ids.
                        addressText.setText(objs[0] + " " + objs[1] + " " + objs[2]);
                        provinceId = (int) objs[3];
                        cityId = (int) objs[4];
                        areaId = (int) objs[5];
                        getListener().onViewChange(code, Arrays.asList(provinceId, cityId, areaId));
                    }
                });
                popup.showPopup();
            }
        });
    }
}
