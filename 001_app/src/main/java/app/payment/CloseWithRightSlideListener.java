/*
 * Dialog button handler that dismisses the dialog and then finishes the password callback's
 * activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class CloseWithRightSlideListener implements DialogInterface.OnClickListener {

    public final PaymentPwdCallback holder;

    public CloseWithRightSlideListener(PaymentPwdCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.activity.finish();
        // Comes after finish, so the close uses the right_in and right_out slide instead of the
        // default transition.
        holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
