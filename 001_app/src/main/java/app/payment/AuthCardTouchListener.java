/*
 * Mirrors every touch on the attached view onto the activity's auth_by_card_ll layout, so that
 * layout reacts as if it were touched.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

public class AuthCardTouchListener implements View.OnTouchListener{
    public final ChangePasswordMainActivity activity;

    public AuthCardTouchListener(ChangePasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((LinearLayout) activity.findViewById(R.id.auth_by_card_ll)).dispatchTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // well.
        return false;
    }
}
