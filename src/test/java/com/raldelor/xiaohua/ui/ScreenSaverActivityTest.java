/*
 * Exercises the screen-saver activity. The clock text refreshes on a time tick. A full slider drag
 * unlocks with a 100 ms vibration, clears the active flag and finishes. A short drag slides back.
 * A touch on the background draws effects over the picture and vibrates for 30 ms. showSaver
 * stores the sound and vibrate flags before building the activity, so it sees them when created.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.screensaver.ClockInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ScreenSaverActivityTest extends AppTest {

	private static ScreenSaverActivity showSaver(boolean vibrate) {
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		app.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("slip_slider_vibrate_islive", vibrate).putBoolean("slip_unlock_sound_islive", vibrate).commit();
		// Marks the saver active as the screen-off path would, so the unlock can be seen clearing
		// it.
		ScreenSaverService.activateScreenSaver();
		return Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
	}

	@Test
	public void dragToTheEndUnlocksWithVibration() {
		ScreenSaverActivity saver = showSaver(true);
		TextView time = saver.findViewById(R.id.tvtime);
		time.setText("");
		saver.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ClockInfo.getTime(), time.getText().toString());

		// The drag ends at x 1000, where the clamp holds the slider at maxX and the unlock branch
		// runs.
		drag(saver, saver.sliderView, 20, 1000);
		assertEquals(100, shadowOf((Vibrator) saver.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(saver.unlocked);
		assertFalse(ScreenSaverService.isScreenSaverActive());
		assertTrue(saver.isFinishing());
	}

	@Test
	public void shortDragSlidesBackAndUnlocksNothing() {
		ScreenSaverActivity saver = showSaver(false);
		drag(saver, saver.sliderView, 20, 150);
		// The finger-up posts the slide-back task, and after idling both sliderX and the padding
		// sit at minX.
		assertEquals(saver.minX, saver.sliderX);
		assertEquals(saver.minX, saver.sliderView.getPaddingLeft());
		assertFalse(saver.unlocked);
		assertTrue(ScreenSaverService.isScreenSaverActive());
		assertFalse(saver.isFinishing());
	}

	@Test
	public void touchAddsEffectsToTheRedrawnBackground() throws Exception {
		ScreenSaverActivity saver = showSaver(true);
		ScreenSaverBackground background = (ScreenSaverBackground) ((ViewGroup) saver
				.findViewById(R.id.main_layout)).getChildAt(0);
		// The frame matches the view's size, so the shares compare whole frames.
		Bitmap frame = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		int picture = pictureColor(saver, "pics/1.jpg");
		background.draw(new Canvas(frame));
		double before = share(frame, picture);
		shadowOf(background).clearWasInvalidated();
		// Advancing the clock 40 ms must bring a scheduled redraw that invalidates the view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertTrue(shadowOf(background).wasInvalidated());

		long t = SystemClock.uptimeMillis();
		background.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
		background.draw(new Canvas(frame));
		// After the touch, the ring and dots must cover more than 0.005 of the frame that
		// previously showed the picture colour.
		assertTrue(before - share(frame, picture) > 0.005);
		// 30 ms is ScreenSaverTouchEffect's tap vibration, enabled here by showSaver(true).
		assertEquals(30, shadowOf((Vibrator) saver.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
}
