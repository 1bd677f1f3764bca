/*
 * Callers share one instance and call checkVersion with their own version code; the answer comes
 * back through VersionCallback, either onResult with a VersionInfo or onFail with a message.
 */
package d9;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.bean.base.ResponseData;

import java.util.Map;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * App update check against api/common/getAndroidAppInfo: an update is needed when the server's
 * version_code is above the given one.
 */
public class VersionManager {
    private static final VersionManager INSTANCE = new VersionManager();

    public static VersionManager getInstance() {
        return INSTANCE;
    }

    public void checkVersion(final int versionCode, final VersionCallback callback) {
        ApiRequests.androidAppInfoRequest().submit(new ResponseCallback<ResponseData<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseData<Map<String, Object>> data) {
                // A non-200 reply or one without content counts as a failure carrying the server's
                // message.
                if (data.getCode() != 200 || data.getContent() == null) {
                    callback.onFail(data.getMessage());
                    return;
                }
                VersionInfo info = new VersionInfo();
                Object code = data.getContent().get("version_code");
                // version_code must be a Number; intValue truncates, so 12.0 against 11 needs an
                // update, 11 against 11 does not, and a text such as "12" never does.
                info.needUpdate = code instanceof Number && ((Number) code).intValue() > versionCode;
                callback.onResult(info);
            }

            @Override
            public void onError(ERR err) {
                callback.onFail(err.msg);
            }
        });
    }

    public interface VersionCallback {
        void onResult(VersionInfo info);

        void onFail(String msg);
    }

    public static class VersionInfo {
        public boolean needUpdate;
    }
}
