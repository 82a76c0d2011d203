package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.dialog.SecurityGuard;

import app.payment.QuickSignPollThread;
import app.payment.QuickSignStopListener;
import app.payment.QuickSignNFilterListener;
import app.text.StringCodec;
import app.payment.PackageVerifier;
import app.payment.QuickSignExitListener;
import app.payment.QuickSignResponseListener;
import app.payment.OpenPaymentInfoAuthListener;
import app.payment.QuickSignPollThread2;
import app.payment.ChecksumVerifier;

import app.text.CipherFacade;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.V3Interface;
import kr.co.dorrivio.smartpay.api.request.appcard.GetPayQuickSignRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_naver_payment_pay_code)
public class PaymentQuickSignActivity extends SecureActivity {
    public static final String logTag = PaymentQuickSignActivity.class.getSimpleName();
    public int resumeState = 0;
    public int lifecycleStage = 0;
    public int requestType;
    public String signatureData = StringCodec.transformInterned("", '\u00c6', '\u0003');
    public String extraCode;
    public boolean isSubmitted = false;
    public String payerId;
    public String orderId;
    public String certNo = null;
    public String merchantName;
    public String payerName;
    public int tranId;
    public long requestTime;
    public String payToken;
    public int quickSignType;
    public int retryCount;
    public int maxAttempts;
    public String cardCode = null;
    public SHSmartPay smartPayApp;
    public APICaller apiCaller = null;
    public static QuickSignPollThread pollThread = null;
    public static QuickSignPollThread2 secondaryPollThread = null;
    @ViewById(R.id.btn_confirm)
    public Button btnok;
    @ViewById(R.id.tv_title)
    public TextView tvTitleName;
    @ViewById(R.id.et_naver_payment_code)
    public EditText paycode;
    @ViewById(R.id.ll_main_bottom_menu_container)
    public LinearLayout llBottomMenuLayout; // 하단 메뉴 레이아웃
    private String smartPwd;
    @ViewById(R.id.title_badge_new)
    public ImageView mTitleBadgeNew;
    @ViewById(R.id.btn_title_right)
    public Button btnTitleRight;
    private NFilter nFilter;
    private boolean keypadShown;
    @ViewById(R.id.btn_title_left)
    public Button btnTitleLeft;
    @SystemService
    public InputMethodManager imm;
    private View rootView;
    private static String pendingValue = null;
    private long lastBackPressTime = 0;
    private String savedPayload;
    private static boolean firstLaunch = true;

    private void validateAndRequest(String paycodeStr) {
        if (paycodeStr == null || paycodeStr.equals("")) {
            Toast.makeText(PaymentQuickSignActivity.this, StringCodec.transformInterned("", 'f', '\u0001'), Toast.LENGTH_SHORT).show();
            return;
        }
        callAPIViewPayQuickSign(paycodeStr);
    }

    /**
     * 비밀번호 입력 후 다음 화면(제출)를 위한 호출 API
     */
    public void callAPIViewPayQuickSign(String smartPwd) {
        L.e(logTag, StringCodec.transformInterned("", '\u00bb', '\u0003'));
        try {
            // API 호출
            GetPayQuickSignRequest request = new GetPayQuickSignRequest(this);
            request.setTranID(tranId);
            request.setSmartPwd(this.smartPwd);
            apiCaller.sendRequest(request, true, new QuickSignResponseListener(PaymentQuickSignActivity.this));
        } catch (Exception e) {
            L.e(logTag, e.getLocalizedMessage(), e);
        }
    }

    public void hideAllSoftInputKeyPad() {
        // 기본 소프트 키보드 닫기
        imm.hideSoftInputFromWindow(paycode.getWindowToken(), 0);
    }

    @AfterViews
    public void initViews() {
        setTitleText(tvTitleName, R.string.menu_001_004);
        paycode.setInputType(InputType.TYPE_NULL);
        paycode.setTransformationMethod(new PasswordTransformationMethod());
    }

