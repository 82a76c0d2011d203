/*
 * OTP service callback for the T-money registration screen that acts on only two events, user info
 * and T-money responses. Each of these starts a new thread running a task built from this callback
 * and the event's values, so the callback returns without waiting for that work. All other
 * callbacks have empty bodies.
 */
package app.payment;

import android.os.Bundle;
import android.os.RemoteException;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

public class TMoneyServiceCallback2 extends OtpServiceStub {
    public final SigninRegisterTMoneyActivity activity;

    public TMoneyServiceCallback2(SigninRegisterTMoneyActivity activity) {
        this.activity = activity;
    }

    /**
     * This override and the other empty ones accept the event and drop it, so enable, join, load,
     * OTA and similar results change nothing here.
     */
    @Override
    public void onEnable(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onJoin(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onLoad(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onOTA(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onRegPostPhonebill(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onUnRegAutoLoad(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onPG(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    /***
     * 사용자 정보 콜백 메소드 (별도 스레드에서 처리)
     */
    @Override
    public void onUserInfo(int resultCode, String message, Bundle bundle) {
        // The task receives this callback, the result code, the bundle and the message, in that
        // order, and runs on its own thread.
        new Thread(new ResultDeliveryTask(this, resultCode, bundle, message)).start();
    }

    @Override
    public void onUserID(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    /***
     * T-money 응답 콜백 메소드 (별도 스레드에서 처리)
     */
    @Override
    public void onTmoneyResponse(int resultCode, String message, Bundle bundle) throws RemoteException {
        // Only the result code and message are passed on; the bundle is not forwarded to the task.
        new Thread(new UiThreadRunnable(this, resultCode, message)).start();
    }

    @Override
    public void onPurseInfo(int resultCode, String message, Bundle bundle) throws RemoteException {
    }

    @Override
    public void onTransInfo(int resultCode, String message, Bundle bundle) throws RemoteException {
    }
}
