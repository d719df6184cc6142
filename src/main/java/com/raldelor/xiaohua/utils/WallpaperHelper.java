/*
 * Reads pictures from the app's assets. It decodes bitmaps, downsampling them when a target size
 * is given. It also streams a file from the pics directory into the system wallpaper and saves
 * that file's index under wallpaper_index in user_pref.
 */
package com.raldelor.xiaohua.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperHelper {

	public static Bitmap loadBitmap(Context context, String assetPath) {
		return loadBitmap(context, assetPath, 0, 0);
	}

	/**
	 * 按 2 的倍数缩小到约 width×height，尺寸 <= 0 时按原图大小
	 */
	public static Bitmap loadBitmap(Context context, String assetPath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {
			if (width > 0 && height > 0) {
				// A bounds-only pass fills outWidth and outHeight without allocating pixels. The
				// asset is then opened again for the real decode.
				options.inJustDecodeBounds = true;
				decode(context, assetPath, options);
				options.inSampleSize = 1;
				// Doubles the sample size while another halving still keeps both sides at or above
				// the target. A 1920×1080 image for 480×270 stops at sample size 4, giving
				// 480×270.
				while (options.outWidth / (options.inSampleSize * 2) >= width
						&& options.outHeight / (options.inSampleSize * 2) >= height)
					options.inSampleSize *= 2;
				options.inJustDecodeBounds = false;
			}
			return decode(context, assetPath, options);
		} catch (IOException e) {
			e.printStackTrace();
			// Read failures come back as null rather than an exception.
			return null;
		}
	}

	private static Bitmap decode(Context context, String assetPath, BitmapFactory.Options options)
			throws IOException {
		try (InputStream in = context.getAssets().open(assetPath)) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}

	// 把 pics 目录中第 slot 张图片设为系统壁纸，并记下序号供屏保使用
	public static void setWallpaper(Context context, int slot) {
		// slot indexes the same pics listing that DisplayActivity searches, so a name found there
		// maps back to the same file.
		try (InputStream in = context.getAssets().open("pics/" + context.getAssets().list("pics")[slot])) {
			WallpaperManager.getInstance(context).setStream(in);
			// The index is written only after setStream succeeds, because an IOException jumps
			// past it.
			context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
					.putInt("wallpaper_index", slot).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
