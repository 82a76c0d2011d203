package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.wearable.tizen.SHSmartPayTizenProviderService;

import kr.co.dorrivio.smartpay.api.response.GetOtcRsaSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;

/**
 * <p>
 * OTC 요청 콜백
 * </p>
 */
public class TizenOtcCallback implements APICaller.Callback {
    public final SHSmartPayTizenProviderService tizenService;

    /**
     * 생성자
     * @param $service SHSmartPayTizenProviderService 인스턴스
     */
    public TizenOtcCallback(SHSmartPayTizenProviderService $service) {
        tizenService = $service;
    }

    @Override
    public void onComplete(int responseCode, String result) {
        L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", 'j', '\0') + responseCode);
        SHSmartPayTizenProviderService.setOtcResponse(GetOtcRsaSpayResponse.parseWithJSON(result, GetOtcRsaSpayResponse.class));
        if (SHSmartPayTizenProviderService.getOtcResponse() != null) {
            if (SHSmartPayTizenProviderService.getOtcResponse().getResultCode() == 0) {

                tizenService.goWearablePaymentOneTimeCode();

            } else if (SHSmartPayTizenProviderService.getOtcResponse().getResultCode() == 7101) {

                L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decryptWithOffset("", '-', '\u00e1', '\u0001'));
                tizenService.errorProcess_7101();

            } else if (SHSmartPayTizenProviderService.getOtcResponse().getResultCode() == 7102) {
                L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", '$', '\u0005'));
                String errorMsg = StringDecoder.decrypt("", '\u00ca', '\u0002');
                tizenService.sendErrorMessageToProvider(3006, errorMsg);

            } else if (SHSmartPayTizenProviderService.getOtcResponse().getResultCode() == 4201) {

                L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", 'M', '\0'));
                // 오류 횟수가 한도(당일 3회, 누적 5회)에 도달한 경우
                if (SHSmartPayTizenProviderService.getOtcResponse().getErrCntToday() == 3 || SHSmartPayTizenProviderService.getOtcResponse().getErrCnt() == 5) {
                    L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", '\u00d2', '\0'));
                    tizenService.errorProcess_7101();
                } else {

                    L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", 'r', '\u0002'));
                    String errorMsg = tizenService.getString(R.string.dialog_pwd_error_msg2_wearable, SHSmartPayTizenProviderService.getOtcResponse().getErrCntToday(), SHSmartPayTizenProviderService.getOtcResponse().getErrCnt());
                    tizenService.sendErrorMessageToProvider(3006, errorMsg);

                }

            } else {
                L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", '\u0094', '\u0003'));
                if (SHSmartPayTizenProviderService.getOtcResponse().getResultMsg() != null) {
                    String msg = SHSmartPayTizenProviderService.getOtcResponse().getResultMsg();
                    if (msg.contains(StringDecoder.decryptWithOffset("", '\u00c4', '\t', '\u0002'))) {
                        msg = StringDecoder.decrypt("", '\u0011', '\u0001') + SHSmartPayTizenProviderService.getOtcResponse().getResultCode() + StringDecoder.decrypt("", 'f', '\0');
                    }

                    tizenService.sendErrorMessageToProvider(3006, msg);
                }
            }
        } else {
            String errorMsg = StringDecoder.decrypt("^_ab", '\u0017', '\u0002');
            tizenService.sendErrorMessageToProvider(3006, errorMsg);
        }
    }

    @Override
    public void onFailure(String msg) {
        L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decryptWithOffset("", 'p', '\u0011', '\u0003') + msg);
        String errorMsg = StringDecoder.decrypt("", '\u00c1', '\u0003');

        tizenService.sendErrorMessageToProvider(3006, errorMsg);
    }
}
