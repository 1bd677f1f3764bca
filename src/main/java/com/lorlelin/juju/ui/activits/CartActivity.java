/*
 * Shows a screen whose only content is a CartFragment created with the argument 1 and placed into
 * fragment_content; start launches it from any Context.
 */
package com.lorlelin.juju.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;

import cart.CartFragment;

public class CartActivity extends BaseActivity {

    public static void start(Context c) {
        c.startActivity(new Intent(c, CartActivity.class));
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, CartFragment.newInstance(1))
                .commit();
    }

}
