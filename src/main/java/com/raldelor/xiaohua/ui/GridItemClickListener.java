/*
 * Routes a tap in the button grid by the string resource id stored at that position in
 * MainActivity.currentButtons. Each id calls the matching MainActivity helper or finishes the
 * activity. An id with no case does nothing.
 */
package com.raldelor.xiaohua.ui;

import android.view.View;
import android.widget.AdapterView;

import com.raldelor.xiaohua.R;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity mainActivity;

	GridItemClickListener(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions index the same currentButtons array that GridViewAdapter draws, so the label
		// shown and the action taken always match.
		switch (mainActivity.currentButtons[position]) {
		case R.string.wallpaper_setting:
			MainActivity.setCurrentAsWallpaper(mainActivity);
			break;
		case R.string.switch_time:
			MainActivity.showScreenSaverModeDialog(mainActivity);
			break;
		case R.string.start_screensaver:
			MainActivity.startScreenSaver(mainActivity);
			break;
		case R.string.stop_screensaver:
			MainActivity.stopScreenSaver(mainActivity);
			break;
		case R.string.exit_app_by_button:
			mainActivity.finish();
			break;
		}
	}
}
