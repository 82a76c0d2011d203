package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

import com.telsarix.v3mobileplus.interfaces.V3MobilePlusCtl;
import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.appcard.quaterel.QuateRel;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.def.Constants;
import com.brarelia.smartpay.renewal.def.Outside;
import com.brarelia.smartpay.renewal.dialog.PaymentPasswordForWidgetDialog;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.api.request.appcard.GetPushMsgRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetUfcPayInfoRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.ReqAppInfoRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AddSecurityLogRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SRUtil;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;
import app.payment.PackageVerifier;
import app.payment.IntegrityChecker3;
import app.payment.ActivityPollThread;
import app.payment.DismissExitClickListener;
import app.payment.PasswordChangeClickListener;
import app.payment.DialogCloseFinishListener;
import app.payment.RootCheckRunnable;
import app.payment.AppInfoCallback2;
import app.payment.InstallMarketClickListener;
import app.payment.RunnableApiCallback;
import app.payment.PushMsgCallback;
import app.payment.PwUnlockClickListener;
import app.payment.RootCheckFailureRunnable;
import app.payment.ReflectiveTaskThread;
import app.payment.FinishOnClickListener6;
import app.payment.PaymentInfoCallback;
import app.payment.FinishAfterDismissListener;
import app.payment.CloseActivityListener;
import app.payment.ConfirmFinishListener;
import app.payment.PwUnlockDialogListener;
import app.payment.ExternalAccessHandler;


public class FromExternalAccessActivity extends SecureActivity {
    private static final int DEFAULT_CODE = 0;

    private static final int MSG_DELAY_20 = 20;
    private static final int MSG_DELAY_30 = 30;
    private static final int MSG_PASSWORD_DIALOG = 10;
    private static final int MSG_DELAY_50 = 50;
    private static final int MSG_DELAY_31 = 31;
    private static final int MSG_V3_READY = 60;

    public final static String TAG = FromExternalAccessActivity.class.getSimpleName();

    private static boolean isFirstLaunch = true;

    public Context activityContext;
    public ExternalAccessHandler handler;

    private SHSmartPay app = null;

    private MyPreferenceData preferenceData;

    public V3MobilePlusCtl v3Ctl;
    public static ActivityPollThread rootCheckThread = null;
    public static ReflectiveTaskThread integrityCheckThread = null;

    private APICaller apiCaller;

    private Dialog currentDialog;

    private String foregroundPackage = ""; // 현재 걸려 있던 동작 중인 APP 의 Pkg
    // 푸시 메시지 관련
    private String pushMsgId;
    private int notificationId;
    public int tranId;  // 결제 TranId

    public int stepState = 0;
    public int stepCode = DEFAULT_CODE;
    private String pendingKey;

    public FromExternalAccessActivity()
    {
        this.pushMsgId = "";
        this.apiCaller = null;
        this.activityContext = null;
        this.pendingKey = "";
        this.v3Ctl = null;
        this.currentDialog = null;
        this.handler = new ExternalAccessHandler(this);
    }


    private boolean isDataNetworkConnected()  //  데이터가 연결되어있는지 여부를 판단한다.
    {
        return SRUtil.isDataNetworkConnected(this);
    }

