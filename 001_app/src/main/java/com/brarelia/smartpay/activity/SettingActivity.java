package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The app's settings screen. The screens that it leads to (the payment's expiry time, the payment
 * password) go back to it when they close, and the server's error answers name it.
 */
public class SettingActivity extends SecureActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        View titleBar = findViewById(R.id.ic_title_bar);
        setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.setting_title);
        titleBar.findViewById(R.id.btn_title_left).setOnClickListener(this);
        findViewById(R.id.setting_pay_pwd_change).setOnClickListener(this);
        findViewById(R.id.setting_payment_expirate_time).setOnClickListener(this);
        findViewById(R.id.setting_vcp_payment_method).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.setting_pay_pwd_change:
                // the password change started from the settings (111); it comes back here by starting this screen
                startActivity(new Intent(this, ChangePasswordMainActivity.class)
                        .putExtra(StringDecoder.decode("", '\u00bd', '\u0003'), 111));
                finish();
                break;
            case R.id.setting_payment_expirate_time:
                // the expiry time comes back here by starting this screen
                startActivity(new Intent(this, PaymentExpirateTimeManagerActivity.class));
                finish();
                break;
            case R.id.setting_vcp_payment_method:
                startActivity(new Intent(this, VcpPaymentMethodSelectorActivity.class));
                break;
        }
    }
}
