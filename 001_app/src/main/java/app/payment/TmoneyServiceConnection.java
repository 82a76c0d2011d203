package app.payment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 간편결제 : T-money 관리 화면의 서비스 연결. 연결되면 응답 콜백을 등록하고 그 결과를 ready 에 둔다.
 */
public class TmoneyServiceConnection implements ServiceConnection {
    public final TMoneyManagerActivity activity;

    public TmoneyServiceConnection(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.tmoneyService = IPaymentStub.Stub.asInterface(iBinder);
        try {
            activity.ready = activity.tmoneyService.onVerify(activity.tmoneyListener);
        } catch (RemoteException e) {
            Log.e(activity.tag, e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.tmoneyService = null;
        activity.ready = false;
    }
}
