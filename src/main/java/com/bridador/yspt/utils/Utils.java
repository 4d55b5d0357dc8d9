/*
 * Builds a display version string from the installed package's versionName. The package looked up
 * is the app's own, so the checked NameNotFoundException is rethrown as an unchecked
 * IllegalStateException rather than handled.
 */
package com.bridador.yspt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    // 当前版本号，形如 "V1.0"
    public static String getVersion(Context context) {
        try {
            return "V" + context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
