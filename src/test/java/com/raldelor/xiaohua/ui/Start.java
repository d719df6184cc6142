package com.raldelor.xiaohua.ui;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raldelor.xiaohua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * 以 Robolectric 为宿主启动应用（不是测试）：mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// 宿主的一份：为播放器登记音频信息
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.gvBtns);
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println("按钮: " + ((TextView) grid.getChildAt(i)).getText());
		String[] names = activity.getAssets().list("pics");
		ViewFlipper flipper = activity.findViewById(R.id.flipper);
		for (int i = 0; i < flipper.getChildCount(); i++) {
			Bitmap b = (Bitmap) flipper.getChildAt(i).getTag();
			System.out.println("图片: pics/" + names[i] + " " + b.getWidth() + "x" + b.getHeight());
		}
	}
}
