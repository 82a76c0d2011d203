package app.payment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The TouchOn screen's card reader events: a card read (1/1) hands its encrypted data and
 * transaction number on to the card details form; a refused card stops the timer and offers the
 * reader again.
 */
public class PayOnHandler extends Handler {
    public final SigninRegisterTouchOnActivity activity;

    public PayOnHandler(SigninRegisterTouchOnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && message.arg1 == 1) {
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }
            activity.encCardInfo = activity.samApi.Lib_getEncCardInfo();
            activity.trandId = activity.samApi.Lib_getTransactionNo();
            activity.dialogSmartSHInformationInputForm();
        } else if (message.what == -1) {
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }
            activity.samApi.Lib_stopRead();
            UIUtil.singleButtonDialog(activity, R.string.title,
                    activity.samApi.Lib_getErrorMessage() + " (" + activity.samApi.Lib_getErrorCode() + ")", false);
            activity.resetButton.setVisibility(View.VISIBLE);
        }
    }
}
