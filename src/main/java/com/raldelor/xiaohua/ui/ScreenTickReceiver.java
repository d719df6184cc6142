/*
 * Receiver that asks the screen-saver activity to refresh its time text on every broadcast it
 * gets, whatever the intent.
 */
package com.raldelor.xiaohua.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenTickReceiver extends BroadcastReceiver {
	final ScreenSaverActivity screenSaverActivity;

	ScreenTickReceiver(ScreenSaverActivity activity) {
		screenSaverActivity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		screenSaverActivity.updateTimeText();
	}
}
