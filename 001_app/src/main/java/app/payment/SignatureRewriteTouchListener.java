/*
 * Touch listener that passes every touch event on its view on to the signature-rewrite image
 * button, so that button reacts as if touched directly.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class SignatureRewriteTouchListener implements View.OnTouchListener {

    public final SignInEnterPWAndSignByTmActivity activity;

    public SignatureRewriteTouchListener(SignInEnterPWAndSignByTmActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageButton getImage = ((ImageButton)activity.findViewById(R.id.btn_signature_rewrite));

        getImage.dispatchTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
