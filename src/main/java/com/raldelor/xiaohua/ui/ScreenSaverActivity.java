package com.raldelor.xiaohua.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.screensaver.ClockInfo;

public class ScreenSaverActivity extends Activity {
	int paddingY;
	ImageView sliderView;
	double sliderScale;
	int minX;
	int sliderX;
	int screenHeight;
	private int screenWidth;
	private int trackWidth, trackHeight;
	private double scaleFactor;
	private TextView timeView;
	private TextView dateView;
	private RelativeLayout rootLayout;
	private ImageView trackView;
	private final String timeTickAction = Intent.ACTION_TIME_TICK;

	private Context context = null;
	int dragState = 0;
	float sliderSpeed;

	boolean unlocked = false;
	boolean released = false;

	private int textColor;
	Vibrator vibrator = null;
	boolean vibrateEnabled = true;
	boolean unlockSound;
	boolean unlockVibrate;
	private Bitmap trackBitmap = null;
	private Bitmap sliderBitmap = null;
	Bitmap scaledTrack = null;
	Bitmap scaledSlider = null;
    public Handler handler = new Handler();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.v("kanshifu", "kanshifu ScreenSaverActivity is starting");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saver_view);
		
		context = this;
		// 从共享参数中获得设置
		if (context != null) {
			SharedPreferences sharedPre = context.getSharedPreferences("user_pref",
						Context.MODE_PRIVATE);
			unlockSound = sharedPre.getBoolean("slip_unlock_sound_islive", false);
			unlockVibrate = sharedPre.getBoolean("slip_slider_vibrate_islive", false);
			
			int colorIndex = sharedPre.getInt("timer_text_color", 0);
			switch (colorIndex) {
			case 0:
				textColor = Color.WHITE;
				break;
			case 1:
				textColor = Color.MAGENTA;
				break;
			case 2:
				textColor = Color.BLACK;
				break;
			case 3:
				textColor = Color.GRAY;
				break;
			case 4:
				textColor = Color.YELLOW;
				break;
			}
		}
		Log.v("kanshifu", "kanshifu getSettingsFromPref() is executed");
		
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		rootLayout = (RelativeLayout)findViewById(R.id.main_layout);
		
		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		trackView = (ImageView)findViewById(R.id.imtrack);
		sliderView = (ImageView)findViewById(R.id.imslider);
		
		trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.track);
		sliderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slider);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.time);
		layout.setBackgroundResource(R.drawable.time_date_back);
		layout.getBackground().setAlpha(50);
		
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		Log.v("kanshifu", "kanshifu ScreenSaverActivity mScreenWidth is " + screenWidth);
		Log.v("kanshifu", "kanshifu ScreenSaverActivity mScreenHeight is " + screenHeight);
		
		// 缩放时要选用和宽度有关的比例
		scaleFactor = (screenWidth * 0.01) / (trackBitmap.getWidth() * 0.01);

		trackWidth = trackBitmap.getWidth();
		trackHeight = trackBitmap.getHeight();
		Matrix matrix = new Matrix(); 
		matrix.postScale((float)scaleFactor, (float)scaleFactor);
		scaledTrack = Bitmap.createBitmap(trackBitmap, 0, 0, trackWidth, trackHeight, matrix, true);
		trackView.setImageBitmap(scaledTrack);
		trackView.setAlpha(50);
		
		sliderScale = scaleFactor / 1.85;
		trackWidth = sliderBitmap.getWidth();
		trackHeight = sliderBitmap.getHeight();
		matrix.reset();
		matrix.postScale((float)sliderScale, (float)sliderScale);
		scaledSlider = Bitmap.createBitmap(sliderBitmap, 0, 0, trackWidth, trackHeight, matrix, true);
		sliderView.setImageBitmap(scaledSlider);
		
		minX = (int) (21 * scaleFactor);
		paddingY = (int)((scaledTrack.getHeight() - scaledSlider.getHeight()) * 1.0 / 2 - scaleFactor * 1.0);

	    handler.postDelayed(startTask, 200);

		sliderView.setPadding(minX, 0, 0, paddingY);
		
		sliderView.setOnTouchListener(new SliderTouchListener(this));

		timeView = (TextView)findViewById(R.id.tvtime);
		dateView = (TextView)findViewById(R.id.tvdate);
		timeView.setTextColor(textColor);
		dateView.setTextColor(textColor);
	}
	
	final void updateTimeText() {
		String time = ClockInfo.getTime();
		String date = ClockInfo.getDate();
		if ((time != null) && (date != null)) {
			timeView.setText(time);
			dateView.setText(date);
		}
	}

	static void setUnlocked(ScreenSaverActivity activity) {
		activity.unlocked = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateTimeText();
	} 

	/**
	 * Receive time tick event to update the time UI
	 */
	private BroadcastReceiver timeTickReceiver = new ScreenTickReceiver(this);

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter timeTickFilter = new IntentFilter(timeTickAction);
		registerReceiver(timeTickReceiver, timeTickFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(timeTickReceiver);
	}

	Runnable startTask = new ScreenSaverStartTask(this);

	/**
	 * Move the slider back to its start position
	 */
	public final void moveSliderBack() {
		if (sliderX >= minX && dragState == 0 && !unlocked) {
			final int animSteps = 20;

			while (sliderX >= minX) {
				sliderX -= animSteps;
				sliderView.setPadding(sliderX, 0, 0, paddingY);
			}
			if (sliderX <= minX) {// adjust slider side to the boundary
				sliderX = minX;
				sliderView.setPadding(sliderX, 0, 0, paddingY);
			} 
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	// Block all keys while the screen saver is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

    public final void setKeyguardWindowType() {
    	getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

	public final void finishWithAnimation() {
		super.onStop();
		handler.removeCallbacks(startTask);
		rootLayout.destroyDrawingCache();
		rootLayout.setVisibility(View.GONE);
		System.gc();
		finish();
		
	    ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
