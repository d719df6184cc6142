package com.raldelor.xiaohua.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.raldelor.xiaohua.screensaver.OverlayEffect;
import com.raldelor.xiaohua.screensaver.ParticleEffect;
import com.raldelor.xiaohua.screensaver.ScreenSaverTouchEffect;
import com.raldelor.xiaohua.utils.ActivityUtils;
import com.raldelor.xiaohua.utils.WallpaperHelper;

public class ScreenSaverBackground extends View {

	private Context context = null;
	private Paint paint = null;
	private Rect[] rects;

	private int frameCounter = 0; 
	private int frameNumber  = 0; 
	private Bitmap[] frames = null;


	private ParticleEffect mAnimationEffect;
	private ScreenSaverTouchEffect mTouchEffect;
	private OverlayEffect mOverlayEffect;
	
	private final Handler mHandler         = new Handler();
	private final Runnable mDrawTask       = new RedrawTask(this);

	public ScreenSaverBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		paint = new Paint();
		paint.setColor(Color.WHITE);
		
		loadFrame();
		
		rects = new Rect[1];
		int background_width = getResources().getDisplayMetrics().widthPixels;
		int background_height = getResources().getDisplayMetrics().heightPixels;
		
		int temp_left = background_width * 222 / frames[0].getWidth();
		int temp_top = background_height * 128 / frames[0].getHeight();
		Log.v("kanshifu", "kanshifu background width is "+background_width);
		Log.v("kanshifu", "kanshifu background height is "+background_height);
		
		int temp_right = background_width * 398 / frames[0].getWidth();
		int temp_bottom = background_height * 314 / frames[0].getHeight();
		
		rects[0] = new Rect(temp_left,temp_top,temp_right,temp_bottom);
		
				
		mTouchEffect = new ScreenSaverTouchEffect(context);
		mOverlayEffect = new OverlayEffect(context);
		mAnimationEffect = new ParticleEffect(context);
		
		
	}

	private void loadFrame() {
		int imgIndex = ActivityUtils.getImageIndex(context);
		Log.v("kanshifu", "kanshifu imgIndex is "+imgIndex);
		if (imgIndex > 9 || imgIndex <= 0)	// img is out of range, then set to default
			imgIndex = 1;
		else {
			if (imgIndex == 1)
				imgIndex = 10;
		}
		
		String[] fileNames = new String[] 
				{
					"pics/"+imgIndex+".jpg",
				};
		Log.v("kanshifu", "kanshifu fileNames is "+fileNames[0]);
		frames = new Bitmap[fileNames.length];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = WallpaperHelper.loadBitmap(context, fileNames[i]);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null) {
			canvas.drawBitmap(frames[frameCounter],
					  new Rect(0, 0, frames[frameCounter].getWidth(), frames[frameCounter].getHeight()),
					  new Rect(0, 0, getWidth(), getHeight()),
					  paint);

			
			mOverlayEffect.draw(canvas, paint);
			mAnimationEffect.draw(canvas, paint);
			
		}
		mHandler.removeCallbacks(mDrawTask);
		mHandler.postDelayed(mDrawTask, 40);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mOverlayEffect.onTouch(event);
		mAnimationEffect.onTouch(event);
		mTouchEffect.onTouch(event);
		return true;
	}
}
