package kr.co.dorrivio.smartpay.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's dialogs (written by the certificates part with only the forms that its screens
 * call; the main-screen part owns this class).
 */
public class UIUtil {

	public static AlertDialog singleButtonDialog(Context context, int titleId, int msgId, boolean cancelable) {
		return singleButtonDialog(context, context.getString(titleId), context.getString(msgId), null, cancelable);
	}

	public static AlertDialog singleButtonDialog(Context context, int titleId, int msgId,
			DialogInterface.OnClickListener listener, boolean cancelable) {
		return singleButtonDialog(context, context.getString(titleId), context.getString(msgId), listener, cancelable);
	}

	public static AlertDialog singleButtonDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener listener, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, listener)
				.setCancelable(cancelable)
				.create();
		dialog.show();
		return dialog;
	}

	public static AlertDialog doubleButtonDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener leftListener, int leftTextId,
			DialogInterface.OnClickListener rightListener, int rightTextId, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setNegativeButton(leftTextId, leftListener)
				.setPositiveButton(rightTextId, rightListener)
				.setCancelable(cancelable)
				.create();
		dialog.show();
		return dialog;
	}
}
