/*
 * Covers the service life cycle. Starting it from the main screen shows a toast and disables the
 * keyguard lock, so one screen-off starts the saver. Stopping it re-enables the lock, drops its
 * screen-on receiver, shows a toast and restores the start button. Repeated start commands and a
 * restart leave one screen-off receiver, which destroy removes.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raldelor.xiaohua.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class ScreenSaverServiceTest extends AppTest {

	@Test
	public void startShowsSaverOnScreenOffAndStopEndsIt() {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity activity = launch();
		press(activity, R.string.start_screensaver);
		assertEquals(activity.getString(R.string.use_screensaver_success_note), ShadowToast.getTextOfLatestToast());
		ServiceController<ScreenSaverService> service = Robolectric
				.buildService(ScreenSaverService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertFalse(shadowOf(service.get().keyguardLock).isEnabled());
		assertEquals(ScreenSaverActivity.class.getName(), screenOff(app).getComponent().getClassName());
		assertTrue(ScreenSaverService.isScreenSaverActive());
		// A second screen-off starts nothing because the saver is still marked active.
		assertNull(screenOff(app));

		press(activity, R.string.stop_screensaver);
		assertEquals(ScreenSaverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertTrue(shadowOf(service.get().keyguardLock).isEnabled());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
		assertEquals(activity.getString(R.string.close_screensaver_success_note), ShadowToast.getTextOfLatestToast());
		assertTrue(labels(activity).contains(activity.getString(R.string.start_screensaver)));
		// With the service stopped and the active flag cleared, a screen-off still starts nothing.
		ScreenSaverService.deactivateScreenSaver();
		assertNull(screenOff(app));
	}

	@Test
	public void secondStartAndRestartKeepOneReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<ScreenSaverService> service = Robolectric.buildService(ScreenSaverService.class).create()
				.startCommand(0, 1);
		// A second start command, then destroy, then a fresh service: the screen-off receiver is
		// registered again and one destroy removes it.
		service.startCommand(0, 2).destroy();
		service = Robolectric.buildService(ScreenSaverService.class).create().startCommand(0, 1);
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
		service.destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
	}
}
