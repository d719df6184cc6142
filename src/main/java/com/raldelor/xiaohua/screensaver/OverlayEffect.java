/*
 * Draws a fading ring around the last finger-down point. onTouch records the point and sets the
 * opacity to 160. Each later draw call paints one frame and lowers the opacity, until it reaches
 * zero and drawing stops.
 */
package com.raldelor.xiaohua.screensaver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * 触摸处的半透明光圈，逐帧淡出
 */
public class OverlayEffect {
	private final float density;
	private float x, y;
	private int alpha = 0;

	public OverlayEffect(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public void draw(Canvas canvas, Paint paint) {
		if (alpha <= 0)
			return;
		int color = paint.getColor();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * density);
		// Keeps the colour channels at full white and shifts the current alpha into the top byte.
		paint.setColor(0xffffff | alpha << 24);
		// The radius grows as alpha falls, using integer division: 30 dp at alpha 160 and 50 dp at
		// alpha 80.
		canvas.drawCircle(x, y, (30 + (160 - alpha) / 4) * density, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// Starting from 160 and dropping 8 per frame, a ring is drawn 20 times.
		alpha -= 8;
	}

	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
			alpha = 160;
		}
	}
}
