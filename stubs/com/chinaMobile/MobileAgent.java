// Stand-in for the billing channel's statistics hooks: each call is logged.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	private static final String TAG = "MobileAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}
}
