package app.payment;

import app.text.StringDecoder;
import android.app.Activity;
import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.SHProgressDialog;

import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.RegTouchonRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.RegTzotpRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class CertiManager {

    private static final String TAG = CertiManager.class.getSimpleName();

    public static final int REQUEST_CODE_ONE = 1011;
    public static final int REQUEST_CODE_TWO = 1010;
    public static boolean sInitialized;
    public static boolean pendingTouchon;
    public static boolean pendingTzotp;

    private Context context = null;
    private CardAuthController certiHelper = null;
    private NfcReaderManager deviceHelper = null;
    private MyPreferenceData preferences = null;
    private SHProgressDialog progressDialog = null;

    private boolean busy = false;

    private DevicesListener devicesListener = null;
    private SamCallback tzotpListener = new CertiDevicesListener(this);
    private TouchonListener touchonListener = new TouchonListenerImpl(this);

    static {
        CertiManager.sInitialized = false;
        CertiManager.pendingTouchon = false;
        CertiManager.pendingTzotp = false;
    }

    public CertiManager(final Context context) {

        L.e(TAG, StringDecoder.decode("", '\u00ad', '\0'));

        this.context = context;
        this.preferences = new MyPreferenceData(context);
        this.deviceHelper = new NfcReaderManager(context);
        this.deviceHelper.setActivity((Activity) context);
        this.deviceHelper.setListener(this.tzotpListener);
        this.certiHelper = new CardAuthController(context);

        this.initProgressDialog();
    }

    private void initProgressDialog() {
        this.progressDialog = new SHProgressDialog(this.context);
        this.progressDialog.setCancelable(false);
    }

    private void registerTzotp() {

        L.e(TAG, StringDecoder.decode("", '\u0001', '\u0001'));

        try {
            RegTzotpRequest request = new RegTzotpRequest(context);
            request.setTzotpSerial(StringDecoder.decode("", 'Q', '\u0001'));
            request.setUserAgree(StringDecoder.decodeExtended("", '\u009a', '\u00a5', '\u0002'));
            request.setPnsToken(this.preferences.getGCMToken());
            new APICaller(context, false).sendRequest(request, true, new RegisterTzotpCallback(this));

        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    private void registerTouchon() {

        L.e(TAG, StringDecoder.decodeExtended("", 'u', '\u00b4', '\u0003'));

        try {
            RegTouchonRequest request = new RegTouchonRequest(context);
            request.setUserAgree(StringDecoder.decode("\n", 'v', '\0'));
            request.setPnsToken(this.preferences.getGCMToken());
            APICaller caller = new APICaller(this.context, false);
            caller.sendRequest(request, true, new RegTouchonCallback2(this, caller));

        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    private void showErrorDialog() {

        this.progressDialog.dismiss();

        String title = StringDecoder.decodeExtended("", '\u000b', '\u008a', '\u0001');
        UIUtil.singleButtonDialog(context, title, new ProgressDialogClickListener(this));
    }

    public static String getLogTag() {
        return TAG;
    }

    public static Context getContext(final CertiManager manager) {
        return manager.context;
    }

    public static CardAuthController getCertiHelper(final CertiManager manager) {
        return manager.certiHelper;
    }

    public static NfcReaderManager getDeviceHelper(final CertiManager manager) {
        return manager.deviceHelper;
    }

    public static DevicesListener getDevicesListener(final CertiManager manager) {
        return manager.devicesListener;
    }

    public static SHProgressDialog getProgressDialog(final CertiManager manager) {
        return manager.progressDialog;
    }

    public static TouchonListener getTouchonListener(final CertiManager manager) {
        return manager.touchonListener;
    }

    public static MyPreferenceData getPreferences(final CertiManager manager) {
        return manager.preferences;
    }

    public void setDevicesListener(final DevicesListener listener) {
        this.devicesListener = listener;
    }

    public static boolean isBusy(final CertiManager manager) {
        return manager.busy;
    }

    public static void doRegisterTzotp(final CertiManager manager) {
        manager.registerTzotp();
    }

    public static void doRegisterTouchon(final CertiManager manager) {
        manager.registerTouchon();
    }

    public void startTouchon() {

        this.busy = false;
        this.certiHelper.setTouchonListener(this.touchonListener);
    }

    public void finishDeviceCheck() {
        this.busy = false;
        this.deviceHelper.authorize();
    }

    public synchronized void startDeviceCheck() {

        L.e(TAG, StringDecoder.decode("", '\u00c9', '\0'));
        this.busy = true;
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }

        if (!SHSmartPay.bDevMode) {
            this.deviceHelper.authorize();
            return;
        }

        // In dev mode the check is not run; the error dialog is shown instead
        this.showErrorDialog();
    }
}
