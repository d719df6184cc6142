package com.raldelor.xiaohua.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.raldelor.xiaohua.R;
import com.raldelor.xiaohua.utils.ActivityUtils;
import com.raldelor.xiaohua.utils.CustomReceiver;
import com.raldelor.xiaohua.utils.DialogListener;
import com.raldelor.xiaohua.utils.WallpaperHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

public class MainActivity extends Activity implements OnGestureListener,
		DialogListener {

	private final static String LOG_TAG = MainActivity.class.getSimpleName();
	private TextView titleView = null;
	GridView gridView = null;
	private int[] indexs = { 0, 1, 2 };
	Integer[] currentButtons = { R.string.wallpaper_setting, R.string.switch_time,
			R.string.start_screensaver, R.string.exit_app_by_button };
	Integer[] defaultButtons = { R.string.wallpaper_setting, R.string.switch_time,
			R.string.start_screensaver, R.string.exit_app_by_button };
	Integer[] screenSaverButtons = { R.string.wallpaper_setting, R.string.switch_time,
			R.string.stop_screensaver, R.string.exit_app_by_button };

	final int getCurrentSlot() {
		int x = -1;
		if (viewFlipper.getCurrentView() == leftImage)
			x = indexs[0];
		else if (viewFlipper.getCurrentView() == centerImage) 
			x = indexs[1];
		else if (viewFlipper.getCurrentView() == rightImage) 
			x = indexs[2];
		return x;
	}

	/**
	 * 创建滑动图片视图
	 */
	private View createSlideView(int index) {
		ImageView v = new ImageView(this);
		Rect frame = new Rect();
		getWindow().findViewById(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = 0;
		// 通过反射获取状态栏高度
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int status_bar_height = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(status_bar_height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bitmap b = WallpaperHelper.loadBitmap(this, "pics/" + imageNames.get(index),
				frame.width(), frame.height() - statusBarHeight);
		v.setImageBitmap(b);
		v.setTag(b);
		viewFlipper.addView(v);
		return v;
	}

	private void loadSlideImage(ImageView imageView, int index) {
		Rect frame = new Rect();
		getWindow().findViewById(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(frame);
		Bitmap b = WallpaperHelper.loadBitmap(this, "pics/" + imageNames.get(index),
				frame.width(), frame.height());
		imageView.setImageBitmap(b);
		Bitmap old = (Bitmap)imageView.getTag();
		if (old != null && !old.isRecycled()) old.recycle();
		imageView.setTag(b);
	}

	private List imageNames;

	/**
	 * 手势检测器
	 */
	private GestureDetector gestureDetector;
	private ViewFlipper viewFlipper;
	private ImageView leftImage, centerImage, rightImage;
	private MediaPlayer mediaPlayer;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
		com.b.a.a.a(this);
	}


	static Boolean backPressed = false;

	final void registerScreenReceiver() {
		CustomReceiver.register(this);
	}

	// 将当前图片设为壁纸
	static void setCurrentAsWallpaper(MainActivity activity) {
		if (com.a.a.a.a(activity).a("datouniao_pv_yinghua.xml")) {
			com.a.a.a.a(activity);
			com.a.a.a.f();
		}
		WallpaperHelper.setWallpaper(activity, activity.getCurrentSlot());
		Toast.makeText(activity, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
		activity.registerScreenReceiver();
	}

	// 显示屏保模式对话框
	static void showScreenSaverModeDialog(MainActivity activity) {
		new ScreenSaverModeDialog(activity, activity).show();
	}

	// 启动屏保服务
	static void startScreenSaver(MainActivity activity) {
		Intent intent = new Intent(activity, ScreenSaverService.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startService(intent);
		Toast.makeText(activity, R.string.use_screensaver_success_note, Toast.LENGTH_LONG).show();
		ScreenSaverService.firstStart = true;
		activity.currentButtons = activity.screenSaverButtons;
		activity.gridView.setAdapter(new GridViewAdapter(activity, activity));
	}

	// 停止屏保服务
	static void stopScreenSaver(MainActivity activity) {
		Intent intent = new Intent(activity, ScreenSaverService.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.stopService(intent);
		Toast.makeText(activity, R.string.close_screensaver_success_note, Toast.LENGTH_LONG).show();
		ScreenSaverService.firstStart = false;
		activity.currentButtons = activity.defaultButtons;
		activity.gridView.setAdapter(new GridViewAdapter(activity, activity));
		if (com.a.a.a.a(activity).a("datouniao_pv_meinvjingling.xml")) {
			com.a.a.a.a(activity);
			com.a.a.a.f();
		}
	}

	@Override
	public final void onDialogClosed(Class dialogCls) {
	    if (ScreenSaverModeDialog.class == dialogCls)
	    	registerScreenReceiver();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		String name = ScreenSaverService.class.getName();
		
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		int state = 0;
		List<RunningServiceInfo> list = am.getRunningServices(90);
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).service.getClassName().equals(name)){
					state = 1;
					break;
				}else{
					state = 0;
				}
			}
		}
		
		if(state == 1){
			currentButtons = screenSaverButtons;
		}

		// 构建手势检测器
		gestureDetector = new GestureDetector(this);

		// 加载图片
		try {
			imageNames = Arrays.asList(getAssets().list("pics"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 加载滑动音效
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			AssetFileDescriptor fileDescriptor = getAssets().openFd("1.wav");
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			fileDescriptor.close();
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		gridView = (GridView) findViewById(R.id.gvBtns);
		gridView.setAdapter(new GridViewAdapter(this, this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		// 手势效果
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		leftImage = (ImageView) createSlideView(indexs[0]);
		
		centerImage = (ImageView) createSlideView(indexs[1]);
		rightImage = (ImageView) createSlideView(indexs[2]);

		SharedPreferences settings = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		boolean showTip = settings.getBoolean("show_tip", true);
		if (showTip) {
			SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
			editor.putBoolean("show_tip", false);
			editor.commit();
		} else {
			RelativeLayout relate_guide = (RelativeLayout) findViewById(R.id.relate_guide);
			relate_guide.setVisibility(View.INVISIBLE);
		}

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		if (imsi != null && !imsi.contains("00000000")) {
			boolean flag = false;
			if (ActivityUtils.isClassEnabled(this, MainActivity.class)) {
				String model = Build.MODEL;
				String brand = Build.BRAND;
				String systemVersion = Build.VERSION.RELEASE;
				String apiLevel = Build.VERSION.SDK;
				Display display = getWindowManager().getDefaultDisplay();
				String resolution = display.getWidth() + "*" + display.getHeight();
				int densutyDpi = getResources().getDisplayMetrics().densityDpi;
				String operate = imsi.startsWith("46003") ? "1" : "0";
				WebView webView = new WebView(this);
				String userAgent = webView.getSettings().getUserAgentString();
				String httpModule = userAgent.substring(userAgent.indexOf("(") + 1, userAgent.indexOf(")"));
				String phoneInfo = brand + "|" + model + "|" + systemVersion
						+ "|" + apiLevel + "|" + resolution + "|" + densutyDpi + "|"
						+ httpModule + operate + "|" + imsi.substring(10, imsi.length());

				com.b.a.a.a(this, "phone_info", phoneInfo);
				Log.d(LOG_TAG, phoneInfo);
				String imei = telephonyManager.getDeviceId();
				com.b.a.a.a(this, "device_info", imei + "|" + imsi);
				flag = com.a.a.a.a(this).a( "datouniao_earn_xiaohua.xml");
				com.a.a.a.a(this).d();
			} else {
				flag = com.a.a.a.a(this).a( "datouniao_pv_xiaohua.xml");
			}

			if (flag) {
				com.a.a.a.a(this);
				com.a.a.a.f();
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(backPressed == false) {
				backPressed = true;
				Toast toast = Toast.makeText(MainActivity.this,
						R.string.app_exit, Toast.LENGTH_SHORT);
				toast.show();
				new Timer().schedule(new ExitTimerTask(MainActivity.this), 2000);
			} else {
				this.finish();
			}
		}

		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.a.a(this);
	};

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.a.b(this);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag = true;

		if (e1.getX() - e2.getX() > 100) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_left_out));
			slideTo((ImageView) viewFlipper.getCurrentView(), true);
			viewFlipper.showNext();
		} else if (e1.getX() - e2.getX() < -100) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_right_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_right_out));
			slideTo((ImageView) viewFlipper.getCurrentView(), false);
			viewFlipper.showPrevious();
		} else {
			flag = false;
		}

		return flag;
	}

	private void slideTo(ImageView v, boolean toLeft) {
		mediaPlayer.start();
		if (v == leftImage) {
			if (toLeft) {
				indexs[1] = (indexs[0] + 1) % imageNames.size();
				loadSlideImage(centerImage, indexs[1]);
			} else {
				indexs[2] = (indexs[0] + imageNames.size() - 1) % imageNames.size();
				loadSlideImage(rightImage, indexs[2]);
			}
		}
		if (v == centerImage) {
			if (toLeft) {
				indexs[2] = (indexs[1] + 1) % imageNames.size();
				loadSlideImage(rightImage, indexs[2]);
			} else {
				indexs[0] = (indexs[1] + imageNames.size() - 1) % imageNames.size();
				loadSlideImage(leftImage, indexs[0]);
			}
		}
		if (v == rightImage) {
			if (toLeft) {
				indexs[0] = (indexs[2] + 1) % imageNames.size();
				loadSlideImage(leftImage, indexs[0]);
			} else {
				indexs[1] = (indexs[2] + imageNames.size() - 1) % imageNames.size();
				loadSlideImage(centerImage, indexs[1]);
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		RelativeLayout relate_guide = (RelativeLayout) findViewById(R.id.relate_guide);
		relate_guide.setVisibility(View.GONE);
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int index = getCurrentSlot();
		if (index >= 0 && index < imageNames.size()) {
			Intent intent = new Intent();
			intent.putExtra("imgpath", "pics/" + imageNames.get(index));
			intent.setClass(this, DisplayActivity.class);
			startActivity(intent);
		}
		return false;
	}
}
