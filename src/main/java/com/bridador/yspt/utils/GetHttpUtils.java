package com.bridador.yspt.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

/**
 * Lazily created shared HttpUtils and BitmapUtils instances.
 */
public class GetHttpUtils {

	private static HttpUtils getHttpUtils = null;
	private static BitmapUtils getBitmapUtils = null;

	private GetHttpUtils() {

	}

	public static HttpUtils getHttpUtilsInstance() {

		// Created on the first call. Every later call returns that same instance.
		if (getHttpUtils == null) {
			getHttpUtils = new HttpUtils();
		}

		return getHttpUtils;
	}

	public static BitmapUtils getBitmapUtilsInstance(Context context) {

		// The context is used only on the first call. Later calls ignore their argument and return
		// the first instance.
		if (getBitmapUtils == null) {
			getBitmapUtils = new BitmapUtils(context);
		}

		return getBitmapUtils;
	}
}
