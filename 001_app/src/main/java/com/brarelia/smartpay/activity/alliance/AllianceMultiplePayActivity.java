package com.brarelia.smartpay.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import app.payment.AllianceCountdownTimer;
import app.payment.AllianceMultiplePayResponseCallback;
import app.payment.AlliancePayCallback;
import app.payment.OtcSpayCallback;
import app.payment.PayCardListCallback;
import app.payment.PaymentErrorDialogs;
import kr.co.dorrivio.smartpay.api.request.appcard.AmoreGetMemNumRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetOtcRequest;
import kr.co.dorrivio.smartpay.api.response.AmoreGetMemNumResponse;
import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The partner shop's pay screen that the code screen's partner button opens: the payment code of
 * the user's first card that pays (with the payment password handed in) counting down, and the
 * partner's membership number on the partner row.
 */
public class AllianceMultiplePayActivity extends SecureActivity {

    public static final String EXTRA_SMART_PWD = "smartPwd";
    /** The partner shop's code that the membership request carries. */
    public static final String AFO_CD = "AMORE";

    private static final String TAG = AllianceMultiplePayActivity.class.getSimpleName();

    public NumbersView numbersView;
    public TextView tv_card_number;
    public TextView tv_card_nick_name;
    public TextView tv_title;
    public ImageView ivCardImg;
    public Button btn_title_left;
    public Button btn_title_right;

    private ProgressBar progressBar;
    private APICaller apiCaller;
    private TextView tvOtcCode;
    private TextView tvRemainingTime;
    private TextView tvMemberNumber;
    private String smartPwd;
    private String cardNick;
    private Card currentCard;
    private AllianceCountdownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_pay);
        setTitleText(tv_title, R.string.payment_alliance_pay);
        findViewById(R.id.rl_kyobo_line).setVisibility(View.GONE);
        tvOtcCode = (TextView) findViewById(R.id.tv_otc_code);
        tvRemainingTime = (TextView) findViewById(R.id.tv_otc_remaining_time);
        tvMemberNumber = (TextView) findViewById(R.id.tv_member_number);
        progressBar = (ProgressBar) findViewById(R.id.pb_otc_time_limit);
        smartPwd = getIntent().getStringExtra(EXTRA_SMART_PWD);
        apiCaller = new APICaller(this);
        try {
            apiCaller.sendRequest(new GetListBrareLiaRequest(this), true, new PayCardListCallback(this, new PayCardListCallback.PayCardReceiver() {
                @Override
                public void onPayCard(Card card) {
                    currentCard = card;
                    requestOtc(new OtcSpayCallback(AllianceMultiplePayActivity.this, card));
                }
            }));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void onTitleLeftClicked() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** The card's payment code again (a new one once the old one ran out). */
    public void onShinhanBarcodeClicked() {
        if (currentCard != null) {
            requestOtc(new AllianceMultiplePayResponseCallback(this));
        }
    }

    /** The payment code of the user's first card that pays, with the payment password handed in. */
    private void requestOtc(APICaller.Callback callback) {
        try {
            GetOtcRequest request = new GetOtcRequest(this);
            request.setCardID(String.valueOf(currentCard.getCardID()));
            request.setPayPWD(smartPwd);
            apiCaller.sendRequest(request, true, callback);
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    /** The partner shop's membership number for the card's owner. */
    public void onAmoreBarcodeClicked() {
        try {
            AmoreGetMemNumRequest request = new AmoreGetMemNumRequest(this);
            request.setAfoCd(AFO_CD);
            apiCaller.sendRequest(request, true, new AlliancePayCallback(this));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    public void onMemNumResponse(AmoreGetMemNumResponse response) {
        tvMemberNumber.setText(response.getMemNum());
    }

    public void setRemainingTime(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        progressBar.setProgress((int) seconds);
        tvRemainingTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        if (millisUntilFinished == 0L) {
            tvOtcCode.setText(R.string.payment_one_time_code_none);
        }
    }

    public void errorProcess_7101(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7101, finish);
    }

    public void errorProcess_7102(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7102, finish);
    }

    public static ProgressBar getProgressBar(AllianceMultiplePayActivity activity) {
        return activity.progressBar;
    }

    public static APICaller getApiCaller(AllianceMultiplePayActivity activity) {
        return activity.apiCaller;
    }

    /** The card's code: shown, and counted down over its minutes of validity. */
    public static void showOtcCode(AllianceMultiplePayActivity activity, GetOtcSpayResponse response) {
        activity.apiCaller.showProgressDialog(false);
        activity.tvOtcCode.setText(response.getOtcNum());
        if (response.getCardName() != null) {
            activity.tv_card_nick_name.setText(response.getCardName());
        }
        long millis = response.getToExp() * 60000L;
        activity.progressBar.setMax((int) (millis / 1000));
        activity.progressBar.setProgress((int) (millis / 1000));
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new AllianceCountdownTimer(activity, millis, 1000);
        activity.timer.start();
    }

    public static void errorProcess_7101(AllianceMultiplePayActivity activity, String caller, boolean finish) {
        activity.errorProcess_7101(caller, finish);
    }

    /** Too many wrong passwords: the payment password is locked. */
    public static void showPasswordLocked(AllianceMultiplePayActivity activity, String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_pwd_locked, finish);
    }

    public static String setCardNick(AllianceMultiplePayActivity activity, String cardNick) {
        activity.cardNick = cardNick;
        return cardNick;
    }
}
