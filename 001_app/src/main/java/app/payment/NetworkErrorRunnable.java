/*
 * Runnable that pauses the taxi pay host and then shows the activity's network error dialog,
 * passing 20 and the common network error message. It reaches the activity through owner.host.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class NetworkErrorRunnable
        implements Runnable
{
    public final TaxiActivityUiThread owner;

    public NetworkErrorRunnable(TaxiActivityUiThread paramTaxiActivityUiThread)
    {
        this.owner = paramTaxiActivityUiThread;
    }

    public void run()
    {
        TmoneyTaxiPayActivity.getTaxiPayHost(this.owner.host.activity).setPause(true);
        TmoneyTaxiPayActivity.showNetworkErrorDialog(this.owner.host.activity, 20, R.string.dialog_common_network_error_message);
    }
}
