package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

import app.payment.AuthPollThread;
import app.payment.ExitAuthDialogListener;
import app.payment.OneClickAuthThread;
import app.payment.OneClickCancelListener;
import app.payment.PayCardCallback;
import app.payment.OneClickNFilterListener;
import app.payment.PaymentErrorDialogs;
import kr.co.dorrivio.smartpay.api.request.appcard.PayCardRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * One-click payment: a payment asked from outside is made with the chosen card and the payment
 * password in one step (PayCard); the kind of request (5, 6: one-click payment, 7: password check)
 * decides what the screen says when the server takes it.
 */
public class PaymentOneClickAuth extends SecureActivity {

    public static final String EXTRA_TRAN_ID = "tranId";
    public static final String EXTRA_CARD_ID = "cardId";
    public static final String EXTRA_CARD_NUMBER = "cardNumber";
    public static final String EXTRA_ONE_CLICK_TYPE = "oneClickType";

    public static OneClickAuthThread authThread = null;
    private static AuthPollThread authPollThread = null;

    public TextView tvTitleName;
    public ImageView ivTitle;
    public Button btnTitleLeft;
    public Button btnTitleRight;
    public TextView tv_info;
    public Button btnCardSelectSpinner;
    public ImageView ivSelectedCardImg;
    public TextView tvSelectedCardNumber;
    public EditText et_password;
    public InputMethodManager imm;
    /** The secure keypad for the payment password. */
    public NFilter nFilter;
    /** The keypad's encrypted input, sent as the payment password. */
    private String keypadPassword;

    public SHSmartPay v3;
    private boolean isV3Enabled = false;
    private int oneClickType;
    private int retryCount = 0;
    private int authPoint = 0;
    private String tranId;
    private String cardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_one_click_auth);
        nFilter = new NFilter(this);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();
        v3 = (SHSmartPay) getApplication();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tranId = getIntent().getStringExtra(EXTRA_TRAN_ID);
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        oneClickType = getIntent().getIntExtra(EXTRA_ONE_CLICK_TYPE, 5);
        setTitleText(tvTitleName, R.string.one_click_auth_title);
        tvSelectedCardNumber.setText(getIntent().getStringExtra(EXTRA_CARD_NUMBER));
        tv_info.setText(oneClickType == 7 ? R.string.one_click_auth_info_password : R.string.one_click_auth_info_pay);
    }

    public void onTitleLeftClicked() {
        UIUtil.doubleButtonDialog(this, R.string.view_pay_info, R.string.payment_info_auth_cancel_msg, new OneClickCancelListener(this), true);
    }

    /** The back key asks whether to stop the payment, as the title's back button does. */
    @Override
    public void onBackPressed() {
        UIUtil.doubleButtonDialog(this, R.string.view_pay_info, R.string.payment_info_auth_cancel_msg, new ExitAuthDialogListener(this), true);
    }

    /** Pays with the card and the password typed. */
    public void onConfirmClicked() {
        String password = et_password.getText().toString();
        if (password.length() == 0) {
            UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, getString(R.string.payment_info_auth_empty_pwd), false);
            return;
        }
        if (keypadPassword != null) {
            password = keypadPassword;
        }
        try {
            PayCardRequest request = new PayCardRequest(this);
            request.setTranID(tranId);
            request.setCardID(cardId);
            request.setSmartPwd(password);
            new APICaller(this).sendRequest(request, true, new PayCardCallback(this));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, getString(R.string.dialog_common_network_error_message), false);
        }
    }

    /** A touch on the password field opens the keypad instead of the field's own handling. */
    public boolean onPaymentPwInputTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            nFilterShowKeypad();
        }
        return true;
    }

    /** With all six digits typed the keypad closes. */
    public void afterTextChangedOnPaymentPwInput(Editable s) {
        if (s.length() >= 6 && imm != null) {
            imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
        }
    }

    /** The secure keypad, with the server's key, in place of the soft keyboard. */
    public void nFilterShowKeypad() {
        et_password.setText("");
        keypadPassword = null;
        nFilter.setPublicKey(SHSmartPay.nPublicKey);
        nFilter.setFieldName(PaymentInfoAuthActivity.KEYPAD_FIELD);
        nFilter.setMaxLength(6);
        nFilter.setOnClickListener(new OneClickNFilterListener(this));
        try {
            nFilter.onViewNFilter(NFilter.KEYPADNUM);
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    /** The secure keypad's result: the field shows a mark a digit, the server gets the keypad's encrypted input. */
    public void nFilterResult(NFilterTO nFilterTO) {
        if (nFilterTO.getFocus() == NFilter.DONEFOCUS || nFilterTO.getFocus() == NFilter.CLOSEFOCUS
                || nFilterTO.getFocus() == NFilter.NEXTFOCUS || nFilterTO.getFocus() == NFilter.PREFOCUS) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        keypadPassword = nFilterTO.getEncData();
        et_password.setText(nFilterTO.getDummyData());
    }

    @Override
    public void onDestroy() {
        nFilter.unregisterReceiver();
        super.onDestroy();
    }

    public void errorProcess_4201(String message, int errCntToday, int errCnt) {
        PaymentErrorDialogs.wrongPassword(this, message, errCntToday, errCnt);
    }

    public void errorProcess_7101(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7101, finish);
    }

    public void errorProcess_7102(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7102, finish);
    }

    public static int getAuthPoint(PaymentOneClickAuth activity) {
        return activity.authPoint;
    }

    public static boolean isV3Enabled(PaymentOneClickAuth activity) {
        return activity.isV3Enabled;
    }

    public static int getOneClickType(PaymentOneClickAuth activity) {
        return activity.oneClickType;
    }

    /** Too many wrong passwords: the payment password is locked. */
    public static void showPasswordLocked(PaymentOneClickAuth activity, String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_pwd_locked, finish);
    }

    public static int getRetryCount(PaymentOneClickAuth activity) {
        return activity.retryCount;
    }

    public static AuthPollThread getAuthPollThread() {
        return authPollThread;
    }
}
