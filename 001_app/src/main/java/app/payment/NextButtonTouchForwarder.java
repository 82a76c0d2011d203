/*
 * Touch listener that replays each touch event it receives on the activity's next button, so
 * touching the attached view also presses that button.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class NextButtonTouchForwarder implements View.OnTouchListener {

    public final SignInEnterPWAndSignByTmActivity activity;

    public NextButtonTouchForwarder(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageButton ibNext = (ImageButton) activity.findViewById(R.id.btn_next);
        ibNext.dispatchTouchEvent(event);
        // Returning false leaves the event unconsumed, so the attached view still handles it
        // itself.
        return false;
    }
}
