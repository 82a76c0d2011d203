package kr.co.dorrivio.smartpay.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.SHSmartPay;

/**
 * Base of the screens that show card or password data: the window is kept out of screenshots and
 * of the recent-apps preview; title bar, step indicator and payment-password date checks.
 */
public class SecureActivity extends Activity {

    /** The screen that asks for the payment-password date check. */
    public enum CallerTypeForCheckPayPwdDate {
        PaymentInfoAuthActivity
    }

    public final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Non-generic, as the generated screens' HasViews (androidannotations 4.3) declares it. */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void setTitleText(TextView titleView, int titleId) {
        titleView.setText(titleId);
    }

    public void setTitleText(TextView titleView, String title) {
        titleView.setText(title);
    }

    /** Shows the title bar's right button. */
    public void displayTitleBar(Activity activity, Button rightButton) {
        rightButton.setVisibility(View.VISIBLE);
    }

    /** Shows "step / last step" in the step indicator. */
    public void displayIndicatorStep(TextView processText, TextView lastText, View stepLayout, int step, int lastStep) {
        processText.setText(String.valueOf(step));
        lastText.setText(String.valueOf(lastStep));
        stepLayout.setVisibility(View.VISIBLE);
    }

    /** Shows the "new" badge on the title bar's event button while an event is unread. */
    public void checkNewEventIcon(ImageView badge, Button eventButton) {
        badge.setVisibility(SHSmartPay.mpd != null && "Y".equals(SHSmartPay.mpd.getEventNewIcon()) ? View.VISIBLE : View.GONE);
    }

    /** True while the payment password is still within its period. */
    public boolean checkPayPwdDate(CallerTypeForCheckPayPwdDate caller) {
        return SHSmartPay.getRemainResetPaymentPwdDate(this) > 0;
    }

    /** Leaves a step of the card registration: the screen closes and its caller learns that it was cancelled. */
    public void cancelMainCardRegister(int paymentType, String callerActivity) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Leaves the card registration (TouchOn) with a cancel code: the screen closes and its caller learns that it was cancelled. */
    public void cancelRegisterCard(int cancelCode, String callerActivity) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** "Later" on the payment-password change reminder: the screen goes on. */
    public DialogInterface.OnClickListener paypwddatedelayListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            doProcessAfterUpdatePayPwdDate();
        }
    };

    /** "Cancel" on the payment-password change reminder. */
    public DialogInterface.OnClickListener paypwdCancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            cancelChangePayPwd();
        }
    };

    /** The user left the payment-password change reminder without changing it. */
    public void cancelChangePayPwd() {
    }

    /** What the screen does once the payment-password reminder is over. */
    public void doProcessAfterUpdatePayPwdDate() {
    }

    /** What the screen does when the payment-password reminder could not be put off. */
    public void doProcessAfterUpdatePayPwdDateFail() {
    }
}
