package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The payment screens' answers to the server's password and session results (4201, 7101, 7102).
 */
public class PaymentErrorDialogs {

    /** The server refused the payment password: its message and today's and all wrong tries. */
    public static void wrongPassword(Activity activity, String message, int errCntToday, int errCnt) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd,
                activity.getString(R.string.payment_error_4201, message == null ? "" : message, errCntToday, errCnt), false);
    }

    /** Says what went wrong and, when asked, closes the screen after it. */
    public static void showAndMaybeFinish(final Activity activity, int messageId, final boolean finish) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(messageId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    activity.finish();
                }
            }
        }, false);
    }
}
