/*
 * Dialog button handler that only dismisses the dialog, doing nothing else for any button.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class ImportSuccessDismissListener implements DialogInterface.OnClickListener {
    public final NewCertImportActivity.importSucess importSuccess;

    /**
     * The importSucess object is stored here when the listener is built.
     */
    public ImportSuccessDismissListener(NewCertImportActivity.importSucess importSucess) {
        this.importSuccess = importSucess;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
