/*
 * Hands out one shared HttpUtils and one shared BitmapUtils, each built on the first request and
 * then reused by every later call.
 */
package com.bridador.yspt.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

/**
 * Lazily created shared HttpUtils and BitmapUtils instances.
 */
public class GetHttpUtils {

	private static HttpUtils httpUtils = null;
	private static BitmapUtils bitmapUtils = null;

	private GetHttpUtils() {

	}

	public static HttpUtils getHttpUtilsInstance() {

		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}

		return httpUtils;
	}

	public static BitmapUtils getBitmapUtilsInstance(Context context) {

		// Only the first caller's context is used to build the instance; later calls return it and
		// ignore the context they pass.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}

		return bitmapUtils;
	}
}
