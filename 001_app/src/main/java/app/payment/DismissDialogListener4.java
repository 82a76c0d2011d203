/*
 * Dialog button handler whose click only dismisses the dialog, leaving the activity and the stored
 * import-start object unchanged.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class DismissDialogListener4 implements DialogInterface.OnClickListener {
    public final NewCertImportActivity.import1Start start;

    public DismissDialogListener4(NewCertImportActivity.import1Start import1start) {
        this.start = import1start;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