    private boolean isOsVersionSupported()
    {
        L.p(TAG, StringDecoder.decode("", ':', '\u0003') + Build.VERSION.SDK_INT);
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD);
    }

    private void doNothingStep()
    {
        // 아무일도 하지 않음
    }


    public final void sendHandlerMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessageDelayed(msg, 0);
    }


    public final void checkRooting()
    {
        try
        {
            Thread rootCheckRunnable = new Thread(new RootCheckRunnable(this));
            rootCheckRunnable.start();
        }
        catch (Exception e)
        {
            UIUtil.singleButtonDialog(this, R.string.app_name, R.string.dialog_check_rooting_failed_msg3, new FinishAfterDismissListener(this), false);
        }
    }

    public final void openPaymentPasswordDialog(){
        final Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PaymentPasswordForWidgetDialog.class);
        startActivity(intent);
        finish();
    }


    public final void sendErrorLog(String errorCode, Runnable alertRunnable, Runnable finalRunnable)
    {
        AddSecurityLogRequest request = null;
        try {
            request = new AddSecurityLogRequest(activityContext);
        } catch (SCException e) {
            e.printStackTrace();
        }

        request.setAppID(QuateRel.getProp(getApplicationContext(), StringDecoder.decode("", 'X', '\u0004')));
        request.setAppCode(StringDecoder.decodeKeyed("", '+', 'y', '\u0002'));
        request.setErrorCode(errorCode);
        request.setAppVersion(SHSmartPay.mVersionName);

        boolean exceptionOccured = false;
        try {
            apiCaller.sendRequest(request, true, new RunnableApiCallback(this, finalRunnable, alertRunnable));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
            exceptionOccured = true;
        }

        if (exceptionOccured)
        {
            if (finalRunnable != null) {
                finalRunnable.run();
            }
            else if (alertRunnable != null)
            {
                alertRunnable.run();
            }
        }
    }

    public final void showNetworkErrorDialog()
    {
        UIUtil.singleButtonDialog(this,
                R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message2,
                new CloseActivityListener(this), false);
    }

    private boolean checkPaymentPwdExpiry()
    {
        L.p(TAG, StringDecoder.decodeKeyed("", '\u0081', '\u008a', '\u0001'));

        MyPreferenceData preferenceData_local = new MyPreferenceData(this);
        if( StringDecoder.decode("", 'n', '\u0002').equals(preferenceData_local.getPaymentPwdLockState()) ){
            UIUtil.singleButtonDialog(this, R.string.app_name, R.string.dialog_err_payment_pwd, new PwUnlockClickListener(this), false);
            return false;
        }

        int remainResetPaymentPwdDate = SHSmartPay.getRemainResetPaymentPwdDate(this);
        // 1-1. 결제 비밀번호 변경 시점 지난 경우
        if(remainResetPaymentPwdDate <= 0){
            UIUtil.doubleButtonDialog(this, ""
                    , getString(R.string.paypwd_noti_001) + StringDecoder.decode("", '\u0082', '\u0002') + getString(R.string.paypwd_noti_003)
                    , new PwUnlockDialogListener(this), R.string.paypwd_dialog_btn_change
                    , paypwddatedelayListener, R.string.paypwd_dialog_btn_delay, false, null, false);
        } else if(remainResetPaymentPwdDate <= 7){ // 1-2. 결제 비밀번호 변경 임박 경우(D-7이하)
            UIUtil.threeButtonCustomDialog(this
                    , ""
                    , StringDecoder.decode("", 't', '\u0002') + remainResetPaymentPwdDate + StringDecoder.decode("", '\u00fd', '\0') + getString(R.string.paypwd_noti_002)
                    , getString(R.string.paypwd_dialog_btn_change)
                    , getString(R.string.paypwd_dialog_btn_delay)
                    , getString(R.string.cancel)
                    , new PasswordChangeClickListener(this), paypwddatedelayListener, paypwdCancelListener
                    , false, null);
        } else {
            // proceed to the next step...
            return true;
        }

        return false;
    }

    public final void initV3MobilePlus()
    {
        L.p(TAG, StringDecoder.decode("", '\u00eb', '\u0004'));

        v3Ctl 		= V3MobilePlusCtl.getInstance(this.getApplicationContext());
        v3Ctl.setIntroType(1);



        int    V3InitValue = v3Ctl.RmCtlV3MobilePlus(1, StringDecoder.decode("", '<', '\0'));

        if (SHSmartPay.isPassSecure == false)
        {
            if (V3InitValue != 0) {
                if (V3InitValue == 101) {
                    UIUtil.singleButtonDialog(this, R.string.dialog_mobile_v3, R.string.dialog_v3_install_agree_msg, new InstallMarketClickListener(this), false);
                }
                else {
                    UIUtil.singleButtonDialog(this, R.string.app_name, R.string.dialog_v3_install_failed_msg, new DialogCloseFinishListener(this), false);
                }

                return;
            }
        }

        sendHandlerMessage(MSG_V3_READY);
    }


    private void requestPushMessage(String pushMsgId) {
        L.p(TAG, StringDecoder.decode("", '\u00c6', '\u0002'));

        try
        {
            APICaller apiCaller = new APICaller(getApplicationContext(), false);

            GetPushMsgRequest request = new GetPushMsgRequest(this);
            request.setPushMsgID(pushMsgId);

            apiCaller.sendRequest(request, true, new PushMsgCallback(this));

        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    public final void requestAppInfo()
    {
        // Check higher OS version
        if (!isOsVersionSupported())
        {
            UIUtil.singleButtonDialog(this, R.string.dialog_check_os_version, R.string.dialog_check_os_version_msg, new ConfirmFinishListener(this), false);
            return;
        }

        try
        {
            this.preferenceData = new MyPreferenceData(getApplicationContext());
            preferenceData.getAllPreferenceData();

            preferenceData.setKeyID("");
            preferenceData.setKeyExp("");
            preferenceData.setKeyMod("");
            preferenceData.setFirstID("");
            preferenceData.setSecondID("");

            ReqAppInfoRequest request = new ReqAppInfoRequest(this.activityContext);
            request.setAppID(QuateRel.getProp(this.activityContext, StringDecoder.decode("", '\u0080', '\u0003')));
            request.setDeviceID(QuateRel.getProp(this.activityContext, StringDecoder.decode("", '\u00f8', '\u0001')));
            request.setVersionName(SHSmartPay.mVersionName);
            request.setMarketType(Constants.BINARY_MARKET_TYPE);
            request.setDeviceType(StringDecoder.decode("", 'V', '\u0005'));

            if ("" != null)
            {
                request.setAppKeyID("");
            }

            this.apiCaller.sendRequest(request, true, new AppInfoCallback2(this));
        }
        catch (Exception e)
        {
            L.e(TAG, e.getLocalizedMessage(), e);
            UIUtil.singleButtonDialog(this.activityContext, StringDecoder.decode("", '\u00c1', '\0'), StringDecoder.decodeKeyed("", '\u0086', '^', '\0'), new FinishOnClickListener6(this), false);
        }


    }


    /**
     * Passes the APK path to the package verifier.
     */
    public synchronized void InV1()
    {
        String pathToApk = getApplicationContext().getPackageCodePath();

        PackageVerifier.verifyPackage(pathToApk);
    }

    /**
     * Passes the APK path to the integrity checker.
     */
    public synchronized void InV2() {
        String pathToApk;
        pathToApk = getApplicationContext().getPackageCodePath();
        IntegrityChecker3.verify(pathToApk);
    }



    public void RInV1()
    {
        // Stop and recreate new thread
        if (rootCheckThread != null && rootCheckThread.isAlive()) {
            ActivityPollThread.requestStop(rootCheckThread);
            rootCheckThread = null;
        }

        rootCheckThread = new ActivityPollThread(this, null);

        if (rootCheckThread != null) {
            rootCheckThread.start();
        }
    }

    public void RInV2()
    {
        // Stop and recreate new thread
        if (integrityCheckThread != null && integrityCheckThread.isAlive()) {
            ReflectiveTaskThread.stopThread(integrityCheckThread);
            integrityCheckThread = null;
        }

        integrityCheckThread = new ReflectiveTaskThread(this, null);

        if (integrityCheckThread != null) {
            integrityCheckThread.start();
        }
    }


    public void dialogRootingCondition(int errorCode)
    {
        runOnUiThread(new RootCheckFailureRunnable(this, errorCode));
    }


    public void callGetUfcPayInfo(int tranId) {
        L.e(TAG, StringDecoder.decodeKeyed("", '\u00c9', '\u008b', '\u0003'));

        try {
            GetUfcPayInfoRequest request = new GetUfcPayInfoRequest(this);
            request.setTranID(tranId);

            APICaller apiCaller = new APICaller(getApplicationContext());
            apiCaller.sendRequest(request, true, new PaymentInfoCallback(this));
        }
        catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }


    public final void routeToNextScreen()
    {
        L.p(TAG, StringDecoder.decode("", '\u00ae', '\0'));

        Intent intent = new Intent();

        if (app.isApplicationSentToBackground())  // APP 백그라운드 확인
        {
            if (PaymentPasswordForWidgetDialog.class.getSimpleName().equals(SHSmartPay.redirectActivity))
            {
                intent.setClass(getApplicationContext(), PaymentPasswordForWidgetDialog.class);
                startActivity(intent);
                finish();
            }
            else if (this.foregroundPackage.equalsIgnoreCase(getApplicationContext().getPackageName())
                    && PushPopupActivity.class.getSimpleName().equals(SHSmartPay.redirectActivity))
            {
                if(tranId == 0)
                    requestPushMessage(pushMsgId);
                else
                    callGetUfcPayInfo(tranId);
            }
            else {
                intent.setClass(getApplicationContext(), NewMainActivity_.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        else {
            if (PaymentPasswordForWidgetDialog.class.getSimpleName().equals(SHSmartPay.redirectActivity))
            {
                L.p(TAG, StringDecoder.decodeKeyed("", '\u00aa', '\u00c4', '\0'));

                sendHandlerMessage(MSG_PASSWORD_DIALOG);
            }
            else
            {
                intent.setClass(getApplicationContext(), IntroActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            SecurityGuard.SaqwedcxzCxsdfv(this);
            stepCode = 4;

            // invokes a check method of this class looked up by name
            Method method = FromExternalAccessActivity.class.getMethod(StringDecoder.decode("", '\u00d5', '\u00ae', '\u0003'));
            try {
                method.invoke(this, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            SecurityGuard.SaqwedcxzCxsdfv(this);

            SecurityGuard.SaqwedcxzSaqwedcxz(StringDecoder.decodeKeyed("", 'u', '\u00f1', '\u0002'), StringDecoder.decode("", 'z', '\u0003'));
            stepState = 8;

            Method method1 = FromExternalAccessActivity.class.getMethod(StringDecoder.decode("", '\u00a6', '\u00fc', '\u0001'));
            try {
                method1.invoke(this, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            super.onCreate(savedInstanceState);
            L.p(TAG, StringDecoder.decodeKeyed("", '\u001a', '\u0003', '\u0003'));
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            app = (SHSmartPay)this.getApplication();

            this.activityContext = this;

            this.apiCaller = new APICaller(this);
            this.apiCaller.setProgressDialogEnabled(false);

            PushPopupActivity act = (PushPopupActivity)PushPopupActivity.mContext;

            // 현재 APP 포그라운드
            ActivityManager am = (ActivityManager)getApplicationContext().getSystemService(StringDecoder.decode("", '\u00b8', '\u0001'));
            ComponentName componentInfo = am.getRunningTasks(1).get(0).topActivity;
            foregroundPackage = componentInfo.getPackageName();

            // 푸시 메세지 팝업 닫기
            if (act != null) {
                act.finish();
            }

            pushMsgId = getIntent().getStringExtra(StringDecoder.decodeKeyed("", 'q', '\'', '\u0003'));
            notificationId = getIntent().getIntExtra(StringDecoder.decode("", '\u0081', '\u0003'), 0);
            tranId = getIntent().getIntExtra(StringDecoder.decode("", 'v', '\u0004'), 0);
            String pushKind = getIntent().getStringExtra(StringDecoder.decode("", '1', '\u0005'));

            if(pushMsgId != null && !"".equals(pushMsgId)) {
                try {
                    SHSmartPay.ActionLogging(this, StringDecoder.decodeKeyed("", '\u00cd', 'k', '\u0001'));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // 푸시 상세 화면으로 이동
                SHSmartPay.pushMsgID = pushMsgId;
                NotificationManager notificationManager = (NotificationManager)getSystemService(StringDecoder.decode("", 'q', '\u0001'));
                notificationManager.cancel(notificationId);

                if(StringDecoder.decode("", 'K', '\u0003').equals(pushKind)){
                    SHSmartPay.outside = Outside.to_pushdetail;
                }
                else {
                    SHSmartPay.outside = Outside.to_pushdetail;
                }

                routeToNextScreen();
            }
            else {
                if (getIntent().hasExtra(StringDecoder.decode("", 'G', '\u0002'))) {
                    try {
                        SHSmartPay.outside = Outside.valueOf(getIntent().getStringExtra(StringDecoder.decode("", '\u008f', '\u0003')));
                    }
                    catch (IllegalArgumentException | NullPointerException e) {  // no screen of the app by that name
                        e.printStackTrace();
                    }
                }

                try {
                    SHSmartPay.ActionLogging(this, StringDecoder.decode("", 'p', '\0'));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                if (PaymentPasswordForWidgetDialog.class.getSimpleName().equals(SHSmartPay.redirectActivity)) {  // 결제 비밀번호 창을 열어야 하는 경우
                    if (!SRUtil.isNetworkConnected(this))  // 네트웍 연결 상태 체크
                    {
                        UIUtil.singleButtonDialog(this, R.string.activity_title_001, StringDecoder.decodeKeyed("", '\u00ec', '\u0085', '\u0001'), new DismissExitClickListener(this), false);
                    }
                    else if (!isDataNetworkConnected()) { // 3G or 4G 연결상태가 아닌 경우 처리
                        UIUtil.singleButtonDialog(this, R.string.activity_title_001, R.string.dialog_msg_3g_4g_001, new DismissExitClickListener(this), false);
                    }
                    else {
                        // 1. 결제 비밀번호 체크
                        boolean isPaymentPwOk = checkPaymentPwdExpiry();

                        if(isPaymentPwOk){  // 비밀번호 조건이 맞으면 다음 단계 수행
                            routeToNextScreen();
                        }
                    }
                }
                else {
                    routeToNextScreen();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void cancelChangePayPwd() {
        L.e(TAG, StringDecoder.decode("", '\u0006', '\u0003'));

        doProcessAfterUpdatePayPwdDate();
    }

    @Override
    public void doProcessAfterUpdatePayPwdDate() {  // 다음 단계의 로직을 맡김
        L.e(TAG, StringDecoder.decodeKeyed("", '\u00fa', 'e', '\u0003'));

        routeToNextScreen();
    }

    @Override
    public void doProcessAfterUpdatePayPwdDateFail() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(TAG, StringDecoder.decode("", '/', '\u0005'));

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                routeToNextScreen();
            }
        }
        else {
            finish();
        }
    }

    // accessors that the listeners and the handler call
    public static int getStepCode(FromExternalAccessActivity activity) {
        return activity.stepCode;
    }

    public static ReflectiveTaskThread getIntegrityCheckThread() {
        return integrityCheckThread;
    }

    public static void startIntro(FromExternalAccessActivity activity) {
        activity.startIntro();
    }

    public static int getTranId(FromExternalAccessActivity activity) {
        return activity.tranId;
    }

    public static int setTranId(FromExternalAccessActivity activity, int tranId) {
        activity.tranId = tranId;
        return tranId;
    }

    public static void sendHandlerMessage(FromExternalAccessActivity activity, int what) {
        activity.sendHandlerMessage(what);
    }

    public static Context getActivityContext(FromExternalAccessActivity activity) {
        return activity.activityContext;
    }

    public static void initV3MobilePlus(FromExternalAccessActivity activity) {
        activity.initV3MobilePlus();
    }

    public static void doNothingStep(FromExternalAccessActivity activity) {
        activity.doNothingStep();
    }

    public static void requestAppInfo(FromExternalAccessActivity activity) {
        activity.requestAppInfo();
    }

    public static void sendErrorLog(FromExternalAccessActivity activity, String errorCode, Runnable alertRunnable, Runnable finalRunnable) {
        activity.sendErrorLog(errorCode, alertRunnable, finalRunnable);
    }

    // the app starts over from its launcher, which goes where SHSmartPay.outside says
    private void startIntro() {
        Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
