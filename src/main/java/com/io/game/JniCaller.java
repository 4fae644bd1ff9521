/*
 * Bridges the game's native code and the Android side. The constructor publishes the object
 * through shared(), so Main.onCreate must build it before anything calls shared(). The native
 * methods send results into native code. The jniCj methods forward to the platform interface
 * obtained from Global, or handle locale and notifications locally. Notification requests reach
 * NotificationService as serialized intent extras.
 */
package com.io.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.io.platform.Global;

import java.util.Locale;

public class JniCaller {
	
	public final static String SER_KEY = "com.io.game.message";
	
	private static JniCaller sShared;
	
	private Activity mActivity;
	
	public static JniCaller shared() {
		// Returns null until the first JniCaller is built; each new instance replaces the previous
		// one.
		return sShared;
	}
	
	public JniCaller(Activity activity) {
		sShared = this;
		
		mActivity = activity;
	}
	
	public native void jniSignatureVerification(Context context);
	
	public native void jniCcAction(String param);
	
	public native void jniCcPaySuccess(int type, String uid, String others);
	
	public native void jniCcPayFalied(String payCode);
	
	
	public String jniCjPlatformName() {
		return Global.getPlatformInterface().getPlatormName();
	}
	
	public int jniCjPlatform() {
		return Global.getPlatformInterface().getPlatform();
	}

	public void jniCjOpenPayView(int type, String uid,
			String order, int item, int cost, int amount, String name) {
		Global.getPlatformInterface().doOpenPayView(type, uid, order, item, cost, amount, name);
	}
	
	public String jniCjPlatformVersion() {
		return Main.getAppVersionName();
	}
	
	/**
	 * Chinese is split by country: zh with HK, TW or MO gives zh_traditional, and any other zh
	 * gives zh_simplified. Other languages come back as the bare code, for example en for en_US.
	 */
	public String jniCjGetLocalLanguage() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		
		if (language.equals("zh")) {
			String country = locale.getCountry();
			
			if (country.equals("HK") || country.equals("TW") || country.equals("MO")) {
				language = "zh_traditional";
			} else {
				language = "zh_simplified";
			}
		}
		
		return language;
	}
	
	public void jniCjStatics(int type, String name, String jsonString) {
		try {
			// Exceptions thrown while recording statistics are printed and swallowed here, unlike
			// those in jniCjAction.
			Global.getPlatformInterface().doStatics(type, name, jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String jniCjAction(String jString) {
		return Global.getPlatformInterface().doAction(jString);
	}
	public void startNotificationService(NotificationMessage message)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(SER_KEY, message);
		
		// Each call starts the service again, which delivers the message to
		// NotificationService.onStart; the service reads it back under SER_KEY.
		Intent intent = new Intent(mActivity, NotificationService.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		mActivity.startService(intent);
		Log.e("jniCjPushNotification", "Push notify message.");
	}

	public void jniCjPushNotification(int id, String title, String message, long timestamp) {
		Log.e("jniCjPushNotification", "id:" + id + " msg:" + message + " timestamp:"
				+ (1000L * timestamp)  + " " + System.currentTimeMillis());
		// The timestamp is scaled by 1000 to milliseconds, the unit the service compares against
		// System.currentTimeMillis(); 1700000000 becomes 1700000000000.
		NotificationMessage nmObj = new NotificationMessage(id, title, message, 1000L * timestamp);		
		startNotificationService(nmObj);
	}
	
	public void jniCjRemoveNotification() {
		// An id of -1 tells the service to clear everything and stop
		NotificationMessage nmObj = new NotificationMessage(-1, "", "", 0);
		startNotificationService(nmObj);
		
	}

}
