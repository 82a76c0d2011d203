package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.brarelia.smartpay.R;

import app.payment.NotiDetailThread;

/**
 * One notice of the card company's server.
 */
public class NotiDetailActivity extends Activity {

    public static NotiDetailThread notiThread;

    public ProgressDialog progressDialog;
    private int threshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_detail);
    }

    public static int access$000(NotiDetailActivity activity) {
        return activity.threshold;
    }
}
