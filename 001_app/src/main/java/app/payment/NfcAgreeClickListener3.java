/*
 * Forwards a click on its view to the NFC-use agreement activity's next-button handler; the
 * clicked view is not passed on.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.VcpUserAgreeActivity_;

public class NfcAgreeClickListener3 implements View.OnClickListener {

    public final VcpUserAgreeActivity_ activity;

    public NfcAgreeClickListener3(final VcpUserAgreeActivity_ activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onNfcUseAgreeBtnNextClicked();
    }
}
