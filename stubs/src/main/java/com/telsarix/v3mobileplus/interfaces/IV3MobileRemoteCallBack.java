// Stand-in for the callback interface of the antivirus app's service (AIDL, not available): the
// service asks its client to stop with remoteCallbackCommand.
package com.telsarix.v3mobileplus.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IV3MobileRemoteCallBack extends IInterface {

	void remoteCallbackCommand(int command) throws RemoteException;

	abstract class Stub extends Binder implements IV3MobileRemoteCallBack {
		private static final String DESCRIPTOR = "com.telsarix.v3mobileplus.interfaces.IV3MobileRemoteCallBack";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
