/*
 * Wraps the purchase SDK for one context. The constructor initialises the shared Purchase instance
 * with app info and an IAPListener; pay maps a game item number to a pay code and places the
 * order, and the listener's results reach paySuccess or payFailed, which call into native code
 * through JniCaller.
 */
package com.mm;

import android.content.Context;

import com.chinaMobile.MobileAgent;
import com.io.game.JniCaller;

import mm.purchasesdk.Purchase;

public class MMPay {
	
	private static final String MM_APPID = "YOUR_MM_APPID";
	private static final String MM_APPKEY = "YOUR_MM_APPKEY";

	/**
	 * Static, so every MMPay shares it and each construction reinitialises it with its own
	 * listener.
	 */
	private static Purchase purchase = null;
	
	/**
	 * Row and column are chosen in pay from the item number.
	 */
	public static final String[][] MM_PAY_CODES = {
			{"", "", "", "", "", "", ""},//no use
			{
				"YOUR_MM_PAYCODE_01",
				"YOUR_MM_PAYCODE_02",
				"YOUR_MM_PAYCODE_03",
				"YOUR_MM_PAYCODE_04",
				"YOUR_MM_PAYCODE_05",
				"YOUR_MM_PAYCODE_06",
				"YOUR_MM_PAYCODE_07"
			}
	};
	
	private IAPListener mListener = null;
	private String lastPayCode = "";
	private int lastItem = 0;
	private Context mContext = null;
	public MMPay(Context context) {
		mContext = context;
		init();
	}
	

	private void init() {
        mListener = new IAPListener(mContext, this);
        
		purchase = Purchase.getInstance();
		
		try {
			purchase.setAppInfo(MM_APPID, MM_APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			purchase.init(mContext, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Forwards Activity resume and pause to MobileAgent with the stored context.
	 */
	public void onResume() {
		MobileAgent.onResume(mContext);
	}
	
	public void onPause() {
		MobileAgent.onPause(mContext);
	}
	
	public void pay(String uid, String order, int item, int cost, int amount, String name) {
		int index0 = 0;
		int index1 = item;
		// Item 13 gives row 1, column 2; item 3 gives row 0, column 2, an empty string; items
		// outside 1 to 7 and 11 to 17 throw ArrayIndexOutOfBoundsException.
		if (item >= 10) {
			++index0;
			index1 = item - 10;
		}
		--index1;
		lastPayCode = MM_PAY_CODES[index0][index1];
		// Remembered for paySuccess; a second pay before the first result overwrites them.
		lastItem = item;
		// Orders a quantity of 1, passing the order string through, with results sent to
		// mListener.
		purchase.order(mContext, lastPayCode, 1, order, false, mListener);
	}
	
	public void paySuccess(String payCode) {
		JniCaller.shared().jniCcPaySuccess(lastItem, lastPayCode, "mm");
	}

	public void payFailed(String info) {
		JniCaller.shared().jniCcPayFalied(info);
	}
}
