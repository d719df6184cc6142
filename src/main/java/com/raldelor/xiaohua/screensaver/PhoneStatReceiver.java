/*
 * On a screen-off broadcast, starts the screen-saver activity in a new task. It does so only when
 * ScreenSaverService.keyguardEnabled is false and no saver is marked active.
 */
package com.raldelor.xiaohua.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldelor.xiaohua.ui.ScreenSaverActivity;
import com.raldelor.xiaohua.ui.ScreenSaverService;

public class PhoneStatReceiver extends BroadcastReceiver {

	// 关屏时，若屏保服务已解除锁屏且屏保未显示，则显示屏保
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !ScreenSaverService.keyguardEnabled
				&& !ScreenSaverService.isScreenSaverActive()) {
			// Marking the saver active before starting it makes any further screen-off skip the
			// start.
			ScreenSaverService.activateScreenSaver();
			Intent saver = new Intent(context, ScreenSaverActivity.class);
			saver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(saver);
		}
	}
}
