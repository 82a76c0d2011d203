/*
 * Dismisses the dialog and finishes the activity held in the stored install-market listener's
 * activity field. That field is read at click time, not at construction.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissAndFinishListener3 implements DialogInterface.OnClickListener {
    public final InstallMarketClickListener holder;

    public DismissAndFinishListener3(InstallMarketClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            this.holder.activity.finish();
        } catch (Exception e) {
            throw e;
        }
    }
}
