/*
 * Adapts an OkGo CookieStore to OkHttp's CookieJar. OkHttp hands response cookies to
 * saveFromResponse and asks loadForRequest before each request. Both methods lock this jar, so
 * saves and loads made through one instance never overlap. A null store is rejected at
 * construction.
 */
package cookie.jar;

import java.util.List;

import com.lzy.okgo.cookie.store.CookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie store jar.
 */
public class CookieStoreJar implements CookieJar {
   /**
    * 外部传进来的CookieStore对象.
    */
   private CookieStore cookieStore;

   /**
    * 构造函数.
    *
    * @param cookieStore cookieStore
    */
   public CookieStoreJar(CookieStore cookieStore) {
      if (cookieStore == null) {
         throw new IllegalArgumentException("cookieStore can not be null!");
      }

      this.cookieStore = cookieStore;
   }

   @Override
   public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
      cookieStore.save(url, cookies);
   }

   @Override
   public synchronized List<Cookie> loadForRequest(HttpUrl url) {
      return cookieStore.load(url);
   }
}
