/*
 * Dialog button handler that dismisses the dialog and finishes the activity held by the callback.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class CloseSignInActivityListener implements DialogInterface.OnClickListener {

    public final PublicKeyCallback2 holder;

    public CloseSignInActivityListener(PublicKeyCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.activity.finish();
        // Runs right after finish, so the right_in and right_out animation replaces the default
        // exit transition.
        holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
