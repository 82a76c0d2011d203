package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SRUtil;

public class WearLoginCallback implements APICaller.Callback {
    public final SHSmartPayWearableLGListenerService service;
    public final boolean retryEnabled;

    public WearLoginCallback(SHSmartPayWearableLGListenerService service, boolean retryEnabled) {
        this.service = service;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void onComplete(int responseCode, String response) {
        L.e(SHSmartPayWearableLGListenerService.logTag(),
                StringDecoder.decodeWithTwoKeys("", '\u00fb', '\u0004') + responseCode
                + StringDecoder.decodeWithThreeKeys("", 'N', 'M', '\u0003') + response);

        APIResponse res = APIResponse.parseWithJSON(response, APIResponse.class);
        if(res != null) {
            // 결과가 정상인지 확인한다.
            if(res.getResultCode() == 0) {
                L.e(SHSmartPayWearableLGListenerService.logTag(),
                        StringDecoder.decodeWithThreeKeys("", '[', '\u001c', '\u0003'));

                SHSmartPayWearableLGListenerService.scheduleCheck(service, 60);
            } else {
                L.e(SHSmartPayWearableLGListenerService.logTag(),
                        StringDecoder.decodeWithTwoKeys("", '\u000b', '\u0005') + res.getResultCode());

                SHSmartPayWearableLGListenerService.requestGetCardList2(service,
                        StringDecoder.decodeWithThreeKeys("", 'M', '\u00c8', '\u0003'), null, null);
                service.sendMessageToLGWear(StringDecoder.decodeWithTwoKeys("", '*', '\u0005'), res.getResultMsg());
            }
        } else {
            L.e(SHSmartPayWearableLGListenerService.logTag(),
                    StringDecoder.decodeWithThreeKeys("", '@', 'I', '\0'));

            if(retryEnabled) {}
            SHSmartPayWearableLGListenerService.requestGetCardList2(service,
                    StringDecoder.decodeWithTwoKeys("", '\u00dc', '\u0002'), null, null);
            service.sendMessageToLGWear(StringDecoder.decodeWithThreeKeys("", '\u0019', '\u00a6', '\u0003'),
                    StringDecoder.decodeWithThreeKeys("", 'V', '\u0093', '\0'));
        }
    }

    @Override
    public void onFailure(String e) {
        L.e(SHSmartPayWearableLGListenerService.logTag(),
                StringDecoder.decodeWithThreeKeys("", '\u00ab', '9', '\u0001') + e);

        // 접속 가능한 상태일 때만 스케줄을 예약합니다.
        if(SRUtil.connectionAvailable(service.getApplicationContext())) {
            if(retryEnabled) {}
            SHSmartPayWearableLGListenerService.requestGetCardList2(service,
                    StringDecoder.decodeWithTwoKeys("", 'i', '\u0003'), null, null);
        }

        service.sendMessageToLGWear(StringDecoder.decodeWithThreeKeys("", '\u0006', '|', '\u0002'),
                StringDecoder.decodeWithTwoKeys("", '\u008c', '\u0004'));
    }
}
