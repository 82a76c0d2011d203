package app.payment;

import app.text.StringDecoder;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.card.Card;
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorrivio.smartpay.common.L;

/**
 * 카드 목록을 가져오기 위한 콜백이다.
 */
public class SamsungPayCardListener implements GetCardListener {

    public final SamsungPayMstCardSelectionActivity activity;

    public SamsungPayCardListener(SamsungPayMstCardSelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * 에러가 났을 경우 호출된다.
     * @param errorCode 에러 코드
     * @param param 에러와 관련된 부가 정보
     */
    @Override
    public void onFail(int errorCode, Bundle param) {
        SamsungPayMstCardSelectionActivity.getProgressController(this.activity).showProgressDialog(false);
        int additionalErrorCode = 0;

        if (param != null) {
            additionalErrorCode = param.getInt(StringDecoder.transformInterned("", '\u0095', '\u0003'));
        }

        L.p(SamsungPayMstCardSelectionActivity.getLogTag(this.activity), StringDecoder.transformInterned("", '\n', '\u0001') + errorCode + StringDecoder.decode("", '\u0018', '(', '\u0003') + additionalErrorCode);
        this.activity.notifyResult(0, additionalErrorCode);
    }

    /**
     * 카드 목록을 정상적으로 가져왔을 경우 호출
     * @param cardList 카드 목록
     */
    @Override
    public void onSuccess(List<Card> cardList) {
        SamsungPayMstCardSelectionActivity.getProgressController(this.activity).showProgressDialog(false);
        if (cardList == null) {
            this.activity.notifyResult(1, R.string.samsungpay_using_possible_case_msg);
            return;
        }
        L.p(SamsungPayMstCardSelectionActivity.getLogTag(this.activity), StringDecoder.transformInterned("", 'R', '\u0002') + cardList.size());

        SamsungPayMstCardSelectionActivity.setCardList(this.activity, new ArrayList<Card>(cardList));

        if (SamsungPayMstCardSelectionActivity.getCardList(this.activity).size() > 0) {
            this.activity.notifyResult(2, 0);
        } else {
            this.activity.notifyResult(1, R.string.samsungpay_using_possible_case_msg);
        }
    }
}
