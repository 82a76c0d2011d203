/*
 * Click handler that routes a view click to the NFC activity's back-press handling, so it behaves
 * like the system back key.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AllianceNFCActivity;

public class BackClickListener2 implements View.OnClickListener {
    public final AllianceNFCActivity activity;

    public BackClickListener2(AllianceNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            activity.onBackPressed();
        } catch (Exception e) {
            throw e;
        }
    }
}
