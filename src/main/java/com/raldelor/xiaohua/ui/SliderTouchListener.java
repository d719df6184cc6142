/*
 * Drives the unlock slider by writing the shared drag fields on ScreenSaverActivity. A finger-down
 * marks a drag. A move places the slider through the view's left padding and unlocks once it
 * reaches the track's end. A finger-up before unlocking posts startTask to slide it back.
 */
package com.raldelor.xiaohua.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

final class SliderTouchListener implements View.OnTouchListener {
	final ScreenSaverActivity screenSaverActivity;

	SliderTouchListener(ScreenSaverActivity activity) {
		screenSaverActivity = activity;
	}

	// 沿轨道拖动滑块，拖到尽头解锁，中途松手滑块退回
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ScreenSaverActivity activity = screenSaverActivity;
		int sliderWidth = activity.scaledSlider.getWidth();
		// For example, a 400 px track, an 80 px slider and a minX of 10 give a maxX of 310.
		int maxX = activity.scaledTrack.getWidth() - sliderWidth - activity.minX;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.dragState = 1;
			activity.released = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Centers the slider on the finger and clamps it to the range minX to maxX. With an 80
			// px slider, a finger at x 200 gives a padding of 160.
			activity.sliderX = Math.max(activity.minX, Math.min(maxX, (int) event.getX() - sliderWidth / 2));
			v.setPadding(activity.sliderX, 0, 0, activity.paddingY);
			// The unlocked check makes the vibration, sound and finish run once, even though more
			// move events arrive at the end.
			if (activity.sliderX >= maxX && !activity.unlocked) {
				if (activity.unlockVibrate)
					activity.vibrator.vibrate(100);
				if (activity.unlockSound)
					((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
							.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f);
				ScreenSaverActivity.setUnlocked(activity);
				ScreenSaverService.deactivateScreenSaver();
				activity.finishWithAnimation();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!activity.unlocked) {
				activity.released = true;
				activity.dragState = 0;
				activity.handler.post(activity.startTask);
			}
			break;
		}
		return true;
	}
}
