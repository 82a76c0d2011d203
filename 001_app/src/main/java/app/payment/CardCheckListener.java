/*
 * Makes the card list act as a single choice. A click on the row at the stored position marks that
 * card checked and every other card unchecked, then tells the adapter to redraw.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.TMoneyPaymentCardChangeActivity;

import kr.co.dorrivio.smartpay.model.Card;

public class CardCheckListener implements View.OnClickListener
{
    public final TMoneyPaymentCardChangeActivity.ListViewAdapter adapter;

    public final int position;

    /**
     * position is the row index this listener was built for. It is compared against list indexes 0
     * to size-1, so a value outside that range leaves every card unchecked.
     */
    public CardCheckListener(TMoneyPaymentCardChangeActivity.ListViewAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Check only the tapped card, uncheck all others
        for (int i = 0; i < TMoneyPaymentCardChangeActivity.getCardList(this.adapter.activity).size(); i++)
        {
            if (i == this.position)
            {
                ((Card) TMoneyPaymentCardChangeActivity.getCardList(this.adapter.activity).get(i)).setChecked(true);
                this.adapter.wrapper.getCheckBox().setSelected(true);
            }
            else
            {
                ((Card) TMoneyPaymentCardChangeActivity.getCardList(this.adapter.activity).get(i)).setChecked(false);
                this.adapter.wrapper.getCheckBox().setSelected(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
