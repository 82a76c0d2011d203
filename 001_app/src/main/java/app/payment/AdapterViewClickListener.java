/*
 * Click listener tied to the sign-in usable card list adapter, which is fixed at construction and
 * exposed as a final public field.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

public class AdapterViewClickListener implements View.OnClickListener {
    public final SignInUsableCardListActivity.ListViewAdapter adapter;

    public AdapterViewClickListener(SignInUsableCardListActivity.ListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
