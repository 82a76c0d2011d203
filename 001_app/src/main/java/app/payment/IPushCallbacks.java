/*
 * A Binder-style callback interface. Because it extends IInterface and every method declares
 * RemoteException, implementations can be called across process boundaries, where any call may
 * fail remotely. Most parameters are IPreferenceService values, and notifyWithText and
 * notifyWithImage also take a String message. getPendingCallback is the only method that returns a
 * value, an IPreferenceService.
 */
package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPushCallbacks extends IInterface {
	
	void notifyWithText(IPreferenceService service1, String message, IPreferenceService service2)
			throws RemoteException;

	void notifyWithImage(IPreferenceService service1, String message, IPreferenceService service2, IPreferenceService action)
			throws RemoteException;

	void notifyDetailed(IPreferenceService service1, IPreferenceService service2, IPreferenceService service3)
			throws RemoteException;

	void notifyFull(IPreferenceService service1, IPreferenceService service2, IPreferenceService service3)
			throws RemoteException;

	IPreferenceService getPendingCallback() throws RemoteException;
	
	void notifyTitled(IPreferenceService service1, IPreferenceService service2) throws RemoteException;
	
	void notifyBadge(IPreferenceService service1, IPreferenceService service2) throws RemoteException;

	void notifyLayout(IPreferenceService service1, IPreferenceService service2, IPreferenceService service3)
			throws RemoteException;
	
	void notifyAlert(IPreferenceService service1, IPreferenceService service2) throws RemoteException;

}
