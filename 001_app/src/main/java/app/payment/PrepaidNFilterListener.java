/*
 * Passes each nFilter keypad click to the prepaid payment activity's nFilterResult with the
 * NFilterTO unchanged, as OneClickNFilterListener does for the one-click screen.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class PrepaidNFilterListener implements NFilterOnClickListener {
    public final PaymentInfoPrepaidActivity activity;

    public PrepaidNFilterListener(PaymentInfoPrepaidActivity paymentInfoPrepaidActivity) {
        this.activity = paymentInfoPrepaidActivity;
    }

    @Override
    public void onNFilterClick(NFilterTO paramNFilterTO) {
        this.activity.nFilterResult(paramNFilterTO);
    }
}
