/*
 * Shows a full-width sheet pinned to the bottom of the screen with three choices: take a photo,
 * pick one from the gallery, or cancel. Each choice launches an external activity under request
 * code 0 or 1. When a result arrives, onActivityResult gets a bitmap and stores it through
 * SaveBitmap.setBitmap. It then returns either the saved camera file path as "fileName" or the
 * picked file's path as "uri_p", and closes. Camera shots are written as timestamp-named JPEG
 * files, and gallery picks are turned into a file path through the media store.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.utils.SaveBitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class CameraActivity extends Activity implements OnClickListener {

	private TextView tv_cancel;
	private TextView tv_takepic;
	private TextView tv_album;
	private ContentResolver resolver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.camera);

		// Widening the window to fill its parent and setting gravity to the bottom makes the
		// activity sit as a sheet along the lower edge. The change only applies once setAttributes
		// is called.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM;
		this.getWindow().setAttributes(lp);
		tv_takepic = (TextView) this.findViewById(R.id.tv_takepic);
		tv_album = (TextView) this.findViewById(R.id.tv_album);
		tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
		tv_takepic.setOnClickListener(this);
		tv_album.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		resolver = getContentResolver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_takepic:
			// Request code 0 marks a camera capture and 1 a gallery pick. onActivityResult
			// switches on these same numbers, so both places must change together.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			this.startActivityForResult(intent, 0);
			break;
		case R.id.tv_album:
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					Media.EXTERNAL_CONTENT_URI);
			this.startActivityForResult(pickIntent, 1);
			break;
		case R.id.tv_cancel:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null data intent produces a result. If the external activity returns no
		// intent, nothing is set and this sheet stays on screen.
		if (data != null) {
			String fileName = "";
			String uri_p = "";
			Bitmap bitmap = null;
			switch (requestCode) {
			case 0:
				// saveCameraImage writes the bitmap from the "data" extra to disk and returns its
				// path. It returns an empty string when storage is not mounted or the file cannot
				// be opened.
				fileName = saveCameraImage(data);
				bitmap = (Bitmap) data.getParcelableExtra("data");
				break;
			case 1:
				try {
					bitmap = Media.getBitmap(resolver, data.getData());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The path lookup runs only when the pick reports RESULT_OK, so otherwise uri_p
				// stays empty while the bitmap may still be set.
				if (resultCode == RESULT_OK) {
					Uri originalUri = data.getData();
					File file = uri2File(originalUri);
					uri_p = file.toString();
				}
				break;
			default:
				break;
			}
			// The bitmap goes to the caller through SaveBitmap, not the result intent. Both string
			// extras are always present and are empty strings when not filled.
			SaveBitmap.setBitmap(bitmap);
			Intent intent = new Intent();
			intent.putExtra("fileName", fileName);
			intent.putExtra("uri_p", uri_p);
			setResult(0, intent);
			this.finish();
		}

	}

	/**
	 * Queries the media store for the DATA column of the picked item and wraps the first row's
	 * value in a File. managedQuery ties the cursor's lifetime to this activity.
	 */
	private File uri2File(Uri originalUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor actualimagecursor = managedQuery(originalUri, proj, null, null,
				null);
		int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// The cursor starts before its first row, so without moveToFirst the getString call would
		// have no row to read.
		actualimagecursor.moveToFirst();
		String img_path = actualimagecursor
				.getString(actual_image_column_index);
		File file = new File(img_path);
		return file;
	}

	private String saveCameraImage(Intent data) {

		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return "";
		}
		new DateFormat();

		// The name has one-second resolution, so two captures in the same second get the same
		// name. FileOutputStream then overwrites the earlier file.
		String date = DateFormat.format("yyyyMMddHHmmss",
				Calendar.getInstance(Locale.CHINA)).toString();
		String fileName = date + ".jpg";

		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		FileOutputStream outStream = null;

		File filePath = new File("/mnt/sdcard/test/");
		// The boolean that mkdirs returns is ignored. If the directory cannot be created, the
		// failure shows up as the FileNotFoundException below.
		filePath.mkdirs();
		fileName = "/mnt/sdcard/test/" + fileName;
		try {
			outStream = new FileOutputStream(fileName);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Clearing the name on failure makes the caller receive an empty string instead of a
			// path to a file that was never written.
			fileName = "";
		} finally {
			// the stream stays null when the file could not be opened
			if (outStream != null) {
				try {
					outStream.flush();
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return fileName;
	}

}
