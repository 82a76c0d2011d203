/*
 * Import-success button handler: dismisses the dialog, then finishes the activity reached through
 * the importSucess listener's activity field, which closes the import screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class ImportDoneClickListener implements DialogInterface.OnClickListener {
        public final NewCertImportActivity.importSucess listener;
        public ImportDoneClickListener(NewCertImportActivity.importSucess listener) {
            try {
                this.listener = listener;
            }catch (Exception e){
                throw e;
            }

        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
try {
    // Any exception from either call is rethrown unchanged by the catch below.
    dialogInterface.dismiss();
    listener.activity.finish();
}catch (Exception e){throw e;}
        }
    }
