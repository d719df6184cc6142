/*
 * Checks the wallpaper flow: after two leftward drags and two wallpaper presses, the system
 * wallpaper, the saved index and the screen-saver background must all show pics/2.jpg, with one
 * screen-off receiver registered. A second test checks which file each saved slot makes the
 * background draw.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.utils.ActivityUtils;
import com.raldelor.xiaohua.utils.CustomReceiver;
import com.raldelor.xiaohua.utils.WallpaperHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WallpaperTest extends AppTest {

	/**
	 * Lays a fresh ScreenSaverBackground out at 320x470, draws it into a bitmap, and counts it as
	 * showing the picture when share reports more than 0.9 for that picture's colour.
	 */
	private static boolean backgroundShows(MainActivity activity, String path) throws Exception {
		ScreenSaverBackground background = new ScreenSaverBackground(activity, null);
		background.layout(0, 0, 320, 470);
		Bitmap drawn = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		background.draw(new Canvas(drawn));
		return share(drawn, pictureColor(activity, path)) > 0.9;
	}

	@Test
	public void gridSetsThePictureInViewAndArmsTheScreenOffReceiverOnce() throws Exception {
		MainActivity activity = launch();
		drag(activity, null, 300, 20);
		drag(activity, null, 300, 20);
		press(activity, R.string.wallpaper_setting);
		// The second press must not register a second receiver; the count below expects exactly
		// one.
		press(activity, R.string.wallpaper_setting);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(pictureColor(activity, "pics/2.jpg"), wallpaper.getPixel(10, 10));
		assertEquals(2, ActivityUtils.getImageIndex(activity));
		assertTrue(backgroundShows(activity, "pics/2.jpg"));

		Application app = RuntimeEnvironment.getApplication();
		assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
				.filter(r -> r.broadcastReceiver instanceof CustomReceiver).count());
		// While keyguardEnabled is not false, a screen-off broadcast must start no activity.
		assertNull(screenOff(app));
		ScreenSaverService.keyguardEnabled = false;	// as the running service sets it
		assertEquals(ScreenSaverActivity.class.getName(), screenOff(app).getComponent().getClassName());
	}

	@Test
	public void saverBackgroundMapsTheSavedSlotToItsFile() throws Exception {
		MainActivity activity = launch();
		WallpaperHelper.setWallpaper(activity, 0);
		assertTrue(backgroundShows(activity, "pics/1.jpg"));
		WallpaperHelper.setWallpaper(activity, 1);
		assertTrue(backgroundShows(activity, "pics/10.jpg"));
		// An index of 12, written straight into preferences, must fall back to slot 0's picture.
		activity.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putInt("wallpaper_index", 12).commit();
		assertTrue(backgroundShows(activity, "pics/1.jpg"));
	}
}
