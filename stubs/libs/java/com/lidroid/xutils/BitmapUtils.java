// Small stand-in for xUtils 2's BitmapUtils, written for this project: the app only constructs it.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

    /**
     * The context is ignored and nothing is set up, unlike xUtils' BitmapUtils, whose constructor
     * builds its cache config.
     */
    public BitmapUtils(Context context) {
    }
}
