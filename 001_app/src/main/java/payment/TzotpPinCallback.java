package payment;


import app.payment.ResultCallback3;
import app.text.StringDecoder;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpPinResponse;
import kr.co.dorrivio.smartpay.common.L;

/**
 * The password change screen's answer to its OTP PIN request (CardApiClient.fetchTzotpPin): the
 * TrustZone OTP is issued with the PIN (its outcome comes to the screen's data listener).
 */
public class TzotpPinCallback implements ResultCallback3 {
    public final ChangePasswordMainActivity activity;

    public TzotpPinCallback(ChangePasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object o) {
        onCallback((GetTzotpPinResponse) o);
    }

    public void onCallback(GetTzotpPinResponse res) {
        if(res != null && res.getResultCode() == 0) {
            String tzotpCode = res.getTzotpCode();
            L.e(StringDecoder.decodeWithKey("", '~', '\u0002'));
            activity.cardController.issueOtp(tzotpCode);
        }
    }
}
