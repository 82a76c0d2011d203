package com.brarelia.smartpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.view.NumbersView;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.dorrivio.smartpay.api.request.appcard.ARSCardUfcWithRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.ARSCardWithRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.ChargePaymentRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GitgPaymentRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.ShareActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;
import app.payment.ArsInfoLooperThread;
import app.payment.ArsCountdownTimer;
import app.payment.OpenLinkClickListener;
import app.payment.ArsCancelDialogListener;
import app.payment.ArsCardResultCallback;
import app.payment.ArsResultCallback;
import app.payment.ArsPaymentCallback;
import app.payment.ArsInfoCloseListener;
import app.payment.PaymentErrorDialogs;

import app.text.CipherFacade;

public class ARSInfoActivity extends ShareActivity implements View.OnClickListener {
	
	public int retryCount = 0;
	public boolean isCancelable = false;
	public boolean isGiftAvailable = false;

	public final String logTag = ARSInfoActivity.class.getSimpleName();

	private static final int TIMER_LIMIT_MS = 180 * 1000;
	private int[] timerNumberRes = { R.drawable.timer_num_0, R.drawable.timer_num_1, R.drawable.timer_num_2,
			R.drawable.timer_num_3,
			R.drawable.timer_num_4, R.drawable.timer_num_5, R.drawable.timer_num_6, R.drawable.timer_num_7,
			R.drawable.timer_num_8,
			R.drawable.timer_num_9, };

	private TextView tvAuthCode;
	private TextView tvAddTel;
	private TextView tvAuthTime;
	private TextView tvMessage;
	private Button btnCall;
	private Button btnNext;

	public SHSmartPay smartPayApp;

	private String authType;
	private String addTel;
	private long cardId;
	private String pplsChk;
	private int tranId;
	public String authCode;
	private String nsMsCn;
	
	private int payType;
	
	public int arsStatus;
	public int ctsZcdCode;
	public int payAmount;

	private NumbersView timerNumbers = null;
	public ProgressBar timerProgress = null;
	
	public CountDownTimer authTimer;
	
	public static ArsInfoLooperThread workerThread = null;
	private static boolean sFirstLoad = true;

	private RelativeLayout rootLayout = null;
	
	private String arsTranId = "";
	
	public boolean isNextEnabled = false;

	private View titleBar;
	private TextView tvTitle;
	private Button btnTitleLeft;
	private Button btnTitleRight;
	private long lastClickTime = 0l;

