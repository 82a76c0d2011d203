package com.brarelia.smartpay.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.dranerio.samlib.SamAPI;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

import java.util.ArrayList;
import java.util.List;

import app.payment.ActivityLooperThread2;
import app.payment.ActivityWatchThread;
import app.payment.ArsCardCallback;
import app.payment.AuthCancelListener;
import app.payment.AuthDialogFinishListener;
import app.payment.AuthCodeWatcher;
import app.payment.CardListCallback2;
import app.payment.PayCardResponseCallback;
import app.payment.PaymentAuthButtonClickListener;
import app.payment.PaymentErrorDialogs;
import app.payment.PaymentInfoAuthExitListener;
import app.payment.PayStopFinishListener;
import app.payment.TmoneyGiftInitCallback;
import app.payment.PaymentInfoNFilterListener;
import app.payment.ToggleSelectListener;
import app.payment.ViewFilterTask;
import kr.co.dorrivio.smartpay.api.request.appcard.ArsCardRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.TmoneySendGiftCompRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.TmoneySendGiftInitRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.UfcPayCardRequest;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The payment screen for a payment asked from outside (web shop, push): it shows the store and the
 * amount, takes the payment password and sends the payment to the card server; the reply goes to
 * PayCardResponseCallback, which opens the result screen or tells what went wrong.
 */
public class PaymentInfoAuthActivity extends SecureActivity {

    public static final String EXTRA_TRAN_ID = "tranId";
    public static final String EXTRA_STORE_NAME = "storeName";
    public static final String EXTRA_PAY_AMOUNT = "payAmount";
    public static final String EXTRA_CARD_ID = "cardId";
    public static final String EXTRA_PAY_INFO = "payInfo";
    /** A T-money gift (from TmoneyPrepaidGiftActivity): its amount, fee and receiver's phone number. */
    public static final String EXTRA_GIFT_AMOUNT = "giftAmt";
    public static final String EXTRA_GIFT_FEE = "giftFee";
    public static final String EXTRA_GIFT_HP_NUM = "giftHpNum";
    static final String KEYPAD_FIELD = "payPwd";

    /** The card chosen for the payment, the last transaction id and amount shown. */
    public static String selectedCardId = "";
    public static String defaultTranId = "";
    public static String paymentAmount = "0";

    public static ActivityWatchThread watchThread = null;
    private static ActivityLooperThread2 looperThread = null;

    public TextView tvTitleName;
    public ImageView ivTitle;
    public Button btnTitleLeft;
    public Button btnTitleRight;
    public TableRow rowPW;
    public InputMethodManager imm;

    /** The two ways to authenticate: the payment password tab and the other one. */
    public Button authMethodButton;
    public Button inactiveTab;
    private Button passwordTab;

    public NFilter nFilter;
    public NFilter viewFilter;
    public SHSmartPay smartPayEsafer;
    public boolean isAppEsafer = false;
    public String tranId;
    public String payInfo;
    /** What the ARS screen is handed with the payment (nothing here sets it). */
    public String paymentDetail;
    /** The card reader's session of a card touch (PaymentInfoAuthHandler reads its error; nothing here opens one). */
    public SamAPI session;
    public int attemptLimit = 0;

    /** The view whose touch opens the keypad (the password field). */
    public View touchTarget;

