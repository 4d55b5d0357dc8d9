/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels; if no such
 * resource exists, id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
 */
package com.bridador.yspt.myview;

import android.content.Context;

public class ScreenUtil {

    // 系统状态栏高度
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }
}
