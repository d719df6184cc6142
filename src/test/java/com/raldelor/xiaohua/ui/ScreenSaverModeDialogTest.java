/*
 * Runs the settings dialog end to end. Stored values appear as checked controls. Changing them and
 * pressing OK writes them back and leaves a CustomReceiver registered. A new screen-saver activity
 * then uses the chosen colour, sound and vibrate values.
 */
package com.raldelor.xiaohua.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.utils.CustomReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScreenSaverModeDialogTest extends AppTest {

	@Test
	public void dialogShowsEditsAndSavesSettingsThatTheSaverUses() {
		MainActivity activity = launch();
		SharedPreferences prefs = activity.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
		prefs.edit().putInt("timer_text_color", 2).putBoolean("slip_unlock_sound_islive", true).commit();
		press(activity, R.string.switch_time);
		ScreenSaverModeDialog dialog = (ScreenSaverModeDialog) ShadowDialog.getLatestDialog();
		RadioGroup colors = dialog.findViewById(R.id.rgColor);
		CheckBox sound = dialog.findViewById(R.id.cbSound);
		CheckBox vibrate = dialog.findViewById(R.id.cbVibrate);
		// The stored index 2 checks the third radio button, because button ids are the index plus
		// one.
		assertTrue(((RadioButton) colors.getChildAt(2)).isChecked());
		assertEquals("黄色", ((RadioButton) colors.getChildAt(4)).getText().toString());
		assertTrue(sound.isChecked());
		assertFalse(vibrate.isChecked());

		// Picking index 4 and flipping both boxes should store 4, false and true once OK is
		// pressed.
		colors.getChildAt(4).performClick();
		sound.performClick();
		vibrate.performClick();
		dialog.findViewById(R.id.btnOk).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(4, prefs.getInt("timer_text_color", 0));
		assertFalse(prefs.getBoolean("slip_unlock_sound_islive", true));
		assertTrue(prefs.getBoolean("slip_slider_vibrate_islive", false));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.broadcastReceiver instanceof CustomReceiver));

		ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
		// Index 4 is the entry labelled 黄色, and the clock text then uses Color.YELLOW.
		assertEquals(Color.YELLOW, ((TextView) saver.findViewById(R.id.tvtime)).getCurrentTextColor());
		assertFalse(saver.unlockSound);
		assertTrue(saver.unlockVibrate);
	}
}
