package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PushPopupActivity;

public class FinishPopupListener implements DialogInterface.OnClickListener {
    public final PushPopupActivity activity;

    public FinishPopupListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, then the popup activity, with no exit animation set.
        dialog.dismiss();
        activity.finish();
    }
}
