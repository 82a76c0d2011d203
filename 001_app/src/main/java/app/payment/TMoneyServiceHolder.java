package app.payment;

import android.os.Bundle;
import android.os.RemoteException;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

/**
 * 간편결제 : T-money 서비스 화면의 서비스 응답 콜백. 잔액(PurseInfo) 응답을 UI 스레드의 잔액 표시로 넘긴다.
 */
public class TMoneyServiceHolder extends OtpServiceStub {
    public final TMoneyServiceActivity activity;

    public TMoneyServiceHolder(TMoneyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurseInfo(int i, String s, Bundle bundle) throws RemoteException {
        new UiPostRunnable(this, i, bundle, s).run();
    }

    @Override
    public void onUserID(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onUserInfo(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onTmoneyResponse(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onTransInfo(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onPG(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onRegPostPhonebill(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onUnRegAutoLoad(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onEnable(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onJoin(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onLoad(int i, String s, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onOTA(int i, String s, Bundle bundle) throws RemoteException {
    }
}
