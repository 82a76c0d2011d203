package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

import app.payment.AuthResponseCallback;
import app.payment.AuthNFilterListener;
import app.payment.AuthStopListener;
import app.payment.PaymentErrorDialogs;
import kr.co.dorrivio.smartpay.api.request.appcard.ctsReqPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The app card's online authentication: a transaction asked from outside is confirmed with the
 * payment password (ctsReqPayPwd); on the server's yes the screen shows that it is done.
 */
public class AppCardOnLineAuth extends SecureActivity {

    public static final String EXTRA_TRAN_ID = "tranId";

    public LinearLayout ll_login_auth;
    public LinearLayout ll_login_success;
    public TableRow ll_auth;
    public LinearLayout llBottomMenuLayout;
    public EditText etPaymentPwd;
    public TextView tvTitleName;
    public Button btnTitleLeft;
    public Button btnTitleRight;
    public TableRow tr_pwd;
    public Button btnTitleLeftTxt;
    public Button btnTitleRightTxt;
    public Spinner sp_paymentMethod;
    public InputMethodManager imm;
    /** The secure keypad for the payment password. */
    public NFilter nFilter;
    /** The keypad's encrypted input, sent as the payment password. */
    private String keypadPassword;

    private SHSmartPay smartPayApp;
    private boolean isAppEsafer = false;
    private boolean verified = false;
    private String tranId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_card_online_auth);
        nFilter = new NFilter(this);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();
        smartPayApp = (SHSmartPay) getApplication();
        tranId = getIntent().getStringExtra(EXTRA_TRAN_ID);
        setTitleText(tvTitleName, R.string.app_card_online_auth_title);
        ll_login_auth.setVisibility(View.VISIBLE);
        ll_login_success.setVisibility(View.GONE);
    }

    public void onTitleLeftClicked() {
        setResult(verified ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** The back key, before the password is taken, asks whether to stop the authentication. */
    @Override
    public void onBackPressed() {
        if (verified) {
            onTitleLeftClicked();
            return;
        }
        UIUtil.doubleButtonDialog(this, R.string.view_pay_info, R.string.payment_info_auth_cancel_msg, new AuthStopListener(this), true);
    }

    public void onTitleLeftTxtClicked() {
        onTitleLeftClicked();
    }

    public void onTitleRightTxtClicked() {
        onTitleLeftClicked();
    }

    /** The next button of the finished authentication. */
    public void onTitleRightClicked() {
        onTitleLeftClicked();
    }

    /** Sends the payment password for the transaction. */
    public void onConfirmClicked() {
        String password = etPaymentPwd.getText().toString();
        if (password.length() == 0) {
            UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, getString(R.string.payment_info_auth_empty_pwd), false);
            return;
        }
        if (keypadPassword != null) {
            password = keypadPassword;
        }
        try {
            ctsReqPayPwdRequest request = new ctsReqPayPwdRequest(this);
            request.setTranID(tranId);
            request.setSmartPwd(password);
            new APICaller(this).sendRequest(request, true, new AuthResponseCallback(this));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, getString(R.string.dialog_common_network_error_message), false);
        }
    }

    /** The server took the password: the authentication is done. */
    public void onPayPwdVerified() {
        verified = true;
        ll_login_auth.setVisibility(View.GONE);
        ll_login_success.setVisibility(View.VISIBLE);
        setResult(Activity.RESULT_OK);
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
            imm.hideSoftInputFromWindow(etPaymentPwd.getWindowToken(), 0);
        }
    }

    /** The secure keypad, with the server's key, in place of the soft keyboard. */
    public void nFilterShowKeypad() {
        etPaymentPwd.setText("");
        keypadPassword = null;
        nFilter.setPublicKey(SHSmartPay.nPublicKey);
        nFilter.setFieldName(PaymentInfoAuthActivity.KEYPAD_FIELD);
        nFilter.setMaxLength(6);
        nFilter.setOnClickListener(new AuthNFilterListener(this));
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
        etPaymentPwd.setText(nFilterTO.getDummyData());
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

    public static boolean isAppEsafer(AppCardOnLineAuth activity) {
        return activity.isAppEsafer;
    }

    public static SHSmartPay getSmartPayApp(AppCardOnLineAuth activity) {
        return activity.smartPayApp;
    }
}
