/*
 * Launches the main activity under Robolectric, then prints its button labels and the size of each
 * flipper picture; nothing is asserted.
 */
package com.raldelor.xiaohua.ui;

import android.graphics.Bitmap;
import android.widget.ViewFlipper;

import com.raldelor.xiaohua.R;

import org.junit.Test;

/**
 * 以 Robolectric 为宿主启动应用（不是测试）：mvn -q test -Dtest=Start
 */
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		for (String label : labels(activity))
			System.out.println("按钮: " + label);
		String[] names = activity.getAssets().list("pics");
		ViewFlipper flipper = activity.findViewById(R.id.flipper);
		for (int i = 0; i < flipper.getChildCount(); i++) {
			Bitmap b = (Bitmap) flipper.getChildAt(i).getTag();
			// Names pair with children by index, so they match only in listing order.
			System.out.println("图片: pics/" + names[i] + " " + b.getWidth() + "x" + b.getHeight());
		}
	}
}
