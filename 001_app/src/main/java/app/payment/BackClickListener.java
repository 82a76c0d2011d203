/*
 * Turns a click on its view into the activity's onBackPressed call, so the view acts the same as
 * the system back key.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AllianceNFCActivity;

public class BackClickListener implements View.OnClickListener {

    public final AllianceNFCActivity activity;

    public BackClickListener(AllianceNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
