/*
 * Background thread whose only work is to post a NetworkErrorRunnable to the taxi pay activity's
 * UI thread, so its view work runs on the main thread.
 */
package app.payment;

import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiActivityUiThread extends Thread {
    public final TaxiPayInterface host;

    public TaxiActivityUiThread(TaxiPayInterface taxiPayInterface) {
        this.host = taxiPayInterface;
    }

    @Override
    public void run() {
        TmoneyTaxiPayActivity tmoneyTaxiPayActivity = this.host.activity;
        tmoneyTaxiPayActivity.runOnUiThread(new NetworkErrorRunnable(this));
    }
}
