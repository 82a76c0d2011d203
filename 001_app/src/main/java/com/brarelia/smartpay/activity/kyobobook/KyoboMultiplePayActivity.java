package com.brarelia.smartpay.activity.kyobobook;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.renewal.view.NumbersView;

import app.payment.CancelFinishClickListener;
import app.payment.CardInfoCallback;
import app.payment.KyoboPayCountdownTimer;
import app.payment.MemInfoCallback;
import app.payment.MultiplePayApiCallback;
import app.payment.PaymentErrorDialogs;
import kr.co.dorrivio.smartpay.V3Interface;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetOtcRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.KyoboGetMemInfoRequest;
import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.api.response.KyoboGetMemInfoResponse;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The bookstore partner's pay screen that the code screen's Kyobo button opens: the user's card
 * list from the server, the payment code of the first card that can pay (with the payment password
 * handed in) counting down, and the bookstore membership number on the Kyobo row.
 */
public class KyoboMultiplePayActivity extends SecureActivity {

    public static final String EXTRA_SMART_PWD = "smartPwd";
    /** The bookstore's partner code that the membership requests carry. */
    public static final String AFO_CD = "KYOBO";

    private static final String TAG = KyoboMultiplePayActivity.class.getSimpleName();

    public NumbersView numbersView;
    public TextView tv_card_number;
    public TextView tv_card_nick_name;
    public TextView tv_title;
    public ImageView ivCardImg;
    public Button btn_title_left;
    public Button btn_title_right;
    public ProgressBar progressBar;
    public APICaller progressHelper;

    private TextView tvOtcCode;
    private TextView tvRemainingTime;
    private TextView tvMemberNumber;
    private String smartPwd;
    private String cardNick;
    private KyoboPayCountdownTimer timer;
    private V3Interface v3Helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_pay);
        setTitleText(tv_title, R.string.payment_kyobo_pay);
        findViewById(R.id.rl_alliance_line).setVisibility(View.GONE);
        tvOtcCode = (TextView) findViewById(R.id.tv_otc_code);
        tvRemainingTime = (TextView) findViewById(R.id.tv_otc_remaining_time);
        tvMemberNumber = (TextView) findViewById(R.id.tv_member_number);
        progressBar = (ProgressBar) findViewById(R.id.pb_otc_time_limit);
        smartPwd = getIntent().getStringExtra(EXTRA_SMART_PWD);
        V3Interface v3 = V3Interface.getInstance(this);
        if (v3.isRunV3MobilePlus()) {
            v3Helper = v3;
        }

        progressHelper = new APICaller(this);
        try {
            progressHelper.sendRequest(new GetListBrareLiaRequest(this), true, new MultiplePayApiCallback(this));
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

    @Override
    public void onBackPressed() {
        UIUtil.doubleButtonDialog(this, R.string.payment_kyobo_pay, R.string.payment_multiple_pay_cancel_msg, new CancelFinishClickListener(this), false);
    }

    public void onTitleLeftClicked() {
        onBackPressed();
    }

    /** The card's payment code again (a new one once the old one ran out). */
    public void onShinhanBarcodeClicked() {
        if (currentCard != null) {
            requestOtc(currentCard);
        }
    }

    /** The bookstore membership number for the card's owner. */
    public void onKyboBarcodeClicked() {
        try {
            KyoboGetMemInfoRequest request = new KyoboGetMemInfoRequest(this);
            request.setAfoCd(AFO_CD);
            request.setSmartPwd(smartPwd);
            progressHelper.sendRequest(request, true, new MemInfoCallback(this));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    private Card currentCard;

    /** The card list arrived: the first card that pays here gets its code. */
    public static void showCardList(KyoboMultiplePayActivity activity, ListBrareLiaResponse response) {
        for (Card card : response.getCardList()) {
            if (card.getChkCreC() != 2) {
                activity.currentCard = card;
                activity.requestOtc(card);
                return;
            }
        }
        activity.dialogNoCardList();
    }

    private void requestOtc(Card card) {
        try {
            GetOtcRequest request = new GetOtcRequest(this);
            request.setCardID(String.valueOf(card.getCardID()));
            request.setPayPWD(smartPwd);
            progressHelper.sendRequest(request, true, new CardInfoCallback(this, card));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    public void dialogNoCardList() {
        progressHelper.showProgressDialog(false);
        UIUtil.singleButtonDialog(this, R.string.payment_kyobo_pay, getString(R.string.payment_info_auth_no_card), false);
    }

    /** The card's code: shown, and counted down over its minutes of validity. */
    public void showResponse(GetOtcSpayResponse response) {
        progressHelper.showProgressDialog(false);
        tvOtcCode.setText(response.getOtcNum());
        long millis = response.getToExp() * 60000L;
        progressBar.setMax((int) (millis / 1000));
        progressBar.setProgress((int) (millis / 1000));
        if (timer != null) {
            timer.cancel();
        }
        timer = new KyoboPayCountdownTimer(this, millis, 1000);
        timer.start();
    }

    public void setRemainingTime(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        progressBar.setProgress((int) seconds);
        tvRemainingTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        if (millisUntilFinished == 0L) {
            tvOtcCode.setText(R.string.payment_one_time_code_none);
        }
    }

    /** The session ended (7101); called for the payment screen, the payment password is locked. */
    public void errorProcess_7101(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, PaymentInfoAuthActivity.class.getSimpleName().equals(caller)
                ? R.string.payment_error_pwd_locked : R.string.payment_error_7101, finish);
    }

    public void errorProcess_7102(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7102, finish);
    }

    public static String getTag() {
        return TAG;
    }

    public static V3Interface getV3Helper(KyoboMultiplePayActivity activity) {
        return activity.v3Helper;
    }

    /** The membership number arrived. */
    public static void showMemberNumber(KyoboMultiplePayActivity activity, KyoboGetMemInfoResponse response) {
        activity.tvMemberNumber.setText(response.getMemNum());
    }

    public static String setCardNick(KyoboMultiplePayActivity activity, String cardNick) {
        activity.cardNick = cardNick;
        return cardNick;
    }

    public static void errorProcess_7101(KyoboMultiplePayActivity activity, String caller, boolean finish) {
        activity.errorProcess_7101(caller, finish);
    }
}
