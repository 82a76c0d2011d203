package kr.co.dorrivio.smartpay.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The app's dialogs and toasts: a title (text or string resource), a message and one, two or three
 * buttons, each with its listener; a button without a listener closes the dialog.
 */
public class UIUtil {

    public static void simpleToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void simpleToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void singleButtonDialog(Context context, String message) {
        singleButtonDialog(context, "", message, null, true);
    }

    public static void singleButtonDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        singleButtonDialog(context, "", message, listener, true);
    }

    public static void singleButtonDialog(Context context, int messageId, DialogInterface.OnClickListener listener, boolean cancelable) {
        singleButtonDialog(context, "", context.getString(messageId), listener, cancelable);
    }

    public static void singleButtonDialog(Context context, String title, String message, boolean cancelable) {
        singleButtonDialog(context, title, message, null, cancelable);
    }

    public static void singleButtonDialog(Context context, int titleId, String message, boolean cancelable) {
        singleButtonDialog(context, context.getString(titleId), message, null, cancelable);
    }

    public static void singleButtonDialog(Context context, int titleId, int messageId, boolean cancelable) {
        singleButtonDialog(context, context.getString(titleId), context.getString(messageId), null, cancelable);
    }

    public static void singleButtonDialog(Context context, int titleId, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        singleButtonDialog(context, context.getString(titleId), message, listener, cancelable);
    }

    public static void singleButtonDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener listener, boolean cancelable) {
        singleButtonDialog(context, context.getString(titleId), context.getString(messageId), listener, cancelable);
    }

    public static void singleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        builder(context, title, message, cancelable, null)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void doubleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        doubleButtonDialog(context, title, message, listener, android.R.string.ok, null, android.R.string.cancel, cancelable, null, false);
    }

    public static void doubleButtonDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener listener, boolean cancelable) {
        doubleButtonDialog(context, context.getString(titleId), context.getString(messageId), listener, cancelable);
    }

    public static void doubleButtonDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener listener,
                                          int positiveId, int negativeId, boolean cancelable) {
        doubleButtonDialog(context, context.getString(titleId), context.getString(messageId), listener, positiveId, listener, negativeId, cancelable, null, false);
    }

    public static void doubleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener positive, int positiveId,
                                          DialogInterface.OnClickListener negative, int negativeId, boolean cancelable) {
        doubleButtonDialog(context, title, message, positive, positiveId, negative, negativeId, cancelable, null, false);
    }

    public static void doubleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener positive, int positiveId,
                                          DialogInterface.OnClickListener negative, int negativeId, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener, boolean unused) {
        builder(context, title, message, cancelable, cancelListener)
                .setPositiveButton(positiveId, positive)
                .setNegativeButton(negativeId, negative)
                .show();
    }

    public static void threeButtonCustomDialog(Context context, String title, String message, String first, String second, String third,
                                               DialogInterface.OnClickListener firstListener, DialogInterface.OnClickListener secondListener,
                                               DialogInterface.OnClickListener thirdListener, boolean cancelable,
                                               DialogInterface.OnCancelListener cancelListener) {
        builder(context, title, message, cancelable, cancelListener)
                .setPositiveButton(first, firstListener)
                .setNeutralButton(second, secondListener)
                .setNegativeButton(third, thirdListener)
                .show();
    }

    public static void customDialog(Context context, int titleId, String message, DialogInterface.OnClickListener listener,
                                    DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
        builder(context, context.getString(titleId), message, cancelable, cancelListener)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void customPushAlertDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener positive, int positiveId,
                                             DialogInterface.OnClickListener negative, int negativeId, boolean cancelable,
                                             DialogInterface.OnCancelListener cancelListener, boolean unused) {
        doubleButtonDialog(context, context.getString(titleId), context.getString(messageId), positive, positiveId, negative, negativeId,
                cancelable, cancelListener, unused);
    }

    public static void customImageDialog(Context context, String title, int imageId, String message, DialogInterface.OnClickListener positive,
                                         String positiveText, DialogInterface.OnClickListener negative, String negativeText, boolean cancelable) {
        builder(context, title, message, cancelable, null)
                .setIcon(imageId)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message, boolean cancelable,
                                               DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(cancelListener);
    }
}
