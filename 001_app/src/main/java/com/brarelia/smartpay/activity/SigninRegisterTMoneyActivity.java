package com.brarelia.smartpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.payment.CardCheckClickListener;
import app.payment.CardCheckClickListener2;
import app.payment.PaymentCallback;
import app.payment.PaymentCallback2;
import app.payment.PaymentServiceConnection;
import app.payment.RegisterCardListCallback;
import app.payment.ScrollTouchListener;
import app.payment.SigninTypeItemClickListener;
import app.payment.TMoneyJoinHolder;
import app.payment.TMoneyServiceCallback2;
import app.text.StringDecoder;

import kr.co.dorrivio.smartpay.api.request.appcard.GetTmoneyListBrareLiaRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * 간편결제 : T-money 가입/등록 화면. T-money 관리 화면의 가입 안내 다이얼로그가 연다.
 * 사용자가 T-money 를 살 카드(와 VISA 결제 여부)를 고르면 통신사 T-money 서비스에 그 카드로 가입을 요청한다.
 */
public class SigninRegisterTMoneyActivity extends SecureActivity implements View.OnClickListener {

	private ScrollView scrollView;
	private ListView cardListView;
	private Button leftButton;
	private final ArrayList<Card> cardList = new ArrayList<Card>();
	private ListViewAdapter adapter;

	public PaymentCallback paymentService;
	private PaymentCallback2 tmoneyListener = new TMoneyServiceCallback2(this);
	private boolean ready = false;
	private ServiceConnection serviceConnection = new PaymentServiceConnection(this);
	private boolean bound = false;
	public HashMap<String, Object> userInfo = new HashMap<String, Object>();

	private SHProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin_register_tmoney);

		View titleBar = findViewById(R.id.ic_title_bar);
		setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.tmoney_register_title);
		leftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.sv_tmoney_register);
		cardListView = (ListView) findViewById(R.id.lv_tmoney_register_card);
		cardListView.setOnTouchListener(new ScrollTouchListener(this));
		cardListView.setOnItemClickListener(new SigninTypeItemClickListener(this));
		adapter = new ListViewAdapter(this);
		cardListView.setAdapter(adapter);

		findViewById(R.id.btn_tmoney_join).setOnClickListener(new TMoneyJoinHolder(this));

		progressDialog = new SHProgressDialog(this);
		requestCardList();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// the carrier's T-money service, as the T-money manager binds it
			Intent it = new Intent(StringDecoder.decodeKeyed("", '(', '\u001c', '\u0002'));
			List<ResolveInfo> services = getPackageManager().queryIntentServices(it, 0);
			for (ResolveInfo service : services) {
				if (TMoneyManagerActivity.isCarrierApp(service.serviceInfo.packageName)) it.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
			}
			if (startService(it) != null) {
				bound |= bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (paymentService != null) {
				paymentService.onRequestSent(tmoneyListener);
			}
			if (bound) {
				bound = false;
				unbindService(serviceConnection);
			}
			hideProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		}
	}

	private void requestCardList() {
		try {
			GetTmoneyListBrareLiaRequest request = new GetTmoneyListBrareLiaRequest(this);
			new APICaller(this).sendRequest(request, true, new RegisterCardListCallback(this));
		} catch (SCException e) {
			L.e(TAG, e.getLocalizedMessage(), e);
			UIUtil.singleButtonDialog(this, R.string.tmoney_register_title, R.string.dialog_common_network_error_message, false);
		}
	}

	/** Shows the cards that can buy T-money. */
	public void setCardList(List<Card> cards) {
		cardList.clear();
		cardList.addAll(cards);
		adapter.notifyDataSetChanged();
	}

	/** the card chosen in the list, or null */
	public Card getCheckedCard() {
		for (Card card : cardList) {
			if (card.isChecked()) {
				return card;
			}
		}
		return null;
	}

	/** Asks the carrier's T-money service to join the user with the chosen card (off the UI thread). */
	public void requestTMoneyJoin() throws RemoteException {
		Card card = getCheckedCard();
		Bundle extra = new Bundle();
		extra.putInt("cardID", card.getCardID());
		extra.putString("cardNum", card.getCardNum());
		extra.putBoolean("visa", card.isVisaChecked());
		paymentService.onCardBind(extra);
	}

	public void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static ScrollView getScrollView(SigninRegisterTMoneyActivity activity) {
		return activity.scrollView;
	}

	public static ArrayList<Card> getCardList(SigninRegisterTMoneyActivity activity) {
		return activity.cardList;
	}

	public static PaymentCallback getPaymentService(SigninRegisterTMoneyActivity activity) {
		return activity.paymentService;
	}

	public static boolean isReady(SigninRegisterTMoneyActivity activity) {
		return activity.ready;
	}

	public static boolean setReady(SigninRegisterTMoneyActivity activity, boolean ready) {
		activity.ready = ready;
		return ready;
	}

	public static PaymentCallback2 getTmoneyListener(SigninRegisterTMoneyActivity activity) {
		return activity.tmoneyListener;
	}

	/** The card list's rows: the card, its check (the card to join with) and its VISA mark. */
	public static class ListViewAdapter extends BaseAdapter {
		public final SigninRegisterTMoneyActivity activity;
		public ViewWrapper wrapper;

		public ListViewAdapter(SigninRegisterTMoneyActivity activity) {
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
				wrapper = new ViewWrapper(convertView);
				convertView.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) convertView.getTag();
			}
			Card card = activity.cardList.get(position);
			wrapper.getName().setText(card.getCardNick() + " " + card.getCardNum());
			wrapper.getCheckBox().setSelected(card.isChecked());
			wrapper.getVcpIcon().setSelected(card.isVisaChecked());
			wrapper.getCheckBox().setOnClickListener(new CardCheckClickListener(this, position));
			wrapper.getVcpIcon().setOnClickListener(new CardCheckClickListener2(this, position));
			return convertView;
		}
	}

	public static class ViewWrapper {
		private final View base;

		public ViewWrapper(View base) {
			this.base = base;
		}

		public TextView getName() {
			return (TextView) base.findViewById(R.id.tv_tmoney_card_name);
		}

		public ImageView getCheckBox() {
			return (ImageView) base.findViewById(R.id.iv_tmoney_card_check);
		}

		public ImageView getVcpIcon() {
			return (ImageView) base.findViewById(R.id.iv_tmoney_card_vcp);
		}
	}
}
