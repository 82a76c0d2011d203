/*
 * Dialog button handler shown after a certificate import. It only dismisses the dialog, and the
 * stored importSuccess reference is not used by the click.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class ImportSuccessDialogListener implements DialogInterface.OnClickListener {
    public final NewCertImportActivity.importSucess importSuccess;

    public ImportSuccessDialogListener(NewCertImportActivity.importSucess importSucess) {
        this.importSuccess = importSucess;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
