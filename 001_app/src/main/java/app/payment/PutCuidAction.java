package app.payment;

import android.view.View;

import com.brarelia.smartpay.push.PushTestActivity;

import m.client.push.library.PushManager;

/**
 * The push test screen's fourth button: puts the user id (CUID) that the push library holds into
 * the screen's CUID field.
 */
public class PutCuidAction implements View.OnClickListener {

    public final PushTestActivity activity;

    public PutCuidAction(PushTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etCuid.setText(PushManager.getInstance().getPushCuid(activity.getApplicationContext()));
    }
}
