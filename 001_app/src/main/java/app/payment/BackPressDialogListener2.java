/*
 * Dialog button handler that closes the dialog, then runs the back-press action of the activity
 * reached through the countdown timer it holds.
 */
package app.payment;

import android.content.DialogInterface;

public class BackPressDialogListener2 implements DialogInterface.OnClickListener
{
    public final AllianceCountdownTimer timer;

    public BackPressDialogListener2(AllianceCountdownTimer timer)
    {
        super();
        this.timer = timer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.timer.activity.onBackPressed();
    }
}
