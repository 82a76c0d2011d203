/*
 * Dialog button handler for the end of a prepaid payment. It dismisses the dialog and stores the
 * activity's resultFlag in the shared SHSmartPay.mpd holder. It then opens the card home web
 * screen at the API host URL plus a home parameter, and finishes the prepaid activity with the
 * right-in/right-out animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;
import com.brarelia.smartpay.renewal.manager.IntentManager;

import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import app.text.StringDecoder;

public class PrepaidResultClickListener implements DialogInterface.OnClickListener {
    public final PaymentInfoPrepaidActivity activity;

    public PrepaidResultClickListener(PaymentInfoPrepaidActivity paymentInfoPrepaidActivity) {
        this.activity = paymentInfoPrepaidActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();

        // Kept in the static holder so the prepaid result remains available after this activity
        // finishes.
        SHSmartPay.mpd.setPrepaidResultFlag(this.activity.resultFlag);
        String homeParam = IntentManager.addParam(StringDecoder.transformInterned("", '\u00de', '\0'));

        // The URL is the host from Appcard_APIRequest.getHostURL() with the decoded parameter
        // appended directly; no separator is added here.
        IntentManager.gotoWebAct(this.activity, this.activity.getString(R.string.title_fancard_home),
                Appcard_APIRequest.getHostURL() + homeParam);

        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
