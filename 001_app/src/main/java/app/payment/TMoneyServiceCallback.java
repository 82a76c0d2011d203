/*
 * Receives T-money service responses as an OtpServiceStub. Only onUserInfo acts: it starts a new
 * thread that runs a UiThreadPoster built from this callback and the response's id, name and data.
 * Every other response method has an empty body, so those responses are dropped without error.
 */
package app.payment;

import android.os.Bundle;
import android.os.RemoteException;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 간편결제 : TMoney 서비스 응답 콜백. 사용자 정보 응답만 별도 스레드에서 처리한다.
 */
public class TMoneyServiceCallback extends OtpServiceStub {
    /**
     * Activity passed in at construction and kept for this callback's lifetime.
     */
    public final TMoneyManagerActivity activity;

    public TMoneyServiceCallback(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(int requestId, String responseName, Bundle responseData) {
        // The work goes to a fresh thread, so onUserInfo returns at once. The UiThreadPoster
        // arguments come in a different order than this method's parameters, with data before
        // name.
        new Thread( new UiThreadPoster( this, requestId, responseData, responseName ) ).start();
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
    public void onUserID(int i, String s, Bundle bundle) throws RemoteException {

    }

    @Override
    public void onUnRegAutoLoad(int i, String s, Bundle bundle) throws RemoteException {

    }

    @Override
    public void onPurseInfo(int i, String s, Bundle bundle) throws RemoteException {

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
