package com.brarelia.smartpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;

import java.util.ArrayList;
import java.util.List;

import app.payment.ActivityInvokeThread;
import app.payment.CancelFinishClickListener2;
import app.payment.CardListAdapter;
import app.payment.ChangePwCardListCallback;
import app.payment.ChangePwDialogClickListener;
import app.payment.ChangePwFocusListener;
import app.payment.ChangePwNFilterListener;
import app.payment.ChangePwResponseCallback;
import app.payment.ChangePwTextWatcher;
import app.payment.ClearPinClickListener;
import app.payment.NFilterResultListener;
import app.payment.NFilterViewRunnable3;
import app.payment.NFilterViewRunnable6;
import app.payment.PasswordFieldClickListener;
import app.payment.PasswordFocusListener;
import app.payment.PinFocusListener;
import app.payment.PublicKeyCallback;
import app.payment.ShowKeyboardRunnable;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.request.appcard.NPublicKeyRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AuthCardRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.ListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * Payment password change by a verified card: one of the user's cards is chosen from the server's
 * list, its expiry date (month, year, on the phone's keyboard), CVC (3 digits) and card password
 * (4 digits, both on the secure keypad) are typed and checked at the server; the new payment
 * password is then set on the sign-in password screen ({@link #resultIntent}).
 */
public class ChangePWByVerifiedCardActivity extends SecureActivity implements View.OnClickListener {

    public static final String TAG = ChangePWByVerifiedCardActivity.class.getSimpleName();

    /** the screen's watch thread (it calls a method by a hidden name); nothing here starts it */
    public static ActivityInvokeThread invokeThread = null;
    public int invokeThreshold = 0;

    public Context mContext;
    public NFilter nFilter;
    public Intent resultIntent;
    /** the field that gets the focus back after a notice about it */
    public EditText focusEditText;
    public InputMethodManager inputMethodManager;
    private APICaller apiCaller;
    /** 111, 116 or 117 when the change comes from a locked password (ChangePasswordMainActivity) */
    private int errorCode;

    /** expiry month */
    public EditText tvCardPw;
    /** expiry year */
    public EditText tvCardPwNext;
    /** CVC (3 digits, secure keypad) */
    public EditText cardPwNextNext;
    /** card password (4 digits, secure keypad) */
    public EditText cardPwNextNextNext;
    private TextView cardText;

    /** the keypad's encrypted input of the CVC and of the card password, which the server opens */
    private String cvcEncData = "";
    private String cardPwEncData = "";
    /** the card chosen in the card list */
    public Card selectedCard;
    public CardListDialog cardListDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw_by_verified_card);
        mContext = this;
        apiCaller = new APICaller(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        errorCode = getIntent().getIntExtra(StringDecoder.decode("", 'a', '\u0004'), 0);
        resultIntent = new Intent(this, SignInEnterPWAndSignByTmActivity.class);

        nFilter = new NFilter(this);
        nFilter.setViewTopLayoutable(false);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();
        nFilter.setOnClickListener(new NFilterResultListener(this));

        View titleBar = findViewById(R.id.ic_title_bar);
        setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.change_pw_by_card_title);
        titleBar.findViewById(R.id.btn_title_left).setOnClickListener(this);

        cardText = (TextView) findViewById(R.id.tv_change_pw_card);
        tvCardPw = (EditText) findViewById(R.id.et_change_pw_expiry_date_month);
        tvCardPwNext = (EditText) findViewById(R.id.et_change_pw_expiry_date_year);
        cardPwNextNext = (EditText) findViewById(R.id.et_change_pw_cvc);
        cardPwNextNextNext = (EditText) findViewById(R.id.et_change_pw_card_pw);

        ChangePwTextWatcher watcher = new ChangePwTextWatcher(this);
        tvCardPw.addTextChangedListener(watcher);
        tvCardPwNext.addTextChangedListener(watcher);
        tvCardPwNext.setOnFocusChangeListener(new PinFocusListener(this));
        cardPwNextNext.addTextChangedListener(watcher);
        cardPwNextNext.setOnFocusChangeListener(new ChangePwFocusListener(this));
        cardPwNextNext.setOnClickListener(new PasswordFieldClickListener(this));
        cardPwNextNextNext.addTextChangedListener(watcher);
        cardPwNextNextNext.setOnFocusChangeListener(new PasswordFocusListener(this));
        cardPwNextNextNext.setOnClickListener(new ClearPinClickListener(this));
        // the keypad's fields wait for the keypad's key
        setCardPwInputsEnabled(this, false);

        findViewById(R.id.btn_change_pw_ok).setOnClickListener(this);

        requestPublicKey();
    }

    @Override
    public void onResume() {
        super.onResume();
        // back on the screen: the keypad opens again over the keypad field that has the focus
        if (cardPwNextNext.isFocused()) {
            nFilter.setOnClickListener(new ChangePwNFilterListener(this));
            new Handler().postDelayed(new NFilterViewRunnable3(this), 100);
        } else if (cardPwNextNextNext.isFocused()) {
            nFilter.setOnClickListener(new ChangePwNFilterListener(this));
            new Handler().postDelayed(new NFilterViewRunnable6(this), 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardListDialog != null && cardListDialog.isShowing()) {
            cardListDialog.dismiss();
        }
        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the new password set (a locked password's change): the password change screen goes on
        if (requestCode == 10004 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_change_pw_ok:
                if (checkValue()) {
                    requestAuthCard();
                }
                break;
        }
    }

    /** The keypad's key from the server; its answer asks for the card list next. */
    public void requestPublicKey() {
        try {
            apiCaller.sendRequest(new NPublicKeyRequest(this), true, new PublicKeyCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void callAPIListBrareLia() {
        try {
            apiCaller.sendRequest(new ListBrareLiaRequest(this), true, new ChangePwCardListCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** The user has no card to verify with: the notice closes the screen. */
    public void dialogNoCardList() {
        apiCaller.showProgressDialog(false);
        UIUtil.singleButtonDialog(this, R.string.change_pw_by_card_title, R.string.change_pw_no_card,
                new CancelFinishClickListener2(this), false);
    }

    /** The user's cards: one is chosen in the card list. */
    public void onCardListReceived(ListBrareLiaResponse response) {
        apiCaller.showProgressDialog(false);
        cardListDialog = new CardListDialog(this, response.getCardList());
        cardListDialog.show();
    }

    /** The card chosen: its name is shown and the expiry month takes the phone's keyboard. */
    public void onCardSelected(Card card) {
        selectedCard = card;
        cardText.setText(card.getCardNick() + " " + card.getCardNum());
        tvCardPw.requestFocus();
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
    }

    /** Every field filled in full; otherwise a notice, after which the field gets the focus. */
    public boolean checkValue() {
        String month = tvCardPw.getText().toString();
        int message = 0;
        if (month.length() != 2 || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            message = R.string.change_pw_month_wrong;
            focusEditText = tvCardPw;
        } else if (tvCardPwNext.getText().length() != 2) {
            message = R.string.change_pw_year_wrong;
            focusEditText = tvCardPwNext;
        } else if (cardPwNextNext.length() != 3) {
            message = R.string.change_pw_cvc_wrong;
            focusEditText = cardPwNextNext;
        } else if (cardPwNextNextNext.length() != 4) {
            message = R.string.change_pw_card_pw_wrong;
            focusEditText = cardPwNextNextNext;
        }
        if (message != 0) {
            UIUtil.singleButtonDialog(this, R.string.dialog_common_result_error_title, message,
                    new ChangePwDialogClickListener(this), false);
            return false;
        }
        return true;
    }

    /** The chosen card's details checked at the server (expiry as YYMM). */
    public void requestAuthCard() {
        try {
            AuthCardRequest request = new AuthCardRequest(this);
            request.setCardID(String.valueOf(selectedCard.getCardID()));
            request.setExpiryDate(tvCardPwNext.getText().toString() + tvCardPw.getText().toString());
            request.setCvcCode(cvcEncData);
            request.setCardPwd(cardPwEncData);
            apiCaller.sendRequest(request, true, new ChangePwResponseCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void hideAllSoftKeypad() {
        inputMethodManager.hideSoftInputFromWindow(tvCardPw.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(tvCardPwNext.getWindowToken(), 0);
    }

    /** The keypad's answer for the keypad field that has the focus (a mark a digit shown, its encrypted input kept), or its next/previous/done keys. */
    public void nFilterResult(NFilterTO returnTO) {
        if (returnTO.getFocus() == NFilter.NEXTFOCUS) {
            if (cardPwNextNext.isFocused()) {
                cardPwNextNextNext.requestFocus();
            } else if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
            }
        } else if (returnTO.getFocus() == NFilter.PREFOCUS) {
            if (cardPwNextNextNext.isFocused()) {
                cardPwNextNext.requestFocus();
            } else if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
            }
        } else if (returnTO.getEncData() == null) {
            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
            }
        } else {
            if (cardPwNextNext.isFocused()) {
                cvcEncData = returnTO.getEncData();
                cardPwNextNext.setTransformationMethod(new PasswordTransformationMethod());
                cardPwNextNext.setText(returnTO.getDummyData());
            } else if (cardPwNextNextNext.isFocused()) {
                cardPwEncData = returnTO.getEncData();
                cardPwNextNextNext.setTransformationMethod(new PasswordTransformationMethod());
                cardPwNextNextNext.setText(returnTO.getDummyData());
            }
        }
    }

    /** The user's cards, one row each; a row chosen is the card to verify with. */
    public class CardListDialog extends Dialog {

        public ViewWrapper viewWrapper;
        /** per row: whether the card can be used here (credit/check kind other than 2) */
        public List<Boolean> badgeStates = new ArrayList<Boolean>();

        public CardListDialog(Context context, final List<Card> cards) {
            super(context);
            setContentView(R.layout.dialog_card_list);
            for (Card card : cards) {
                badgeStates.add(card.getChkCreC() != 2);
            }
            ListView list = (ListView) findViewById(R.id.lv_card_list);
            list.setAdapter(new CardListAdapter(this, context, R.layout.dialog_card_list_row, cards));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    onCardSelected(cards.get(position));
                }
            });
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }

        public class ViewWrapper {
            private final View row;

            public ViewWrapper(View row) {
                this.row = row;
            }

            public TextView getCardName() {
                return (TextView) row.findViewById(R.id.tv_card_list_name);
            }

            public TextView getCardNum() {
                return (TextView) row.findViewById(R.id.tv_card_list_num);
            }

            public View getCard() {
                return row.findViewById(R.id.iv_card_list_badge);
            }
        }
    }

    public static ActivityInvokeThread getInvokeThread() {
        return invokeThread;
    }

    public static Context getContext(ChangePWByVerifiedCardActivity activity) {
        return activity.mContext;
    }

    public static EditText getCardPwNextNext(ChangePWByVerifiedCardActivity activity) {
        return activity.cardPwNextNext;
    }

    public static EditText getCardPwNextNextNext(ChangePWByVerifiedCardActivity activity) {
        return activity.cardPwNextNextNext;
    }

    public static APICaller getApiCaller(ChangePWByVerifiedCardActivity activity) {
        return activity.apiCaller;
    }

    /** The keypad's fields on (the keypad has its key) or off. */
    public static void setCardPwInputsEnabled(ChangePWByVerifiedCardActivity activity, boolean enabled) {
        activity.cardPwNextNext.setEnabled(enabled);
        activity.cardPwNextNextNext.setEnabled(enabled);
    }

    public static int getErrorCode(ChangePWByVerifiedCardActivity activity) {
        return activity.errorCode;
    }

    /** the expiry month, the first field */
    public static EditText getPasswordEditText(ChangePWByVerifiedCardActivity activity) {
        return activity.tvCardPw;
    }

    public static EditText getPwEditText(ChangePWByVerifiedCardActivity activity) {
        return activity.tvCardPw;
    }
}
