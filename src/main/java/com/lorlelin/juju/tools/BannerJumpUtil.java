/*
 * Routes a link to a screen. Each public entry reduces its input to a type number and a link
 * string, and jump(Context, int, String) decides where it goes. Web links and app page paths are
 * tried before the type is read, so they win whatever the type. Page paths are matched by name in
 * openPage. Anything matched neither there nor in the type switch, including numbers that fail to
 * parse, is only logged and opens nothing.
 */
package com.lorlelin.juju.tools;

import android.content.Context;

import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.main.page_home.combination.ComActivity;
import com.lorlelin.juju.main.page_home.diy_room.DiyListActivity;
import com.lorlelin.juju.main.page_home.exchange.ExcListActivity;
import com.lorlelin.juju.main.page_home.full_list.FullListActivity;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.main.page_home.show_goods.ShowGoodsActivity;
import com.lorlelin.juju.main.page_min.coupon.CouponActivity;
import com.lorlelin.juju.module.activits.ActivitsActivity;
import com.lorlelin.juju.module.columnclinic.ClinicAreaActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.web.CommonWebActivity;

import log.Logger;

/**
 * Opens what a banner, a home item or a pushed message points to. A web address (http or https)
 * opens in CommonWebActivity; an app page path ("/nativeApp/…", type 5, or a message's link) opens
 * that screen; otherwise the type tells what the value is: 1 a goods id (detail), 2 a search word
 * (goods list), 3 a brand id (goods list), 4 a special district id. Type 0 opens nothing.
 */
public final class BannerJumpUtil {

    private BannerJumpUtil() {
    }

    public static void jump(Context context, HomeBanner banner) {
        if (banner != null) {
            jump(context, banner.type, banner.url);
        }
    }

    /**
     * Same as jump(Context, HomeBanner), which already ignores a null banner.
     */
    public static void jumpToBanner(Context context, HomeBanner banner) {
        jump(context, banner);
    }

    public static void jumpToItem(Context context, HomeItem item) {
        if (item != null) {
            jump(context, item.type, item.url);
        }
    }

    /** A message's extra text: the link to open; the second value is not used. */
    public static void jump(Context context, String url, Object unused) {
        // With type 0, a message link opens only when it is a web address or an app page path; any
        // other text reaches the log.
        jump(context, 0, url);
    }

    public static void jump(Context context, int type, String url) {
        // A null or empty link returns at once without logging.
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            CommonWebActivity.start(context, url);
        } else if (url.startsWith("/nativeApp/")) {
            // The prefix is cut off and the rest names the page; for example "/nativeApp/presell"
            // gives "presell".
            openPage(context, url.substring("/nativeApp/".length()));
        } else {
            GoodsWords words = new GoodsWords();
            try {
                switch (type) {
                    case 1:
                        // A goods id that is not a number, such as "abc", throws here; the catch
                        // logs it and the method ends at the log line below without opening
                        // anything.
                        GoodsDetailActivity.start(context, Integer.parseInt(url));
                        return;
                    case 2:
                        words.keyWords = url;
                        GoodsListActivity.launch(context, url, words);
                        return;
                    case 3:
                        words.brandId = url;
                        // A brand search passes no title, unlike a word search, which uses the
                        // word as its title.
                        GoodsListActivity.launch(context, null, words);
                        return;
                    case 4:
                        PostDiy diy = new PostDiy();
                        diy.specialDistrictId = Integer.parseInt(url);
                        DiyListActivity.start(context, diy);
                        return;
                }
            } catch (NumberFormatException e) {
                Logger.log(e);
            }
            // Reached for every type outside 1 to 4 and after a failed number parse; the cases
            // that open a screen return before it.
            Logger.log("no screen for link type " + type + ": " + url);
        }
    }

    private static void openPage(Context context, String page) {
        switch (page) {
            // Both names open the same activity, which is handed the page name itself.
            case "seckill":
            case "promotion":
                ActivitsActivity.start(context, page);
                break;
            case "presell":
                GoodsWords words = new GoodsWords();
                words.label = "45";
                // Presale opens the plain goods list, filtered only by that label and titled 预售.
                GoodsListActivity.launch(context, "预售", words);
                break;
            case "couponCenter":
                CouponActivity.start(context);
                break;
            case "clinic":
                ClinicAreaActivity.launch(context);
                break;
            case "combination":
                ComActivity.start(context);
                break;
            case "fullGift":
                FullListActivity.start(context);
                break;
            case "exchange":
                ExcListActivity.start(context);
                break;
            case "crossBorder":
                ShowGoodsActivity.start(context);
                break;
            default:
                // An unknown page name opens nothing; this includes the empty name left by a bare
                // "/nativeApp/".
                Logger.log("no app page " + page);
        }
    }
}
