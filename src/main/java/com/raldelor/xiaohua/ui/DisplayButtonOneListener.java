package com.raldelor.xiaohua.ui;

import android.view.View;

final class DisplayButtonOneListener implements View.OnClickListener {
	final DisplayActivity displayActivity;
	
	DisplayButtonOneListener(DisplayActivity dActivity) {
		displayActivity = dActivity;
	}
	
	@Override
	public final void onClick(View v) {
		DisplayActivity.setAsWallpaper(displayActivity);
		System.gc();
	}
}
