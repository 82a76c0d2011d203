package com.brarelia.smartpay.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import app.payment.BackPressClickListener;
import app.payment.CloseAuthListener;
import app.payment.SamsungPayAuthClickListener;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The payment information that Samsung Pay hands over for the card app's consent: the store and the
 * amount are shown; agreed, the user goes back to Samsung Pay at the address it gave; left, the
 * screen asks first and closes.
 */
public class SamsungPayPaymentInfoAuthActivity extends SecureActivity {

    public static final String EXTRA_STORE_NAME = "storeName";
    public static final String EXTRA_PAY_AMOUNT = "payAmount";
    public static final String EXTRA_RETURN_URI = "returnUri";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_pay_payment_info_auth);
        setTitleText((TextView) findViewById(R.id.tv_title), R.string.payment_samsung_pay_auth_title);
        Button back = (Button) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackPressClickListener(this));

        ((TextView) findViewById(R.id.tv_store_name)).setText(getIntent().getStringExtra(EXTRA_STORE_NAME));
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(String.valueOf(getIntent().getLongExtra(EXTRA_PAY_AMOUNT, 0L)));
        String returnUri = getIntent().getStringExtra(EXTRA_RETURN_URI);
        View confirm = findViewById(R.id.btn_confirm);
        if (returnUri == null) {
            confirm.setEnabled(false);
        } else {
            confirm.setOnClickListener(new SamsungPayAuthClickListener(this, Uri.parse(returnUri)));
        }
    }

    @Override
    public void onBackPressed() {
        UIUtil.doubleButtonDialog(this, R.string.payment_samsung_pay_auth_title, R.string.payment_info_auth_cancel_msg, new CloseAuthListener(this), false);
    }
}
