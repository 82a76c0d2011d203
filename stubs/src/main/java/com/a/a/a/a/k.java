// Stand-in for the interface of the device's OTA provisioning service (RootPA, package
// "com.gd.mobicore.pa") that com.mideria.tam.sppa binds to; a() is its SUID query, b() its t-base
// version query, c() its own version, d() a provisioning request, e()/f() the SP container's
// registration and structure, g()/h() the OTA lock, executeCmpCommands the secure world's content
// management commands. k.a_2 is the binder stub (same-process only: asInterface returns the
// local object).
package com.a.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.rootpa.provisioning.service.cmp.RootPaService;

public interface k extends IInterface, RootPaService {

    String DESCRIPTOR = "com.gd.mobicore.pa.ifc.RootPAServiceIfc";

    /** The device's SUID. */
    m a() throws RemoteException;

    /** The secure world's product id and version fields. */
    n b() throws RemoteException;

    /** The service's own version, as a decimal number. */
    String c() throws RemoteException;

    /** Starts provisioning of the root and SP containers; progress comes as broadcasts. */
    int d(int uid, int spid, byte[] seData) throws RemoteException;

    /** Whether the SP container spid is registered. */
    boolean e(int spid) throws RemoteException;

    /** The SP container's structure, or null when it is not registered. */
    o f(int spid) throws RemoteException;

    /** Takes the OTA lock for uid; false while another uid holds it. */
    boolean g(int uid) throws RemoteException;

    /** Releases the OTA lock held by uid. */
    boolean h(int uid) throws RemoteException;

    abstract class a_2 extends Binder implements k {
        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        public static k a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof k ? (k) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
