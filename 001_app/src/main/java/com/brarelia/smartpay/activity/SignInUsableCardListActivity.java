package com.brarelia.smartpay.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.vcp.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import app.payment.AccountCheckCallback;
import app.payment.MainCardSettingCallback;
import app.payment.NfcAgreeDeclineListener;
import app.payment.ReflectiveLooperThread2;
import app.payment.SignInCardListCallback;
import app.payment.SignInUsableDismissListener;
import app.payment.UsableCardItemClickListener;
import app.payment.UsableCardListCallback;
import app.payment.UsableCardListCallback2;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.request.appcard.AddUseCardListRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetAccountRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.ListBrareLiaRequest2;
import kr.co.dorrivio.smartpay.api.request.appcard.UpdVcpMainCardRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.EditMainCardRequest;
import kr.co.dorrivio.smartpay.api.response.GetAccountResponse;
import kr.co.dorrivio.smartpay.api.response.ListBrareLia2Response;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The cards that the user can use with the app card: the user ticks them, the first ticked one
 * becomes the main card and, with the phone card (VCP) agreed, the phone card's card, whose
 * account is then fetched.
 */
public class SignInUsableCardListActivity extends SecureActivity implements View.OnClickListener {

    /** the card that the phone card (VCP) uses */
    public static String cVisaMainCard = null;
    /** set when the phone card's card is to be set right after the usable cards are stored */
    public static String setVcpMainCard = null;
    private static ReflectiveLooperThread2 looperThread = null;

    public int threshold = 0;
    public boolean vcpAccountRequired = false;
    public boolean nfcUseAgreed = false;
    public AccountInfo accountInfo;

    private APICaller apiCaller;
    private MyPreferenceData preferenceData;
    private int cardTypeCode;
    private ListView listView;
    private ListViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_usable_card_list);
        apiCaller = new APICaller(this);
        preferenceData = new MyPreferenceData(this);
        // the flow code, under the key that the sign-in flow puts it
        cardTypeCode = getIntent().getIntExtra(StringDecoder.decodeAlternate("", '\u001e', '2', '\u0001'), 0);

        View titleBar = findViewById(R.id.ic_title_bar);
        setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.usable_card_title);
        titleBar.findViewById(R.id.btn_title_left).setOnClickListener(this);

        adapter = new ListViewAdapter(this);
        listView = (ListView) findViewById(R.id.lv_usable_card);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UsableCardItemClickListener(this));
        findViewById(R.id.btn_usable_done).setOnClickListener(this);

        callAPIListSh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                if (isFromVcpAgreement()) {
                    askLeaveVcp();
                    break;
                }
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.btn_usable_done:
                registerCheckedCards();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromVcpAgreement()) {
            askLeaveVcp();
            return;
        }
        super.onBackPressed();
    }

    /** Opened by the phone card's agreement (the caller's name that AccountCheckCallback reads). */
    private boolean isFromVcpAgreement() {
        return VcpUserAgreeActivity.class.getSimpleName().equals(getIntent().getStringExtra(StringDecoder.decode("", '\u00dd', '\u00b8', '\u0001')));
    }

    /** Leaving before the phone card has its card: OK withdraws the phone card's agreement and closes. */
    private void askLeaveVcp() {
        UIUtil.doubleButtonDialog(this, getString(R.string.usable_card_title), getString(R.string.usable_card_vcp_leave),
                new NfcAgreeDeclineListener(this), R.string.ok, null, R.string.cancel, false);
    }

    /** Asks for the cards that can be used. */
    public void callAPIListSh() {
        try {
            ListBrareLiaRequest2 request = new ListBrareLiaRequest2(this);
            request.setIsVcpAgree(preferenceData.getIsNFCUseAgree() ? "Y" : "N");
            apiCaller.sendRequest(request, true, new UsableCardListCallback2(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** The ticked cards are stored; the first becomes the main card. */
    public void registerCheckedCards() {
        List<String> ids = new ArrayList<String>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checked.get(i)) {
                ids.add(String.valueOf(adapter.getItem(i).getCardID()));
            }
        }
        if (ids.isEmpty()) {
            UIUtil.singleButtonDialog(this, R.string.register_card, getString(R.string.usable_card_none_checked), false);
            return;
        }
        cVisaMainCard = ids.get(0);
        try {
            AddUseCardListRequest request = new AddUseCardListRequest(this);
            request.setCardIDList(ids);
            request.setIsVcpCard(preferenceData.getIsNFCUseAgree() ? "Y" : "N");
            apiCaller.sendRequest(request, true, new UsableCardListCallback(this));

            EditMainCardRequest mainCard = new EditMainCardRequest(this);
            mainCard.setCardID(ids.get(0));
            apiCaller.sendRequest(mainCard, true, new SignInCardListCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** The phone card (VCP) is to use this card. */
    public void requestSetVisaMainCard(String cardId) {
        try {
            UpdVcpMainCardRequest request = new UpdVcpMainCardRequest(this);
            request.setCardID(cardId);
            apiCaller.sendRequest(request, true, new MainCardSettingCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** Fetches the phone card's account for its card. */
    public void requestVCPAccount() {
        try {
            apiCaller.showProgressDialog(true);
            GetAccountRequest request = new GetAccountRequest(this);
            request.setCardID(cVisaMainCard);
            apiCaller.sendRequest(request, true, new AccountCheckCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void dialogNoCardList() {
        UIUtil.singleButtonDialog(this, R.string.register_card, R.string.usable_card_no_card,
                new SignInUsableDismissListener(this), false);
    }

    public static void handleAccountResponse(SignInUsableCardListActivity activity, GetAccountResponse response) {
        activity.apiCaller.showProgressDialog(false);
        activity.accountInfo = response.getAccountInfo();
    }

    public static APICaller getProgressHelper(SignInUsableCardListActivity activity) {
        return activity.apiCaller;
    }

    public static MyPreferenceData getPreferenceData(SignInUsableCardListActivity activity) {
        return activity.preferenceData;
    }

    public static int getCardTypeCode(SignInUsableCardListActivity activity) {
        return activity.cardTypeCode;
    }

    public static ReflectiveLooperThread2 getLooperThread() {
        return looperThread;
    }

    /** No card to choose: the screen closes. */
    public static void finishToRight(SignInUsableCardListActivity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** Shows the cards of the reply. */
    public static void setCardList(SignInUsableCardListActivity activity, ListBrareLia2Response response) {
        activity.adapter.cards.clear();
        activity.adapter.cards.addAll(response.getCardList());
        activity.adapter.notifyDataSetChanged();
    }

    /** The rows of the card list: nickname and number, ticked by the list. */
    public static class ListViewAdapter extends BaseAdapter {
        private final Context context;
        final List<Card> cards = new ArrayList<Card>();

        public ListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Card getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return cards.get(position).getCardID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
            Card card = cards.get(position);
            row.setText(card.getCardNick() + " " + card.getCardNum());
            return row;
        }
    }
}
