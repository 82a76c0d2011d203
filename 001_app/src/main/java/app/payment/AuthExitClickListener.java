package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class AuthExitClickListener implements DialogInterface.OnClickListener {
    public final AuthActivityHolder owner;

    public AuthExitClickListener(AuthActivityHolder paramAuthActivityHolder) {
        this.owner = paramAuthActivityHolder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if ((PaymentOneClickAuth.access$900(this.owner.activity)) && (this.owner.activity.payApi != null))
            this.owner.activity.payApi.stopV3();
        paramDialogInterface.dismiss();
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
