/*
 * Touch listener on the sign-in screen that only writes an error-level log entry for each touch.
 */
package app.payment;


import app.text.StringDecoder;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.common.L;

public class TouchLogListener implements View.OnTouchListener {
    public final SignInEnterPWAndSignByTmActivity activity;

    public TouchLogListener(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        L.e(SignInEnterPWAndSignByTmActivity.TAG, StringDecoder.decode("", '\u00f6', 's', '\0'));
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false;
    }
}
