/*
 * Dialog button handler that only dismisses the dialog; the NFC activity it stores is never used
 * by the click.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.AllianceNFCActivity;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
    public final AllianceNFCActivity activity;

    public DismissClickListener2(AllianceNFCActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
