/*
 * Runnable that invalidates a ScreenSaverBackground view so it redraws on the next frame.
 */
package com.raldelor.xiaohua.ui;

final class RedrawTask implements Runnable {
	final ScreenSaverBackground background;

	RedrawTask(ScreenSaverBackground view) {
		background = view;
	}

	@Override
	public final void run() {
		background.invalidate();
	}
}