    public void nFilterResult(NFilterTO data) {

        // 1. 가상키패드 닫기.
        if (data.getFocus() == 660169175562888022L) {
            nFilter.nFilterClose(8);
            llBottomMenuLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (data.getFocus() == 7265331176354107495L) {
            nFilter.nFilterClose(8);
            llBottomMenuLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (data.getFocus() == -5743565934200411539L) {
            nFilter.nFilterClose(8);
            llBottomMenuLayout.setVisibility(View.VISIBLE);
            return;
        }

        // 2. 데이터 받기.
        String sEncData = "";
        String sDummyData = "";
        if (data.getEncData() != null) {
            sEncData = data.getEncData();
            sDummyData = data.getDummyData();
        }

        // 3. 입력 길이에 따른 표시값 설정.
        switch (sDummyData.length()) {
            case 0:
                sDummyData = "";
                break;
            case 1:
                sDummyData = StringCodec.transformInterned("", '\u0011', '\u0003');
                break;
            case 2:
                sDummyData = StringCodec.transformInterned("", 'j', '\u0001');
                break;
            case 3:
                sDummyData = StringCodec.transformShifted("", '\u00d8', 'B', '\0');
                break;
            case 4:
                sDummyData = StringCodec.transformInterned("", '2', '\u0001');
                break;
            case 5:
                sDummyData = StringCodec.transformInterned("", '\r', '\u0001');
                break;
            case 6:
                sDummyData = StringCodec.transformInterned("\u27c7\u27c8\u27c9\u27ca\u27cb\u27cc", '\u00a8', '\u0004');
                break;
        }

        // 값 출력
        if (new String(data.getFieldName()).equals(StringCodec.transformInterned("", '*', '\u0002'))) {
            paycode.setText(sDummyData);
            smartPwd = sEncData;
        }

        if (sDummyData.length() == 6) {
            llBottomMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    @UiThread(delay = 100)
    public void nFilterShowKeypad() {
        try {
            nFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        L.e(logTag, StringCodec.transformShifted("", '?', '\u007f', '\0'));
        switch (resultCode) {
            case Activity.RESULT_OK:
                smartPwd = data.getStringExtra(StringCodec.transformInterned("", '\u0090', '\u0005'));
                String resultValue = data.getStringExtra(StringCodec.transformShifted("", '\u00c2', '\u00e5', '\u0003'));
                if (resultValue == null || resultValue.length() != 6) {
                    // 에러 다이얼로그 표시
                    UIUtil.singleButtonDialog(PaymentQuickSignActivity.this, R.string.dialog_payment_pwd, R.string.dialog_pament_pw_check_failed_msg, false);
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        L.e(logTag, StringCodec.transformInterned("", '&', '\u0001'));
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            // 키패드가 보여지고 있는 동안 백버튼 눌려졌을 때 키패드가 닫혀야 한다
            nFilter.nFilterClose(8);
            llBottomMenuLayout.setVisibility(View.VISIBLE);
            return;
        }
        // 보안 키패드가 닫혀있을 경우 종료 팝업 띄움
        if (nFilter.isNFilterViewVisibility() == View.GONE) {
            L.p(logTag, StringCodec.transformShifted("", 'v', 'M', '\u0003'));
            // 결제완료 전 종료버튼이 눌러졌다면
            if (!isSubmitted) {
                QuickSignExitListener listener = new QuickSignExitListener(this);
                UIUtil.doubleButtonDialog(this, R.string.payment_info, R.string.dialog_payment_quicksing_cancel_msg, listener, R.string.btn_yes, R.string.btn_no, false);
            }
            // 결제완료 후 종료버튼이 눌러졌다면
            else {
                QuickSignStopListener listener = new QuickSignStopListener(this);
                UIUtil.doubleButtonDialog(this, R.string.payment_info, R.string.dialog_payment_cancel_msg_for_come_to_web, listener, false);
            }
        }
    }

    @AfterTextChange(R.id.et_naver_payment_code)
    public void onAfterTextChangedNaverPaymentCode(Editable s) {
        if (s.length() == 6 && paycode.isFocusable() && nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            // 6자리 입력이 끝나면 키패드를 닫는다
            nFilter.nFilterClose(8);
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirm() {
        Editable text = paycode.getText();
        validateAndRequest(text.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityGuard.SaqwedcxzCxsdfv(this);
        lifecycleStage = 3;
        // 점검 메소드를 이름으로 찾아 호출
        try {
            Method method = PaymentQuickSignActivity.class.getMethod(CipherFacade.decodeWithKey("", 'Y', '\u0001'));
            method.invoke(this, new Object[0]);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        apiCaller = new APICaller(this);
        // 보안 가상키패드 초기화
        initNFilter();
        smartPayApp = (SHSmartPay) this.getApplicationContext();
        try {
            this.payerId = this.getIntent().getStringExtra(StringCodec.transformInterned("", '\u0089', '\u0003'));
            this.orderId = this.getIntent().getStringExtra(StringCodec.transformInterned("", 'o', '\u0003'));
            this.merchantName = this.getIntent().getStringExtra(StringCodec.transformShifted("", 'T', '\u00e0', '\0'));
            this.tranId = this.getIntent().getIntExtra(StringCodec.transformInterned("", '_', '\u0003'), 0);
            this.requestTime = this.getIntent().getLongExtra(StringCodec.transformInterned("", 'H', '\u0003'), 0);
            this.payToken = this.getIntent().getStringExtra(StringCodec.transformInterned("", 'V', '\u0002'));
            this.signatureData = this.getIntent().getStringExtra(StringCodec.transformInterned("", '4', '\0'));
            this.cardCode = this.getIntent().getStringExtra(StringCodec.transformShifted("", 'X', '\u0014', '\u0002'));
            this.extraCode = this.getIntent().getStringExtra(StringCodec.transformShifted("", '4', 'q', '\u0003'));

            this.isSubmitted = this.getIntent().getBooleanExtra(StringCodec.transformInterned("", '\u00af', '\u0004'), false);
            this.certNo = this.getIntent().getStringExtra(StringCodec.transformShifted("", '\u00b1', '\u0013', '\0'));
            this.payerName = this.getIntent().getStringExtra(StringCodec.transformInterned("", '\u0011', '\u0002'));
            this.quickSignType = this.getIntent().getIntExtra(StringCodec.transformShifted("", 'y', '(', '\u0002'), 0);
            this.retryCount = this.getIntent().getIntExtra(StringCodec.transformShifted("", 's', ':', '\0'), 0);
            this.requestType = this.getIntent().getIntExtra(StringCodec.transformInterned("", '\u00f6', '\0'), 0);
            this.maxAttempts = this.getIntent().getIntExtra(StringCodec.transformInterned("", '(', '\u0004'), 0);
            if (this.certNo != null && this.certNo.length() >= 32) {
                this.certNo = this.certNo.substring(0, 32);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            this.onBackPressed();
        }
    }

    /**
     * 500밀리초 이내의 중복 클릭을 무시하는 메소드
     */
    @Click(R.id.btn_title_left)
    public void onTitleLeftClicked() {
        long pressTime = System.currentTimeMillis();
        if (Math.abs(lastBackPressTime - pressTime) < 500) {
            return;
        }
        lastBackPressTime = pressTime;
        this.onBackPressed();
    }

    // 앱 패키지 파일 점검
    public synchronized void InV1() {
        String packagePath = getApplicationContext().getPackageCodePath();
        ChecksumVerifier.verifyArchive(packagePath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
    }

    @Touch(R.id.et_naver_payment_code)
    public boolean onNaverPaymentCodeTouched(View v, MotionEvent event) {
        // 기본 소프트 키보드 대신 보안 키패드를 띄운다
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            llBottomMenuLayout.setVisibility(View.GONE);
            paycode.setText("");
            hideAllSoftInputKeyPad();
            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(8);
            }
            nFilter.setFieldName(StringCodec.transformInterned("", 'L', '\u0002'));
            nFilter.setMaxLength(6);
            nFilter.setOnClickListener(new QuickSignNFilterListener(this));
            nFilterShowKeypad();
        }
        return false;
    }

    @Override
    public void onResume() {
        L.e(logTag, StringCodec.transformInterned("", '\u0097', '\u0003'));
        SecurityGuard.SaqwedcxzCxsdfv(this);
        SecurityGuard.SaqwedcxzSaqwedcxz(StringCodec.transformInterned("", '\u0099', '\u0002'), StringCodec.transformInterned("", '\u0018', '\u0003'));
        this.resumeState = 8;
        // 점검 메소드를 이름으로 찾아 호출
        try {
            Method method = PaymentQuickSignActivity.class.getMethod(CipherFacade.decodeWithKey("", '8', '\u0001'));
            method.invoke(this, new Object[0]);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        super.onResume();
        // 입력값을 초기화 하고 nFilter 의 public key 도 새롭게 갱신
        if (!keypadShown) {
            nFilter.setPublicKey(SHSmartPay.nPublicKey);
            paycode.setEnabled(true);
        }
        keypadShown = false;
        ((EditText) findViewById(R.id.et_naver_payment_code)).setText("");

        // 새로운 이벤트 아이콘 갱신
        checkNewEventIcon(mTitleBadgeNew, btnTitleRight);
    }

    private void initNFilter() {
        nFilter = new NFilter(this);
        nFilter.setViewTopLayoutable(false);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();
        nFilter.setPublicKey(SHSmartPay.nPublicKey);
    }

    public final void showErrorDialog(String message) {
        UIUtil.singleButtonDialog(this, StringCodec.transformInterned("", '\u00e3', '\u0003'), message, new OpenPaymentInfoAuthListener(PaymentQuickSignActivity.this), false);
    }

    public void RInV1() {
        if (pollThread != null && pollThread.isAlive()) {
            QuickSignPollThread.stop(pollThread);
            pollThread = null;

            if (pollThread == null) {
                pollThread = new QuickSignPollThread(this, null);
                if (pollThread != null) {
                    pollThread.start();
                }
            }
        } else {
            pollThread = new QuickSignPollThread(this, null);
            if (pollThread != null) {
                pollThread.start();
            }
        }
    }

    public void RInV2() {
        if (secondaryPollThread != null && secondaryPollThread.isAlive()) {
            QuickSignPollThread2.stopThread(secondaryPollThread);
            secondaryPollThread = null;

            if (secondaryPollThread == null) {
                secondaryPollThread = new QuickSignPollThread2(this, null);
                if (secondaryPollThread != null) {
                    secondaryPollThread.start();
                }
            }
        } else {
            secondaryPollThread = new QuickSignPollThread2(this, null);
            if (secondaryPollThread != null) {
                secondaryPollThread.start();
            }
        }
    }

    // 앱 패키지 파일 점검
    public synchronized void InV2() {
        String packagePath = getApplicationContext().getPackageCodePath();
        PackageVerifier.verifyPackage(packagePath);
    }

    // 검사 예외를 감싸지 않고 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public boolean isV3Available() {
        return V3Interface.getInstance(this).isRunV3MobilePlus();
    }

    public SHSmartPay getPay() {
        return smartPayApp;
    }

    public static QuickSignPollThread getPollThread() {
        return pollThread;
    }

    public static QuickSignPollThread2 getSecondaryPollThread() {
        return secondaryPollThread;
    }

    public static String getOrderId(PaymentQuickSignActivity activity) {
        return activity.orderId;
    }

    public static long getRequestTime(PaymentQuickSignActivity activity) {
        return activity.requestTime;
    }

    public static String getSignatureData(PaymentQuickSignActivity activity) {
        return activity.signatureData;
    }

    public static String getPayerName(PaymentQuickSignActivity activity) {
        return activity.payerName;
    }

    public static int getQuickSignType(PaymentQuickSignActivity activity) {
        return activity.quickSignType;
    }

    public static boolean isSubmitted(PaymentQuickSignActivity activity) {
        return activity.isSubmitted;
    }
}
