package com.brarelia.smartpay.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.brarelia.smartpay.R;

import app.payment.PushAgreementClickListener;

/**
 * Asks the user to agree to push notifications.
 */
public class PushAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(R.string.push_agreement_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PushAgreementClickListener(this))
                .show();
    }
}
