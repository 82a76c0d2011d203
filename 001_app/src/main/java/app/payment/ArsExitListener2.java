/*
 * Dialog button handler that closes the payment screen reached through an ArsPaymentCallback,
 * calling stopV3 on its smartPayApp first when the activity is cancelable and that object is set.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ArsExitListener2 implements DialogInterface.OnClickListener
{
    public final ArsPaymentCallback holder;

    public ArsExitListener2(ArsPaymentCallback holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(holder.activity.isCancelable)
        {
            if(holder.activity.smartPayApp != null)
            {
                holder.activity.smartPayApp.stopV3();
            }
        }
        // Dismissing and finishing happen whether or not the stopV3 branch ran.
        dialog.dismiss();
        holder.activity.finish();
        holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
