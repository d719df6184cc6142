/*
 * Runnable that calls the screen-saver activity's moveSliderBack, for posting to the activity's
 * Handler.
 */
package com.raldelor.xiaohua.ui;

final class ScreenSaverStartTask implements Runnable {
	final ScreenSaverActivity screenSaverActivity;

	ScreenSaverStartTask(ScreenSaverActivity activity) {
		screenSaverActivity = activity;
	}

	@Override
	public final void run() {
		screenSaverActivity.moveSliderBack();
	}
}
