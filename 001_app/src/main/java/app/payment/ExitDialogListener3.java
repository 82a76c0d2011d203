/*
 * Closes the host callback's activity with the right-in/right-out animation whenever a dialog
 * button is pressed, ignoring which button it was and leaving the dialog itself alone.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public  class ExitDialogListener3
    implements DialogInterface.OnClickListener {
    public final PayCardCallback host;
    
    public ExitDialogListener3(PayCardCallback exitDialogHost) {
        this.host = exitDialogHost;
    }
    
    @Override
    public void onClick(DialogInterface unused, int result) {
        this.host.activity.finish();
        this.host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
