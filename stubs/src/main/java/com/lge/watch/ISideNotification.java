// Stand-in for the LG watch manager's com.lge.watch.ISideNotification (its binder interface,
// served by no registry): shows and cancels notifications on the watch side.
// Stub.asInterface answers only a binder that is itself a local ISideNotification.
package com.lge.watch;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISideNotification extends IInterface {

    void sendSideNotification(String tag, int id, Notification notification) throws RemoteException;

    void cancel(String tag, int id) throws RemoteException;

    void cancelAll() throws RemoteException;

    abstract class Stub extends Binder implements ISideNotification {
        private static final String DESCRIPTOR = "com.lge.watch.ISideNotification";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISideNotification asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISideNotification ? (ISideNotification) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
