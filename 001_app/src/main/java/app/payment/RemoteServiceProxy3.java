package app.payment;

import app.text.StringDecoder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy3 implements IPushCallbacks
{
    private IBinder binder;


    public RemoteServiceProxy3(IBinder binder)
    {
        this.binder = binder;
    }


    @Override
    public IBinder asBinder()
    {
        return binder;
    }


    @Override
    public void notifyTitled(IPreferenceService callback, IPreferenceService userData) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.decode("", '\u009b', 'K', '\u0001'));
            {
                data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
                binder.transact(2, data, reply, 0);
                reply.readException();
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyWithText(IPreferenceService callback, String additionalInfo, IPreferenceService userData) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00bf', '\u0001'));
            {
                data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                data.writeString(additionalInfo);
                data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
                binder.transact(8, data, reply, 0);
                reply.readException();
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyBadge(IPreferenceService callback, IPreferenceService userData) throws RemoteException
    {
        final Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00b6', '\u0003'));
            data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
            data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
            binder.transact(4, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyAlert(IPreferenceService callback, IPreferenceService userData) throws RemoteException
    {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.decode("", '0', '\u009e', '\u0000'));

            data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
            data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
            binder.transact(6, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyFull(IPreferenceService callback, IPreferenceService someData, IPreferenceService userData) throws RemoteException
    {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u009a', '\u0001'));
            {
                data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                data.writeStrongBinder(((someData != null)) ? (someData.asBinder()) : (null));
                data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
                binder.transact(5, data, reply, 0);

                reply.readException();
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyLayout(IPreferenceService callback, IPreferenceService alertData, IPreferenceService userData) throws RemoteException
    {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken(StringDecoder.decode("", '\u0080', '\r', '\u0000'));



            data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
            data.writeStrongBinder(((alertData != null)) ? (alertData.asBinder()) : (null));
            data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
            binder.transact(7, data, reply, 0);
            reply.readException();

            
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    
    public String getInterfaceDescriptor()
    {
        return StringDecoder.transformInterned("", '\u00f2', '\u0003');
    }

    @Override
    public void notifyWithImage(IPreferenceService callback, String imageUrl, IPreferenceService someData, IPreferenceService userData) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '~', '\u0001'));

            data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
            data.writeString(imageUrl);
            data.writeStrongBinder(((someData != null)) ? (someData.asBinder()) : (null));
            data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
            binder.transact(9, data, reply, 0);
            reply.readException();

        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IPreferenceService getPendingCallback() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.decode("", '\u00da', '\u0085', '\u0003'));
            binder.transact(1, data, reply, 0);
            reply.readException();
            return RemoteServiceStub3.asInterface(reply.readStrongBinder());
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void submitCallbacks(IPreferenceService callback, IPreferenceService someData, IPreferenceService userData) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00be', '\u0002'));

            data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
            data.writeStrongBinder(((someData != null)) ? (someData.asBinder()) : (null));
            data.writeStrongBinder(((userData != null)) ? (userData.asBinder()) : (null));
            binder.transact(3, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }
}
