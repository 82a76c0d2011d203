/*
 * Item-click listener for the usable-card list activity that does nothing when a row is clicked,
 * because onItemClick has an empty body.
 */
package app.payment;

import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

public class UsableCardItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The owning activity is stored here but onItemClick never uses it.
     */
    public final SignInUsableCardListActivity activity;
    
    public UsableCardItemClickListener(final SignInUsableCardListActivity activity) {
        try {
            this.activity = activity;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
    }
}
