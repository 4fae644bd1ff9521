package com.io.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenlator.platform.PlatformInstance;
import com.mm.IAPListener;
import com.mm.MMPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

/** jniCjOpenPayView through MMPay and the billing stand-in, which answers unpaid. */
public class PaymentTest extends GameTest {
	@Test
	public void unpaidOrderReachesTheEngineAsFailure() {
		// Item 12 picks pay code YOUR_MM_PAYCODE_02 and orders one unit under trade id o1.
		caller.jniCjOpenPayView(0, "u1", "o1", 12, 6, 60, "gems");
		assertTrue(log("Purchase").contains("order YOUR_MM_PAYCODE_02 x1 o1"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The text after the colon is Purchase.getReason(401), and the progress dialog is already
		// dismissed.
		assertEquals(Arrays.asList("jniCcPayFalied 订购结果：not paid (billing stand-in)"),
				log("cocos2dcpp"));
	}

	@Test
	public void itemsBelowTenUseTheFirstRow() {
		caller.jniCjOpenPayView(0, "u1", "o3", 3, 6, 60, "gems");
		// The double space shows that item 3 gets an empty pay code.
		assertTrue(log("Purchase").contains("order  x1 o3"));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void itemZeroHasNoPayCode() {
		caller.jniCjOpenPayView(0, "u1", "o0", 0, 6, 60, "gems");
	}

	/** The paid path, driven by the test itself: the stand-in never answers paid. */
	@Test
	public void successCodesWithAMapReachTheEngineAsPaySuccess() throws Exception {
		caller.jniCjOpenPayView(0, "u1", "o1", 12, 6, 60, "gems");
		Field pay = PlatformInstance.class.getDeclaredField("mMMPay");
		pay.setAccessible(true);
		Field listenerField = MMPay.class.getDeclaredField("mListener");
		listenerField.setAccessible(true);
		IAPListener listener = (IAPListener) listenerField.get(pay.get(PlatformInstance.instance()));
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", "o1");

		for (int code : new int[] {102, 104, 1001}) {
			listener.onBeforeApply();
			Dialog progress = ShadowDialog.getLatestDialog();
			listener.onBillingFinish(code, result);
			assertFalse(progress.isShowing());
		}
		listener.onBeforeApply();
		Dialog progress = ShadowDialog.getLatestDialog();
		// A success code with a null map only dismisses the dialog: three success lines follow the
		// one failure, not four.
		listener.onBillingFinish(102, null);
		assertFalse(progress.isShowing());

		String success = "jniCcPaySuccess 12 YOUR_MM_PAYCODE_02 mm";
		assertEquals(Arrays.asList("jniCcPayFalied 订购结果：not paid (billing stand-in)", success, success, success),
				log("cocos2dcpp"));
	}
}
