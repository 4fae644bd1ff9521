// Stand-in for the Reyun statistics SDK: each call is logged with its arguments.
package com.sdk.reyun;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Only logs; unlike the real SDK, nothing is reported to the Reyun service.
 */
public class ReyunSdk {
	private static final String TAG = "ReyunSdk";

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getClass().getName());
	}

	public static void onActivityResume() {
		Log.i(TAG, "onActivityResume");
	}

	public static void onActivityStop() {
		Log.i(TAG, "onActivityStop");
	}

	public static void onActivityDestroy() {
		Log.i(TAG, "onActivityDestroy");
	}

	public static void setEvent(String name, Map<String, String> values) {
		Log.i(TAG, "setEvent " + name + " " + values);
	}

	public static void setRegisterWithAccountID(String uid) {
		Log.i(TAG, "setRegisterWithAccountID " + uid);
	}

	public static void setLoginWithAccountID(String uid, String level) {
		Log.i(TAG, "setLoginWithAccountID " + uid + " " + level);
	}

	public static void setQuest(String questId, String status, String name) {
		Log.i(TAG, "setQuest " + questId + " " + status + " " + name);
	}

	public static void setPayment(String level, String orderId, String paymentType,
			String currencyAmount, String currencyType, String virtualCurrencyAmount) {
		Log.i(TAG, "setPayment " + level + " " + orderId + " " + paymentType + " "
				+ currencyAmount + " " + currencyType + " " + virtualCurrencyAmount);
	}
}