	/**
	 * 전화 앱이 있는지 확인
	 */
	public static boolean aviliableCALL(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Uri uri = Uri.parse(StringDecoder.transformInterned("", '\u00ac', '\0'));
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
				new Intent(StringDecoder.transformInterned("", '\u00ba', '\u0004'), uri), 0);
		List<ActivityInfo> activityInfos = new ArrayList<>();
		int size = resolveInfos.size();
		String packageName = "";
		for (int i = 0; i < size; i++) {
			ActivityInfo activityInfo = resolveInfos.get(i).activityInfo;
			packageName = activityInfo.applicationInfo.packageName;
			activityInfos.add(resolveInfos.get(i).activityInfo);
		}
		return packageName != null && !packageName.equals("");
	}

	public final void updateTimerDisplay(long millis) {
		String formatPattern = StringDecoder.decode("", '\u00a1', '\u00f9', '\u0002');
		SimpleDateFormat sdfTimer = new SimpleDateFormat(formatPattern, Locale.KOREA);
		timerNumbers.setNumbers(sdfTimer.format(new Date(millis)));

		if (Math.abs(TIMER_LIMIT_MS - millis) > 1000) {
			timerProgress.incrementProgressBy(-1);
		}
		if (millis == 0) {
			timerProgress.setMax(0);
		}
	}

	private void initTimerViews() {
		timerNumbers = (NumbersView) findViewById(R.id.iv_otc_time_limit);
		timerNumbers.setNumberImageRes(timerNumberRes);
		timerNumbers.setUnit(R.drawable.timer_num_z);
		timerProgress = (ProgressBar) findViewById(R.id.sc_to_pb_time_limit);
		timerProgress.setMax(TIMER_LIMIT_MS / 1000);
		timerProgress.setProgress(TIMER_LIMIT_MS / 1000);
	}

	private void initTitleBar(){
		titleBar = findViewById(R.id.ic_title_bar);
		tvTitle = (TextView)titleBar.findViewById(R.id.tv_title);
		btnTitleLeft = (Button)titleBar.findViewById(R.id.btn_title_left);
		btnTitleLeft.setOnClickListener(this);
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleRight = (Button)titleBar.findViewById(R.id.btn_title_right);
		btnTitleRight.setVisibility(View.GONE);
		setTitleText(tvTitle, R.string.activity_title_018);
	}
	
	private void startAuthTimer() {
		if (authTimer != null) {
			authTimer.cancel();
		}
		authTimer = new ArsCountdownTimer(this, TIMER_LIMIT_MS, 1000);
		authTimer.start();
	}

	//이 메소드는 null로 처리
	public synchronized void InV1() {
		
	}
	
	public void RInV1() {
		if (workerThread == null || workerThread.isAlive() == false) {
			workerThread = new ArsInfoLooperThread(this, null);
		} else {
			ArsInfoLooperThread.requestStop(workerThread);
			workerThread = null;
			if (workerThread == null) {
				workerThread = new ArsInfoLooperThread(this, null);
			}
		}
		if(workerThread != null){
			workerThread.start();
		}
	}
	
	public void UsimPopUp() {
	    UIUtil.singleButtonDialog(this, R.string.dialog_error, StringDecoder.transformInterned("", '\u0001', '\u0002'), new ArsCancelDialogListener(this), false);
	}
	
	public void callAPIArsResult() {

		try {
			ARSCardWithRequest request = new ARSCardWithRequest(this);
			request.setCardID(cardId);
			request.setIsPplsChk(pplsChk);
			request.setPayAuthType(StringDecoder.transformInterned("", '\u0086', '\u0004'));
			request.setTranID(tranId + "");
			APICaller caller = new APICaller(this);
			caller.sendRequest(request, true, new ArsCardResultCallback(this));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}
	
	public void callAPIArsUfcResult() {
		
		try {
			ARSCardUfcWithRequest request = new ARSCardUfcWithRequest(this);
			request.setCardID(cardId);
			request.setPayAuthType(StringDecoder.transformInterned("", '\u0012', '\u0001'));
			request.setTranID(tranId+"");
			request.setIsPplsChk(pplsChk);
			request.setNsMsCn(nsMsCn);
			APICaller caller = new APICaller(this);
			caller.sendRequest(request, true, new ArsResultCallback(this));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}
	
	@Override
	public void onBackPressed() {
	    ArsInfoCloseListener clickListener = new ArsInfoCloseListener(this);
		
		UIUtil.doubleButtonDialog(this, R.string.payment_info, R.string.dialog_payment_cancel_msg, clickListener, R.string.btn_yes, R.string.btn_no, false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		//인증결과를 보내는 API 호출
		case R.id.btn_next:
			if(isGiftAvailable){
				if(payType == 1){
					callAPIArsUfcResult();
				}else if(getIntent().getIntExtra(StringDecoder.transformInterned("", '\u0096', '\u0005'), 0) == 9300){		//ARS 충전 후 인증 결과 요청
					requestCharge();
				}else if(getIntent().getIntExtra(StringDecoder.transformInterned("", '}', '\0'), 0) == 9301){		//선물 전송 결과 요청
					requestGift();
				}else{
					callAPIArsResult();
				}
			}else{
				UIUtil.singleButtonDialog(this, StringDecoder.transformInterned("", '>', '\u0001'), StringDecoder.decode("", '\t', '1', '\u0002'), false);
				isGiftAvailable = false;
			}
			break;

		//콜센터 연결 버튼 클릭시
		case R.id.ib_callconnect:
			String telNumber = StringDecoder.decode("", '\u0011', '\u00c9', '\u0002');
			TelephonyManager telManager = (TelephonyManager)getSystemService(telNumber); 
			
			if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				UsimPopUp();
			}else{
				if(aviliableCALL(getApplicationContext())){
					//전화걸기 팝업 호출
					UIUtil.singleButtonDialog(this, StringDecoder.decode("", 'B', '\u0007', '\u0002'), StringDecoder.decode("", '\u00a2', ':', '\0') + authType, new OpenLinkClickListener(this), false);
				}else{
					Toast.makeText(getApplicationContext(), StringDecoder.transformInterned("", '\u0091', '\u0001'), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		
		case R.id.btn_title_left:
			long currentTime = System.currentTimeMillis();
			if(Math.abs(lastClickTime - currentTime) >= 500L){
				lastClickTime = currentTime;
				onBackPressed();
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SecurityGuard.SaqwedcxzCxsdfv(this);
		SecurityGuard.SaqwedcxzSaqwedcxz(StringDecoder.transformInterned("", '\u00d1', '\u0005'), StringDecoder.decode("", '\u00e0', '/', '\0'));
		
		retryCount = 8;

		// 이름으로 찾은 메소드를 호출하고, 발생한 예외는 그대로 전달
		try {
			Method method = ARSInfoActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\u001e', '\u00dc', '\0'));
			try {
				method.invoke(this, new Object[0]);
			} catch (InvocationTargetException e) {
				throw rethrowUnchecked(e.getCause());
			}
		} catch (NoSuchMethodException | IllegalAccessException e) {
			throw rethrowUnchecked(e);
		}
		
		setContentView(R.layout.activity_ars_auth);
		smartPayApp = (SHSmartPay)getApplicationContext();

		//data가 넘어옴
		Intent intent = getIntent();
		authType = intent.getStringExtra(StringDecoder.transformInterned("", 'a', '\0'));
		addTel = getIntent().getStringExtra(StringDecoder.transformInterned("", '\u0017', '\u0002'));
		cardId = getIntent().getLongExtra(StringDecoder.transformInterned("", '\u0017', '\u0002'), 0);
		pplsChk = getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00e3', '\0'));
		tranId = getIntent().getIntExtra(StringDecoder.transformInterned("", 'n', '\u0005'), 0);
		authCode = getIntent().getStringExtra(StringDecoder.decode("", 'C', '}', '\0'));
		nsMsCn = getIntent().getStringExtra(StringDecoder.decode("", '\u0081', '_', '\u0002'));
		isCancelable = getIntent().getBooleanExtra(StringDecoder.transformInterned("", '\u0019', '\u0001'), false);
		isNextEnabled = getIntent().getBooleanExtra(StringDecoder.transformInterned("", '\u00bc', '\u0001'), false);
		payType = getIntent().getIntExtra(StringDecoder.decode("", '\u00e5', '\u0016', '\u0002'), 0);
		arsTranId = getIntent().getStringExtra(StringDecoder.decode("", '\u00ac', '\u00f3', '\0'));
		ctsZcdCode = getIntent().getIntExtra(StringDecoder.transformInterned("", '\u0018', '\u0003'), 0);
		payAmount = getIntent().getIntExtra(StringDecoder.decode("", '\n', '\u00bb', '\u0003'), 0);
		arsStatus = getIntent().getIntExtra(StringDecoder.transformInterned("", ';', '\u0003'), 0);
		
		tvAuthCode = (TextView) findViewById(R.id.tv_authcode);
		tvAddTel = (TextView) findViewById(R.id.tv_addtel);
		btnCall = (Button) findViewById(R.id.ib_callconnect);
		btnNext = (Button) findViewById(R.id.btn_next);
		tvAuthTime = (TextView) findViewById(R.id.tv_authtime);
		
		
		btnCall.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		
		if(authType != null && !authType.equals("")){
			tvAuthCode.setText(authType);
		}
		
		if(addTel != null && !addTel.equals("")){
			tvAddTel.setText(addTel);
		}
		
		// 타이틀 바 초기화
		initTitleBar();
		
		initTimerViews();
		startAuthTimer();
	}

	@Override
	public void onPause() {
		super.onPause();

		if(isGiftAvailable){
			updateTimerDisplay(0);
			authTimer.cancel();
		}
	}
	
	/**
	 * 충전 결제 완료 결과 요청
	 */
	public void requestCharge(){
		try {
			ChargePaymentRequest request = new ChargePaymentRequest(this, arsTranId);
			request.setCardId(cardId);
			request.setGiftAmt(getIntent().getIntExtra(StringDecoder.transformInterned("", '\u00f0', '\u0001'), 0));
			request.setStoreName(getIntent().getStringExtra(StringDecoder.decode("", '~', '\u00ca', '\u0003')));
			request.setCtsZcd(3);
			request.setArsTranId(getIntent().getStringExtra(StringDecoder.transformInterned("", '!', '\u0004')));
			APICaller caller = new APICaller(this);
			caller.sendRequest(request, true, new ArsPaymentCallback(this));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * 선물 전송 결과 요청
	 */
	public void requestGift(){
		try {
			GitgPaymentRequest request = new GitgPaymentRequest(this);
			request.setPhoneNm(getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00bc', '\u0002')));
			request.setCardId(cardId);
			request.setGiftAmt(getIntent().getIntExtra(StringDecoder.transformInterned("", '\u000e', '\u0004'), 0));
			request.setGiftMsg(getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00ea', '\u0001')));
			request.setGiftTitle(getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00a3', '\u0004')));
			request.setStoreName(getIntent().getStringExtra(StringDecoder.transformInterned("", 'G', '\u0005')));
			request.setCtsZcd(3);
			request.setArsTranId(getIntent().getStringExtra(StringDecoder.decode("", 'Z', 't', '\u0001')));
			APICaller caller = new APICaller(this);
			caller.sendRequest(request, true, new ArsPaymentCallback(this));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}

	/** What the result callbacks hand on to the result screen; set where the screen learns them (nothing here sets them). */
	public String yCd;
	public String prodcAmNo;
	public String wallTixNo;
	public String cardNick;
	private String validDate;
	private String cardNumber;
	private String cardPassword;

	public String getValidDate() {
		return validDate;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardPassword() {
		return cardPassword;
	}

	/** Starts what a dialog of this screen asks for (the call to the ARS centre). */
	public void startIntent(Intent intent) {
		startActivity(intent);
	}

	/** The server refused the payment password (result 4201). */
	public void errorProcess_4201(String message, int errCntToday, int errCnt) {
		PaymentErrorDialogs.wrongPassword(this, message, errCntToday, errCnt);
	}

	/** The app card must be registered again on this device (result 7102). */
	public void errorProcess_7102(String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7102, finish);
	}

	public static String getLogTag(ARSInfoActivity activity) {
		return activity.logTag;
	}

	public static String getYCd(ARSInfoActivity activity) {
		return activity.yCd;
	}

	/** Too many wrong passwords today: the payment password is locked. */
	public static void showPasswordLocked(ARSInfoActivity activity, String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_pwd_locked, finish);
	}

	/** The server's session has ended (result 7101). */
	public static void errorProcess_7101(ARSInfoActivity activity, String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_7101, finish);
	}

	// 검사 예외를 감싸지 않고 그대로 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
