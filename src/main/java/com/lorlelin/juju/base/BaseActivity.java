package com.lorlelin.juju.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelin.juju.base.xxbase.ActivityStack;

import menu.MoreMenuHelper;

/**
 * Base of the older screens, which set their own content view.
 * <p>
 * onCreate registers the screen in ActivityStack and calls initLayout(Bundle), where the subclass
 * sets its content view and builds the screen. A subclass that shows the more-menu button keeps its
 * helper in moreMenuHelper and releases it in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected MoreMenuHelper moreMenuHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        initLayout(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initLayout(Bundle savedInstanceState);
}
