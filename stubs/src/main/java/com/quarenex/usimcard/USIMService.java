// Stand-in for the phone's secure-element (USIM) service "com.quarenex.usimcard" that
// com.quarenex.secureelementframeworklib.ServiceHandler binds to. No secure element is reachable
// here: the connection reply (1001) carries what this device's TelephonyManager and NfcAdapter
// report, the card list is empty, and every other request is answered as not handled (-20).
package com.quarenex.usimcard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class USIMService extends Service {

    public static final String ACTION = "com.quarenex.usimcard";

    /** Operator bits that this stand-in reports as able to take a card. */
    public static final int SUPPORTED_MNO_MODULES = 7;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answer(msg);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @SuppressWarnings("MissingPermission")
    void answer(Message request) {
        if (request.replyTo == null) {
            return;
        }
        Bundle in = request.getData();
        Message reply = Message.obtain(null, request.what);
        Bundle out = reply.getData();
        String key = in.getString("MSG_TAG_KEY");
        if (key == null || key.length() == 0) {
            out.putInt("MSG_TAG_RESULT_CODE", -2);
        } else if (request.what == 1001) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();
            boolean present = simState != TelephonyManager.SIM_STATE_ABSENT
                    && simState != TelephonyManager.SIM_STATE_UNKNOWN;
            out.putInt("MSG_TAG_RESULT_CODE", present ? 0 : -6);
            out.putBoolean("MSG_TAG_USIM_PRESENT", present);
            out.putInt("MSG_TAG_MNO", mno(tm.getSimOperator()));
            out.putInt("MSG_TAG_SUPPORTED_MNO_MODULES", SUPPORTED_MNO_MODULES);
            out.putString("MSG_TAG_PHONE_NUMBER", read(() -> tm.getLine1Number()));
            out.putString("MSG_TAG_IMEI", read(() -> tm.getImei()));
            out.putString("MSG_TAG_IMSI", read(() -> tm.getSubscriberId()));
            out.putString("MSG_TAG_USIM_SERIAL", read(() -> tm.getSimSerialNumber()));
            NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
            out.putBoolean("MSG_TAG_NFC_SUPPORT", nfc != null);
            out.putBoolean("MSG_TAG_NFC_ENABLED", nfc != null && nfc.isEnabled());
        } else if (request.what == 1002) {
            out.putInt("MSG_TAG_RESULT_CODE", 0);
            out.putStringArrayList("MSG_TAG_AIDS", new ArrayList<String>());
        } else {
            out.putInt("MSG_TAG_RESULT_CODE", -20);
        }
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** Operator code (MCC+MNC) to the single bit the library tests against its module mask. */
    static int mno(String simOperator) {
        if (simOperator == null || simOperator.length() < 5) {
            return 0;
        }
        switch (simOperator.substring(3)) {
            case "05": return 1;
            case "08": case "02": return 2;
            case "06": return 4;
            default: return 0;
        }
    }

    private interface Reader { String get(); }

    private static String read(Reader reader) {
        try {
            String v = reader.get();
            return v == null ? "" : v;
        } catch (SecurityException e) {
            return "";
        }
    }
}
