/*
 * Static fields that any class can read and write as shared state; nothing here assigns them
 * beyond their initial values.
 */
package com.bridador.yspt.utils;

import android.content.SharedPreferences;

public class StaticData {

	public static boolean isSDCard = false;

	public static int mWindowWidth;
	public static int mWindowHeight;

	public static SharedPreferences preferences;

	public static String sdDir;

	/*
	 * 手机设备号
	 */
	public static String phoneDeviceId = "";
}
