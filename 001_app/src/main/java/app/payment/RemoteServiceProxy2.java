package app.payment;

import app.text.StringDecoder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy2 implements PaymentCallback2 {
	/**
	 * A reference to the Service.
	 */
	private IBinder binder;

	public RemoteServiceProxy2(IBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public IBinder asBinder() {
		return binder;
	}

	public String getInterfaceDescriptor() {
		return StringDecoder.decode("", '.', '\u009a', '\u0002');
	}

	@Override
	public void onEnable(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00bd', '\u0005'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            }
            binder.transact(5, data, null, 1);
        } finally {
            data.recycle();
        }
	}

	@Override
	public void onJoin(int tordercd, String cardno, Bundle resParams) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(StringDecoder.decode("", ':', 'z', '\u0001'));
			data.writeInt(tordercd);
			data.writeString(cardno);
if(resParams != null){
			data.writeInt(1);
            resParams.writeToParcel(data, 0);
}else{
			data.writeInt(0);
}
			binder.transact(8, data, null, 1);
		} finally {
			data.recycle();
		}
	}

	@Override
	public void onLoad(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00b1', '\u0005'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(7, data, null, 1);
        } finally {
            data.recycle();
        }
	}

	@Override
	public void onOTA(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u001b', '\u0001'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(6, data, null, 1);
        } finally {
            data.recycle();
        }
	}

	@Override
	public void onPG(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", 'g', '\u0005'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(10, data, null, 1);
        } finally {
            data.recycle();
        }
	}

	@Override
	public void onPurseInfo(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", 'e', '\0'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(4, data, null, 1);
        } finally {
            data.recycle();
        }		
	}

	@Override
	public void onRegPostPhonebill(int tordercd, String cardno, Bundle resParams) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(StringDecoder.decode("", '\u00c9', '\u00df', '\u0003'));
			data.writeInt(tordercd);
			data.writeString(cardno);
if(resParams != null){
			data.writeInt(1);
            resParams.writeToParcel(data, 0);
}else{
			data.writeInt(0);
}
			binder.transact(9, data, null, 1);
		} finally {
			data.recycle();
		}
	}

	@Override
	public void onTmoneyResponse(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00d8', '\0'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(12, data, null, 1);
        } finally {
            data.recycle();
        }
	}

	@Override
	public void onTransInfo(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode("", ',', '\u00ee', '\0'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }	
	}

	@Override
	public void onUnRegAutoLoad(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", '\u00e8', '\0'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(11, data, null, 1);
        } finally {
            data.recycle();
        }	
	}

	@Override
	public void onUserID(int tordercd, String cardno, Bundle resParams) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(StringDecoder.decode("", '\u00d4', '\u0002', '\u0001'));
			data.writeInt(tordercd);
			data.writeString(cardno);
if(resParams != null){
			data.writeInt(1);
            resParams.writeToParcel(data, 0);
}else{
			data.writeInt(0);
}
			binder.transact(1, data, null, 1);
		} finally {
			data.recycle();
		}
	}

	@Override
	public void onUserInfo(int tordercd, String cardno, Bundle resParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.transformInterned("", 'y', '\u0004'));
            data.writeInt(tordercd);
            data.writeString(cardno);
            if (resParams != null) {
                data.writeInt(1);
                resParams.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            binder.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }	
	}

}
