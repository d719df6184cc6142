/*
 * Static helpers. One reports whether a component class is anything but explicitly disabled, so a
 * default state counts as enabled. The other reads the saved wallpaper index, which defaults to 0.
 */
package com.raldelor.xiaohua.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ActivityUtils {

	public static boolean isClassEnabled(Context context, Class cls) {
		return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, cls))
				!= PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	}

	// 壁纸在 pics 目录中的序号，由 WallpaperHelper.setWallpaper 保存
	public static int getImageIndex(Context context) {
		return context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).getInt("wallpaper_index", 0);
	}
}
