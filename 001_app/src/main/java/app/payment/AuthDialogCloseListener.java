/*
 * Closes the online card authentication screen from a dialog button, first calling stopV3 on the
 * app object when the esafer check holds.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.AppCardOnLineAuth;

public class AuthDialogCloseListener implements DialogInterface.OnClickListener {

    public final AuthResponseCallback owner;

    public AuthDialogCloseListener(AuthResponseCallback owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The getter result is null-checked before stopV3, so a missing app object just skips the
        // stop and the screen still closes.
        if (AppCardOnLineAuth.isAppEsafer(owner.activity)
                && AppCardOnLineAuth.getSmartPayApp(owner.activity) != null) AppCardOnLineAuth.getSmartPayApp(owner.activity).stopV3();
        dialog.dismiss();
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
