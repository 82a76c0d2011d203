/*
 * Item click listener tied to the TMoney sign-in and registration activity. Its item click handler
 * takes no action.
 */
package app.payment;

import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

public class SigninTypeItemClickListener implements AdapterView.OnItemClickListener {

    public final SigninRegisterTMoneyActivity activity;

    public SigninTypeItemClickListener(final SigninRegisterTMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

}
