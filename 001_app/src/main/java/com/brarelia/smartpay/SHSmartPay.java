package com.brarelia.smartpay;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the state that the screens share.
 */
public class SHSmartPay extends Application {

    public static Context context;

    /** the server's public key for passwords typed on a secure keypad (Base64 X.509) */
    public static String nPublicKey;

    /** set when a certificate-service screen goes back to the web view that opened it */
    public static boolean bComeToWeb;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
