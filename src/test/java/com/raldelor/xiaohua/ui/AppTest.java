/*
 * Base class for the app's Robolectric tests. Before each test it gives every media source fixed
 * info and resets the static flags that outlive a single test. Its helpers launch MainActivity,
 * read and press the button grid, send drags, fire screen-off broadcasts, and measure a colour's
 * share of a bitmap. Most helpers idle the main looper so posted work has finished before
 * assertions.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raldelor.xiaohua.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part (media info, fresh statics), the launcher's start and a finger's input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	/**
	 * The MainActivity and ScreenSaverService statics live for the whole JVM, so each test sets
	 * them back and clears any saver left active.
	 */
	@Before
	public void host() {
		// Every media source reports a 100 ms duration and no prepare delay, so player calls find
		// known media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		MainActivity.backPressed = false;
		ScreenSaverService.keyguardEnabled = true;
		ScreenSaverService.firstStart = true;
		ScreenSaverService.deactivateScreenSaver();
	}

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static List<String> labels(MainActivity activity) {
		// Idling first lets the grid lay out its children, so the labels read are the buttons
		// currently on screen.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = activity.findViewById(R.id.gvBtns);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++)
			labels.add(((TextView) grid.getChildAt(i)).getText().toString());
		return labels;
	}

	static void press(MainActivity activity, int label) {
		int i = labels(activity).indexOf(activity.getString(label));
		assertTrue(i >= 0);
		GridView grid = activity.findViewById(R.id.gvBtns);
		// The position and id are both i, matching GridViewAdapter's getItemId.
		grid.performItemClick(grid.getChildAt(i), i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Down at x0, moves to x1, up, 10 ms apart; to the window when target is null. */
	static void drag(Activity activity, View target, float x0, float x1) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// Events are 10 ms apart, and the first move is halfway. Dragging from 300 to 20 sends
			// x values 300, 160, 20 and 20, all at y 20.
			MotionEvent event = MotionEvent.obtain(0, 10 * i, actions[i], i < 2 ? x0 + (x1 - x0) * i / 2 : x1, 20, 0);
			if (target == null)
				activity.dispatchTouchEvent(event);
			else
				target.dispatchTouchEvent(event);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that a screen-off broadcast starts, if any. */
	static Intent screenOff(Application app) {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Polling removes the entry, so the next call sees only activities started later.
		return shadowOf(app).getNextStartedActivity();
	}

	static int pictureColor(Activity activity, String path) throws Exception {
		return BitmapFactory.decodeStream(activity.getAssets().open(path)).getPixel(0, 0);
	}

	/**
	 * Returns the fraction of pixels exactly equal to color, from 0 to 1; a 10×10 bitmap with 5
	 * matches gives 0.05.
	 */
	static double share(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == color)
					n++;
		return n / (double) (bitmap.getWidth() * bitmap.getHeight());
	}
}
