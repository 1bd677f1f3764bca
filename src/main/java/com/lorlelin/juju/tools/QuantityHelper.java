package com.lorlelin.juju.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches the quantity field of a goods (any of the goods beans). With a promotion limit set, a
 * message shows while the typed quantity is above it: the part above is sold at the normal price.
 */
public class QuantityHelper implements TextWatcher {

    private final EditText input;
    private double promotionLimit;
    private TextView messageView;

    public QuantityHelper(Context context, EditText input, Object goods) {
        this.input = input;
        input.addTextChangedListener(this);
    }

    /** Writes the quantity into the field, cursor at the end. */
    public void setQuantity(double quantity) {
        input.setText(PermissionUtils.formatNumber(quantity));
        input.setSelection(input.getText().length());
    }

    /**
     * limit is the promotion's purchase limit and remaining what the user may still buy at the
     * promotion price; the smaller positive one counts. Both 0 means no promotion limit.
     */
    public void setPromotionLimit(double limit, double remaining, TextView messageView) {
        this.messageView = messageView;
        if (limit > 0 && remaining > 0) {
            promotionLimit = Math.min(limit, remaining);
        } else {
            promotionLimit = Math.max(limit, remaining);
        }
        update();
    }

    private void update() {
        if (messageView == null) {
            return;
        }
        double quantity;
        try {
            quantity = Double.parseDouble(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (promotionLimit > 0 && quantity > promotionLimit) {
            messageView.setText("促销限购" + PermissionUtils.formatNumber(promotionLimit) + "，超出部分按原价购买");
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
