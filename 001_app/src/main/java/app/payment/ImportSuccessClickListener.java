/*
 * Dialog click handler for the import-success dialog that dismisses it and then finishes the
 * NewCertImportActivity reached through the importSucess object it holds.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class ImportSuccessClickListener implements DialogInterface.OnClickListener {
    public final NewCertImportActivity.importSucess importSuccess;

    public ImportSuccessClickListener(NewCertImportActivity.importSucess param) {
        importSuccess = param;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        importSuccess.activity.finish();
    }
}
