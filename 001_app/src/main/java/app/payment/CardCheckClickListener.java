/*
 * Makes the tapped row the only checked card. On each click it walks the activity's whole card
 * list, checks the card at this listener's position, unchecks every other card, and then asks the
 * adapter to redraw.
 */
package app.payment;

import android.view.View;
import android.widget.ImageView;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

import kr.co.dorrivio.smartpay.model.Card;

/**
 * 간편결제 : TMoney 등록 카드 목록에서 누른 카드만 선택 상태로 바꾸는 클릭 리스너
 */
public class CardCheckClickListener implements View.OnClickListener {
    public final SigninRegisterTMoneyActivity.ListViewAdapter adapter;
    /**
     * Index into the activity's card list that this listener selects. It is fixed when the row's
     * listener is built.
     */
    public final int position;

    public CardCheckClickListener(SigninRegisterTMoneyActivity.ListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i = 0;

        while (i < SigninRegisterTMoneyActivity.getCardList(this.adapter.activity).size()) {
            if (i == position) {
                ((Card) SigninRegisterTMoneyActivity.getCardList(adapter.activity).get(i)).setChecked(true);
                adapter.wrapper.getCheckBox().setSelected(true);
            } else {
                ((Card) SigninRegisterTMoneyActivity.getCardList(this.adapter.activity).get(i)).setChecked(false);
                this.adapter.wrapper.getCheckBox().setSelected(false);
            }

            ++i;
        }

        // The redraw makes the row views show the new checked flags; without it the old checks
        // stay on screen.
        this.adapter.notifyDataSetChanged();
    }
}
