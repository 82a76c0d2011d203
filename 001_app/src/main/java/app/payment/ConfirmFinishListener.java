/*
 * Dismisses the clicked dialog and then finishes the external-access activity. The button index is
 * ignored, so every button that uses this handler closes the screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class ConfirmFinishListener implements DialogInterface.OnClickListener {
    public final FromExternalAccessActivity activity;

    public ConfirmFinishListener(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
