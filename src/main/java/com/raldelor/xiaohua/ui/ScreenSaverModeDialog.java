/*
 * Dialog that edits three settings in the user_pref preferences: a clock colour index, an
 * unlock-sound flag and a slide-vibrate flag. The constructor adds one radio button per
 * timer_colors entry and loads the stored values into the controls. dismiss commits the current
 * control values and then tells the listener which dialog closed. The OK button goes through
 * dismiss, so pressing it always saves.
 */
package com.raldelor.xiaohua.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.utils.DialogListener;

/**
 * 屏保设置：时钟颜色、解锁声音、滑动振动
 */
public class ScreenSaverModeDialog extends Dialog implements View.OnClickListener {
	private final DialogListener listener;
	private final SharedPreferences settings;
	private final RadioGroup colorGroup;
	private final CheckBox soundBox;
	private final CheckBox vibrateBox;

	public ScreenSaverModeDialog(Context context, DialogListener listener) {
		super(context);
		this.listener = listener;
		setTitle(R.string.switch_time);
		setContentView(R.layout.saver_mode);
		settings = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
		colorGroup = (RadioGroup) findViewById(R.id.rgColor);
		String[] colors = context.getResources().getStringArray(R.array.timer_colors);
		for (int i = 0; i < colors.length; i++) {
			RadioButton button = new RadioButton(context);
			// Button ids are the colour index plus one: with five colours the ids run 1 to 5 for
			// indexes 0 to 4, and the reverse mapping subtracts one.
			button.setId(i + 1);
			button.setText(colors[i]);
			colorGroup.addView(button);
		}
		colorGroup.check(settings.getInt("timer_text_color", 0) + 1);
		soundBox = (CheckBox) findViewById(R.id.cbSound);
		soundBox.setChecked(settings.getBoolean("slip_unlock_sound_islive", false));
		vibrateBox = (CheckBox) findViewById(R.id.cbVibrate);
		vibrateBox.setChecked(settings.getBoolean("slip_slider_vibrate_islive", false));
		findViewById(R.id.btnOk).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	// 关闭时保存设置并通知调用者
	@Override
	public void dismiss() {
		// The checked id minus one is saved as the index. If no button is checked, the id is -1
		// and -2 is stored.
		settings.edit().putInt("timer_text_color", colorGroup.getCheckedRadioButtonId() - 1)
				.putBoolean("slip_unlock_sound_islive", soundBox.isChecked())
				.putBoolean("slip_slider_vibrate_islive", vibrateBox.isChecked()).commit();
		super.dismiss();
		// The listener runs only after the values are committed and the dialog is closed, so it
		// reads the new settings.
		listener.onDialogClosed(ScreenSaverModeDialog.class);
	}
}
