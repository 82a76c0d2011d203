// Stand-in for the antivirus app's control service (an outside program, not available): it takes
// start, stop and keepalive from a client that gives an auth key and a licence key, and keeps which
// clients it runs for. It scans nothing.
package com.telsarix.v3mobileplus.interfaces;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Set;

public class AppInterfaceService extends Service {

	private static final int CMD_START = 1;
	private static final int CMD_STOP = 2;
	private static final int CMD_KEEPALIVE = 3;

	private final Set<String> running = new HashSet<String>();
	private final Set<IV3MobileRemoteCallBack> callbacks = new HashSet<IV3MobileRemoteCallBack>();
	private Bundle config = new Bundle();

	private final IV3MobilePlusCommand.Stub binder = new IV3MobilePlusCommand.Stub() {
		@Override
		public void setConfig(Bundle c) {
			config = (c == null) ? new Bundle() : c;
		}

		@Override
		public void registerCallback(IV3MobileRemoteCallBack callback) {
			callbacks.add(callback);
		}

		@Override
		public void unregisterCallback(IV3MobileRemoteCallBack callback) {
			callbacks.remove(callback);
		}

		@Override
		public String doTask(String authKey, int command, String packageName, String licenseKey) throws RemoteException {
			if (authKey == null || authKey.length() == 0 || packageName == null) {
				return "-1|104";
			}
			switch (command) {
			case CMD_START:
				running.add(packageName);
				return "0";
			case CMD_STOP:
				running.remove(packageName);
				return "0";
			case CMD_KEEPALIVE:
				return running.contains(packageName) ? "0" : "-1|103";
			default:
				return "-1|-1";
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
