/*
 * A dialog listener that dismisses the dialog and then finishes the AppInfoCallback's activity,
 * whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishOnDialogClickListener implements DialogInterface.OnClickListener {
    public final AppInfoCallback holder;

    public FinishOnDialogClickListener(AppInfoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.holder.activity.finish();
    }
}
