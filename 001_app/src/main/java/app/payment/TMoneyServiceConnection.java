/*
 * Connects the activity to a remote payment service. On connect, it stores the service proxy in
 * the activity and sends the activity's initParam to onVerify. It then keeps and logs the result
 * and calls setTMoneyInit. The activity's progress dialog is shown before the call and hidden here
 * only on a remote failure or on disconnect.
 */
package app.payment;


import app.text.StringDecoder;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class TMoneyServiceConnection implements ServiceConnection {
    public final TMoneyServiceActivity activity;

    public TMoneyServiceConnection(TMoneyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The proxy is stored before the try, so it is kept even if onVerify then fails.
        this.activity.service = IPaymentStub.Stub.asInterface(service);
        try {
            this.activity.showProgressDialog();
            // onVerify runs across processes. If it throws a RemoteException, setTMoneyInit is
            // skipped and initResult keeps its earlier value.
            this.activity.initResult = this.activity.service.onVerify(this.activity.initParam);
            Log.d(TMoneyServiceActivity.TAG, TMoneyServiceActivity.TAG + StringDecoder.transformInterned("", '\u00e4', '\0') + String.valueOf(this.activity.initResult));
            this.activity.setTMoneyInit();
        } catch (RemoteException e) {
            this.activity.hideProgressDialog();
            Log.e(TMoneyServiceActivity.TAG, TMoneyServiceActivity.TAG + StringDecoder.decode("", 'K', 'h', '\0') + e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // On disconnect only the progress dialog is hidden, and the stored service field is left
        // as it was.
        try {
            this.activity.hideProgressDialog();
        } catch (Exception e) {
            throw e;
        }
    }
}
