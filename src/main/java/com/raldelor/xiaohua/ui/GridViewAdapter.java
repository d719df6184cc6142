/*
 * Feeds MainActivity.currentButtons to a grid. Each entry is a string resource id, shown as a
 * centered TextView label. The count and ids follow the array's current length and positions.
 */
package com.raldelor.xiaohua.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class GridViewAdapter extends BaseAdapter {
	final Context context;
	final MainActivity mainActivity;

	GridViewAdapter(Context context, MainActivity activity) {
		this.context = context;
		mainActivity = activity;
	}

	@Override
	public final int getCount() {
		return mainActivity.currentButtons.length;
	}

	@Override
	public final Object getItem(int position) {
		return mainActivity.currentButtons[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this getView only ever creates TextViews, so a recycled view from
		// this adapter is always one.
		TextView label = convertView == null ? new TextView(context) : (TextView) convertView;
		label.setText(mainActivity.currentButtons[position]);
		label.setGravity(Gravity.CENTER);
		return label;
	}
}
