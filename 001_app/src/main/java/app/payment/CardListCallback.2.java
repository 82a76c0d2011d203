package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.model.Card;

public class CardListCallback implements APICaller.Callback {
    public final PaymentInfoAuthActivity activity;

    public CardListCallback(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int status, String data) {
        ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(data, ListBrareLiaResponse.class);
        if (response != null && response.getResultCode() == 0) {
            PaymentInfoAuthActivity.access$2300(activity).showProgressDialog(false);
            activity.cardList = response.getCardList();
            for (int i = 0; i < activity.cardList.size(); i++) {
                if (PaymentInfoAuthActivity.selectedCardId != null && PaymentInfoAuthActivity.selectedCardId.length() > 0) {
                    int cardId = Integer.parseInt(PaymentInfoAuthActivity.selectedCardId);
                    // Only the card matching the selected id decides the flag
                    if (cardId == ((Card) activity.cardList.get(i)).getCardID()) {
                        if (((Card) activity.cardList.get(i)).getChkCreC() == 2) {
                            PaymentInfoAuthActivity.access$4600(activity, true);
                        } else {
                            PaymentInfoAuthActivity.access$4600(activity, false);
                        }
                        break;
                    }
                }
            }
        } else {
            PaymentInfoAuthActivity.access$2300(activity).showProgressDialog(false);
        }
    }

    @Override
    public void onFailure(String message) {
        PaymentInfoAuthActivity.access$2300(activity).showProgressDialog(false);
    }
}
