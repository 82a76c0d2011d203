/*
 * Only dismisses the dialog; unlike ImportDoneClickListener, it does not finish the activity of
 * the importSucess listener it holds, so the import screen stays open.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class DismissOnlyClickListener implements DialogInterface.OnClickListener {
        public final NewCertImportActivity.importSucess listener;
        public DismissOnlyClickListener(NewCertImportActivity.importSucess listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            try{
                dialogInterface.dismiss();
            }catch (Exception e){throw e;}

        }
    }
