/*
 * Adapts the game's platform interface to one payment object and one analytics SDK. Main's
 * lifecycle calls arrive here. The create call builds the MMPay instance and initialises ReyunSdk,
 * and the later lifecycle calls forward to them, so onGameActivityCreate must run first. doStatics
 * turns a JSON event from the game into an analytics call chosen by an integer type. doOpenPayView
 * hands purchases to MMPay, and doAction dispatches numeric commands, some of which answer back
 * through JniCaller's native calls.
 */
package com.fenlator.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.io.game.JniCaller;
import com.io.platform.PlatformInterface;
import com.io.platform.Utils;
import com.mm.MMPay;
import com.sdk.reyun.ReyunSdk;

import java.util.Map;

public class PlatformInstance implements PlatformInterface {
	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	static public PlatformInstance instance() {
		if (_instance == null) {
			_instance = new PlatformInstance();
		}

		return _instance;
	}

	@Override
	public void onGameActivityCreate(Context context) {
		mContext = context;
		// Keeps the activity in a public static field so other code can reach it; the cast
		// requires the context passed in to be an Activity.
		S_Acitivity = (Activity) mContext;
		
		// Both SDK objects are set up here, so the resume and pause handlers need this call to
		// have run first, or mMMPay is still null.
		mMMPay = new MMPay(mContext);
		
		ReyunSdk.init(mContext);
	}

	@Override
	public void onGameActivityStart() {

	}

	@Override
	public void onGameActivityResume() {
		mMMPay.onResume();
		
		ReyunSdk.onActivityResume();
	}

	@Override
	public void onGameActivityPause() {
		mMMPay.onPause();
	}

	@Override
	public void onGameActivityStop() {
		ReyunSdk.onActivityStop();
	}

