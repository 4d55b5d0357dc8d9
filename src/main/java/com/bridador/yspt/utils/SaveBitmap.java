/*
 * Static holder for one Bitmap: setBitmap replaces it, and getBitmap returns null until something
 * is set.
 */
package com.bridador.yspt.utils;

import android.graphics.Bitmap;

public class SaveBitmap {

	private static Bitmap bitmap = null;

	public static Bitmap getBitmap() {
		return bitmap;
	}

	public static void setBitmap(Bitmap bitmap) {
		SaveBitmap.bitmap = bitmap;
	}
}
