/*
 * PhoneStatReceiver subclass holding a ScreenSaverService reference; its screen-off handling is
 * inherited unchanged.
 */
package com.raldelor.xiaohua.ui;

import com.raldelor.xiaohua.screensaver.PhoneStatReceiver;

final class ScreenStateReceiver extends PhoneStatReceiver {
	final ScreenSaverService screenSaverService;

	ScreenStateReceiver(ScreenSaverService service) {
		screenSaverService = service;
	}
}
