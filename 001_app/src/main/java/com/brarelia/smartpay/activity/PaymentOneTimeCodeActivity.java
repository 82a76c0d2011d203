package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity_;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity_;

import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The one-time code (barcode) payment screen that the main screen's barcode button opens: the card
 * and the code handed in, and the buttons to the QR code, NFC and partner payment screens.
 */
public class PaymentOneTimeCodeActivity extends SecureActivity {

    public static final String EXTRA_OTC_CODE = "otcCode";
    public static final String EXTRA_CARD_NICK_NAME = "cardNickName";
    public static final String EXTRA_CARD_NUMBER = "cardNumber";


    public TextView tvTitleName;
    public TextView tv_txt1_put;
    public TextView tv_txt2_put;
    public LinearLayout tv_lf_txt;
    public LinearLayout tv_lf_txt2;
    public ImageView ivCardImg;
    public Button btnTitleLeft;
    public Button btnTitleRight;

    private String otcCode;
    private String cardNickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_one_time_code);
        setTitleText(tvTitleName, R.string.payment_one_time_code_title);
        btnTitleLeft.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        otcCode = intent.getStringExtra(EXTRA_OTC_CODE);
        cardNickName = intent.getStringExtra(EXTRA_CARD_NICK_NAME);
        if (cardNickName != null) {
            tv_txt2_put.setText(cardNickName + " " + String.valueOf(intent.getStringExtra(EXTRA_CARD_NUMBER)));
            tv_lf_txt2.setVisibility(View.VISIBLE);
        } else {
            tv_lf_txt2.setVisibility(View.GONE);
        }
        if (otcCode != null) {
            tv_txt1_put.setText(otcCode);
        } else {
            tv_txt1_put.setText(R.string.payment_one_time_code_none);
        }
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
        startActivity(new Intent(this, PaymentNFCActivity_.class));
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
