/*
 * Helpers that show, update and dismiss a cancelable ProgressDialog without letting exceptions
 * escape. The show methods return null when building or showing the dialog throws, and setText and
 * dismiss do nothing when given null, so a failed show can be passed straight on.
 */
package com.io.platform;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

	public static ProgressDialog show(Context context, String title,
			String message) {
		// Passing a null listener means cancelling the dialog triggers no callback.
		return show(context, title, message, null);
	}

	public static ProgressDialog show(Context context, String title,
			String message, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(context);
			pd.setTitle(title);
			pd.setMessage(message);
			pd.setCancelable(true);
			pd.setOnCancelListener(cancelListener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
			pd = null;
		}
		return pd;
	}

	public static ProgressDialog show(Context context, int titleId,
			int messageId, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(context);
			pd.setTitle(titleId);
			// Both title and message are resolved from resource ids, the message through the
			// context.
			pd.setMessage(context.getText(messageId));
			pd.setCancelable(true);
			pd.setOnCancelListener(cancelListener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
			pd = null;
		}

		return pd;
	}

	public static void setText(ProgressDialog pd, String title, String message,
			DialogInterface.OnCancelListener cancelListener) {
		if (pd == null) {
			return;
		}

		// Each argument replaces the current value only when non-null, so passing null keeps what
		// the dialog already shows.
		if (cancelListener != null) {
			pd.setOnCancelListener(cancelListener);
		}

		if (title != null) {
			pd.setTitle(title);
		}

		if (message != null) {
			pd.setMessage(message);
		}
	}

	public static void dismiss(ProgressDialog pd) {
		if (pd == null) {
			return;
		}
		// Dismissal is skipped when the dialog is not showing or has lost its window; an exception
		// from dismiss is printed, not rethrown.
		if (!pd.isShowing()) {
			return;
		}

		// Skip when the dialog no longer has a window
		if (pd.getWindow() == null) {
			return;
		}

		try {
			pd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
