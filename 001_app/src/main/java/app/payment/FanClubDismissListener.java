/*
 * Dialog click handler that finishes the FanClubServiceJoinDialog it was built with, ignoring
 * which button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FanClubServiceJoinDialog;

public class FanClubDismissListener implements DialogInterface.OnClickListener {
    public final FanClubServiceJoinDialog dialog;

    public FanClubDismissListener(FanClubServiceJoinDialog dialog) {
        try {
            this.dialog = dialog;
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.finish();
    }
}
