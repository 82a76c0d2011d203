/*
 * Touch listener for the sign-in activity's password field: on finger down it clears the next
 * input, hides the system keyboard and opens the keypad in its place. The keypad gets a field
 * name, a six-character limit and a click listener before a delayed runnable shows it.
 */
package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PasswordFieldTouchListener implements View.OnTouchListener {

    public final SignInEnterPWAndSignByTmActivity activity;

    public PasswordFieldTouchListener(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The following field is emptied on every new touch, so earlier input is not kept.
            SignInEnterPWAndSignByTmActivity.getNextEdit(activity).setText("") ;
            // 소프트 키보드 Hide
            if(SignInEnterPWAndSignByTmActivity.getInputMethodManager(activity).isActive()){
                SignInEnterPWAndSignByTmActivity.getInputMethodManager(activity).hideSoftInputFromWindow(
                        SignInEnterPWAndSignByTmActivity.getNextEdit(activity).getWindowToken(), 0);
            }

            // Closes the view only when it is visible, so it is reopened
            // fresh below.
            if(SignInEnterPWAndSignByTmActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE){
                SignInEnterPWAndSignByTmActivity.getNFilter(activity).nFilterClose(View.GONE);
            }

            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setFieldName(
                    StringDecoder.decode("BP.?M(.", (char)196, (char)93, (char)1));
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setMaxLength(6);

            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setOnClickListener(
                    new NFilterClickListener4(PasswordFieldTouchListener.this));
            // The view is shown 100 ms later through a Handler on the current thread's looper,
            // after the hide and close calls above have been made.
            new Handler().postDelayed(new NFilterViewRunnable2(PasswordFieldTouchListener.this), 100);
            return false;
        }
        // Other actions such as move and up are ignored, and both branches return false, so the
        // event is never consumed.
        return false;
    }
}
