/*
 * Animates falling dots. The constructor scatters 20 dots across the display. Each draw call moves
 * every dot down by its own speed of 2 to 5 px, with a random sideways jitter. Finger-down and
 * move events add three dots each near the finger. A dot that falls below the canvas wraps to the
 * top while the list holds 20 or fewer, and is removed while there are more.
 */
package com.raldelor.xiaohua.screensaver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飘落的花瓣，触摸处再撒下几片
 */
public class ParticleEffect {
	private static final int PETALS = 20;
	private final Random random = new Random();
	// 每片花瓣: x, y, 下落速度
	private final List<float[]> petals = new ArrayList<float[]>();

	public ParticleEffect(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		for (int i = 0; i < PETALS; i++)
			petals.add(new float[] { random.nextInt(metrics.widthPixels), random.nextInt(metrics.heightPixels),
					2 + random.nextInt(4) });
	}

	public void draw(Canvas canvas, Paint paint) {
		int color = paint.getColor();
		paint.setColor(0xffff80ab);
		// Walking backwards lets remove(i) drop an entry without skipping the one after it.
		for (int i = petals.size() - 1; i >= 0; i--) {
			float[] petal = petals.get(i);
			// The sideways jitter is -1, 0 or +1 pixel.
			petal[0] += random.nextInt(3) - 1;
			petal[1] += petal[2];
			if (petal[1] > canvas.getHeight()) {
				// Removal only happens above 20 dots, so extra dots fall away one by one until
				// exactly 20 keep cycling.
				if (petals.size() > PETALS) {
					petals.remove(i);
					continue;
				}
				petal[1] = 0;
			}
			canvas.drawCircle(petal[0], petal[1], 6, paint);
		}
		paint.setColor(color);
	}

	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
			for (int i = 0; i < 3; i++)
				petals.add(new float[] { event.getX() + random.nextInt(41) - 20, event.getY(), 2 + random.nextInt(4) });
	}
}
