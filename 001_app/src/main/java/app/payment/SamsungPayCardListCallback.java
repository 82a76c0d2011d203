package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

import java.util.ArrayList;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.model.Card;

public class SamsungPayCardListCallback implements APICaller.Callback {
    public final SamsungPayMstCardSelectionActivity activity;

    public SamsungPayCardListCallback(SamsungPayMstCardSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String data) {
        try {
            L.p(StringDecoder.decode("", '\u00d5', '\u0003'), StringDecoder.decode("", '\u0094', '\u0001') + data.toString());
            ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(data, ListBrareLiaResponse.class);

            if (response != null && response.getResultCode() == 0) {
                activity.apiCaller.showProgressDialog(false);

                //서버에서 받은 카드 리스트
                activity.cardList  = response.getCardList();
                if (activity.cardList != null && activity.cardList.size() > 0) {
                    Card card;
                    int i;
                    int j;

                    //ChkCreC 값이 2인 카드는 리스트에서 제거
                    for (i = activity.cardList.size() - 1 ; i >= 0; i--) {
                        card = activity.cardList.get(i);
                        L.p(StringDecoder.decode("", '#', '\0'), StringDecoder.decodeWithKey("", '~', '\u00ec', '\u0002') + card.toString());
                        if (activity.cardList.get(i).getChkCreC() == 2) activity.cardList.remove(i);
                    }

                    // 삼성페이에서 제공되는 카드의 고유 ID 값과 서버에서 받은 카드 ID 값을 비교
                    if (activity.cardList.size() > 0 && activity.samsungCards != null) {
                        activity.matchedCards = new ArrayList<>();

                        for (i = 0; i < activity.samsungCards.size(); i++) { // 삼성페이에서 제공되는 카드 리스트
                            String cardId = activity.samsungCards.get(i).getCardId();

                            for (j = 0; j < activity.cardList.size(); j++) { // 서버에서 받은 카드 리스트
                                card = activity.cardList.get(j);

                                // 양쪽에 CardId가 일치하는 카드만 추가한다.
                                if (String.valueOf(card.getCardID()).equals(cardId)) {
                                    activity.matchedCards.add(card);
                                    break;
                                }
                            }
                        }

                        // 일치하는 카드가 있으면 첫 번째 카드 정보를 화면에 세팅한다.
                        if (activity.matchedCards.size() > 0) {
                            activity.cardNickView.setText(activity.matchedCards.get(0).getCardNick());
                            activity.cardNickView.setContentDescription(activity.cardNickView.getText().toString() + StringDecoder.decode("", 'R', '\u0002'));

                            BitmapDownloaderTask.download(activity, activity.matchedCards.get(0).getCardImgURL(), activity.cardImageView, R.drawable.img_card_default, true);
                            activity.cardNumView.setText(activity.matchedCards.get(0).getCardNum());
                            activity.selectedCardId = "" + activity.matchedCards.get(0).getCardID();
                        } else {
                            activity.showMessage(1, R.string.samsungpay_using_possible_case_msg);
                        }
                    } else {
                        activity.showMessage(1, R.string.samsungpay_using_possible_case_msg);
                    }
                }
            } else {
                activity.apiCaller.showProgressDialog(false);
            }
        } catch (Exception e) {
            L.e(activity.logTag, StringDecoder.decode("", '\u0018', '\u0003'), e);
            activity.apiCaller.showProgressDialog(false);
        }
    }

    @Override
    public void onFailure(String errMessage) {
        activity.apiCaller.showProgressDialog(false);
    }
}
