/*
 * Replaces every cookie in the WebView cookie store with one token cookie for the given URL. It
 * then persists the change, with CookieSyncManager below Lollipop and CookieManager.flush from
 * Lollipop on.
 */
package app.cookie;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtils {
  public static void syncCookie(Context context, String url, String token) {
    // A null or empty url leaves the cookie store untouched.
    if (!TextUtils.isEmpty(url)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        CookieSyncManager.createInstance(context);
      }
      CookieManager instance = CookieManager.getInstance();
      instance.setAcceptCookie(true);
      instance.removeSessionCookie();
      instance.removeAllCookie();
      String value = "token=" + token;
      instance.setCookie(url, value);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        CookieSyncManager.getInstance().sync();
      } else {
        instance.flush();
      }
    }
  }
}
