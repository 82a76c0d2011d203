package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

public class CardListCallback3 implements APICaller.Callback {
    public final SHSmartPayWearableLGListenerService wearableService;

    public CardListCallback3(SHSmartPayWearableLGListenerService service) {
        this.wearableService = service;
    }

    @Override
    public void onComplete(int statusCode, String responseBody) {
        boolean mustShowInfoDialog = false;
        ListBrareLiaResponse cardInfoResp = ListBrareLiaResponse.parseWithJSON(responseBody, ListBrareLiaResponse.class);
        if (cardInfoResp != null && cardInfoResp.getResultCode() == 0) {
            if (cardInfoResp.getCardList() != null && cardInfoResp.getCardList().size() > 0) {
                mustShowInfoDialog = true;
            }
            if (mustShowInfoDialog) {
                wearableService.setCardList(cardInfoResp);
                wearableService.afourl = cardInfoResp.getAfoUrl();
                return;
            }
            wearableService.sendMessageToLGWear(StringDecoder.decode("", '&', '\0'), StringDecoder.decode("", '\u0004', '\u0002'));
            return;
        }
        if (cardInfoResp == null) {
            onFailure(responseBody);
            return;
        }
        int statusCode2 = cardInfoResp.getResultCode();
        if (statusCode2 == 7101) {
            L.e(SHSmartPayWearableLGListenerService.TAG, StringDecoder.decode("", '\u00fc', '\u0003'));
            MyPreferenceData prefDataPayment = new MyPreferenceData(wearableService.getApplicationContext());
            prefDataPayment.setPaymentPwdLockState(StringDecoder.decode("", 'm', '\u0002'));
            prefDataPayment.commit();
            wearableService.sendMessageToLGWear(StringDecoder.decode("", '\u00e6', '\u0001'), StringDecoder.decode("", '\n', '\u0002'));
            return;
        }
        wearableService.sendMessageToLGWear(StringDecoder.decodeWithFlag("", '\u00f1', '\u008a', '\0'), cardInfoResp.getResultMsg());
    }

    @Override
    public void onFailure(String errorMsg) {
        wearableService.sendMessageToLGWear(StringDecoder.decode("", '\u00de', '\0'), StringDecoder.decode("", 'o', '\u0005'));
    }
}
