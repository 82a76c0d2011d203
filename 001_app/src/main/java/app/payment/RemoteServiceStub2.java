/*
 * Server-side Binder stub for IPaymentService. For each known code, onTransact checks the
 * interface token, reads the arguments from the Parcel, calls the matching interface method that a
 * concrete subclass supplies, and writes a no-exception marker plus any result. asInterface is the
 * client entry point: it returns the in-process object directly, or wraps a remote binder in
 * ServiceProxy2.
 */
package app.payment;

import app.text.StringDecoder;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub2 extends Binder implements IPaymentService {
	private static final String DESCRIPTOR = "";
	/**
	 * Codes run up from FIRST_CALL_TRANSACTION in steps of one, and the calling side must use the
	 * same numbers, or calls land on the wrong case.
	 */
	public static final int TRANSACTION_getCallback = Binder.FIRST_CALL_TRANSACTION;
	public static final int TRANSACTION_register = Binder.FIRST_CALL_TRANSACTION + 1;
	public static final int TRANSACTION_setup = Binder.FIRST_CALL_TRANSACTION + 2;
	public static final int TRANSACTION_init = Binder.FIRST_CALL_TRANSACTION + 3;
	public static final int TRANSACTION_setFieldValue = Binder.FIRST_CALL_TRANSACTION + 4;
	public RemoteServiceStub2() {
		super();
		// Attaching this object lets queryLocalInterface in asInterface find it when the caller is
		// in the same process.
		this.attachInterface(this, StringDecoder.decode("", (char)175, (char)5));
	}

	/**
	 * Cast an IBinder object into an app.payment.IPaymentService interface,
	 * generating a proxy if needed.
	 */
	public static IPaymentService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(StringDecoder.decode("", (char)166, (char)1));
		// A remote binder yields null here, so only in-process callers get the object directly and
		// skip parceling through the proxy.
		if (iin!=null &&iin instanceof IPaymentService) {
			return (IPaymentService)iin;
		}
		IPaymentService proxy = new ServiceProxy2(obj);
		return proxy;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException {
		switch (code) {
			// INTERFACE_TRANSACTION: reply with the interface descriptor
			case 1598968902:
			{
				reply.writeString(StringDecoder.decodeWithOffset("", (char)102, (char)136, (char)2));
				return true;
			}
			case TRANSACTION_getCallback: {
				// enforceInterface throws SecurityException on a token mismatch, before any
				// argument is read.
				data.enforceInterface(StringDecoder.decode("", (char)87, (char)1));
				RemoteStorage _result = this.getResult();
				reply.writeNoException();
				reply.writeStrongBinder((_result != null) ?
					_result.asBinder() : null);
				return true;
			}
			case TRANSACTION_register: {
				data.enforceInterface(StringDecoder.decode("", (char)28, (char)5));
				// Java evaluates arguments left to right, so the three binders are read in parcel
				// order, and the caller must write them in this same order.
				this.setListeners(RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setup: {
				data.enforceInterface(StringDecoder.decodeWithOffset("", (char)80, (char)117, (char)2));
				this.removeListeners(RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_init: {
				data.enforceInterface(StringDecoder.decode("", (char)20, (char)4));
				this.pushUpdate(RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setFieldValue: {
				data.enforceInterface(StringDecoder.decode("", (char)22, (char)2));
				// Here a string sits between the first and second binders, and any other read
				// order misaligns the fields that follow.
				this.sendWithTag(RemoteServiceStub.asInterface(data.readStrongBinder()),
					data.readString(),
					RemoteServiceStub.asInterface(data.readStrongBinder()),
					RemoteServiceStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
		}
		// Codes not handled above fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
