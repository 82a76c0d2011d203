package com.brarelia.smartpay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranerio.samlib.SamAPI;
import com.melvivio.nfilter.NFilter;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.dialog.PayOnInputDialog;
import com.brarelia.smartpay.renewal.view.NumbersView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.dorrivio.smartpay.api.request.appcard.UfcPayCardWithTouchOnCardAuth;
import kr.co.dorrivio.smartpay.api.request.appcard.payCardWithTouchOnCardAuthRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;
import app.payment.PayOnHandler;
import app.payment.PayCardResponseListener;
import app.payment.ShowViewClickListener;
import app.payment.DialogHolder;
import app.payment.TouchOnCountdownTimer;
import app.payment.RestoreVisibilityListener;

/**
 * 터치온 카드 등록 및 본인인증 액티비티
 */
public class SigninRegisterTouchOnActivity extends SecureActivity implements View.OnClickListener {

    public static final String TAG = SigninRegisterTouchOnActivity.class.getSimpleName();
    private static final int REQUEST_CODE_PAY_INPUT = 100;
    private static final int TIMER_LIMIT = 61000;


    /*********** ATTRIBUTE ***********/

    private APICaller apiCaller = null; // 네트워크 호출 처리
    private long startTime = 0;

    private NfcAdapter nfcAdapter;

    /**
     * draneRio 라이브러리 인스턴스 등록.
     */
    public SamAPI samApi;

    /**
     * 사용자 입력값 안전하게 보호(nShield) 보안설정 인스턴스 등록.
     */
    private NFilter nFilter;

    private String cardId = "";

    public SHSmartPay smartPayApp;

    private ProgressDialog progressDialog;


    public String encCardInfo = "";
    public String trandId = "";
    private int srTranIdCode;
    private String isPplsChk = "";
    public boolean pplsEnabled = false;
    public int payType;
    public int intentFlag;
    public ImageButton resetButton;

    // 플로우 구분 값
    private int flowType = 0;

    private String sessionKey = "";
    private String otherKey = "";

    public boolean isSecondaryFlow = false;

    private NumbersView timerNumbersView = null;

    private String cardPwd = "";
    private String cvcCode = "";

    private int authMode;

    private String nsMsCn;


    private int cancelCode = 110;



    public CountDownTimer countDownTimer;
    public ProgressBar timeProgressBar = null;

    public Handler payOnHandler = new PayOnHandler(this);


    /*********** VIEW ***********/
    private View titleBar;
    private TextView titleView;
    private Button titleLeftButton;
    private Button rightButton;

    private View indicatorBar;
    private LinearLayout stepLayout;
    private TextView indicatorTitleView;
    private TextView indicatorStepText;
    private Button secondaryButton;

    private TextView subtitleView;
    private TextView descriptionView;
    private Button cancelButton;

    private int[] numberImageRes = {
            R.drawable.timer_num_0, // 0
            R.drawable.timer_num_1, // 1
            R.drawable.timer_num_2, // 2
            R.drawable.timer_num_3, // 3
            R.drawable.timer_num_4, // 4
            R.drawable.timer_num_5, // 5
            R.drawable.timer_num_6, // 6
            R.drawable.timer_num_7, // 7
            R.drawable.timer_num_8, // 8
            R.drawable.timer_num_9, // 9
    };

