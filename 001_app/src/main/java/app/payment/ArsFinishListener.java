/*
 * Dialog button handler that dismisses the dialog and finishes the activity reached through an
 * ArsPaymentCallback, with no stopV3 step.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ArsFinishListener implements DialogInterface.OnClickListener
{
    public final ArsPaymentCallback holder;

    public ArsFinishListener(ArsPaymentCallback holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        holder.activity.finish();
        // Set right after finish so that the closing screen uses these animations.
        holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
