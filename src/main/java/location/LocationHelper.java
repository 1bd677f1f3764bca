/*
 * One static AMapLocationClient is shared by every LocationHelper and built on the first start.
 * Each startMyLocation resets the option to a single fix with address and replaces the listener,
 * so only the latest caller gets the result. stopLocation destroys the client, and a later start
 * builds a new one.
 */
package location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorlelin.juju.tools.ViewChangeListener;

/**
 * Locating through AMap. One client serves the app: with(context).startMyLocation(listener) asks for
 * one fix and passes the AMapLocation to the listener (code 0); stopLocation() stops and frees it.
 */
public class LocationHelper {

    private static AMapLocationClient client;
    private final Context context;

    private LocationHelper(Context context) {
        // Uses the application context, so the static client keeps no Activity.
        this.context = context.getApplicationContext();
    }

    public static LocationHelper with(Context context) {
        return new LocationHelper(context);
    }

    public void startMyLocation(final ViewChangeListener listener) {
        if (client == null) {
            client = new AMapLocationClient(context);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The AMapLocation is passed on as received, without checking its error code.
                listener.onViewChange(0, location);
            }
        });
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Nulling lets the next startMyLocation build a fresh client.
            client = null;
        }
    }
}
