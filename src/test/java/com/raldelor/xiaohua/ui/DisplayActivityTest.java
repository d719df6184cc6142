/*
 * Checks the picture page end to end. A tap on the main screen opens it. It shows the picture's
 * pixels at 480 px wide. The first button makes the picture the system wallpaper, saves its index
 * and shows a toast. The second button finishes the activity and recycles the shown bitmap.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DisplayActivityTest extends AppTest {

	@Test
	public void tappedPictureShowsBecomesWallpaperAndCloses() throws Exception {
		MainActivity main = launch();
		// A left swipe followed by a tap, which opens pics/10.jpg as the main-screen test also
		// shows.
		drag(main, null, 300, 20);
		drag(main, null, 100, 100);
		DisplayActivity activity = Robolectric
				.buildActivity(DisplayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		int color = pictureColor(activity, "pics/10.jpg");
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivPicture)).getDrawable()).getBitmap();
		assertEquals(480, shown.getWidth());
		assertEquals(color, shown.getPixel(0, 0));

		activity.findViewById(R.id.btnOne).performClick();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(color, wallpaper.getPixel(10, 10));
		// Index 1 is the position of 10.jpg in the pics listing, the same slot the main screen
		// reached.
		assertEquals(1, ActivityUtils.getImageIndex(activity));
		assertEquals(activity.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btnTwo).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(shown.isRecycled());
	}
}
