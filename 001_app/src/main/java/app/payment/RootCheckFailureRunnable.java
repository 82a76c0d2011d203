/*
 * Shows a one-button dialog titled with the app name that reports a failed check, with errorCode
 * appended to the message text. Codes 0 and 500 use the first message with
 * ExternalAccessFinishListener. Code 1 uses the same message with DismissFinishClickListener, and
 * any other code uses the second message with CloseOnClickListener.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class RootCheckFailureRunnable implements Runnable {
    public final FromExternalAccessActivity activity;
    public final int errorCode;

    public RootCheckFailureRunnable(FromExternalAccessActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if(errorCode == 0 || errorCode == 500) {
            UIUtil.singleButtonDialog(FromExternalAccessActivity.getActivityContext(activity),
                    R.string.app_name, activity.getString(R.string.dialog_check_rooting_failed_msg1)+errorCode,
                    new ExternalAccessFinishListener(this),
                    false);
            // Returning here keeps each run to a single dialog.
            return;
        }

        if(errorCode == 1) {
            UIUtil.singleButtonDialog(FromExternalAccessActivity.getActivityContext(activity),
                    R.string.app_name, activity.getString(R.string.dialog_check_rooting_failed_msg1)+errorCode,
                    new DismissFinishClickListener(this),
                    false);
            return;
        }

        // For example, errorCode 2 or -1 passes both checks and ends here, showing the second
        // message followed by that number.
        UIUtil.singleButtonDialog(FromExternalAccessActivity.getActivityContext(activity),
                R.string.app_name, activity.getString(R.string.dialog_check_rooting_failed_msg2)+errorCode,
                new CloseOnClickListener(this),
                false);
    }
}
