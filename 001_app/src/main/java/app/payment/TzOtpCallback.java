/*
 * On a non-null response whose result code is 0, sets the global SHSmartPay.isLockTzOtp flag and
 * finishes the activity with success; a null or failed response does nothing.
 */
package app.payment;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

import kr.co.dorrivio.smartpay.api.response.certiservice.RegTzotpResponse;

public class TzOtpCallback implements ResultCallback3<RegTzotpResponse> {
    public final ChangePasswordMainActivity activity;

    public TzOtpCallback(ChangePasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(RegTzotpResponse res) {
        if (res != null && res.getResultCode() == 0) {
            SHSmartPay.isLockTzOtp = true;
            activity.finishWithSuccess();
        }
    }
}
