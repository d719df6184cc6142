/*
 * Shows one asset picture, named by the imgpath extra, in an ImageView. Two listener objects
 * receive the activity. The static helpers below act on its imgPath and bitmap fields, either
 * making the picture the system wallpaper or recycling the bitmap and closing.
 */
package com.raldelor.xiaohua.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.utils.WallpaperHelper;

import java.io.IOException;
import java.util.Arrays;

public class DisplayActivity extends Activity {
	private String imgPath;
	private Bitmap bitmap;

	/** 全屏显示 imgpath 指向的图片 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display);
		imgPath = getIntent().getStringExtra("imgpath");
		bitmap = WallpaperHelper.loadBitmap(this, imgPath);
		((ImageView) findViewById(R.id.ivPicture)).setImageBitmap(bitmap);
		findViewById(R.id.btnOne).setOnClickListener(new DisplayButtonOneListener(this));
		findViewById(R.id.btnTwo).setOnClickListener(new DisplayButtonTwoListener(this));
	}

	// 将显示的图片设为壁纸
	static void setAsWallpaper(DisplayActivity activity) {
		try {
			// imgPath must begin with pics/. The remaining file name is looked up in the pics
			// asset listing, giving its position there, or -1 when absent.
			String name = activity.imgPath.substring("pics/".length());
			int slot = Arrays.asList(activity.getAssets().list("pics")).indexOf(name);
			WallpaperHelper.setWallpaper(activity, slot);
			Toast.makeText(activity, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 释放图片并返回
	static void recycleAndFinish(DisplayActivity activity) {
		// Recycling frees the pixels the ImageView still holds, so the activity finishes straight
		// after.
		activity.bitmap.recycle();
		activity.finish();
	}
}
