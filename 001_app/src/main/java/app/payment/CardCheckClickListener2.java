/*
 * Radio-style selection for the card list on the T-money registration screen: clicking a row marks
 * only that row's card as Visa-checked and then refreshes the list.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

import kr.co.dorrivio.smartpay.model.Card;

public class CardCheckClickListener2 implements View.OnClickListener {
    public final SigninRegisterTMoneyActivity.ListViewAdapter adapter;
    public final int position;

    public CardCheckClickListener2(SigninRegisterTMoneyActivity.ListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Walks every card and sets the flag true only at the stored position; with three cards
        // and position 1 the flags end as false, true, false.
        for (int i = 0; i < SigninRegisterTMoneyActivity.getCardList(this.adapter.activity).size(); i++) {
            if (i == this.position) {
                ((Card) SigninRegisterTMoneyActivity.getCardList(this.adapter.activity).get(i)).setVisaChecked(true);
                this.adapter.wrapper.getVcpIcon().setSelected(true);
            } else {
                ((Card) SigninRegisterTMoneyActivity.getCardList(this.adapter.activity).get(i)).setVisaChecked(false);
                this.adapter.wrapper.getVcpIcon().setSelected(false);
            }
        }
        // Redraws the rows so they show the new checked flags.
        this.adapter.notifyDataSetChanged();
    }
}
