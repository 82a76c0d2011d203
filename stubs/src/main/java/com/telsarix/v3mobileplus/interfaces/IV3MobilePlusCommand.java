// Stand-in for the command interface of the antivirus app's service (the AIDL interface that the
// installed antivirus app ships; not available). In-process binders only: asInterface hands back
// the local object.
package com.telsarix.v3mobileplus.interfaces;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IV3MobilePlusCommand extends IInterface {

	void setConfig(Bundle config) throws RemoteException;

	void registerCallback(IV3MobileRemoteCallBack callback) throws RemoteException;

	void unregisterCallback(IV3MobileRemoteCallBack callback) throws RemoteException;

	/** @return "0" on success, else "status|code" */
	String doTask(String authKey, int command, String packageName, String licenseKey) throws RemoteException;

	abstract class Stub extends Binder implements IV3MobilePlusCommand {
		private static final String DESCRIPTOR = "com.telsarix.v3mobileplus.interfaces.IV3MobilePlusCommand";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IV3MobilePlusCommand asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return (local instanceof IV3MobilePlusCommand) ? (IV3MobilePlusCommand) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
