/*
 * Item click listener for a list view on the T-money payment card change screen; it keeps that
 * activity, set once in the constructor, as a final public field.
 */
package app.payment;

import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.activity.TMoneyPaymentCardChangeActivity;

public class CardChangeItemClickListener implements AdapterView.OnItemClickListener {
    public final TMoneyPaymentCardChangeActivity activity;

    public CardChangeItemClickListener(TMoneyPaymentCardChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