    /*********** LIFE CYCLE ***********/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_register_touchon);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // 플로우 타입 결정
        flowType = getIntent().getIntExtra(StringDecoder.transformInterned("", '/', '\u0001'), 0);
        sessionKey = getIntent().getStringExtra(StringDecoder.transformWithKey("", '\u0010', '\u00cf', '\u0001'));
        otherKey = getIntent().getStringExtra(StringDecoder.transformInterned("", 'a', '\u0003'));
        isSecondaryFlow = getIntent().getBooleanExtra(StringDecoder.transformWithKey("", '\u00ff', '\u0012', '\u0001'), false);

        // draneRio 라이브러리 인스턴스 등록.
        samApi = SamAPI.getInstance();
        samApi.Lib_setFilter(this);
        samApi.Lib_setHandler(payOnHandler);

        L.p(TAG, StringDecoder.transformInterned("", 'I', '\u0002') + nfcAdapter.isEnabled());

        // nShield 보안설정 초기화.
        nFilter = new NFilter(SigninRegisterTouchOnActivity.this);
        nFilter.setViewTopLayoutable(false);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();

        apiCaller = new APICaller(this);
        // draneRio 라이브러리 인스턴스 등록.
        samApi = SamAPI.getInstance();
        samApi.Lib_setFilter(this);
        samApi.Lib_setHandler(payOnHandler);

        // 뷰 초기화
        initView();

        titleLeftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);

        indicatorTitleView.setText(R.string.indicator_title_007);

        if(flowType == 115) {
            setTitleText(titleView, R.string.activity_title_029);
            smartPayApp = (SHSmartPay) getApplicationContext();
            pplsEnabled = getIntent().getBooleanExtra(StringDecoder.transformInterned("", 's', '\u0005'), false);
            cardId = getIntent().getStringExtra(StringDecoder.transformWithKey("", '\u00a6', '\u000e', '\0'));
            srTranIdCode = getIntent().getIntExtra(StringDecoder.transformWithKey("", '\u00bb', '\u00ee', '\u0002'), 0);
            isPplsChk = getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00cb', '\u0002'));
            payType = getIntent().getIntExtra(StringDecoder.transformWithKey("", '\u00f7', 'Z', '\u0003'), 0);
            intentFlag = getIntent().getIntExtra(StringDecoder.transformInterned("", '\u00b6', '\u0003'), 0);
            authMode = getIntent().getIntExtra(StringDecoder.transformWithKey("", 'b', '\u00b7', '\u0003'), 0);
            nsMsCn = getIntent().getStringExtra(StringDecoder.transformInterned("", '\u0085', '\u0003'));
        } else {
            setTitleText(titleView, R.string.activity_title_001);
        }

        checkNfcAndStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 비접촉식 리더 이벤트 수신 등록
        samApi.Lib_enableForeground(this);
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // 비접촉식 리더 이벤트 수신 해제
            samApi.Lib_disableForeground(this);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // 비접촉식 리더 이벤트 전달
        samApi.Lib_resolveIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // nShield 보안설정 리시버 해제.
        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
    }


    @Override
    public void onBackPressed() {
        L.e(TAG, StringDecoder.transformWithKey("", '\u009a', '\u000f', '\u0003'));

        // 본인인증 등록 화면 종료
        if(flowType == 115) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } else {
            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
            } else {
                cancelRegisterCard(cancelCode, null);
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;

            case R.id.ib_btn_reset:
                checkNfcAndStart();
                resetButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PAY_INPUT) {
                cvcCode = data.getStringExtra(StringDecoder.transformInterned("", '\u0012', '\0'));
                cardPwd = data.getStringExtra(StringDecoder.transformInterned("", 'l', '\u0002'));

                if (flowType == 115) {
                    if (authMode == 1) {
                        ufcPayCardWithTouchOnCardAuth();
                    } else {
                        payCardWithTouchOnCardAuth();
                    }
                } else {
                    finish();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == REQUEST_CODE_PAY_INPUT) {
                resetButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /*********** INIT ***********/
    /**
     * 뷰를 초기화합니다.
     */
    public void initView() {
        // 타이틀바, 스텝바 초기화
        initTitleBar();
        initIndicatorBar();

        // 타이머 뷰 및 리셋 버튼 초기화
        initResetButton();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.ic_title_bar);
        titleView = (TextView)titleBar.findViewById(R.id.tv_title);

        titleLeftButton = (Button)titleBar.findViewById(R.id.btn_title_left);
        titleLeftButton.setOnClickListener(this);

        rightButton = (Button)titleBar.findViewById(R.id.btn_title_right);
    }

    private void initIndicatorBar() {
        indicatorBar = findViewById(R.id.ic_indicator_bar);
        indicatorTitleView = (TextView)indicatorBar.findViewById(R.id.tv_indicator_title);
        indicatorBar.setVisibility(View.GONE);

        stepLayout = (LinearLayout)indicatorBar.findViewById(R.id.ll_indicator_step_layout);
        stepLayout.setVisibility(View.GONE);
        stepLayout.setOnClickListener(this);
    }

    private void initResetButton() {
        initTimerViews();
        resetButton = (ImageButton) findViewById(R.id.ib_btn_reset);
        resetButton.setOnClickListener(this);
    }

    private void initTimerViews() {
        timerNumbersView = (NumbersView) findViewById(R.id.iv_otc_time_limit);
        timerNumbersView.setNumberImageRes(numberImageRes);
        timerNumbersView.setUnit(R.drawable.timer_num_z);

        timeProgressBar = (ProgressBar) findViewById(R.id.sc_to_pb_time_limit);
        timeProgressBar.setMax(TIMER_LIMIT / 1000);
        timeProgressBar.setProgress(TIMER_LIMIT / 1000);
    }

    /*********** PRIVATE ***********/

    private void checkNfcAndStart() {

        // NFC 상태를 체크합니다.
        L.p(TAG, StringDecoder.transformWithKey("", '*', '\u00a6', '\u0002') + nfcAdapter.isEnabled());

        if (!nfcAdapter.isEnabled()) {
            String message = getString(R.string.desc_new_payon_nfc_error_001);

            UIUtil.doubleButtonDialog(SigninRegisterTouchOnActivity.this, "", message,
                    new ShowViewClickListener(SigninRegisterTouchOnActivity.this), R.string.ok,
                    new RestoreVisibilityListener(this), R.string.cancel, false);

            return;
        }

        startTimerAndRead();
    }


    private void startTimerAndRead() {
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
        // 터치온 카드 읽기
        // TouchOn카드 정보 조회 Count DownTimer
        countDownTimer = new TouchOnCountdownTimer(this, TIMER_LIMIT, 1000);

        resetButton.setVisibility(View.GONE);
        timeProgressBar.setProgress(TIMER_LIMIT / 1000);

        boolean read_result = samApi.Lib_startRead();
        L.p(TAG, StringDecoder.transformInterned("", '9', '\u0005') + read_result);

        if (read_result) {
            countDownTimer.start();
        } else {
            UIUtil.singleButtonDialog(SigninRegisterTouchOnActivity.this, R.string.title,
                    StringDecoder.transformInterned("", '\u009f', '\u0002'), false);
        }
    }



    public void payCardWithTouchOnCardAuth(){
        try {
            payCardWithTouchOnCardAuthRequest request = new payCardWithTouchOnCardAuthRequest(this);
            request.setEncCardInfo(encCardInfo);
            request.setCardPWD(cardPwd);
            request.setCvcCode(cvcCode);
            request.setTrandID(trandId);
            request.setSrTranId(srTranIdCode);
            request.setCardId(cardId);
            request.setPayAuthType(4);
            request.setIsPplsChk(isPplsChk);

            this.apiCaller.sendRequest(request, true, new PayCardResponseListener(this));
        } catch (Exception localException) {
            L.e(TAG, localException.getLocalizedMessage(), localException);
        }
    }

    public void ufcPayCardWithTouchOnCardAuth(){
        try {
            UfcPayCardWithTouchOnCardAuth request = new UfcPayCardWithTouchOnCardAuth(this);
            request.setEncCardInfo(encCardInfo);
            request.setCardPWD(cardPwd);
            request.setCvcCode(cvcCode);
            request.setTrandID(trandId);
            request.setSrTranId(srTranIdCode);
            request.setCardId(cardId);
            request.setPayAuthType(4);
            request.setIsPplsChk(isPplsChk);
            request.setNsMsCn(nsMsCn);

            this.apiCaller.sendRequest(request, true, new DialogHolder(this));
        } catch (Exception localException) {
            L.e(TAG, localException.getLocalizedMessage(), localException);
        }
    }







    /*********** COMMON ***********/


    public final void showProgressDialog(String message){
        progressDialog = ProgressDialog.show(this, "", message);
    }

    public final void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * 카드 정보 입력 화면을 띄웁니다.
     */
    public void dialogSmartSHInformationInputForm() {
        Intent selectIntent = new Intent(this, PayOnInputDialog.class);
        startActivityForResult(selectIntent, REQUEST_CODE_PAY_INPUT);
    }



    public static void setRemainingTime(SigninRegisterTouchOnActivity activity, long millisUntilFinished) {
        activity.updateTimerDisplay(millisUntilFinished);
    }

    public static SamAPI getCardReader(SigninRegisterTouchOnActivity activity) {
        return activity.samApi;
    }

    public static ProgressBar getProgressBar(SigninRegisterTouchOnActivity activity) {
        return activity.timeProgressBar;
    }

    public static ImageButton getResetButton(SigninRegisterTouchOnActivity activity) {
        return activity.resetButton;
    }

    // 남은 시간 표시 및 프로그레스 바 갱신
    public final void updateTimerDisplay(long millisUntilFinished) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.transformInterned("", '8', '\u0001'), Locale.KOREA);
        final String strTime = sdf.format(new Date(millisUntilFinished));
        timerNumbersView.setNumbers(strTime);

        long timeElapsed = TIMER_LIMIT - millisUntilFinished;

        if(Math.abs(timeElapsed) <=1000){
            return;
        }
        timeProgressBar.incrementProgressBy(-1);
    }

}
