package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.push.NewPushPopupActivity;
import com.brarelia.smartpay.renewal.dialog.CustomDialog;

public class PushPopupHandler extends Handler {
    public final NewPushPopupActivity activity;

    public PushPopupHandler(NewPushPopupActivity activity) {
        this.activity = activity;
    }

    /**
     * Any message dismisses the activity's dialog and finishes the activity. The dialog must be
     * non-null.
     */
    @Override
    public void handleMessage(Message message) {
        CustomDialog dialog = NewPushPopupActivity.getDialog(this.activity);
        dialog.dismiss();
        activity.finish();
    }
}
