package com.brarelia.smartpay.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.brarelia.smartpay.GCMIntentService;
import com.brarelia.smartpay.R;

import app.payment.IntCallback;
import app.payment.PushAgreementClickListener;

/**
 * Asks the user to agree to push notifications, and asks the card server whether the device
 * receives them, offering to change that (PushRegisterCallback).
 */
public class PushAgreementActivity extends Activity implements IntCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(R.string.push_agreement_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PushAgreementClickListener(this))
                .show();
        GCMIntentService.requestGetIsPush(this, this, this);
    }

    /** The card server refused the request (7101): the screen closes. */
    @Override
    public void onStep(int value) {
        finish();
    }
}
