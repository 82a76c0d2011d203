/*
 * Declares a Binder-style callback interface whose twelve methods each deliver an integer result
 * code, a message and a Bundle of extra values. Every method may throw RemoteException because the
 * receiver can live in another process.
 */
package app.payment;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * As an IInterface, an implementation must also supply asBinder, the Binder object that crosses
 * the process boundary.
 */
public interface PaymentCallback2 extends IInterface {

    public void onUserInfo(int resultCode, String message, Bundle b) throws RemoteException;

    public void onLoad(int resultCode, String message, Bundle b) throws RemoteException;

    public void onPurseInfo(int resultCode, String message, Bundle b) throws RemoteException;

    public void onTransInfo(int resultCode, String message, Bundle b) throws RemoteException;

    public void onEnable(int resultCode, String message, Bundle b) throws RemoteException;

    public void onOTA(int resultCode, String message, Bundle b) throws RemoteException;

    public void onUnRegAutoLoad(int resultCode, String message, Bundle b) throws RemoteException;

    public void onRegPostPhonebill(int resultCode, String message, Bundle b) throws RemoteException;

    public void onPG(int resultCode, String message, Bundle b) throws RemoteException;

    public void onTmoneyResponse(int resultCode, String message, Bundle b) throws RemoteException;

    public void onJoin(int resultCode, String message, Bundle b) throws RemoteException;

    public void onUserID(int resultCode, String message, Bundle b) throws RemoteException;
}
