/*
 * Dialog button handler reached through a PassWordCountDownTimer; it reads that timer's activity
 * field at click time and finishes that activity after dismissing the dialog.
 */
package app.payment;

import android.content.DialogInterface;

/**
  * Dismiss listener. Closes the dialog and the enclosing activity.
  */
public class DismissFinishListener2 implements DialogInterface.OnClickListener {
    public final PassWordCountDownTimer activity;

    public DismissFinishListener2(PassWordCountDownTimer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.activity.finish();
    }
}
