package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpPinResponse;
import kr.co.dorrivio.smartpay.common.L;

public class TzotpCallback implements ResultCallback3 {
    public final ChangePasswordMainActivity activity;

    public TzotpCallback(ChangePasswordMainActivity activity) {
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
            activity.passwordChangeHost.fillTzotpCode(tzotpCode);
        }
    }
}
