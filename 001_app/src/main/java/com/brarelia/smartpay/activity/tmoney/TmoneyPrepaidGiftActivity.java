package com.brarelia.smartpay.activity.tmoney;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kr.co.dorrivio.smartpay.api.request.appcard.GetTmoneyListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.TmoneyGetGiftHistoryRequest;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;
import kr.co.dorrivio.smartpay.model.TmoneyGiftListInfo;

/**
 * T-money prepaid gift: the user picks one of his cards (GetTmoneyListBrareLia), enters the amount
 * (up to 90,000 won; the fee is tvtmoneysubfee percent of it) and the count, and looks up the gifts
 * sent between two dates. The gift goes on to the payment screen (PaymentInfoAuthActivity), which
 * begins it at the server and pays it; the history is asked for whenever a date is picked.
 */
public class TmoneyPrepaidGiftActivity extends SecureActivity implements View.OnClickListener {
	public static final String TAG = TmoneyPrepaidGiftActivity.class.getSimpleName();
	public static final String LOG_TAG = TAG;

	/** fee in percent of the gift amount */
	public double tvtmoneysubfee = 0;
	public boolean bChecked = false;
	public boolean comeToWeb = false;
	public SHSmartPay myApp;
	public InputMethodManager imm;

	public TextView tv_tmoney_fee;
	public EditText mXMLBuyCount;
	private EditText amountEdit;
	private TextView totalText;
	private EditText phoneEdit;
	private ListView cardListView;
	private ExpandableListView historyListView;
	TextView fromDateText, toDateText;

	private final DecimalFormat decimalFormat = new DecimalFormat("#,###");
	private List<TmoneyGiftListInfo> giftHistory = new ArrayList<TmoneyGiftListInfo>();
	public final List<Card> cards = new ArrayList<Card>();
	private APICaller apiCaller;

