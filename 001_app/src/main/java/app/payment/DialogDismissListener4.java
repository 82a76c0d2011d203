/*
 * Dialog button handler for the push detail screen that only dismisses the dialog. The stored
 * activity is never read, so the screen stays open after the click.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PushDetailActivity;

public class DialogDismissListener4 implements DialogInterface.OnClickListener {
    public final PushDetailActivity activity;

    public DialogDismissListener4(PushDetailActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            throw e;
        }
    }
}
