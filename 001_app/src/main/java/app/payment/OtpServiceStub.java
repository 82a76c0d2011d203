package app.payment;

import app.text.StringDecoder;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OtpServiceStub extends Binder implements PaymentCallback2 {
    public static final int TRANSACTION_ENABLE = 5;
    public static final int TRANSACTION_JOIN = 8;
    public static final int TRANSACTION_LOAD = 7;
    public static final int TRANSACTION_OTA = 6;
    public static final int TRANSACTION_PG = 10;
    public static final int TRANSACTION_PURSE_INFO = 4;
    public static final int TRANSACTION_REG_POST_PHONEBILL = 9;
    public static final int TRANSACTION_TMONEY_RESPONSE = 12;
    public static final int TRANSACTION_TRANS_INFO = 3;
    public static final int TRANSACTION_UN_REG_AUTO_LOAD = 11;
    public static final int TRANSACTION_USER_ID = 1;
    public static final int TRANSACTION_USER_INFO = 2;

    public OtpServiceStub() {
        attachInterface(this, StringDecoder.decode("", 'y', 'Á', '\u0002'));
    }

    public static PaymentCallback2 asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        try {
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode("", 'å', 'Ð', '\u0003'));
            if (iin != null && (iin instanceof PaymentCallback2)) {
                return (PaymentCallback2) iin;
            }
            return new RemoteServiceProxy2(obj);
        } catch (Exception e2) {
            throw e2;
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                try {
                    data.enforceInterface(StringDecoder.decode("", '©', 'c', '\u0003'));
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    Bundle _arg2 = null;
                    if (data.readInt() != 0) {
                        _arg2 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onUserID(_arg0, _arg1, _arg2);
                        return true;
                    } catch (Exception e2) {
                        throw e2;
                    }
                } catch (Exception e3) {
                    throw e3;
                }
            case 2:
                try {
                    data.enforceInterface(StringDecoder.transformInterned("", 'í', '\u0000'));
                    int _arg02 = data.readInt();
                    String _arg12 = data.readString();
                    Bundle _arg22 = null;
                    if (data.readInt() != 0) {
                        _arg22 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onUserInfo(_arg02, _arg12, _arg22);
                        return true;
                    } catch (Exception e4) {
                        throw e4;
                    }
                } catch (Exception e5) {
                    throw e5;
                }
            case TRANSACTION_TRANS_INFO /* 3 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", '\u008e', 'ê', '\u0002'));
                    int _arg03 = data.readInt();
                    String _arg13 = data.readString();
                    Bundle _arg23 = null;
                    if (data.readInt() != 0) {
                        _arg23 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onTransInfo(_arg03, _arg13, _arg23);
                        return true;
                    } catch (Exception e6) {
                        throw e6;
                    }
                } catch (Exception e7) {
                    throw e7;
                }
            case TRANSACTION_PURSE_INFO /* 4 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", '\u0014', 'X', '\u0000'));
                    int _arg04 = data.readInt();
                    String _arg14 = data.readString();
                    Bundle _arg24 = null;
                    if (data.readInt() != 0) {
                        _arg24 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onPurseInfo(_arg04, _arg14, _arg24);
                        return true;
                    } catch (Exception e8) {
                        throw e8;
                    }
                } catch (Exception e9) {
                    throw e9;
                }
            case TRANSACTION_ENABLE /* 5 */:
                try {
                    data.enforceInterface(StringDecoder.transformInterned("", 'ª', '\u0003'));
                    int _arg05 = data.readInt();
                    String _arg15 = data.readString();
                    Bundle _arg25 = null;
                    if (data.readInt() != 0) {
                        _arg25 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onEnable(_arg05, _arg15, _arg25);
                        return true;
                    } catch (Exception e10) {
                        throw e10;
                    }
                } catch (Exception e11) {
                    throw e11;
                }
            case TRANSACTION_OTA /* 6 */:
                try {
                    data.enforceInterface(StringDecoder.transformInterned("", '\n', '\u0000'));
                    int _arg06 = data.readInt();
                    String _arg16 = data.readString();
                    Bundle _arg26 = null;
                    if (data.readInt() != 0) {
                        _arg26 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onOTA(_arg06, _arg16, _arg26);
                        return true;
                    } catch (Exception e12) {
                        throw e12;
                    }
                } catch (Exception e13) {
                    throw e13;
                }
            case TRANSACTION_LOAD /* 7 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", '@', 'ú', '\u0001'));
                    int _arg07 = data.readInt();
                    String _arg17 = data.readString();
                    Bundle _arg27 = null;
                    if (data.readInt() != 0) {
                        _arg27 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onLoad(_arg07, _arg17, _arg27);
                        return true;
                    } catch (Exception e14) {
                        throw e14;
                    }
                } catch (Exception e15) {
                    throw e15;
                }
            case TRANSACTION_JOIN /* 8 */:
                try {
                    data.enforceInterface(StringDecoder.transformInterned("", '0', '\u0005'));
                    int _arg08 = data.readInt();
                    String _arg18 = data.readString();
                    Bundle _arg28 = null;
                    if (data.readInt() != 0) {
                        _arg28 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onJoin(_arg08, _arg18, _arg28);
                        return true;
                    } catch (Exception e16) {
                        throw e16;
                    }
                } catch (Exception e17) {
                    throw e17;
                }
            case TRANSACTION_REG_POST_PHONEBILL /* 9 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", '\\', 'K', '\u0002'));
                    int _arg09 = data.readInt();
                    String _arg19 = data.readString();
                    Bundle _arg29 = null;
                    if (data.readInt() != 0) {
                        _arg29 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onRegPostPhonebill(_arg09, _arg19, _arg29);
                        return true;
                    } catch (Exception e18) {
                        throw e18;
                    }
                } catch (Exception e19) {
                    throw e19;
                }
            case TRANSACTION_PG /* 10 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", '8', '\u000e', '\u0001'));
                    int _arg010 = data.readInt();
                    String _arg110 = data.readString();
                    Bundle _arg210 = null;
                    if (data.readInt() != 0) {
                        _arg210 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onPG(_arg010, _arg110, _arg210);
                        return true;
                    } catch (Exception e20) {
                        throw e20;
                    }
                } catch (Exception e21) {
                    throw e21;
                }
            case TRANSACTION_UN_REG_AUTO_LOAD /* 11 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", '¬', '\u0090', '\u0000'));
                    int _arg011 = data.readInt();
                    String _arg111 = data.readString();
                    Bundle _arg211 = null;
                    if (data.readInt() != 0) {
                        _arg211 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onUnRegAutoLoad(_arg011, _arg111, _arg211);
                        return true;
                    } catch (Exception e22) {
                        throw e22;
                    }
                } catch (Exception e23) {
                    throw e23;
                }
            case TRANSACTION_TMONEY_RESPONSE /* 12 */:
                try {
                    data.enforceInterface(StringDecoder.decode("", 'À', 'Ä', '\u0003'));
                    int _arg012 = data.readInt();
                    String _arg112 = data.readString();
                    Bundle _arg212 = null;
                    if (data.readInt() != 0) {
                        _arg212 = Bundle.CREATOR.createFromParcel(data);
                    }
                    try {
                        onTmoneyResponse(_arg012, _arg112, _arg212);
                        return true;
                    } catch (Exception e24) {
                        throw e24;
                    }
                } catch (Exception e25) {
                    throw e25;
                }
            default:
                switch (code) {
                    case IBinder.INTERFACE_TRANSACTION /* 1598968902 */:
                        try {
                            reply.writeString(StringDecoder.decode("", '¡', '$', '\u0000'));
                            return true;
                        } catch (Exception e26) {
                            throw e26;
                        }
                    default:
                        try {
                            return super.onTransact(code, data, reply, flags);
                        } catch (Exception e27) {
                            throw e27;
                        }
                }
        }
    }
}
