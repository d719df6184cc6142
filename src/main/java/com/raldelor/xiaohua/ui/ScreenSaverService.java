package com.raldelor.xiaohua.ui;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.raldelor.xiaohua.screensaver.PhoneStatReceiver;

public class ScreenSaverService extends Service {
	public static boolean keyguardEnabled = true; 
	public static boolean serviceRunning = true;
	public static boolean firstStart = true;
	public static boolean screenSaverActive = false;
	private final String LOG_TAG = "ScreenSaverService";
	KeyguardManager keyguardManager = null;
	KeyguardManager.KeyguardLock keyguardLock = null;
	private PhoneStatReceiver screenReceiver = null;
	 
    public static void deactivateScreenSaver() {
    	screenSaverActive = false;
    }
    
    public static void activateScreenSaver() {
    	screenSaverActive = true;
    }
    
    public static boolean isScreenSaverActive() {
    	return screenSaverActive;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		keyguardLock.reenableKeyguard();
		keyguardEnabled = true;
		unregisterReceiver(screenReceiver);
		firstStart = true;
    }

    @Override
    public void onStart(Intent intent,int startId){
    	keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
    	if (keyguardLock == null) keyguardLock = keyguardManager.newKeyguardLock("");
    	keyguardLock.disableKeyguard();
    	keyguardEnabled = false;
		// register receiver that handles screen on and screen off logic
    	if(firstStart == true){
    		screenReceiver = new ScreenStateReceiver(this);
    		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    		registerReceiver(screenReceiver, screenFilter);
    		screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    		registerReceiver(screenReceiver, screenFilter);
    		firstStart = false;
    	}
    }
}
