package com.brarelia.smartpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.payment.PayPwdCheckCallback2;
import app.payment.PaymentDialogFinishListener;
import app.payment.PaymentErrorDialogs;
import app.payment.VcpSelectorFinishListener;
import kr.co.dorrivio.smartpay.api.request.appcard.GetPayPwdChkRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.common.aes.AES32;

/**
 * The phone card's (VCP) payment method, once its account is in: each payment confirmed on the
 * phone, or paid at once by touching the reader, which asks the payment password first.
 */
public class VcpPaymentMethodSelectorActivity extends SecureActivity implements View.OnClickListener {

    private MyPreferenceData preferenceData;
    private APICaller apiCaller;
    private View autoLayout;
    private View manualLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcp_payment_method);
        preferenceData = new MyPreferenceData(this);
        apiCaller = new APICaller(this);

        View titleBar = findViewById(R.id.ic_title_bar);
        setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.vcp_payment_choice);
        titleBar.findViewById(R.id.btn_title_left).setOnClickListener(this);
        findViewById(R.id.ic_indicator_bar).setVisibility(View.GONE);
        autoLayout = findViewById(R.id.ll_auto);
        manualLayout = findViewById(R.id.ll_manual);
        autoLayout.setOnClickListener(this);
        manualLayout.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        autoLayout.setSelected(!preferenceData.getIsNFCSafetyPay());
        manualLayout.setSelected(preferenceData.getIsNFCSafetyPay());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
            case R.id.btn_next:
                finish();
                break;
            case R.id.ll_auto:
                askPayPassword();
                break;
            case R.id.ll_manual:
                String nid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                preferenceData.setIAP(AES32.AES_Encrypt(nid + nid, SHSmartPay.mNP));
                preferenceData.setIsNFCSafetyPay(true);
                preferenceData.commit();
                autoLayout.setSelected(false);
                manualLayout.setSelected(true);
                break;
        }
    }

    /** Paying at a touch is allowed only to the owner of the payment password. */
    private void askPayPassword() {
        final EditText input = new EditText(this);
        input.setId(R.id.et_vcp_pay_pwd);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.vcp_pay_auto)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestPayPwdCheck(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void requestPayPwdCheck(String password) {
        try {
            GetPayPwdChkRequest request = new GetPayPwdChkRequest(this);
            request.setSmartPwd(password);
            apiCaller.sendRequest(request, true, new PayPwdCheckCallback2(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** The server refused the payment password (result 4201). */
    public void errorProcess_4201(String message, int errCntToday, int errCnt) {
        PaymentErrorDialogs.wrongPassword(this, message, errCntToday, errCnt);
    }

    /** The app card must be registered again on this device (result 7102). */
    public void errorProcess_7102(String caller, boolean finish) {
        UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, getString(R.string.payment_error_7102),
                finish ? new PaymentDialogFinishListener(this) : null, false);
    }

    public static MyPreferenceData getPreferenceData(VcpPaymentMethodSelectorActivity activity) {
        return activity.preferenceData;
    }

    /** The server's session has ended (result 7101). */
    public static void errorProcess_7101(VcpPaymentMethodSelectorActivity activity, String caller, boolean finish) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.payment_error_7101),
                finish ? new PaymentDialogFinishListener(activity) : null, false);
    }

    /** Too many wrong payment passwords: the password is locked and the screen closes. */
    public static void showPasswordLocked(VcpPaymentMethodSelectorActivity activity, String caller, boolean toMain) {
        UIUtil.singleButtonDialog(activity, R.string.register_card, activity.getString(R.string.vcp_pay_pwd_locked),
                new VcpSelectorFinishListener(activity), false);
    }
}
