package app.payment;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 간편결제 : T-money 서비스(PaymentCallback)의 바인더 연결부. asInterface 는 같은 프로세스의 서비스는
 * 그대로, 다른 프로세스의 서비스는 Proxy 로 감싸 돌려준다. 호출 번호는 PaymentCallback 의 메소드 순서를 따른다.
 */
public interface IPaymentStub {

    class Stub {
        public static final String DESCRIPTOR = "app.payment.PaymentCallback";

        public static final int TRANSACTION_onAuthStart = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_onBalanceUpdated = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_onCancel = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_onCardBind = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_onNetworkError = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_onOrderCreated = IBinder.FIRST_CALL_TRANSACTION + 6;
        public static final int TRANSACTION_onPaymentFailed = IBinder.FIRST_CALL_TRANSACTION + 7;
        public static final int TRANSACTION_onPaymentSuccess = IBinder.FIRST_CALL_TRANSACTION + 8;
        public static final int TRANSACTION_onRefresh = IBinder.FIRST_CALL_TRANSACTION + 9;
        public static final int TRANSACTION_onRequestSent = IBinder.FIRST_CALL_TRANSACTION + 10;
        public static final int TRANSACTION_onRiskCheck = IBinder.FIRST_CALL_TRANSACTION + 11;
        public static final int TRANSACTION_onSmsCodeSent = IBinder.FIRST_CALL_TRANSACTION + 12;
        public static final int TRANSACTION_onTimeout = IBinder.FIRST_CALL_TRANSACTION + 13;
        public static final int TRANSACTION_onVerify = IBinder.FIRST_CALL_TRANSACTION + 14;

        public static PaymentCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PaymentCallback) {
                return (PaymentCallback) iin;
            }
            return new Proxy(obj);
        }

        static class Proxy implements PaymentCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Bundle bundle, PaymentCallback2 callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_onVerify || code == TRANSACTION_onRequestSent) {
                        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    } else if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private void send(int code, Bundle bundle) throws RemoteException {
                call(code, bundle, null).recycle();
            }

            @Override public void onAuthStart(Bundle bundle) throws RemoteException { send(TRANSACTION_onAuthStart, bundle); }
            @Override public void onBalanceUpdated(Bundle bundle) throws RemoteException { send(TRANSACTION_onBalanceUpdated, bundle); }
            @Override public void onCancel(Bundle bundle) throws RemoteException { send(TRANSACTION_onCancel, bundle); }
            @Override public void onCardBind(Bundle bundle) throws RemoteException { send(TRANSACTION_onCardBind, bundle); }
            @Override public void onFinish(Bundle bundle) throws RemoteException { send(TRANSACTION_onFinish, bundle); }
            @Override public void onNetworkError(Bundle bundle) throws RemoteException { send(TRANSACTION_onNetworkError, bundle); }
            @Override public void onOrderCreated(Bundle bundle) throws RemoteException { send(TRANSACTION_onOrderCreated, bundle); }
            @Override public void onPaymentFailed(Bundle bundle) throws RemoteException { send(TRANSACTION_onPaymentFailed, bundle); }
            @Override public void onPaymentSuccess(Bundle bundle) throws RemoteException { send(TRANSACTION_onPaymentSuccess, bundle); }
            @Override public void onRefresh(Bundle bundle) throws RemoteException { send(TRANSACTION_onRefresh, bundle); }
            @Override public void onRiskCheck(Bundle bundle) throws RemoteException { send(TRANSACTION_onRiskCheck, bundle); }
            @Override public void onSmsCodeSent(Bundle bundle) throws RemoteException { send(TRANSACTION_onSmsCodeSent, bundle); }
            @Override public void onTimeout(Bundle bundle) throws RemoteException { send(TRANSACTION_onTimeout, bundle); }

            @Override
            public void onRequestSent(PaymentCallback2 callback2) throws RemoteException {
                call(TRANSACTION_onRequestSent, null, callback2).recycle();
            }

            @Override
            public boolean onVerify(PaymentCallback2 callback2) throws RemoteException {
                Parcel reply = call(TRANSACTION_onVerify, null, callback2);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
