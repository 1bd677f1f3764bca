package com.lorlelin.juju.app;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.error.ApiException;
import user.UserManager;

/**
 * The application. At start it loads the API error texts and the saved session, and gives every
 * pull-to-refresh list the classic header and footer.
 */
public class MyApp extends Application {

    private static MyApp instance;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiException.init(this);
        UserManager.init(this);
    }

    /** The saved login token, "" when no one is logged in. */
    public String getToken() {
        return UserManager.getToken();
    }

    public boolean isLogin() {
        return UserManager.isLogin();
    }
}
