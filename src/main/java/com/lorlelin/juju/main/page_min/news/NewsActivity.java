package com.lorlelin.juju.main.page_min.news;

import android.content.Context;
import android.content.Intent;

import com.lorlelin.juju.main.page_min.msg.MsgActivity;

/**
 * The message centre as opened from the settings (消息中心 row): the same lists as MsgActivity.
 */
public class NewsActivity extends MsgActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }
}
