package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class EventCodeClickListener implements View.OnClickListener {
    public final SignInEnterPWAndSignByTmActivity activity;
    public final String eventCode;

    public EventCodeClickListener(SignInEnterPWAndSignByTmActivity activity, String eventCode) {
        this.activity = activity;
        this.eventCode = eventCode;
    }

    @Override
    public void onClick(View v) {
        // Every click sends 1 with the code fixed when the listener was built, so repeated taps
        // send the same code.
        activity.eventCodeAdd(1, eventCode);
    }
}
