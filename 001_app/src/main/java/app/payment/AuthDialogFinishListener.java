/*
 * Same exit as the confirm dialog, but reached through a CardListCallback2 holder, and stopV3 runs
 * before the dialog is dismissed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthDialogFinishListener implements DialogInterface.OnClickListener {

    public final CardListCallback2 holder;

    public AuthDialogFinishListener(CardListCallback2 cardListCallback2) {
        this.holder = cardListCallback2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is read from the holder at click time; a null getSmartPay result skips the
        // stop and the screen still finishes.
        if (PaymentInfoAuthActivity.isAppEsafer(this.holder.activity) && PaymentInfoAuthActivity.getSmartPay(this.holder.activity) != null) {
            PaymentInfoAuthActivity.getSmartPay(this.holder.activity).stopV3();
        }
        dialogInterface.dismiss();
        this.holder.activity.finish();
        this.holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
