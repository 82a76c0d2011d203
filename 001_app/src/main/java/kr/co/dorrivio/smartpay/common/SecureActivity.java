package kr.co.dorrivio.smartpay.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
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

    protected final String TAG = getClass().getSimpleName();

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

    /** The server refused the payment password (result 4201): its message and today's and all wrong tries. */
    public void errorProcess_4201(String message, int errCntToday, int errCnt) {
        UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd,
                getString(R.string.payment_error_4201, message == null ? "" : message, errCntToday, errCnt), false);
    }

    /** The payment password is locked (result 7101): says so and, when asked, closes the screen. */
    public void errorProcess_7101(String caller, boolean finish) {
        showErrorAndMaybeFinish(R.string.payment_error_7101, finish);
    }

    /** The card can't be used for this payment (result 7102): says so and, when asked, closes the screen. */
    public void errorProcess_7102(String caller, boolean finish) {
        showErrorAndMaybeFinish(R.string.payment_error_7102, finish);
    }

    private void showErrorAndMaybeFinish(int messageId, final boolean finish) {
        UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, getString(messageId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    finish();
                }
            }
        }, false);
    }
}
