/*
 * A click listener for the nFilter keypad that hands each NFilterTO straight to
 * ChangePWByVerifiedCardActivity.nFilterResult. It does no processing itself, so all handling of
 * the result lives in the activity.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class NFilterResultListener implements NFilterOnClickListener {
    public final ChangePWByVerifiedCardActivity activity;

    public NFilterResultListener(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        this.activity.nFilterResult(nFilterTO);
    }
}
