/*
 * Forwards each nFilter keypad click to the one-click auth activity's nFilterResult, passing the
 * NFilterTO unchanged; the listener keeps no state of its own.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public class OneClickNFilterListener implements NFilterOnClickListener {
    public final PaymentOneClickAuth activity;

    public OneClickNFilterListener(PaymentOneClickAuth paymentOneClickAuth) {
        this.activity = paymentOneClickAuth;
    }

    @Override
    public void onNFilterClick(NFilterTO paramNFilterTO) {
        this.activity.nFilterResult(paramNFilterTO);
    }
}
