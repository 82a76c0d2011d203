package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

import kr.co.dorrivio.smartpay.api.response.taxi.TaxiPayInfoResponse;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class TaxiPayInfoCallback2 implements ResultCallback3<TaxiPayInfoResponse> {
    public final TaxiPayScreen owner;

    public TaxiPayInfoCallback2(TaxiPayScreen taxiPayScreen) {
        this.owner = taxiPayScreen;
    }

    @Override
    public void onCallback(TaxiPayInfoResponse taxiPayInfoResponse) {
        if (taxiPayInfoResponse != null) {
            SHSmartPay.bNeedUpdateCardList = true;
            if (taxiPayInfoResponse.getResultCode() == 0) {
                L.e(TmoneyTaxiPayActivity.getTag(), StringDecoder.transformInterned("", 'v', '\u0005'));
                this.owner.payHost.payInterface.activity.goToPaymentInfoAuth(taxiPayInfoResponse);
            } else {
                UIUtil.singleButtonDialog(this.owner.payHost.payInterface.activity, taxiPayInfoResponse.getResultMsg(), new PaymentDialogDismissListener(this));
            }
        } else {
            UIUtil.singleButtonDialog(this.owner.payHost.payInterface.activity, this.owner.payHost.payInterface.activity.getString(R.string.dialog_common_network_error_message));
        }
        TmoneyTaxiPayActivity.getProgressHelper(this.owner.payHost.payInterface.activity).showProgressDialog(false);
    }
}
