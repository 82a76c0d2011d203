/*
 * Dialog button handler that deletes the certificate at the activity's selectedIndex. The index is
 * read when the button is clicked, not when the listener is built.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertDetailActivity;

public class CertDetailClickListener implements DialogInterface.OnClickListener {
    public final NewCertDetailActivity activity;

    public CertDetailClickListener(NewCertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            this.activity.deleteCert(this.activity.selectedIndex);
        } catch (Exception e) {
            throw e;
        }
    }
}
