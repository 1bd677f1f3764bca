/*
 * Reads the installed app's version name from the package manager, returning an empty string
 * instead of null or an exception.
 */
package com.lorlelin.juju.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtil {

    private AppVersionUtil() {
    }

    /** The app's versionName, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when none is declared.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
