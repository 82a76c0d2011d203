package com.brarelia.smartpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.def.STEP;

import kr.co.dorrivio.smartpay.api.request.vbv.AuthCert2Request;
import kr.co.dorrivio.smartpay.api.request.vbv.GetSsnRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.IntegrityChecker3;
import app.payment.AuthByCertTouchListener;
import app.payment.AuthCardTouchListener;
import app.payment.CardApiClient;
import app.payment.CardAuthController;
import app.payment.ChangePasswordCallback;
import app.payment.ChangePasswordDataListener;
import app.payment.DataReceiver;
import app.payment.PasswordLooperThread;
import app.payment.ReflectiveInvokeThread;
import app.payment.SsnResponseCallback;
import app.text.StringDecoder;
import app.payment.TouchOnRegisterCallback;
import app.payment.TzOtpCallback;
import payment.TzotpPinCallback;

public class ChangePasswordMainActivity extends SecureActivity implements
        View.OnClickListener {

    private static String contentBuffer = "";

    static {
        contentBuffer = StringDecoder.decodeMixed(contentBuffer, '\u00fb', '\u00e3', '\u0003');
    }

    private Button titleLeftButton; // 타이틀 바의 좌측버튼
    private Button titleRightButton; // 타이틀 바의 우측버튼
    private TextView titleText; // 타이틀 텍스트뷰
    private View titleBarView; // 타이틀 바
    private TextView indicatorTitleView; // 스탭의 타이틀
    private TextView stepProcessText; // 스탭 현재 스탭을 나타내는 텍스트뷰
    private View indicatorBarView; // 인디케이터 바
    private LinearLayout stepLayout; // 스텝을 표시하는 레이아웃
    private TextView stepLastText; // 마지막 스텝을 나타내는 텍스트뷰
    private LinearLayout cardAuthLayout;
    private LinearLayout rootLayout;
    private CardApiClient certController;
    public CardAuthController cardController;
    public static PasswordLooperThread certThread = null;
    public static ReflectiveInvokeThread cardThread = null;
    private static boolean threadsReady = true;
    public int authRound = 0;
    public int stepIndex = 0;
    private String pendingMessage;

    private APICaller apiCaller = null;

    private ImageView indicatorImage = null;

    private long lastBackClickTime = 0;
    private long lastCertClickTime = 0;
    private long lastCardClickTime = 0;

    public synchronized void InV1() {
        Context ctx = getApplicationContext();
        IntegrityChecker3.verify(ctx.getPackageCodePath());
    }

    public synchronized void InV2() {
        Context ctx = getApplicationContext();
        IntegrityChecker3.verify(ctx.getPackageCodePath());
    }

    // 타이틀 기능 처리 설정
    private void initTitleBar() {
        titleBarView = findViewById(R.id.ic_title_bar);
        titleText = (TextView) titleBarView.findViewById(R.id.tv_title);
        titleLeftButton = (Button) titleBarView.findViewById(R.id.btn_title_left);
        titleLeftButton.setOnClickListener(this);
        titleRightButton = (Button) titleBarView
                .findViewById(R.id.btn_title_right);
    }
    public void RInV1() {
        if( certThread != null && certThread.isAlive() ) {
            PasswordLooperThread.requestStop(certThread);
            certThread = null;

            if( certThread == null ) {
                certThread = new PasswordLooperThread(ChangePasswordMainActivity.this, null);
                if( certThread != null ) {
                    certThread.start();
                }
            }
        } else {
            certThread = new PasswordLooperThread(ChangePasswordMainActivity.this, null);
            if( certThread != null ) {
                certThread.start();
            }
        }
    }
    public void RInV2() {
        if( cardThread != null && cardThread.isAlive() ) {
            ReflectiveInvokeThread.requestStop(cardThread);
            cardThread = null;

            if( cardThread == null ) {
                cardThread = new ReflectiveInvokeThread(ChangePasswordMainActivity.this, null);
                if( cardThread != null ) {
                    cardThread.start();
                }
            }
        } else {
            cardThread = new ReflectiveInvokeThread(ChangePasswordMainActivity.this, null);
            if( cardThread != null ) {
                cardThread.start();
            }
        }
    }
    /**
     * 결과를 OK로 설정하고 화면을 종료한다.
     */
    public final void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private DataReceiver pwdDialogListener = new ChangePasswordDataListener(
            this);

    public ChangePasswordMainActivity() {
        super();
    }

    // 인디케이터 기능 처리 설정
    private void initIndicatorBar() {
        indicatorBarView = findViewById(R.id.ic_indicator_bar);
        indicatorTitleView = (TextView) indicatorBarView
                .findViewById(R.id.tv_indicator_title);

        stepLayout = (LinearLayout) indicatorBarView
                .findViewById(R.id.ll_indicator_step_layout);
        stepLayout.setOnClickListener(this);

        stepProcessText = (TextView) indicatorBarView
                .findViewById(R.id.tv_indicator_step_process);
        stepLastText = (TextView) indicatorBarView
                .findViewById(R.id.tv_indicator_step_last);
        stepLayout.setVisibility(View.INVISIBLE);
    }




    private void bindAuthButtons() {
        findViewById(R.id.auth_by_cert_ll).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_txt_auth_by_cert)).setOnTouchListener(
                new AuthByCertTouchListener(this));
        View cardView = findViewById(R.id.auth_by_card_ll);
        cardView.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_txt_auth_by_card)).setOnTouchListener(
                new AuthCardTouchListener(this));

    }

    // 초기 뷰 설정
    private void initViews() {
        initTitleBar();
        initIndicatorBar();

        bindAuthButtons();
    }

    public final void startCertFlow() {
        certController.registerTouchon(new TouchOnRegisterCallback(this));
    }

    public final void initCardController() {
        cardController = new CardAuthController(this);
        cardController.setDataListener(pwdDialogListener);
        certController.fetchTzotpPin(new TzotpPinCallback(this));
    }

    public final void submitPassword(String pwd) {
        this.certController.registerTzotp(pwd, new TzOtpCallback(
                this));
    }

    private void setupFocusLinks() {
        try {
            titleLeftButton.setNextFocusRightId(R.id.tv_title);
            titleLeftButton.setNextFocusDownId(R.id.tv_title);
            titleText.setNextFocusLeftId(R.id.btn_title_left);
            titleText.setNextFocusUpId(R.id.btn_title_left);
            titleText.setNextFocusDownId(R.id.ic_indicator_bar);
            titleText.setNextFocusRightId(R.id.ic_indicator_bar);

            findViewById(R.id.ic_indicator_bar).setNextFocusLeftId(R.id.tv_title);
            findViewById(R.id.ic_indicator_bar).setNextFocusUpId(R.id.tv_title);
            findViewById(R.id.ic_indicator_bar).setNextFocusDownId(R.id.tv_desc_change_pwd);
            findViewById(R.id.ic_indicator_bar).setNextFocusRightId(R.id.tv_desc_change_pwd);

            findViewById(R.id.tv_desc_change_pwd).setNextFocusLeftId(R.id.ic_indicator_bar);
            findViewById(R.id.tv_desc_change_pwd).setNextFocusUpId(R.id.ic_indicator_bar);
            findViewById(R.id.tv_desc_change_pwd).setNextFocusDownId(R.id.auth_by_cert_ll);
            findViewById(R.id.tv_desc_change_pwd).setNextFocusRightId(R.id.auth_by_cert_ll);

            findViewById(R.id.auth_by_cert_ll).setNextFocusLeftId(R.id.tv_desc_change_pwd);
            findViewById(R.id.auth_by_cert_ll).setNextFocusUpId(R.id.tv_desc_change_pwd);
            findViewById(R.id.auth_by_cert_ll).setNextFocusDownId(R.id.auth_by_card_button);
            findViewById(R.id.auth_by_cert_ll).setNextFocusRightId(R.id.auth_by_card_button);

            findViewById(R.id.auth_by_card_ll).setNextFocusLeftId(R.id.auth_by_cert_ll);
            findViewById(R.id.auth_by_card_ll).setNextFocusUpId(R.id.auth_by_cert_ll);


            MyPreferenceData pref = new MyPreferenceData(getApplicationContext());
            if (StringDecoder.decode("", '\u00a1', '\u0002').equals(pref.getPaymentPwdLockState())) {

                findViewById(R.id.ic_indicator_bar).setNextFocusDownId(R.id.tv_desc_change_pwd);
                findViewById(R.id.ic_indicator_bar).setNextFocusRightId(R.id.tv_desc_change_pwd);
                findViewById(R.id.tv_desc_change_pwd).setNextFocusLeftId(R.id.ic_indicator_bar);
                findViewById(R.id.tv_desc_change_pwd).setNextFocusUpId(R.id.ic_indicator_bar);

            }
            titleText.requestFocus();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10004 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 뒤로가기 버튼 화면 처리
     */
    @Override
    public void onBackPressed() {
        new Intent();
        if (getIntent().getIntExtra(StringDecoder.decode("", '\u00da', '\u0005'), 0) == 116
                || getIntent().getIntExtra(StringDecoder.decodeMixed("", '\u00d5', '\u00bf', '\u0002'), 0) == 117) {
            super.onBackPressed();
        } else if (getIntent().getIntExtra(StringDecoder.decode("", '\u00bd', '\u0003'), 0) == 111) {
            // 이 경우 화면을 유지한다
        } else if (!SettingActivity.class.getSimpleName().equals(
                getIntent().getStringExtra(StringDecoder.decode("", '\u00b4', '\u0001')))) {

            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
        else{
            Intent intent = new Intent(this,SettingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password_main);
        apiCaller = new APICaller(ChangePasswordMainActivity.this);

        SHSmartPay.redirectActivity = null;
        // -- 로깅
        try {
            if (getIntent().getIntExtra(StringDecoder.decode("", 'R', '\u0004'), 0) == 114) {
                SHSmartPay.ActionLogging(this,
                        StringDecoder.decode("", '\u00bc', '\u0005'));
            } else {
                SHSmartPay.ActionLogging(this,
                        StringDecoder.decodeMixed("", '\u008f', '\u0006', '\0'));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // --//

        initViews();

        if (getIntent().getIntExtra(StringDecoder.decode("", 'Y', '\u0002'), 0) == 116) {
            setTitleText(titleText, R.string.cs_touch_on_title_locked);

        } else if (getIntent().getIntExtra(StringDecoder.decode("", '\n', '\u0004'), 0) == 117) {
            setTitleText(titleText, R.string.cs_phone_otp_title_locked);
        } else if (getIntent().getIntExtra(StringDecoder.decode("", '2', '\u0003'), 0) == 114) {
            setTitleText(titleText, R.string.title_pw_unlock);
        } else {
            setTitleText(titleText, R.string.activity_title_003);
        }
        indicatorTitleView.setText(R.string.indicator_title_006);


        if (getIntent().getIntExtra(StringDecoder.decode("", '\u00a8', '\u0005'), 0) == 112
                || getIntent().getIntExtra(StringDecoder.decode("", '\u00b4', '\u0001'), 0) == 114) {
            displayIndicatorStep(stepProcessText, stepLastText, stepLayout,
                    STEP.ONE.getVal(), STEP.FOUR.getVal());
            this.stepLayout.setContentDescription(StringDecoder.decodeMixed("", '>', '\u00ed', '\u0001'));
        } else if (getIntent().getIntExtra(StringDecoder.decode("", 'r', '\u0004'), 0) == 116
                || getIntent().getIntExtra(StringDecoder.decode("", '\u0012', '\u0005'), 0) == 117) {
            this.certController = new CardApiClient(this);
            displayIndicatorStep(stepProcessText, stepLastText, stepLayout,
                    STEP.ONE.getVal(), STEP.THREE.getVal());
            this.stepLayout.setContentDescription(StringDecoder.decode("", '\u00f3', '\u0005'));
        } else {
            this.stepLayout.setContentDescription(StringDecoder.decode("", '\u00ef', '\0'));
            displayIndicatorStep(stepProcessText, stepLastText, stepLayout,
                    STEP.TWO.getVal(), STEP.FOUR.getVal());
        }

        setupFocusLinks();
        requestAPIGetSsn();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // 더블클릭한 경우는 무시해야함
        long tempTime = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.btn_title_left:

                if (Math.abs(this.lastBackClickTime - tempTime) < 500L) {
                    return;
                } else {
                    this.lastBackClickTime = tempTime;

                    // 뒤로가기 버튼이 눌렸을 때
                    onBackPressed();
                }
                break;
            case R.id.auth_by_cert_ll:

                if (Math.abs(this.lastCertClickTime - tempTime) < 500L) {
                    return;
                }
                this.lastCertClickTime = tempTime;

                try {
                    SHSmartPay.ActionLogging(this,
                            StringDecoder.decodeMixed("", '\u0097', '\u0085', '\0'));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                requestAuthCert();
                break;
            case R.id.btn_title_right:// 업무가 끝나면 해당 액티비티를 종료하고 메인화면으로 이동한다.
                Intent activityIntent = new Intent(
                        ChangePasswordMainActivity.this, NewMainActivity_.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(activityIntent);
                finish();
                overridePendingTransition(0, 0);

                break;
            case R.id.auth_by_card_ll:

                if (Math.abs(this.lastCardClickTime - tempTime) < 500L) {
                    return;
                }
                this.lastCardClickTime = tempTime;

                Intent intent2 = new Intent(this, ChangePWByVerifiedCardActivity.class);

                if (getIntent().getIntExtra(StringDecoder.decode("", '0', '\u0003'), 0) == 116
                        || getIntent().getIntExtra(StringDecoder.decode("", '\u0099', '\u0004'), 0) == 117) {
                    intent2.putExtra(StringDecoder.decode("", 'a', '\u0004'),
                            getIntent().getIntExtra(StringDecoder.decode("", '\u00e4', '\u0005'), 0));
                    startActivityForResult(intent2, 10004);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    return;
                }

                if (getIntent().getIntExtra(StringDecoder.decodeMixed("", '\u00fa', '\u00ec', '\u0001'), 0) == 112
                        || getIntent().getIntExtra(StringDecoder.decode("", '\u00bd', '\u0004'), 0) == 114) {
                    intent2.putExtra(StringDecoder.decodeMixed("", 'J', '\u00c0', '\u0002'),
                            getIntent().getIntExtra(StringDecoder.decode("", '\u009e', '\0'), 0));
                    intent2.putExtra(StringDecoder.decode("", '\u00bd', '\u0002'),
                            getIntent().getStringExtra(StringDecoder.decodeMixed("", ')', 'W', '\u0003')));
                    intent2.putExtra(StringDecoder.decodeMixed("", '[', '\u00cc', '\u0003'),
                            getIntent().getStringExtra(StringDecoder.decodeMixed("", '-', '\u00d8', '\u0001')));
                } else {
                    intent2.putExtra(StringDecoder.decodeMixed("", '\f', '\u00ad', '\u0003'), 111);
                }

                startActivity(intent2);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                finish();
                break;
            default:
                break;
        }
    }

    public void requestAPIGetSsn() {
        try {

            GetSsnRequest request = new GetSsnRequest(this);
            apiCaller.sendRequest(request, true, new SsnResponseCallback(this));
        } catch (SCException sce) {
            L.e(StringDecoder.decodeMixed("", '\u009d', '\u00f6', '\0'), sce.getLocalizedMessage(), sce);
        }
    }

    public void requestAuthCert() {
        L.p(StringDecoder.decodeMixed("", '\u00da', '\u00c8', '\0'),
                StringDecoder.decode("", ')', '\u0001'));

        try {
            AuthCert2Request request = new AuthCert2Request(this);
            apiCaller.sendRequest(request, true, new ChangePasswordCallback(this));

        } catch (SCException sce) {
            L.e(StringDecoder.decode("", '\u00e7', '\0'), sce.getLocalizedMessage(), sce);
        }
    }

    /** The issued OTP's serial (from the data listener) is registered with the server. */
    public void handleReceivedData(String data) {
        submitPassword(data);
    }

    /** The phone OTP route starts again: a new OTP is issued and registered. */
    public static void restartChangeFlow(ChangePasswordMainActivity activity) {
        activity.initCardController();
    }

    public static int getStepIndex(ChangePasswordMainActivity activity) {
        return activity.stepIndex;
    }

    public static ReflectiveInvokeThread getCardThread() {
        return cardThread;
    }

}
