package com.brarelia.smartpay.push;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brarelia.smartpay.receiver.MessageArrivedReceiver;
import com.brarelia.smartpay.renewal.dialog.CustomDialog;

import java.util.List;

import app.payment.PushImageTask;
import app.payment.PushMessage;
import app.payment.PushPopupClickListener;
import app.payment.PushPopupDismissListener;
import app.payment.PushPopupHandler;

/**
 * The popup of the latest stored push message, with its picture when it has one (PushImageTask):
 * OK opens the app (PushReceiver), cancel closes it; it closes by itself after five seconds
 * (PushPopupHandler).
 */
public class NewPushPopupActivity extends Activity {

    public CustomDialog dialog;
    public DialogInterface.OnClickListener iPositiveListener;
    public DialogInterface.OnClickListener iNegativeListener;
    public PushPopupHandler mHandler;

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
        iPositiveListener = new PushPopupClickListener(this);
        iNegativeListener = new PushPopupDismissListener(this);
        mHandler = new PushPopupHandler(this);
        new PushImageTask(this, this, pushMessage).execute();
    }

    /** The message's payload, which PushReceiver is handed. */
    public String getPushMessage() {
        return pushMessage.getPayload();
    }

    public static CustomDialog getDialog(NewPushPopupActivity activity) {
        return activity.dialog;
    }
}
