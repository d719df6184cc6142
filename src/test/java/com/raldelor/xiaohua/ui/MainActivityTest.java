/*
 * Covers the main screen. A first launch shows three flipper views, the four buttons and a
 * one-time tip. Swipes wrap around the pictures, while a short drag does nothing. A tap opens the
 * current picture. Two back presses inside the window exit. A running service swaps the start
 * button for the stop button. Drags go to the activity window through AppTest's drag.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.raldelor.xiaohua.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	/**
	 * 300 to 20 is a leftward swipe of 280 px; 20 to 300 is the reverse.
	 */
	private static void swipe(MainActivity activity, boolean toLeft) {
		drag(activity, null, toLeft ? 300 : 20, toLeft ? 20 : 300);
	}

	private static int shownColor(MainActivity activity) {
		ViewFlipper flipper = activity.findViewById(R.id.flipper);
		// The current flipper child's tag is read as a Bitmap, whose top-left pixel identifies the
		// picture.
		return ((Bitmap) flipper.getCurrentView().getTag()).getPixel(0, 0);
	}

	@Test
	public void launchShowsPicturesGridAndTipOnFirstRunOnly() {
		MainActivity activity = launch();
		assertEquals(3, ((ViewFlipper) activity.findViewById(R.id.flipper)).getChildCount());
		assertEquals(Arrays.asList("设为壁纸", "屏保设置", "开启屏保", "退出"), labels(activity));
		View tip = activity.findViewById(R.id.relate_guide);
		assertEquals(View.VISIBLE, tip.getVisibility());
		drag(activity, null, 100, 100);
		assertEquals(View.GONE, tip.getVisibility());
		assertEquals(View.INVISIBLE, launch().findViewById(R.id.relate_guide).getVisibility());
	}

	@Test
	public void swipesWrapRoundAndShortDragChangesNothing() throws Exception {
		MainActivity activity = launch();
		swipe(activity, false);
		// Slots are positions in the pics listing, so slot 1 holds 10.jpg and slot 9 holds 9.jpg.
		// From slot 0 a right swipe wraps to 9, and two left swipes pass through 0 to 1.
		assertEquals(9, activity.getCurrentSlot());
		assertEquals(pictureColor(activity, "pics/9.jpg"), shownColor(activity));
		swipe(activity, true);
		swipe(activity, true);
		assertEquals(1, activity.getCurrentSlot());
		assertEquals(pictureColor(activity, "pics/10.jpg"), shownColor(activity));
		// A 60 px drag must not count as a swipe.
		drag(activity, null, 100, 160);
		assertEquals(1, activity.getCurrentSlot());
	}

	@Test
	public void tapOpensThePictureAndExitButtonFinishes() {
		MainActivity activity = launch();
		swipe(activity, true);
		drag(activity, null, 100, 100);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("pics/10.jpg", started.getStringExtra("imgpath"));
		press(activity, R.string.exit_app_by_button);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		MainActivity activity = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
		// Waiting 2.2 s lets the real timer clear backPressed, so the next press counts as a first
		// press again.
		Thread.sleep(2200);
		ShadowToast.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// This press comes within the window opened by the previous one, so the activity finishes.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launchWithSimWhileServiceRunsOffersStop() {
		// Listing ScreenSaverService as running makes the grid offer the stop label instead of the
		// start label.
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName("com.raldelor.xiaohua", ScreenSaverService.class.getName());
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(info));
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460030123456789");	// with a SIM
		assertEquals(Arrays.asList("设为壁纸", "屏保设置", "关闭屏保", "退出"), labels(launch()));
	}
}