	int mYear, mDay, mYear2, mMonth2, mDay2;
	public int mMonth;

	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			mYear = year;
			mMonth = month;
			mDay = dayOfMonth;
			fromDateText.setText(formatDate(mYear, mMonth, mDay));
			requestGiftHistory();
		}
	};

	public DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			mYear2 = year;
			mMonth2 = month;
			mDay2 = dayOfMonth;
			toDateText.setText(formatDate(mYear2, mMonth2, mDay2));
			requestGiftHistory();
		}
	};

	public static int getYear(TmoneyPrepaidGiftActivity activity) {
		return activity.mYear;
	}

	public static int getDay(TmoneyPrepaidGiftActivity activity) {
		return activity.mDay;
	}

	public static int getYear2(TmoneyPrepaidGiftActivity activity) {
		return activity.mYear2;
	}

	public static int getMonth2(TmoneyPrepaidGiftActivity activity) {
		return activity.mMonth2;
	}

	public static int getDay2(TmoneyPrepaidGiftActivity activity) {
		return activity.mDay2;
	}

	public static EditText getAmountEdit(TmoneyPrepaidGiftActivity activity) {
		return activity.amountEdit;
	}

	public static TextView getTotalText(TmoneyPrepaidGiftActivity activity) {
		return activity.totalText;
	}

	public static DecimalFormat getDecimalFormat(TmoneyPrepaidGiftActivity activity) {
		return activity.decimalFormat;
	}

	public static List<TmoneyGiftListInfo> getGiftHistory(TmoneyPrepaidGiftActivity activity) {
		return activity.giftHistory;
	}

	public static ExpandableListView getHistoryListView(TmoneyPrepaidGiftActivity activity) {
		return activity.historyListView;
	}

	public static APICaller getApiCaller(TmoneyPrepaidGiftActivity activity) {
		return activity.apiCaller;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmoney_prepaid_gift);
		myApp = (SHSmartPay) getApplicationContext();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		View titleBar = findViewById(R.id.ic_title_bar);
		TextView titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		titleBar.findViewById(R.id.btn_title_left).setOnClickListener(this);
		setTitleText(titleText, R.string.tmoney_gift_title);

		tv_tmoney_fee = (TextView) findViewById(R.id.tv_tmoney_fee);
		totalText = (TextView) findViewById(R.id.tv_tmoney_total);
		amountEdit = (EditText) findViewById(R.id.et_tmoney_amount);
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		mXMLBuyCount = (EditText) findViewById(R.id.et_tmoney_buy_count);
		mXMLBuyCount.setOnEditorActionListener(new BuyCountEditorActionListener(this));
		phoneEdit = (EditText) findViewById(R.id.et_tmoney_gift_phone);
		phoneEdit.addTextChangedListener(new ResetCheckedTextWatcher(this));

		cardListView = (ListView) findViewById(R.id.lv_tmoney_card);
		cardListView.setOnItemClickListener(new CardSpinnerItemClickListener(this));

		historyListView = (ExpandableListView) findViewById(R.id.elv_tmoney_gift_history);
		historyListView.setOnGroupExpandListener(new GroupExpandListener(this));

		Calendar cal = Calendar.getInstance();
		mYear2 = cal.get(Calendar.YEAR);
		mMonth2 = cal.get(Calendar.MONTH);
		mDay2 = cal.get(Calendar.DAY_OF_MONTH);
		cal.add(Calendar.MONTH, -1);
		mYear = cal.get(Calendar.YEAR);
		mMonth = cal.get(Calendar.MONTH);
		mDay = cal.get(Calendar.DAY_OF_MONTH);
		fromDateText = (TextView) findViewById(R.id.tv_tmoney_from_date);
		fromDateText.setText(formatDate(mYear, mMonth, mDay));
		fromDateText.setOnClickListener(this);
		toDateText = (TextView) findViewById(R.id.tv_tmoney_to_date);
		toDateText.setText(formatDate(mYear2, mMonth2, mDay2));
		toDateText.setOnClickListener(this);
		findViewById(R.id.btn_tmoney_gift_send).setOnClickListener(this);

		requestCardList();
	}

	private static String formatDate(int year, int month, int day) {
		return String.format("%04d.%02d.%02d", year, month + 1, day);
	}

	private void requestCardList() {
		try {
			GetTmoneyListBrareLiaRequest request = new GetTmoneyListBrareLiaRequest(this);
			apiCaller = new APICaller(this);
			apiCaller.showProgressDialog(true);
			apiCaller.sendRequest(request, true, new CardListCallback(this));
		} catch (SCException e) {
			L.p(TAG, e);
			UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
		}
	}

	/** Shows the user's cards to choose from. */
	public void setSpinnerForCardList(ListBrareLiaResponse response) {
		apiCaller.showProgressDialog(false);
		cards.clear();
		cards.addAll(response.getCardList());
		List<String> names = new ArrayList<String>();
		for (Card card : cards) {
			names.add(card.getCardNick() + " " + card.getCardNum());
		}
		cardListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		cardListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cardListView.setItemChecked(0, true);
	}

	/** Asks the server for the gifts sent between the two dates picked. */
	void requestGiftHistory() {
		try {
			TmoneyGetGiftHistoryRequest request = new TmoneyGetGiftHistoryRequest(this);
			request.setFromDate(String.format("%04d%02d%02d", mYear, mMonth + 1, mDay));
			request.setToDate(String.format("%04d%02d%02d", mYear2, mMonth2 + 1, mDay2));
			new APICaller(this).sendRequest(request, true, new GiftHistoryCallback(this));
		} catch (SCException e) {
			L.p(TAG, e);
			UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
		}
	}

	/** Shows the gifts found: each gift a group, its receiver and fee its children. */
	public void setGiftHistory(List<TmoneyGiftListInfo> list) {
		giftHistory = list;
		List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
		for (TmoneyGiftListInfo gift : list) {
			groups.add(Collections.singletonMap("text", gift.getDateTime() + " " + decimalFormat.format(gift.getGiftAmt())));
			List<Map<String, String>> details = new ArrayList<Map<String, String>>();
			details.add(Collections.singletonMap("text", gift.getGiftHpNum()));
			details.add(Collections.singletonMap("text", decimalFormat.format(gift.getGiftFee())));
			children.add(details);
		}
		String[] from = {"text"};
		int[] to = {android.R.id.text1};
		historyListView.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1, from, to,
				children, android.R.layout.simple_list_item_1, from, to));
	}

	/** Checks the card, amount and receiver, and hands the gift on to the payment screen. */
	void sendGift() {
		int position = cardListView.getCheckedItemPosition();
		if (position < 0 || position >= cards.size()) {
			UIUtil.singleButtonDialog(this, R.string.tmoney_gift_title, R.string.tmoney_gift_choose_card, false);
			return;
		}
		int amount = 0;
		try {
			amount = decimalFormat.parse(amountEdit.getText().toString()).intValue();
		} catch (java.text.ParseException e) {
			L.p(TAG, e);
		}
		if (amount <= 0 || amount > 90000) {
			UIUtil.singleButtonDialog(this, R.string.tmoney_gift_title, R.string.tmoney_gift_wrong_amount, false);
			return;
		}
		String phone = phoneEdit.getText().toString().trim();
		if (phone.length() == 0) {
			UIUtil.singleButtonDialog(this, R.string.tmoney_gift_title, R.string.tmoney_gift_no_phone, false);
			return;
		}
		int fee = (int) (amount * tvtmoneysubfee / 100.0);
		Intent intent = new Intent(this, PaymentInfoAuthActivity_.class);
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_CARD_ID, String.valueOf(cards.get(position).getCardID()));
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_STORE_NAME, phone);
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_PAY_AMOUNT, (long) (amount + fee));
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_GIFT_AMOUNT, amount);
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_GIFT_FEE, fee);
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_GIFT_HP_NUM, phone);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/** The user has no card that can buy T-money: say so and leave. */
	public void dialogNoCardList() {
		apiCaller.showProgressDialog(false);
		UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title, R.string.tmoney_gift_no_card, new ExitDialogClickListener(this), false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			onBackPressed();
			break;
		case R.id.tv_tmoney_from_date:
			v.post(new ShowDatePickerRunnable(this));
			break;
		case R.id.tv_tmoney_to_date:
			v.post(new ShowSecondDatePickerRunnable(this));
			break;
		case R.id.btn_tmoney_gift_send:
			sendGift();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		UIUtil.doubleButtonDialog(this, R.string.tmoney_gift_title, R.string.tmoney_gift_exit, new ExitDialogClickListener(this), true);
	}
}
