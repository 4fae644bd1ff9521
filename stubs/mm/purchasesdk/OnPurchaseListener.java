// Stand-in for the MM billing SDK's listener: the callbacks that the Purchase stand-in makes.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onInitFinish(int code);

	void onBeforeApply();

	void onBillingFinish(int code, HashMap info);
}
