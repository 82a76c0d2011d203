/*
 * Row click listener for the card list. On a tap it walks the activity's full card list, sets or
 * clears each card's VISA flag by comparing the card's index with its stored position, updates the
 * row wrapper's icon state on each pass, and then asks the adapter to redraw.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.TMoneyPaymentCardChangeActivity;

import kr.co.dorrivio.smartpay.model.Card;

// marks only the card at the given position as VISA-checked
public class CardVisaSelectListener implements View.OnClickListener {

    public final TMoneyPaymentCardChangeActivity.ListViewAdapter adapter;
    /**
     * Index into the activity's card list, fixed when the listener is made for a row.
     */
    public final int position;

    public CardVisaSelectListener(final TMoneyPaymentCardChangeActivity.ListViewAdapter adapter,
                                  final int position) {

        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // For a list of three cards and position 1, cards 0 and 2 end unchecked and card 1
        // checked.
        for (int idx = 0; idx < TMoneyPaymentCardChangeActivity.getCardList(adapter.activity)
                .size(); ++idx) {
            if (idx == position) {
                ((Card) TMoneyPaymentCardChangeActivity.getCardList(adapter.activity).get(idx))
                        .setVisaChecked(true);
                adapter.wrapper.getVcpIcon().setSelected(true);
            } else {
                ((Card) TMoneyPaymentCardChangeActivity.getCardList(adapter.activity).get(idx))
                        .setVisaChecked(false);
                adapter.wrapper.getVcpIcon().setSelected(false);
            }
        }

        // Redrawing makes every row reflect the flags just set.
        adapter.notifyDataSetChanged();
    }

}
