package app.payment;

import android.content.DialogInterface;

public class TimeOverClickListener implements DialogInterface.OnClickListener
{
    public final KyoboPayCountdownTimer timer;

    public TimeOverClickListener(KyoboPayCountdownTimer timer)
    {
        super();
        this.timer = timer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Closes the dialog, then sends the timer's activity back as if Back were pressed.
        dialog.dismiss();
        this.timer.activity.onBackPressed();
    }
}
