/*
 * Declares a Binder-style IInterface of payment event callbacks, most of which carry a Bundle of
 * event data, and each may throw RemoteException when the call crosses processes.
 */
package app.payment;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PaymentCallback extends IInterface {

    void onAuthStart(Bundle bundle) throws RemoteException;

    void onBalanceUpdated(Bundle bundle) throws RemoteException;

    void onCancel(Bundle bundle) throws RemoteException;

    void onCardBind(Bundle bundle) throws RemoteException;

    void onFinish(Bundle bundle) throws RemoteException;

    void onNetworkError(Bundle bundle) throws RemoteException;

    void onOrderCreated(Bundle bundle) throws RemoteException;

    void onPaymentFailed(Bundle bundle) throws RemoteException;

    void onPaymentSuccess(Bundle bundle) throws RemoteException;

    void onRefresh(Bundle bundle) throws RemoteException;

    void onRequestSent(PaymentCallback2 callback2) throws RemoteException;

    void onRiskCheck(Bundle bundle) throws RemoteException;

    void onSmsCodeSent(Bundle bundle) throws RemoteException;

    void onTimeout(Bundle bundle) throws RemoteException;

    /**
     * Unlike the Bundle callbacks, this one returns a boolean to the caller; it and onRequestSent
     * receive a second callback object instead of a Bundle.
     */
    boolean onVerify(PaymentCallback2 callback2) throws RemoteException;
}
