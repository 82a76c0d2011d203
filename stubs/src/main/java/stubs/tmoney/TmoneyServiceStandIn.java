// Stand-in for the carrier's T-money service (a service of the carrier's T-money app that reads and
// writes the T-money on the phone's USIM, which can't be had here): a plain binder that the app's
// IPaymentStub proxy talks to. It keeps the user's T-money state and answers the app's callback.
package stubs.tmoney;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls arrive with the interface token {@link #DESCRIPTOR} and the call numbers of the app's
 * T-money service interface (in its order, from {@link IBinder#FIRST_CALL_TRANSACTION}):
 * the callback is registered with onVerify (answers true) and dropped with onRequestSent;
 * onOrderCreated asks for the user's information (answered through the callback's onUserInfo);
 * onCardBind joins the user with the card that its Bundle names (answered through
 * onTmoneyResponse, code 0; without a card the answer is an error); onBalanceUpdated asks the
 * T-money purse's state (answered through onPurseInfo). Other calls are taken in silence.
 */
public class TmoneyServiceStandIn extends Binder {

    public static final String DESCRIPTOR = "app.payment.PaymentCallback";

    static final int ON_BALANCE_UPDATED = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int ON_CARD_BIND = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int ON_ORDER_CREATED = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int ON_REQUEST_SENT = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int ON_VERIFY = IBinder.FIRST_CALL_TRANSACTION + 14;

    /** the callback's calls (the app's OtpServiceStub numbers) */
    static final int CALLBACK_USER_INFO = 2;
    static final int CALLBACK_PURSE_INFO = 4;
    static final int CALLBACK_TMONEY_RESPONSE = 12;

    private IBinder callback;
    private Bundle userInfo = new Bundle();
    private Bundle joinedCard;
    private Bundle purseInfo = new Bundle();

    /** The user's T-money information on the USIM, as the carrier's service hands it out. */
    public synchronized void setUserInfo(Bundle info) {
        userInfo = new Bundle(info);
    }

    /** The T-money purse's state on the USIM (its balance), as the carrier's service hands it out. */
    public synchronized void setPurseInfo(Bundle info) {
        purseInfo = new Bundle(info);
    }

    /** The card the user joined with (what onCardBind was given), or null. */
    public synchronized Bundle getJoinedCard() {
        return joinedCard;
    }

    public synchronized boolean hasCallback() {
        return callback != null;
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < IBinder.FIRST_CALL_TRANSACTION || code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == ON_VERIFY) {
            callback = data.readStrongBinder();
            reply.writeNoException();
            reply.writeInt(callback != null ? 1 : 0);
            return true;
        }
        if (code == ON_REQUEST_SENT) {
            IBinder gone = data.readStrongBinder();
            if (gone == callback) {
                callback = null;
            }
            reply.writeNoException();
            return true;
        }
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        reply.writeNoException();
        if (code == ON_ORDER_CREATED) {
            answer(CALLBACK_USER_INFO, 0, "", userInfo);
        } else if (code == ON_BALANCE_UPDATED) {
            answer(CALLBACK_PURSE_INFO, 0, "", purseInfo);
        } else if (code == ON_CARD_BIND) {
            if (bundle == null || bundle.isEmpty()) {
                answer(CALLBACK_TMONEY_RESPONSE, -1, "no card to join with", new Bundle());
            } else {
                joinedCard = bundle;
                answer(CALLBACK_TMONEY_RESPONSE, 0, "", bundle);
            }
        }
        return true;
    }

    private void answer(int call, int resultCode, String message, Bundle extras) throws RemoteException {
        if (callback == null) {
            return;
        }
        Parcel out = Parcel.obtain();
        try {
            out.writeInterfaceToken(callback.getInterfaceDescriptor());
            out.writeInt(resultCode);
            out.writeString(message);
            out.writeInt(1);
            extras.writeToParcel(out, 0);
            callback.transact(call, out, null, IBinder.FLAG_ONEWAY);
        } finally {
            out.recycle();
        }
    }
}
