package app.payment;

import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

/**
 * Asks the card server for the payment that the taxi meter's two codes name; the answer goes to
 * TaxiPayInfoCallback2 (the payment screen, or the server's message).
 */
public class TaxiPayScreen implements Runnable {
    public final UiThreadRunner payHost;

    public TaxiPayScreen(UiThreadRunner uiThreadRunner) {
        this.payHost = uiThreadRunner;
    }

    @Override
    public void run() {
        TmoneyTaxiPayActivity tmoneyTaxiPayActivity = this.payHost.payInterface.activity;
        TmoneyTaxiPayActivity.getProgressHelper(tmoneyTaxiPayActivity).showProgressDialog(true);
        new CardApiClient(tmoneyTaxiPayActivity).fetchTaxiPayInfo(this.payHost.codes[0] + this.payHost.codes[1], new TaxiPayInfoCallback2(this));
    }
}
