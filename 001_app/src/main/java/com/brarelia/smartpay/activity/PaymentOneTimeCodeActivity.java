package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity_;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity_;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The one-time code (barcode) payment screen that the main screen's barcode button opens: the card
 * and its code handed in (drawn as a barcode, counted down over its minutes), and the buttons to the
 * QR code, NFC and partner payment screens.
 */
public class PaymentOneTimeCodeActivity extends SecureActivity {

    public static final String EXTRA_OTC_CODE = "otcCode";
    public static final String EXTRA_CARD_NICK_NAME = "cardNickName";
    public static final String EXTRA_CARD_NUMBER = "cardNumber";
    /** The code's minutes of validity, as the server gives them. */
    public static final String EXTRA_OTC_TIME = "otcTime";
    /** The card password as the keypad gave it, which the partner screens send again. */
    public static final String EXTRA_SMART_PWD = KyoboMultiplePayActivity.EXTRA_SMART_PWD;
    private static final String STATE_EXPIRES_AT = "otcExpiresAt";


    public TextView tvTitleName;
    public TextView tv_txt1_put;
    public TextView tv_txt2_put;
    public LinearLayout tv_lf_txt;
    public LinearLayout tv_lf_txt2;
    public ImageView ivCardImg;
    public Button btnTitleLeft;
    public Button btnTitleRight;

    public ImageView ivBarcode;
    public TextView tvRemainingTime;

    private String otcCode;
    private String cardNickName;
    private CountDownTimer timer;
    /** When the code runs out, on the elapsed-realtime clock; 0 until the countdown starts. */
    private long expiresAt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_one_time_code);
        setTitleText(tvTitleName, R.string.payment_one_time_code_title);
        btnTitleLeft.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (savedInstanceState != null) {
            expiresAt = savedInstanceState.getLong(STATE_EXPIRES_AT, 0);
        }
        otcCode = intent.getStringExtra(EXTRA_OTC_CODE);
        cardNickName = intent.getStringExtra(EXTRA_CARD_NICK_NAME);
        if (cardNickName != null) {
            tv_txt2_put.setText(cardNickName + " " + String.valueOf(intent.getStringExtra(EXTRA_CARD_NUMBER)));
            tv_lf_txt2.setVisibility(View.VISIBLE);
        } else {
            tv_lf_txt2.setVisibility(View.GONE);
        }
        ivBarcode = (ImageView) findViewById(R.id.iv_barcode);
        tvRemainingTime = (TextView) findViewById(R.id.tv_otc_remaining_time);
        if (otcCode != null) {
            tv_txt1_put.setText(otcCode);
            ivBarcode.setImageBitmap(PaymentOneTimeCodeBigViewActivity.createBarcode(otcCode));
            startCountdown(intent.getIntExtra(EXTRA_OTC_TIME, 0));
        } else {
            tv_txt1_put.setText(R.string.payment_one_time_code_none);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_EXPIRES_AT, expiresAt);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /** Counts the code's minutes down; run out, the code is gone. */
    private void startCountdown(int minutes) {
        if (minutes <= 0) {
            return;
        }
        if (expiresAt == 0) {
            expiresAt = SystemClock.elapsedRealtime() + minutes * 60000L;
        }
        long remaining = Math.min(minutes * 60000L, Math.max(expiresAt - SystemClock.elapsedRealtime(), 0));
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                tvRemainingTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                tvRemainingTime.setText(String.format("%02d:%02d", 0, 0));
                otcCode = null;
                tv_txt1_put.setText(R.string.payment_one_time_code_none);
                ivBarcode.setImageDrawable(null);
            }
        };
        timer.start();
    }

    public void onTitleLeftClicked() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** Shows how the barcode is used at the counter. */
    public void onBarcodeCoWokerInfoClicked() {
        tv_lf_txt.setVisibility(tv_lf_txt.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onQRcodeSetClicked() {
        startActivity(new Intent(this, PaymentQRCodeActivity_.class));
        finish();
    }

    /** This screen is the barcode one. */
    public void onBarcodeSetClicked() {
    }

    public void onNfcSetClicked() {
        startActivity(new Intent(this, PaymentNFCActivity_.class).putExtra(EXTRA_OTC_CODE, otcCode));
        finish();
    }

    /** The partner screens get what this screen was handed (the payment password among it). */
    public void onKyoboShinhanPayClick() {
        startActivity(new Intent(this, KyoboMultiplePayActivity_.class).putExtras(getIntent()));
        finish();
    }

    public void onAmoreShinhanPayClick() {
        startActivity(new Intent(this, AllianceMultiplePayActivity_.class).putExtras(getIntent()));
        finish();
    }

    public void onClickZoomClicked() {
        if (otcCode == null) {
            return;
        }
        Intent intent = new Intent(this, PaymentOneTimeCodeBigViewActivity_.class);
        intent.putExtra(EXTRA_OTC_CODE, otcCode);
        intent.putExtra(EXTRA_CARD_NICK_NAME, cardNickName);
        startActivity(intent);
    }
}
