/*
 * Dialog button handler with an empty click method: it keeps the agreement activity but never
 * dismisses the dialog or changes the activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpUserAgreeActivity;

public class UserAgreeClickListener implements DialogInterface.OnClickListener {
    public final VcpUserAgreeActivity activity;

    public UserAgreeClickListener(VcpUserAgreeActivity vcpUserAgreeActivity) {
        this.activity = vcpUserAgreeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No action on click.
    }
}
