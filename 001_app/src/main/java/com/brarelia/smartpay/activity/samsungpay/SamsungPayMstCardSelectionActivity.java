package com.brarelia.smartpay.activity.samsungpay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.samsungpay.helper.SamsungPayService;
import com.samsung.android.sdk.samsungpay.v2.card.Card;

import java.util.ArrayList;

import app.payment.FinishActivityListener3;
import app.payment.FinishDialogListener;
import app.payment.FinishOnClickListener4;
import app.payment.SamsungCardSelectListener;
import app.payment.SamsungPayActivateListener;
import app.payment.SamsungPayCardListCallback;
import app.payment.SamsungPayCardListener;
import app.payment.SamsungPayMstHandler;
import app.payment.SamsungTitleLeftClickListener;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The MST payment screen that the main screen's MST button opens: the cards of the phone's Samsung
 * Pay wallet that are also cards of the app card; the first one is shown and paid with by MST.
 */
public class SamsungPayMstCardSelectionActivity extends SecureActivity {

    public final String logTag = SamsungPayMstCardSelectionActivity.class.getSimpleName();

    public APICaller apiCaller;
    private SamsungPayService samsungPayService;
    private final SamsungPayMstHandler handler = new SamsungPayMstHandler(this);

    /** The app card's cards (server), the wallet's cards (Samsung Pay) and those in both. */
    public ArrayList<kr.co.dorrivio.smartpay.model.Card> cardList;
    public ArrayList<Card> samsungCards;
    public ArrayList<kr.co.dorrivio.smartpay.model.Card> matchedCards;
    public String selectedCardId;

    public TextView cardNickView;
    public TextView cardNumView;
    public ImageView cardImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_pay_mst_card_selection);
        TextView title = (TextView) findViewById(R.id.tv_title);
        setTitleText(title, R.string.samsungpay_mst_title);
        Button left = (Button) findViewById(R.id.btn_title_left);
        left.setOnClickListener(new SamsungTitleLeftClickListener(this));
        cardNickView = (TextView) findViewById(R.id.tv_card_nick_name);
        cardNumView = (TextView) findViewById(R.id.tv_card_number);
        cardImageView = (ImageView) findViewById(R.id.iv_card_img);
        findViewById(R.id.btn_mst_pay).setOnClickListener(new SamsungCardSelectListener(this));

        apiCaller = new APICaller(this, false);
        samsungPayService = new SamsungPayService(this);
        apiCaller.showProgressDialog(true);
        samsungPayService.getCards(new SamsungPayCardListener(this));
    }

    public void onTitleLeftClicked() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * What came of a step: 0 Samsung Pay failed (its error code), 1 a message to show (its id),
     * 2 the wallet's cards are known, so the app card's cards are asked for.
     */
    public void notifyResult(int what, int arg) {
        if (what == 2) {
            requestCardList();
        } else {
            handler.obtainMessage(what, arg, 0).sendToTarget();
        }
    }

    private void requestCardList() {
        try {
            apiCaller.showProgressDialog(true);
            apiCaller.sendRequest(new GetListBrareLiaRequest(this), true, new SamsungPayCardListCallback(this));
        } catch (Exception e) {
            L.e(logTag, String.valueOf(e));
            apiCaller.showProgressDialog(false);
            showMessage(1, R.string.dialog_common_network_error_message);
        }
    }

    /** Type 0: Samsung Pay isn't ready, offered to be activated; type 1: a message, then the screen closes. */
    public void showMessage(int type, int messageId) {
        if (type == 0) {
            UIUtil.doubleButtonDialog(this, getString(R.string.samsungpay_mst_title), getString(messageId), new SamsungPayActivateListener(this), android.R.string.ok,
                    new FinishActivityListener3(this), android.R.string.cancel, false);
        } else {
            UIUtil.singleButtonDialog(this, R.string.samsungpay_mst_title, messageId, new FinishOnClickListener4(this), false);
        }
    }

    public void onMstResultFailed(int errorCode) {
        showMessage(0, R.string.samsungpay_not_ready_msg);
    }

    public void onMstResultSuccess(int messageId) {
        showMessage(1, messageId);
    }

    public void onMstPaymentFailed() {
        UIUtil.singleButtonDialog(this, R.string.samsungpay_mst_title, R.string.samsungpay_mst_pay_failed_msg, new FinishDialogListener(this), false);
    }

    /** The pay button: MST payment with the shown card through Samsung Pay. */
    public static void startMstPay(SamsungPayMstCardSelectionActivity activity) {
        if (activity.selectedCardId == null || !activity.samsungPayService.startMstPay(activity.selectedCardId)) {
            activity.handler.obtainMessage(2).sendToTarget();
            return;
        }
        UIUtil.simpleToast(activity, R.string.samsungpay_mst_pay_started_msg);
    }

    public static SamsungPayService getSamsungPayService(SamsungPayMstCardSelectionActivity activity) {
        return activity.samsungPayService;
    }

    public static APICaller getProgressController(SamsungPayMstCardSelectionActivity activity) {
        return activity.apiCaller;
    }

    public static String getLogTag(SamsungPayMstCardSelectionActivity activity) {
        return activity.logTag;
    }

    public static void setCardList(SamsungPayMstCardSelectionActivity activity, ArrayList<Card> cards) {
        activity.samsungCards = cards;
    }

    public static ArrayList<Card> getCardList(SamsungPayMstCardSelectionActivity activity) {
        return activity.samsungCards;
    }
}
