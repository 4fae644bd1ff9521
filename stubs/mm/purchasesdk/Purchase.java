// Stand-in for the MM billing SDK. It answers unpaid: every order ends in a failure code and no
// result map.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
	private static final String TAG = "Purchase";
	private static final int INIT_FINISHED = 100;
	private static final int NOT_PAID = 401;

	private static Purchase sInstance = null;

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public static String getReason(int code) {
		return code == NOT_PAID ? "not paid (billing stand-in)" : "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId + " " + appKey);
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init");
		listener.onInitFinish(INIT_FINISHED);
	}

	public void order(Context context, String payCode, int count, String tradeId, boolean multi,
			OnPurchaseListener listener) {
		Log.i(TAG, "order " + payCode + " x" + count + " " + tradeId);
		listener.onBeforeApply();
		// Every order ends at once with 401 and a null map; the real SDK reports the actual
		// billing outcome.
		listener.onBillingFinish(NOT_PAID, null);
	}
}
