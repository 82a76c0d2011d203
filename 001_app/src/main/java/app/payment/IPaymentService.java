package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for a remote payment service with four operations that each take RemoteStorage
 * arguments, plus getResult, which returns a RemoteStorage.
 */
public interface IPaymentService extends IInterface{
	public void requestPayment(RemoteStorage payload, RemoteStorage progressDialog, RemoteStorage resultClz) throws RemoteException;

	/**
	 * Unlike the other three operations, this one takes a String as its second argument and a
	 * fourth RemoteStorage.
	 */
	public void cancelPayment(RemoteStorage payload, String progressDialog, RemoteStorage resultClz, RemoteStorage params) throws RemoteException;
	
	public void queryPayment(RemoteStorage payload, RemoteStorage progressDialog, RemoteStorage resultClz) throws RemoteException;
	
	public void refundPayment(RemoteStorage payload, RemoteStorage progressDialog, RemoteStorage resultClz) throws RemoteException;
	
	public RemoteStorage getResult() throws RemoteException;
}
