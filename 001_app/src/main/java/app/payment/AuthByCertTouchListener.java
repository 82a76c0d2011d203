package app.payment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

public class AuthByCertTouchListener implements View.OnTouchListener {
    public final ChangePasswordMainActivity activity;

    public AuthByCertTouchListener(ChangePasswordMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards every touch to the auth_by_cert_ll layout. Returning false leaves the event
     * unconsumed, so the touched view still handles it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((LinearLayout) this.activity.findViewById(R.id.auth_by_cert_ll)).dispatchTouchEvent(event);

        return false;
    }
}
