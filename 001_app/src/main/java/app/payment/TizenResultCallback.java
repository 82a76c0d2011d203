package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.wearable.tizen.SHSmartPayTizenProviderService;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SRUtil;

/**
 * <p>
 * 결과 콜백
 * </p>
 */
public class TizenResultCallback implements APICaller.Callback {
    public final SHSmartPayTizenProviderService tizenService;

    /**
     * 생성자
     * @param $service SHSmartPayTizenProviderService 인스턴스
     */
    public TizenResultCallback(SHSmartPayTizenProviderService $service) {
        tizenService = $service;
    }

    @Override
    public void onComplete(int responseCode, String result) {
        L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", '\u00d2', '\u0005') + responseCode + StringDecoder.decryptWithOffset("", ':', '(', '\u0002') + result);
        APIResponse response = APIResponse.parseWithJSON(result, APIResponse.class);
        if (response != null) {
            if (response.getResultCode() == 0) {
                L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decryptWithOffset("", '8', 'U', '\u0003'));
                tizenService.sendMessage(60);
            } else {
                L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", '\u0011', '\u0002') + response.getResultCode());

                SHSmartPayTizenProviderService.sendWearableMessage(tizenService, StringDecoder.decrypt("", ')', '\u0005'), null, null);
                tizenService.sendErrorMessageToProvider(3004, response.getResultMsg());
            }
        } else {
            L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", 'e', '\u0002'));

            SHSmartPayTizenProviderService.sendWearableMessage(tizenService, StringDecoder.decryptWithOffset("", '\u00e6', '\u00a1', '\u0003'), null, null);
            tizenService.sendErrorMessageToProvider(3004, StringDecoder.decryptWithOffset("", '+', '\u00b0', '\0'));
        }
    }

    @Override
    public void onFailure(String msg) {
        L.e(SHSmartPayTizenProviderService.getLogTag(), StringDecoder.decrypt("", '\u0011', '\u0005') + msg);

        if (SRUtil.connectionAvailable(tizenService.getApplicationContext())) {
            SHSmartPayTizenProviderService.sendWearableMessage(tizenService, StringDecoder.decryptWithOffset("", '\u0089', '\u0099', '\u0003'), null, null);
        }

        tizenService.sendErrorMessageToProvider(3004, StringDecoder.decrypt("", '\u00b3', '\u0002'));
    }
}
