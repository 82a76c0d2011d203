package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;
import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

/**
 * Stops the V3 component when needed, then dismisses the dialog and finishes
 * the activity.
 */
public class StopAndFinishListener implements DialogInterface.OnClickListener {

    public final PaymentInfoAuthActivity2 holder;
    /**
     * The TouchOn card screen, which alone has the point-plus flag and the app that these read
     * (the holder type the piece named, CloseDialogHolder, stands in no file); it slides out.
     */
    public final SigninRegisterTouchOnActivity owner;

    public StopAndFinishListener(PaymentInfoAuthActivity2 holder) {
        this.holder = holder;
        this.owner = null;
    }

    public StopAndFinishListener(SigninRegisterTouchOnActivity owner) {
        this.holder = null;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (this.owner != null) {
            if (this.owner.pplsEnabled && this.owner.smartPayApp != null) {
                this.owner.smartPayApp.stopV3();
            }
            dialog.dismiss();
            this.owner.finish();
            this.owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return;
        }
        if (PaymentInfoAuthActivity2.isAppEsafer(holder)) {
            if (PaymentInfoAuthActivity2.getSmartPay(holder) != null) {
                PaymentInfoAuthActivity2.getSmartPay(holder).stopV3();
            }
        }
        dialog.dismiss();
        holder.finish();
    }

}
