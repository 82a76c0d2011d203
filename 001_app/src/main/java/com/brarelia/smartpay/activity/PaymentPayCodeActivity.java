package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import app.payment.PayCodePollThread;
import app.payment.PayCodePollThread2;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The pay code screen that the QR code screen leads to: the shop's seven-digit pay code typed in,
 * each digit shown as its image; confirmed, the payment screen gets it as the transaction. The QR
 * button goes back to scanning.
 */
public class PaymentPayCodeActivity extends SecureActivity {

    private static final String TAG = PaymentPayCodeActivity.class.getSimpleName();
    private static final int PAY_CODE_LENGTH = 7;

    public static PayCodePollThread pollThread = null;
    private static PayCodePollThread2 secondaryPollThread = null;

    public final int[] pinImageIds = {R.drawable.pay_code_num_0, R.drawable.pay_code_num_1, R.drawable.pay_code_num_2,
            R.drawable.pay_code_num_3, R.drawable.pay_code_num_4, R.drawable.pay_code_num_5, R.drawable.pay_code_num_6,
            R.drawable.pay_code_num_7, R.drawable.pay_code_num_8, R.drawable.pay_code_num_9};

    public TextView tvTitleName;
    public Button btnTitleLeft;
    public EditText etPayCode;
    public ImageView iv_pw1;
    public ImageView iv_pw2;
    public ImageView iv_pw3;
    public ImageView iv_pw4;
    public ImageView iv_pw5;
    public ImageView iv_pw6;
    public ImageView iv_pw7;

    private int resumeState = 0;
    private int lifecycleStage = 0;
    private int enteredDigits = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pay_code);
        setTitleText(tvTitleName, R.string.payment_pay_code_title);
        btnTitleLeft.setVisibility(View.VISIBLE);
    }

    public void onTitleLeftClicked() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** Back to scanning the QR code. */
    public void onQRCodeClicked() {
        startActivity(new Intent(this, PaymentQRCodeActivity_.class));
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    /** The whole pay code goes to the payment screen as its transaction. */
    public void onConfirmClick() {
        String code = etPayCode.getText().toString();
        if (code.length() != PAY_CODE_LENGTH) {
            UIUtil.singleButtonDialog(this, R.string.payment_pay_code_title, getString(R.string.payment_pay_code_length_msg), false);
            return;
        }
        Intent intent = new Intent(this, PaymentInfoAuthActivity_.class);
        intent.putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, code);
        startActivity(intent);
        finish();
    }

    public static int getResumeState(PaymentPayCodeActivity activity) {
        return activity.resumeState;
    }

    public static int getLifecycleStage(PaymentPayCodeActivity activity) {
        return activity.lifecycleStage;
    }

    public static PayCodePollThread2 getSecondaryPollThread() {
        return secondaryPollThread;
    }

    public static String getTag() {
        return TAG;
    }

    /** So many digits are typed; the images of the later places are emptied (a digit was deleted). */
    public static void showEnteredDigits(PaymentPayCodeActivity activity, int digits) {
        activity.enteredDigits = digits;
        ImageView[] places = {activity.iv_pw1, activity.iv_pw2, activity.iv_pw3, activity.iv_pw4, activity.iv_pw5, activity.iv_pw6, activity.iv_pw7};
        for (int i = digits; i < places.length; i++) {
            places[i].setImageResource(R.drawable.pay_code_num_empty);
        }
    }
}
