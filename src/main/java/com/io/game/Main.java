/*
 * The game's activity loads the native libraries, creates the JniCaller and forwards each
 * lifecycle callback to the platform interface from Global. Start, resume and new intents are
 * forwarded after the super call; pause, stop and destroy are forwarded before it.
 */
package com.io.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.io.platform.Global;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Main extends Cocos2dxActivity {

	static {
		// Loaded once when the class initialises, before any native method on JniCaller can be
		// called.
		System.loadLibrary("fmodex"); 
		System.loadLibrary("fmodevent"); 
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mMain = this;
		// Built before the platform create call, so shared() is non-null for anything that runs
		// during that call.
		mJniCaller = new JniCaller(this);
		
		Global.getPlatformInterface().onGameActivityCreate(this);
	}

	protected void onStart() {
		super.onStart();
		
		Global.getPlatformInterface().onGameActivityStart();
		
	}

	protected void onResume() {
		super.onResume();
		
		Global.getPlatformInterface().onGameActivityResume();
	}

	protected void onPause() {
		Global.getPlatformInterface().onGameActivityPause();
		super.onPause();
	}

	protected void onStop() {
		Global.getPlatformInterface().onGameActivityStop();
		super.onStop();
	}

	protected void onDestroy() {
		Global.getPlatformInterface().onGameActivityDestroy();
		super.onDestroy();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Global.getPlatformInterface().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        
    }
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		Global.getPlatformInterface().onNewIntent(intent);
		
	}

	public static String getAppVersionName() {
		// Falls back to "x.x.x" when no activity has been created yet or the package lookup fails.
		String ret = "x.x.x";
		if (mMain != null) {
			try {
				PackageInfo packageInfo = mMain.getPackageManager().getPackageInfo(mMain.getPackageName(), 0);
				ret = packageInfo.versionName; 
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	private static Activity mMain;
	JniCaller mJniCaller;
	

}
