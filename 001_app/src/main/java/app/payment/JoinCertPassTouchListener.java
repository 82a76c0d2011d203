/*
 * Handles the first touch on the certificate-password field of the join screen. It clears the
 * field, hides the soft keyboard and any visible nFilter view, then relabels the nFilter keypad,
 * attaches its click listener and posts a task to run 100 ms later.
 */
package app.payment;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.NewJoinCertPassActivity;
import app.text.StringDecoder;

public class JoinCertPassTouchListener implements View.OnTouchListener {

    public JoinCertPassTouchListener(NewJoinCertPassActivity newJoinCertPassActivity)
    {
        this.activity = newJoinCertPassActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.etCertPw.setText("");
            if(activity.inputMethodManager.isActive())
                activity.inputMethodManager.hideSoftInputFromWindow(activity.etCertPw.getWindowToken(), 0);
            if(activity.nFilterCertPw.isNFilterViewVisibility() == 0)
                activity.nFilterCertPw.nFilterClose(8);
            activity.nFilterCertPw.setFieldName(StringDecoder.transformInterned("", '\u00e5', '\0'));
            activity.nFilterCertPw.setOnClickListener(new NFilterClickListener3(this));
            (new Handler()).postDelayed(new DelayedTask(this), 100L);
        }
        // Returning false leaves the event unconsumed, so the touched view's normal touch handling
        // still runs.
        return false;
    }

    public final NewJoinCertPassActivity activity;
}