	@Override
	public void onGameActivityDestroy() {
		ReyunSdk.onActivityDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	/**
	 * Replaces the activity's stored intent so later getIntent calls return the newest intent
	 * rather than the one that first launched it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		((Activity) mContext).setIntent(intent);
	}

	@Override
	public int getPlatform() {
		return 0;
	}

	@Override
	public String getPlatormName() {
		return "hulai_mm";
	}

	@Override
	public void doStatics(int type, String name, String jsonString) {
		Log.e("Statics", "type:" + type + " json:" + jsonString);
		// Utils.parseJson yields a String-to-String map, so every field, numeric or not, is read
		// back below as text.
		Map<String, String> dic = Utils.parseJson(jsonString);

		// Type 0 passes the whole map under the given event name. Types 1 to 4 pick named keys and
		// call a matching SDK method, and types 5 and 6 only read keys.
		switch(type) {
		case 0: {
			Log.e("Statics", "自定义事件");
			ReyunSdk.setEvent(name, dic);
		} break;
		case 1: {
			Log.e("Statics", "注册事件");
			
			String uid = dic.get("uid");
			String uidtype = dic.get("type");
			
			if (uidtype.equals("0") || uidtype.equals("1")) {}
			else {
				String unknownType = "未知类型[" + uidtype + "]";
				
			}
			
			ReyunSdk.setRegisterWithAccountID(uid);
			
		} break;

		case 2: {
			Log.e("Statics", "登陆事件");

			String uid = dic.get("uid");
			String level = dic.get("level");
			String exp = dic.get("exp");
			String nextExpNeed = dic.get("nextExpNeed");
			String uidtype = dic.get("type");
			
			if (uidtype.equals("0") || uidtype.equals("1")) {}
			else {
				String unknownType = "未知类型[" + uidtype + "]";
				
			}
			
			// The SDK login call receives the uid and the level exactly as the strings read from
			// the JSON.
			ReyunSdk.setLoginWithAccountID(uid, level);
			
		} break;
		case 3: {
			Log.e("Statics", "任务事件");
			
			String uid = dic.get("uid");
			String questId = dic.get("id");
			String questStatus = dic.get("status");
			String questName = dic.get("level");
			
			// The quest name argument is taken from the JSON key "level", not from a name key.
			ReyunSdk.setQuest(questId, questStatus, questName);
			
			if (questStatus.equals("1")) {
				
			} else if (questStatus.equals("-1")) {
				
			}
		} break;
		case 4: {
			Log.e("Statics", "充值事件");

			String uid = dic.get("uid");
			String level = dic.get("level");
			String orderId = dic.get("order");
			String paymentType = dic.get("type");
			String currencyAmount = dic.get("cost");
			String currencyType = dic.get("amount");
			String virtualCurrencyAmount = dic.get("product");
			
			String amountHold = dic.get("amountHold");
			String amountType = dic.get("amountType");
			
			// Arguments go in this order: level, order, type, cost, amount, product. For example,
			// {"cost":"6","amount":"CNY"} makes the fourth and fifth arguments "6" and "CNY".
			ReyunSdk.setPayment(level, orderId, paymentType, 
					currencyAmount, currencyType, virtualCurrencyAmount);
		} break;
		case 5: {
			
			// Only the first exit event is handled
			if (S_ISExit) {
				
				break;
			}
			
			// The flag is static and is not reset in this class, so it stays set for the rest of
			// the process.
			S_ISExit = true;
			
			Log.e("Statics", "退出事件");
			
			String uid = dic.get("uid");
			String level = dic.get("level");
			String uidtype = dic.get("type");
			
			if (uidtype.equals("0") || uidtype.equals("1")) {}
			else {
				String unknownType = "未知类型[" + uidtype + "]";
			}
			
		} break;
		case 6: {
			Log.e("Statics", "升级事件");
			
			String uid = dic.get("uid");
			String level = dic.get("level");
			String exp = dic.get("exp");
			String nextExpNeed = dic.get("nextExpNeed");
			
		} break;
		default: {
			Log.d("Statics", "unmatch statics type:" + type);
		} break;
		}
	}

	@Override
	public void doOpenPayView(int type, String uid, String order, int item,
			int cost, int amount, String name) {
		// The type argument is not passed on; MMPay receives the remaining six values unchanged.
		mMMPay.pay(uid, order, item, cost, amount, name);
	}

	@Override
	public String doAction(String jsonString) {
		
		Map<String, String> dic = Utils.parseJson(jsonString);
		String sAct = dic.get("act");
		// parseInt throws NumberFormatException if "act" is missing or not a number, and
		// jniCjAction does not catch it.
		int act = Integer.parseInt(sAct);
		
		switch (act) {
		case 100: {
			// Act 100 asks the native side to verify the app signature using the context stored at
			// create time.
			JniCaller.shared().jniSignatureVerification(mContext);
		} break;
		case 200: {
			// Act 200 returns loginAction's result directly, which is an empty string.
			return loginAction(dic);
		}
		case 500: {
			// Act 500 answers the native side with act 500 and exit set to 1.
			JniCaller.shared().jniCcAction("{\"act\":500, \"exit\":1}");
		} break;
		default:
			break;
		}
		
		return "";
	}
	
	private String loginAction(Map<String, String> dic) {
		String sType = dic.get("type");
		// As with "act", a missing or non-numeric "type" makes parseInt throw.
		int type = Integer.parseInt(sType);
		
		// For type 0 the reply carries only act and type, for example {"act":200, "type":0}. Any
		// other type also carries a fixed uid string.
		if (type == 0) {
			JniCaller.shared().jniCcAction("{\"act\":200, \"type\":" + type + "}");
		} else {
			//TODO: 请在下方的{uid}中输入开发商的角色代码。
			JniCaller.shared().jniCcAction("{\"act\":200, \"type\":" + type + ", \"uid\":\"" + "123456789" + "\"}");
		}

		return "";
	}
	
	private static PlatformInstance _instance = null;
	/**
	 * Set by the first type 5 statistics event.
	 */
	private static boolean S_ISExit = false;
	private Context mContext;
	private MMPay mMMPay;
	
	public static Activity S_Acitivity = null;
}
