package com.brarelia.smartpay.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import app.payment.PushMessage;
import app.text.StringDecoder;

/**
 * Shows one stored push message, chosen in NewPushListActivity.
 */
public class NewPushDetailActivity extends Activity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_detail);
        // the message's payload, under the key that PushItemClickListener2 puts it
        String payload = getIntent().getStringExtra(StringDecoder.decode("", '{', '\u00dd', '\0'));
        // the message that the list passed; the latest stored one when the key names none (the
        // library keeps only the latest message, so the list holds just that one)
        PushMessage shown = null;
        for (PushMessage message : MessageArrivedReceiver.storedMessages(this)) {
            if (shown == null || message.getPayload().equals(payload)) {
                shown = message;
            }
        }
        if (shown != null) {
            ((TextView) findViewById(R.id.push_detail_text)).setText(shown.getMessage());
        }
    }

    public static ProgressDialog access$000(NewPushDetailActivity activity) {
        return activity.progressDialog;
    }
}
