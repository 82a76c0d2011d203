package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;

import java.util.ArrayList;

import app.payment.AddInterlockTmoneyCallback;
import app.payment.CardChangeDismissListener;
import app.payment.CardChangeItemClickListener;
import app.payment.CardCheckListener;
import app.payment.CardVisaSelectListener;

import kr.co.dorrivio.smartpay.api.request.appcard.AddTmoneyInterlockRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetTmoneyListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * 간편결제 : T-money 결제 카드 변경 화면. 서버가 주는 T-money 결제 카드 목록에서 카드 하나(와 VISA 표시)를 고르면
 * 그 카드를 T-money 와 연동(addInterlockTmoney)하고, 연동된 카드를 저장한 뒤 닫는다.
 */
public class TMoneyPaymentCardChangeActivity extends SecureActivity implements View.OnClickListener {

	private ListView cardListView;
	private Button leftButton;
	private Button changeButton;
	private final ArrayList<Card> cardList = new ArrayList<Card>();
	private ListViewAdapter adapter;
	private MyPreferenceData preferenceData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmoney_payment_card_change);
		preferenceData = new MyPreferenceData(this);

		View titleBar = findViewById(R.id.ic_title_bar);
		setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.tmoney_card_change_title);
		leftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);

		cardListView = (ListView) findViewById(R.id.lv_tmoney_card_change);
		cardListView.setOnItemClickListener(new CardChangeItemClickListener(this));
		adapter = new ListViewAdapter(this);
		cardListView.setAdapter(adapter);

		changeButton = (Button) findViewById(R.id.btn_tmoney_card_change);
		changeButton.setOnClickListener(this);

		requestCardList();
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		} else if (v == changeButton) {
			Card card = getCheckedCard();
			if (card == null) {
				UIUtil.singleButtonDialog(this, R.string.tmoney_card_change_title, R.string.tmoney_register_no_card, false);
				return;
			}
			requestAddInterlockTmoney(card);
		}
	}

	private void requestCardList() {
		try {
			GetTmoneyListBrareLiaRequest request = new GetTmoneyListBrareLiaRequest(this);
			new APICaller(this).sendRequest(request, true, new APICaller.Callback() {
				@Override
				public void onComplete(int resultCode, String body) {
					ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(body, ListBrareLiaResponse.class);
					if (response == null) {
						onFailure(body);
					} else if (response.getResultCode() != 0) {
						UIUtil.singleButtonDialog(TMoneyPaymentCardChangeActivity.this, R.string.tmoney_card_change_title,
								response.getResultMsg(), new CardChangeDismissListener(TMoneyPaymentCardChangeActivity.this), false);
					} else if (response.getCardList() == null || response.getCardList().isEmpty()) {
						UIUtil.singleButtonDialog(TMoneyPaymentCardChangeActivity.this, R.string.tmoney_card_change_title,
								R.string.tmoney_register_no_card_list, new CardChangeDismissListener(TMoneyPaymentCardChangeActivity.this), false);
					} else {
						cardList.clear();
						cardList.addAll(response.getCardList());
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onFailure(String message) {
					UIUtil.singleButtonDialog(TMoneyPaymentCardChangeActivity.this, R.string.tmoney_card_change_title,
							R.string.dialog_common_network_error_message, new CardChangeDismissListener(TMoneyPaymentCardChangeActivity.this), false);
				}
			});
		} catch (SCException e) {
			L.e(TAG, e.getLocalizedMessage(), e);
			UIUtil.singleButtonDialog(this, R.string.tmoney_card_change_title, R.string.dialog_common_network_error_message,
					new CardChangeDismissListener(this), false);
		}
	}

	/** Makes the chosen card the one that pays for T-money. */
	private void requestAddInterlockTmoney(Card card) {
		try {
			AddTmoneyInterlockRequest request = new AddTmoneyInterlockRequest(this);
			request.setCardID(card.getCardID());
			new APICaller(this).sendRequest(request, true, new AddInterlockTmoneyCallback(this, card.getCardID()));
		} catch (SCException e) {
			L.e(TAG, e.getLocalizedMessage(), e);
			UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
		}
	}

	/** the card chosen in the list, or null */
	private Card getCheckedCard() {
		for (Card card : cardList) {
			if (card.isChecked()) {
				return card;
			}
		}
		return null;
	}

	public static ArrayList<Card> getCardList(TMoneyPaymentCardChangeActivity activity) {
		return activity.cardList;
	}

	public static MyPreferenceData getPreferenceData(TMoneyPaymentCardChangeActivity activity) {
		return activity.preferenceData;
	}

	/** The card list's rows (as on the T-money join screen): the card, its check and its VISA mark. */
	public static class ListViewAdapter extends BaseAdapter {
		public final TMoneyPaymentCardChangeActivity activity;
		public SigninRegisterTMoneyActivity.ViewWrapper wrapper;

		public ListViewAdapter(TMoneyPaymentCardChangeActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.cardList.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.cardList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.row_tmoney_register_card, parent, false);
				wrapper = new SigninRegisterTMoneyActivity.ViewWrapper(convertView);
				convertView.setTag(wrapper);
			} else {
				wrapper = (SigninRegisterTMoneyActivity.ViewWrapper) convertView.getTag();
			}
			Card card = activity.cardList.get(position);
			wrapper.getName().setText(card.getCardNick() + " " + card.getCardNum());
			wrapper.getCheckBox().setSelected(card.isChecked());
			wrapper.getVcpIcon().setSelected(card.isVisaChecked());
			wrapper.getCheckBox().setOnClickListener(new CardCheckListener(this, position));
			wrapper.getVcpIcon().setOnClickListener(new CardVisaSelectListener(this, position));
			return convertView;
		}
	}
}
