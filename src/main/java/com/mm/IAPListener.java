/*
 * Receives callbacks from the purchase SDK for one MMPay. A progress dialog is shown when a
 * payment is about to be applied and closed after billing, query or unsubscribe finishes. Billing
 * results turn into a text summary that is printed, and success or failure is passed back to
 * MMPay, which forwards it to native code. The dialog field is the only state shared between
 * callbacks.
 */
package com.mm;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.io.platform.ProgressUtil;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    private Context mContext = null;
    /**
     * Holds the dialog opened in onBeforeApply until closeProgressDialog clears it.
     */
    private ProgressDialog mProgressDialog = null;
    private MMPay mPay = null;
    
    public IAPListener(Context context, MMPay pay) {
        mContext = context;
        mPay = pay;
        mProgressDialog = null;
    }

    public void onAfterApply() {
    }

    public void onAfterDownload() {
    }

    public void onBeforeApply() {
    	// Any dialog still open is closed first so only one is tracked; this show call is not
    	// wrapped, so an exception from it propagates to the SDK.
    	closeProgressDialog();
        mProgressDialog = ProgressDialog.show(mContext, "系统提示", "正在支付中,请稍等...");
    }

    public void onBeforeDownload() {
    }

    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
    }
    
    public void onBillingFinish(int code, HashMap info) {
        Log.d(TAG, "billing finish, status code = " + code);

        //计费信息
        String result = "订购结果：订购成功";
        if (code == 102 || code == 104 || code == 1001) { //102 104 1001都表示成功
        	// On a success code the result is reported to MMPay only when info is non-null; with
        	// null info only the text is printed.
        	if (info != null) {

        		// Each field is appended only when present and non-blank; an OrderId of "A1" adds
        		// ",OrderID ： A1".
        		String leftday = (String) info.get("LeftDay");
	            if (leftday != null && leftday.trim().length() != 0) {
	            	//包月计费返回信息
	            	result += ",剩余时间 ： " + leftday;

	            }
	            String orderID = (String) info.get("OrderId");
	            if (orderID != null && orderID.trim().length() != 0) {
	            	//返回订购流水号
	            	result += ",OrderID ： " + orderID;
	            }
	            String paycode = (String) info.get("Paycode");
	            if (paycode != null && paycode.trim().length() != 0) {
	            	//返回计费代码
	            	result += ",Paycode:" + paycode;
	            }
	            
	            String tradeID = (String) info.get("TradeID");
	            if (tradeID != null && tradeID.trim().length() != 0) {
	            	//返回交易号
	            	result += ",tradeID:" + tradeID;
	            }
	            
	            String ordertype = (String) info.get("OrderType");
	            if (ordertype != null && ordertype.trim().length() != 0) {
	            	//返回订单类型
	            	result += ",ORDERTYPE:" + ordertype;
	            }
	            
	            // paycode may be null here; MMPay.paySuccess ignores its argument and reports the
	            // pay code it stored when ordering.
	            mPay.paySuccess(paycode);
        	}
        } else {
            // The failure text is built from the SDK's reason for the code and handed to
            // MMPay.payFailed.
            result = "订购结果：" + Purchase.getReason(code);
            mPay.payFailed(result);
        }
        
        //注意：商品的实际购买状态要以返回码为准
        //根据返回码判断用户是否订购了商品，编写自己的逻辑
        System.out.println(result);
    
        // The dialog is closed for both success and failure.
        closeProgressDialog();
    }

    public void onQueryFinish(int code, HashMap info) {
        Log.d(TAG, "license finish, status code = " + code);

        //杂项信息，按需扩展
        String result = "查询成功,该商品已购买";
        // Code 101 counts as already purchased; info is read without a null check, so null info
        // with 101 throws NullPointerException.
        if (code == 101) {
            String leftday = (String) info.get("LeftDay");
            if (leftday != null && leftday.trim().length() != 0) {
            	//包月计费返回信息
            	result += ",剩余时间 ： " + leftday;

            }
            String orderID = (String) info.get("OrderId");
            if (orderID != null && orderID.trim().length() != 0) {
            	//返回订购流水号
            	result += ",OrderID ： " + orderID;
            }
            String paycode = (String) info.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
            	//返回计费代码
            	result += ",Paycode:" + paycode;
            }
        } else {
        	result = "查询结果：" + Purchase.getReason(code);
        }
        
        //注意：商品的实际购买状态要以返回码为准
        //根据返回码判断用户是否订购了商品，编写自己的逻辑
        System.out.println(result);
    
        closeProgressDialog();
     }

    public void onUnsubscribeFinish(int code) {
        // Unsubscribe results are only printed; MMPay is not notified.
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
    
        closeProgressDialog();
    }

    private void closeProgressDialog() {
        if (mProgressDialog != null) {
        	ProgressUtil.dismiss(mProgressDialog);
        }

        // Resetting the field makes repeated calls no-ops and lets onBeforeApply start fresh.
        mProgressDialog = null;
    }
}
