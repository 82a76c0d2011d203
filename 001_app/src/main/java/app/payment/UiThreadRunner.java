package app.payment;

import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

/**
 * The taxi meter's codes were heard (TaxiPayInterface.onHETAcode): the screen asks the server for
 * the taxi's payment on its UI thread (TaxiPayScreen).
 */
public class UiThreadRunner extends Thread {
    public final TaxiPayInterface payInterface;
    public final String[] codes;

    public UiThreadRunner(TaxiPayInterface taxiPayInterface, String[] codes) {
        this.payInterface = taxiPayInterface;
        this.codes = codes;
    }

    @Override
    public void run() {
        TmoneyTaxiPayActivity tmoneyTaxiPayActivity = this.payInterface.activity;
        tmoneyTaxiPayActivity.runOnUiThread(new TaxiPayScreen(this));
    }
}
