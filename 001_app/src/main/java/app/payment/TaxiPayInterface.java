/*
 * HetaInterface subclass for the taxi pay screen. Each callback starts a helper thread bound to
 * this instance to update the UI, then calls the superclass version. Codes go to UiThreadRunner
 * with their arguments, errors go to TaxiActivityUiThread, and a not-found result goes to
 * TaxiPayUiThread.
 */
package app.payment;

import com.dortemex.hetawave.HetaInterface;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiPayInterface extends HetaInterface
{
    public final TmoneyTaxiPayActivity activity;

    public TaxiPayInterface(TmoneyTaxiPayActivity activity, int hetaMode, int hetaMic, int hetaTimeout, int retryCount, int scrapQuiet, int smartphoneMode)
    {
        super(hetaMode, hetaMic, hetaTimeout, retryCount, scrapQuiet, smartphoneMode);
        this.activity = activity;
    }

    public void onStop()
    {
        super.onStop();
    }

    public void onHETAcode(int hetaIdRest, String[] argsArr)
    {
        // The runner receives the same argsArr reference that is then handed to super.onHETAcode.
        UiThreadRunner runner = new UiThreadRunner(this, argsArr);
        runner.start();

        super.onHETAcode(hetaIdRest, argsArr);
    }

    /**
     * 에러가 나면 화면을 갱신한다.
     */
    public void onHETAerror(int errorCode, String errorMessage)
    {
        // The errorCode and errorMessage are not given to the thread; it receives only this
        // instance.
        TaxiActivityUiThread uiThreadUpdateView = new TaxiActivityUiThread(this);
        uiThreadUpdateView.start();
        super.onHETAerror(errorCode, errorMessage);
    }

    /**
     * HETA 코드를 찾지 못한 경우 호출된다. 이때 화면을 갱신한다.
     */
    public void onHETAnotfound()
    {
        TaxiPayUiThread uiThreadNotFound = new TaxiPayUiThread(this);
        uiThreadNotFound.start();
        super.onHETAnotfound();
    }
}