    private EditText passwordInput;
    /** The secure keypad's encrypted input, sent as the payment password. */
    private String keypadPassword;
    private Spinner installmentSpinner;
    private int installmentMode = 0;
    private int retryLimit = 0;
    private int ufcPushFlag = 0;
    private String payKind = "";
    private boolean isRefund = false;
    private boolean payStarted = false;
    private String storeName;
    /** The user's cards (GetListBrareLia, answered to CardListCallback2) and the list that the card to pay with is chosen from. */
    public ArrayList<Card> cardList = new ArrayList<Card>();
    private ListView cardListView;
    private APICaller apiCaller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info_auth);
        smartPayEsafer = (SHSmartPay) getApplication();

        tranId = getIntent().getStringExtra(EXTRA_TRAN_ID);
        defaultTranId = tranId == null ? "" : tranId;
        storeName = getIntent().getStringExtra(EXTRA_STORE_NAME);
        paymentAmount = String.valueOf(getIntent().getLongExtra(EXTRA_PAY_AMOUNT, 0L));
        payInfo = getIntent().getStringExtra(EXTRA_PAY_INFO);
        String cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        if (cardId != null) {
            selectedCardId = cardId;
        }

        setTitleText(tvTitleName, R.string.payment_info_auth_title);
        btnTitleLeft.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_store_name)).setText(storeName);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(paymentAmount);

        passwordInput = (EditText) findViewById(R.id.tv_payment_pw_input);
        installmentSpinner = (Spinner) findViewById(R.id.sp_installment);
        cardListView = (ListView) findViewById(R.id.lv_payment_card);
        passwordTab = (Button) findViewById(R.id.btn_auth_password);
        authMethodButton = (Button) findViewById(R.id.btn_auth_other);
        inactiveTab = authMethodButton;
        passwordTab.setSelected(true);
        passwordTab.setOnClickListener(new ToggleSelectListener(this));
        authMethodButton.setOnClickListener(new PaymentAuthButtonClickListener(this));

        // the payment password is typed on the secure keypad, which a touch on its field opens
        nFilter = new NFilter(this);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();
        viewFilter = nFilter;
        touchTarget = passwordInput;
        passwordInput.addTextChangedListener(new AuthCodeWatcher(this));
        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handleTouchDown(touchTarget);
                }
                return false;
            }
        });
        requestCardList();
        if (getIntent().hasExtra(EXTRA_GIFT_AMOUNT)) {
            sendGiftInit();
        }
    }

    /** Asks the server for the user's cards; CardListCallback2 lists them, or says there is none. */
    void requestCardList() {
        try {
            apiCaller = new APICaller(this);
            apiCaller.showProgressDialog(true);
            apiCaller.sendRequest(new GetListBrareLiaRequest(this), true, new CardListCallback2(this));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    private void showCardList() {
        cardListView.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the cards to choose from. The card chosen before (the one handed to the screen, or paid
     * with last) is checked, else the first; a card handed in that isn't listed stays chosen.
     */
    private void setCardList(ListBrareLiaResponse response) {
        cardList = response.getCardList();
        List<String> names = new ArrayList<String>();
        int chosen = getIntent().hasExtra(EXTRA_CARD_ID) ? -1 : 0;
        for (Card card : cardList) {
            if (String.valueOf(card.getCardID()).equals(selectedCardId)) {
                chosen = names.size();
            }
            names.add(card.getCardNick() + " " + card.getCardNum());
        }
        cardListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        cardListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (chosen >= 0) {
            cardListView.setItemChecked(chosen, true);
        }
    }

    /** A T-money gift begins at the server; its answer gives the gift's (ECR) transaction id. */
    void sendGiftInit() {
        try {
            TmoneySendGiftInitRequest request = new TmoneySendGiftInitRequest(this);
            request.setCardID(Long.parseLong(selectedCardId));
            request.setGiftAmt(getIntent().getIntExtra(EXTRA_GIFT_AMOUNT, 0));
            request.setGiftFee(getIntent().getIntExtra(EXTRA_GIFT_FEE, 0));
            request.setGiftHpNum(getIntent().getStringExtra(EXTRA_GIFT_HP_NUM));
            new APICaller(this).sendRequest(request, true, giftInitCallback());
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    APICaller.Callback giftInitCallback() {
        return new TmoneyGiftInitCallback(this);
    }

    @Override
    public void onDestroy() {
        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
        super.onDestroy();
    }

    /** A touch on the password field: it is emptied and the secure keypad shown, with the server's key. */
    public void handleTouchDown(View view) {
        passwordInput.setText("");
        keypadPassword = null;
        nFilter.setPublicKey(SHSmartPay.nPublicKey);
        nFilter.setFieldName(KEYPAD_FIELD);
        nFilter.setMaxLength(6);
        nFilter.setOnClickListener(keypadListener());
        view.post(new ViewFilterTask(this));
    }

    /** Takes the keypad's answers to this screen. */
    protected NFilterOnClickListener keypadListener() {
        return new PaymentInfoNFilterListener(this);
    }

    public void onTitleLeftClicked() {
        UIUtil.doubleButtonDialog(this, R.string.view_pay_info, R.string.payment_info_auth_cancel_msg, cancelListener(), true);
    }

    public void onTitleRightClicked() {
        UIUtil.doubleButtonDialog(this, R.string.view_pay_info, R.string.payment_info_auth_cancel_msg, exitListener(), true);
    }

    /** The back key closes the secure keypad, else asks whether to stop the payment. */
    @Override
    public void onBackPressed() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        UIUtil.doubleButtonDialog(this, R.string.view_pay_info, R.string.payment_info_auth_cancel_msg, stopListener(), true);
    }

    /** The OK of the title bar's left, right and the back key's dialogs. */
    protected DialogInterface.OnClickListener cancelListener() {
        return new AuthCancelListener(this);
    }

    protected DialogInterface.OnClickListener exitListener() {
        return new PaymentInfoAuthExitListener(this);
    }

    protected DialogInterface.OnClickListener stopListener() {
        return new PayStopFinishListener(this);
    }

    /** Checks the payment password and sends the payment. */
    public void onNextClicked() {
        String password = passwordInput.getText().toString();
        if (password.length() == 0) {
            UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, getString(R.string.payment_info_auth_empty_pwd), false);
            return;
        }
        if (keypadPassword != null) {
            password = keypadPassword;
        }
        if (tranId == null || tranId.length() == 0) {
            UIUtil.singleButtonDialog(this, R.string.view_pay_info, getString(R.string.dialog_common_network_error_message), false);
            return;
        }
        // the card checked in the list is the one paid with; a gift is paid with the card it began with
        int position = cardListView.getCheckedItemPosition();
        if (position >= 0 && position < cardList.size() && !getIntent().hasExtra(EXTRA_GIFT_AMOUNT)) {
            selectedCardId = String.valueOf(cardList.get(position).getCardID());
        }
        try {
            if (getIntent().hasExtra(EXTRA_GIFT_AMOUNT)) {
                // the T-money gift begun under its ECR transaction id is paid
                TmoneySendGiftCompRequest gift = new TmoneySendGiftCompRequest(this);
                gift.setEcrTranId(tranId);
                gift.setCardID(Long.parseLong(selectedCardId));
                gift.setGiftAmt(getIntent().getIntExtra(EXTRA_GIFT_AMOUNT, 0));
                gift.setGiftFee(getIntent().getIntExtra(EXTRA_GIFT_FEE, 0));
                gift.setGiftHpNum(getIntent().getStringExtra(EXTRA_GIFT_HP_NUM));
                gift.setSmartPWd(password);
                payStarted = true;
                new APICaller(this).sendRequest(gift, true, new PayCardResponseCallback(this));
                return;
            }
            if (authMethodButton.isSelected()) {
                // the other way: the ARS centre calls the phone; ArsCardCallback opens the ARS screen
                ArsCardRequest ars = new ArsCardRequest(this);
                ars.setTranID(tranId);
                ars.setSmartPwd(password);
                ars.setCardID(selectedCardId);
                payStarted = true;
                new APICaller(this).sendRequest(ars, true, new ArsCardCallback(this));
                return;
            }
            UfcPayCardRequest request = new UfcPayCardRequest(this);
            request.setTranID(tranId);
            request.setSmartPwd(password);
            request.setCardID(selectedCardId);
            request.setPayAuthType(passwordTab.isSelected() ? "P" : "A");
            payStarted = true;
            new APICaller(this).sendRequest(request, true, new PayCardResponseCallback(this));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    /** The secure keypad's result: the field shows a mark a digit, the payment sends the keypad's encrypted input. */
    public void nFilterResult(NFilterTO nFilterTO) {
        if (nFilterTO.getFocus() == NFilter.DONEFOCUS || nFilterTO.getFocus() == NFilter.CLOSEFOCUS
                || nFilterTO.getFocus() == NFilter.NEXTFOCUS || nFilterTO.getFocus() == NFilter.PREFOCUS) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        keypadPassword = nFilterTO.getEncData();
        passwordInput.setText(nFilterTO.getDummyData());
    }

    /** Shows the password row again after the payment state changed. */
    public void refreshState() {
        rowPW.setVisibility(passwordTab.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void dialogNoCardList() {
        UIUtil.singleButtonDialog(this, R.string.view_pay_info, getString(R.string.payment_info_auth_no_card), new AuthDialogFinishListener(new CardListCallback2(this)), false);
    }

    /** The server refused the payment password (result 4201). */
    public void errorProcess_4201(String message, int errCntToday, int errCnt) {
        PaymentErrorDialogs.wrongPassword(this, message, errCntToday, errCnt);
    }

    /** The server's session has ended (result 7101). */
    public void errorProcess_7101(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7101, finish);
    }

    /** The app card must be registered again on this device (result 7102). */
    public void errorProcess_7102(String caller, boolean finish) {
        PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7102, finish);
    }

    /** True when the anti-malware engine runs for this payment. */
    public boolean ee() {
        return isAppEsafer;
    }

    public static int getRetryLimit(PaymentInfoAuthActivity activity) {
        return activity.retryLimit;
    }

    public static ActivityLooperThread2 getWatchThread() {
        return looperThread;
    }

    public static boolean isPayStarted(PaymentInfoAuthActivity activity) {
        return activity.payStarted;
    }

    public static SHSmartPay getSmartPay(PaymentInfoAuthActivity activity) {
        return activity.smartPayEsafer;
    }

    public static EditText getPasswordInput(PaymentInfoAuthActivity activity) {
        return activity.passwordInput;
    }

    public static boolean isAppEsafer(PaymentInfoAuthActivity activity) {
        return activity.isAppEsafer;
    }

    public static Button getPasswordTab(PaymentInfoAuthActivity activity) {
        return activity.passwordTab;
    }

    public static int getUfcPushFlag(PaymentInfoAuthActivity activity) {
        return activity.ufcPushFlag;
    }

    public static String getPayKind(PaymentInfoAuthActivity activity) {
        return activity.payKind;
    }

    public static int getInstallmentMode(PaymentInfoAuthActivity activity) {
        return activity.installmentMode;
    }

    public static Spinner getInstallmentSpinner(PaymentInfoAuthActivity activity) {
        return activity.installmentSpinner;
    }

    public static APICaller getApiCaller(PaymentInfoAuthActivity activity) {
        return activity.apiCaller;
    }

    public static void showCardList(PaymentInfoAuthActivity activity) {
        activity.showCardList();
    }

    public static void setCardList(PaymentInfoAuthActivity activity, ListBrareLiaResponse response) {
        activity.setCardList(response);
    }

    public static void errorProcess_7101(PaymentInfoAuthActivity activity, String caller, boolean finish) {
        activity.errorProcess_7101(caller, finish);
    }

    public static String getTag(PaymentInfoAuthActivity activity) {
        return activity.TAG;
    }

    public static String getSelectedCardId(PaymentInfoAuthActivity activity) {
        return selectedCardId;
    }

    public static boolean isRefund(PaymentInfoAuthActivity activity) {
        return activity.isRefund;
    }

    /** The card of the ARS authentication becomes the one chosen next time. */
    public static void setSelectedCardId(PaymentInfoAuthActivity activity, String cardId) {
        selectedCardId = cardId;
    }

    /** The card paid with becomes the one chosen next time. */
    public static void rememberPaidCard(PaymentInfoAuthActivity activity, String cardId) {
        selectedCardId = cardId;
        activity.payStarted = false;
    }

    /** Too many wrong passwords: the payment password is locked. */
    public static void showPasswordLocked(PaymentInfoAuthActivity activity, String caller, boolean finish) {
        activity.payStarted = false;
        PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_pwd_locked, finish);
    }

    public static String setTranId(PaymentInfoAuthActivity activity, String tranId) {
        activity.tranId = tranId;
        return tranId;
    }
}
