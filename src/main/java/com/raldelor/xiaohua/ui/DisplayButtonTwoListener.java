package com.raldelor.xiaohua.ui;

import android.view.View;

final class DisplayButtonTwoListener implements View.OnClickListener {
	final DisplayActivity displayActivity;
	
	DisplayButtonTwoListener(DisplayActivity dActivity) {
		displayActivity = dActivity;
	}
	
	@Override
	public final void onClick(View v) {
		DisplayActivity.recycleAndFinish(displayActivity);
		System.gc();
	}
}
