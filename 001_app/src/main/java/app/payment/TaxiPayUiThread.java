/*
 * Background thread whose only work is to post a TaxiPauseTask to the taxi pay activity's UI
 * thread, so the pause handling runs on the main thread.
 */
package app.payment;

import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiPayUiThread extends Thread {
    public final TaxiPayInterface host;

    public TaxiPayUiThread(TaxiPayInterface taxiPayInterface) {
        this.host = taxiPayInterface;
    }

    @Override
    public void run() {
        TmoneyTaxiPayActivity tmoneyTaxiPayActivity = this.host.activity;
        TaxiPauseTask taxiPauseTask = new TaxiPauseTask(this);
        tmoneyTaxiPayActivity.runOnUiThread(taxiPauseTask);
    }
}
