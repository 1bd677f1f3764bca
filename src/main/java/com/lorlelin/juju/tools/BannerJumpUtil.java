package com.lorlelin.juju.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.bean.home_bean.HomeBanner;

import log.Logger;

/**
 * Opens what a banner, a home item or a pushed message points to. A web address (http or https)
 * opens in the browser; the app's own page paths ("/nativeApp/…") have no screen here yet, so they
 * are only logged.
 */
public final class BannerJumpUtil {

    private BannerJumpUtil() {
    }

    public static void jump(Context context, HomeBanner banner) {
        if (banner != null) {
            jump(context, banner.type, banner.url);
        }
    }

    public static void jumpToBanner(Context context, HomeBanner banner) {
        jump(context, banner);
    }

    public static void jumpToItem(Context context, HomeItem item) {
        if (item != null) {
            jump(context, item.type, item.url);
        }
    }

    /** A message's extra text: the address to open; the second value is not used. */
    public static void jump(Context context, String url, Object unused) {
        jump(context, 0, url);
    }

    public static void jump(Context context, int type, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Logger.log(e);
            }
        } else {
            Logger.log("no screen for link type " + type + ": " + url);
        }
    }
}
