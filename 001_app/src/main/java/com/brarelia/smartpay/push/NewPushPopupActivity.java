package com.brarelia.smartpay.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import java.util.List;

import app.payment.PushMessage;
import app.payment.PushPopupClickListener;
import app.payment.PushPopupDismissListener;

/**
 * The popup of the latest stored push message: OK opens the app (PushReceiver), cancel closes it.
 */
public class NewPushPopupActivity extends Activity {

    private PushMessage pushMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PushMessage> messages = MessageArrivedReceiver.storedMessages(this);
        if (messages.isEmpty()) {
            finish();
            return;
        }
        pushMessage = messages.get(0);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(pushMessage.getMessage())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PushPopupClickListener(this))
                .setNegativeButton(android.R.string.cancel, new PushPopupDismissListener(this))
                .show();
    }

    /** The message's payload, which PushReceiver is handed. */
    public String getPushMessage() {
        return pushMessage.getPayload();
    }
}
