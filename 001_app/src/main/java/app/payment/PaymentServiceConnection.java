package app.payment;


import app.text.StringDecoder;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

/**
 * 간편결제 : TMoney 등록 화면의 서비스 연결
 */
public class PaymentServiceConnection implements ServiceConnection {
    public final SigninRegisterTMoneyActivity activity;

    public PaymentServiceConnection(SigninRegisterTMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.paymentService = IPaymentStub.Stub.asInterface(iBinder);
        try {
            SigninRegisterTMoneyActivity.setReady(activity,
                    SigninRegisterTMoneyActivity.getPaymentService(activity)
                            .onVerify(SigninRegisterTMoneyActivity.getTmoneyListener(activity)));
            Log.d(activity.TAG, activity.TAG + StringDecoder.decode("", '\u00d4', '\u00e8', '\u0003')
                    + String.valueOf(SigninRegisterTMoneyActivity.isReady(activity)));
        } catch (RemoteException e) {
            Log.e(activity.TAG, activity.TAG + StringDecoder.decode("", ':', 'f', '\u0003') + e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.paymentService = null;
    }
}
