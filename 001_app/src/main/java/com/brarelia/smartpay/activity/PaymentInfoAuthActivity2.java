package com.brarelia.smartpay.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.dranerio.samlib.SamAPI;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;

import app.payment.ActivityTouchListener;
import app.payment.AuthDialogCancelListener;
import app.payment.PayStopListener;
import app.payment.PaymentAuthViewClickListener;
import app.payment.TmoneyGiftInitAuth2Callback;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import app.payment.PaymentInfoAuthNFilterListener;
import app.payment.PaymentInfoAuth2ExitListener;

/**
 * The second form of the payment info/auth screen: the same payment (store, amount, payment
 * password from the secure keypad, UfcPayCard), reached by its own accessor names and keypad listener.
 */
public class PaymentInfoAuthActivity2 extends PaymentInfoAuthActivity {

    /** The selected and the other authentication tab. */
    public Button authButton;
    public Button otherAuthButton;

    /** What PaymentInfoAuth2Handler reads after a card touch: the password tab, the installment mode and spinner. */
    public Button checkBox;
    public int authType;
    public Spinner spinner;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authButton = getPasswordTab(this);
        otherAuthButton = authMethodButton;
        checkBox = getPasswordTab(this);
        authType = getInstallmentMode(this);
        spinner = getInstallmentSpinner(this);
        authButton.setOnClickListener(new PaymentAuthViewClickListener(this));
        touchTarget.setOnTouchListener(new ActivityTouchListener(this));
    }

    @Override
    protected NFilterOnClickListener keypadListener() {
        return new PaymentInfoAuthNFilterListener(this);
    }

    @Override
    APICaller.Callback giftInitCallback() {
        return new TmoneyGiftInitAuth2Callback(this);
    }

    @Override
    protected DialogInterface.OnClickListener cancelListener() {
        return new AuthDialogCancelListener(this);
    }

    @Override
    protected DialogInterface.OnClickListener exitListener() {
        return new PaymentInfoAuth2ExitListener(this);
    }

    @Override
    protected DialogInterface.OnClickListener stopListener() {
        return new PayStopListener(this);
    }

    public static void refreshState(PaymentInfoAuthActivity2 activity) {
        activity.refreshState();
    }

    public static String getDefaultTranId() {
        return defaultTranId;
    }

    public static String getTranId(PaymentInfoAuthActivity2 activity) {
        return activity.tranId;
    }

    public static SamAPI getSession(PaymentInfoAuthActivity2 activity) {
        return activity.session;
    }
}
