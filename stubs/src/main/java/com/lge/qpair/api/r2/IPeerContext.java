// Stand-in for LG QPair's com.lge.qpair.api.r2.IPeerContext (the QPair SDK, served by no
// registry): the watch manager's binder interface that makes peer intents and broadcasts them on
// the paired device. Stub.asInterface answers only a binder that is itself a local IPeerContext.
package com.lge.qpair.api.r2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPeerContext extends IInterface {

    IPeerIntent newPeerIntent() throws RemoteException;

    void sendBroadcastOnPeer(IPeerIntent intent, IPeerIntent resultSuccess, IPeerIntent resultFail) throws RemoteException;

    void startServiceOnPeerWithFile(IPeerIntent intent, String destFilePath, IPeerIntent resultSuccess, IPeerIntent resultFail) throws RemoteException;

    abstract class Stub extends Binder implements IPeerContext {
        private static final String DESCRIPTOR = "com.lge.qpair.api.r2.IPeerContext";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPeerContext asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPeerContext ? (IPeerContext) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
