package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.wearable.SHSmartPayWearableListenerService;

import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;

import app.text.StringDecoder;

public class WearablePaymentCallback implements APICaller.Callback {
    public final SHSmartPayWearableListenerService service;

    public WearablePaymentCallback(SHSmartPayWearableListenerService owner) {
        this.service = owner;
    }

    @Override
    public void onComplete(int resultCode, String responseBody) {
        SHSmartPayWearableListenerService.setOtcResponse(GetOtcSpayResponse.parseWithJSON(responseBody, GetOtcSpayResponse.class));
        if (SHSmartPayWearableListenerService.getOtcResponse() != null) {
            if (SHSmartPayWearableListenerService.getOtcResponse().getResultCode() == 0) {
                service.goWearablePaymentOneTimeCode();
            } else if (SHSmartPayWearableListenerService.getOtcResponse().getResultCode() == 7101) {
                L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.transformInterned("", 'd', '\0'));
                service.errorProcess_7101();
            } else if (SHSmartPayWearableListenerService.getOtcResponse().getResultCode() == 7102) {
                L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.transformInterned("", '\u00d0', '\u0004'));
                service.sendMessageToWearable(
                        StringDecoder.decode("", '\u00d2', '\u00a2', '\u0003'),
                        StringDecoder.decode("", '0', '+', '\u0001').getBytes()
                );
            } else if (SHSmartPayWearableListenerService.getOtcResponse().getResultCode() == 4201) {
                L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.decode("", '\'', '%', '\u0003'));
                if (SHSmartPayWearableListenerService.getOtcResponse().getErrCntToday() == 3 ||
                        SHSmartPayWearableListenerService.getOtcResponse().getErrCnt() == 5) {
                    L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.transformInterned("", '\u00ce', '\0'));
                    service.errorProcess_7101();
                } else {
                    L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.transformInterned("", 'F', '\u0003'));
                    String errMsg = service.getString(
                            R.string.dialog_pwd_error_msg2,
                            SHSmartPayWearableListenerService.getOtcResponse().getErrCntToday(),
                            SHSmartPayWearableListenerService.getOtcResponse().getErrCnt()
                    );
                    service.sendMessageToWearable(StringDecoder.transformInterned("", '\u00dd', '\u0001'), errMsg.getBytes());
                }
            } else {
                L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.transformInterned("", '\u009d', '\u0005'));
                if (SHSmartPayWearableListenerService.getOtcResponse().getResultMsg() != null) {
                    String resultMsg = SHSmartPayWearableListenerService.getOtcResponse().getResultMsg();
                    String msg = resultMsg.contains(StringDecoder.transformInterned("", 'D', '\u0004')) ?
                            StringDecoder.transformInterned("", '\u00fc', '\0') +
                                    SHSmartPayWearableListenerService.getOtcResponse().getResultCode() +
                                    StringDecoder.decode("", '\u00eb', '8', '\u0003') : resultMsg;
                    service.sendMessageToWearable(StringDecoder.decode("", 'B', '=', '\u0001'), msg.getBytes());
                }
            }
        } else {
            service.sendMessageToWearable(
                    StringDecoder.transformInterned("", '\u00fe', '\u0001'),
                    StringDecoder.transformInterned("", 'U', '\u0005').getBytes()
            );
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        L.e(SHSmartPayWearableListenerService.getTag(), StringDecoder.transformInterned("", 'e', '\0') + errorMessage);
        service.sendMessageToWearable(
                StringDecoder.transformInterned("", '\u009f', '\0'),
                StringDecoder.transformInterned("", 'N', '\0').getBytes()
        );
    }
}
