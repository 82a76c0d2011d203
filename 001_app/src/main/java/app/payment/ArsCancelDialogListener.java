/*
 * Dialog button handler that cancels the clicked dialog and then finishes the ARS info activity it
 * was constructed with, which closes that screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.ARSInfoActivity;

public class ArsCancelDialogListener implements DialogInterface.OnClickListener {
    public final ARSInfoActivity activity;
    
    public ArsCancelDialogListener(ARSInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }
}
