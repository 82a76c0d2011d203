package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

import kr.co.dorrivio.smartpay.api.response.ReqRandomKeyResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;

public class RandomKeyCallback implements APICaller.Callback {

    public final SHSmartPayWearableLGListenerService service;

    public RandomKeyCallback(SHSmartPayWearableLGListenerService service) {
        this.service = service;
    }


    @Override
    public void onComplete(int responseCode, String responseBody) {

        L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", '~', '\0'));
        L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", 'S', '\u0003') + responseCode);
        L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", '\u00f1', '\u0004') + responseBody);

        ReqRandomKeyResponse response = ReqRandomKeyResponse.parseWithJSON(responseBody, ReqRandomKeyResponse.class);

        if (response != null) {
            if (response.getResultCode() == 0) {

                L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", '\u0012', '\u0001'));

                boolean isRandomKeyValid = (response.getRandomKey() != null && !response.getRandomKey().equals("")) ? true : false;

                if (isRandomKeyValid) {

                    service.randomKey = response.getRandomKey();

                    SHSmartPayWearableLGListenerService.scheduleCheck(service, 31);

                } else {

                    L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", '\u0081', '\u0005'));
                    service.sendMessageToLGWear(StringDecoder.transformInterned("", '\u00e4', '\u0002'), StringDecoder.decode("", '\n', '\u00f6', '\u0003'));
                }

            } else {
                L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", '\u009d', '\u0002') + response.getResultCode());
                service.sendMessageToLGWear(StringDecoder.decode("", '*', '\u00fa', '\u0003'), StringDecoder.transformInterned("", 's', '\0'));
            }

        }else{
            L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.decode("", '5', '\u00ab', '\u0001'));
            service.sendMessageToLGWear(StringDecoder.transformInterned("", ';', '\u0004'),StringDecoder.transformInterned("", '\u0003', '\u0003'));
        }

    }

    @Override
    public void onFailure(String responseBody) {

        L.e(SHSmartPayWearableLGListenerService.logTag, StringDecoder.transformInterned("", '\u00f5', '\u0004') + responseBody);

        SHSmartPayWearableLGListenerService.requestGetCardList2(service, StringDecoder.transformInterned("", 'V', '\0'), null, null);
        service.sendMessageToLGWear(StringDecoder.transformInterned("", '\u00b5', '\u0001'),StringDecoder.transformInterned("", '\u00c7', '\u0004'));
    }
}
