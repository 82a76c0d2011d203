package app.payment;

import app.text.StringDecoder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy2 implements IPaymentService {

    private IBinder remote;

    public ServiceProxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void setListeners(RemoteStorage paymentStorage, RemoteStorage paymentStorage2, RemoteStorage paymentStorage3) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(StringDecoder.decode("", '\u00a6', '\u009c', '\u0003'));
            _data.writeStrongBinder(paymentStorage != null ? paymentStorage.asBinder() : null);
            _data.writeStrongBinder(paymentStorage2 != null ? paymentStorage2.asBinder() : null);
            _data.writeStrongBinder(paymentStorage3 != null ? paymentStorage3.asBinder() : null);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getDescriptor() {
        return StringDecoder.transformInterned("", '\u0013', '\u0001');
    }

    @Override
    public RemoteStorage getResult() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(StringDecoder.transformInterned("", 'K', '\u0000'));
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            RemoteStorage _result = RemoteServiceStub.asInterface(_reply.readStrongBinder());
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void sendWithTag(RemoteStorage paymentStorage, String str, RemoteStorage paymentStorage2, RemoteStorage paymentStorage3) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00e6', '\u0004'));
            _data.writeStrongBinder(paymentStorage != null ? paymentStorage.asBinder() : null);
            _data.writeString(str);
            _data.writeStrongBinder(paymentStorage2 != null ? paymentStorage2.asBinder() : null);
            _data.writeStrongBinder(paymentStorage3 != null ? paymentStorage3.asBinder() : null);
            this.remote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeListeners(RemoteStorage paymentStorage, RemoteStorage paymentStorage2, RemoteStorage paymentStorage3) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(StringDecoder.decode("", '\u00ae', '\u001c', '\u0000'));
            _data.writeStrongBinder(paymentStorage != null ? paymentStorage.asBinder() : null);
            _data.writeStrongBinder(paymentStorage2 != null ? paymentStorage2.asBinder() : null);
            _data.writeStrongBinder(paymentStorage3 != null ? paymentStorage3.asBinder() : null);
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void pushUpdate(RemoteStorage paymentStorage, RemoteStorage paymentStorage2, RemoteStorage paymentStorage3) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(StringDecoder.transformInterned("", '3', '\u0005'));
            _data.writeStrongBinder(paymentStorage != null ? paymentStorage.asBinder() : null);
            _data.writeStrongBinder(paymentStorage2 != null ? paymentStorage2.asBinder() : null);
            _data.writeStrongBinder(paymentStorage3 != null ? paymentStorage3.asBinder() : null);
            this.remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
