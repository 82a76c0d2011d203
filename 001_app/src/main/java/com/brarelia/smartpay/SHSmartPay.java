package com.brarelia.smartpay;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the state that the screens share.
 */
public class SHSmartPay extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
