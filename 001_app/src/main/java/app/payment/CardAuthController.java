package app.payment;

import android.content.Context;
import android.os.Handler;

import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.quamevan.otp.tz.NonTuiManager;

/**
 * Joins the card-authentication screens to the TrustZone OTP: issuing runs on a worker thread
 * ({@link IssueOtpTask}) and its outcome comes back through {@link CertiHandler} to the data
 * listener (what 2 = issued serial, 3 = error) or the install callback (what 4).
 */
public class CardAuthController {
    private static final String TAG = CardAuthController.class.getSimpleName();

    private final Context context;
    private final MyPreferenceData preferences;
    private final NonTuiManager otpIssuer;
    private final Handler handler;
    private DataReceiver callback;
    private TzInstallCallback installCallback;
    private TouchonListener touchonListener;

    public CardAuthController(final Context context) {
        this.context = context;
        this.preferences = new MyPreferenceData(context);
        this.otpIssuer = NonTuiManager.getInstance(context);
        this.otpIssuer.setOtpConfig(new OtpConfig(context));
        this.handler = new CertiHandler(this);
    }

    public void setDataListener(final DataReceiver callback) {
        this.callback = callback;
    }

    public void setInstallCallback(final TzInstallCallback installCallback) {
        this.installCallback = installCallback;
    }

    public void setTouchonListener(final TouchonListener touchonListener) {
        this.touchonListener = touchonListener;
    }


    /** Issues the TrustZone OTP for the given registration number off the main thread. */
    public void issueOtp(final String acno) {
        new Thread(new IssueOtpTask(this, acno)).start();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String getTag() {
        return TAG;
    }

    public static NonTuiManager getOtpIssuer(final CardAuthController controller) {
        return controller.otpIssuer;
    }

    public static MyPreferenceData getPreferences(final CardAuthController controller) {
        return controller.preferences;
    }

    public static Handler getHandler(final CardAuthController controller) {
        return controller.handler;
    }

    public static DataReceiver getCallback(final CardAuthController controller) {
        return controller.callback;
    }

    public static TzInstallCallback getInstallCallback(final CardAuthController controller) {
        return controller.installCallback;
    }
}
