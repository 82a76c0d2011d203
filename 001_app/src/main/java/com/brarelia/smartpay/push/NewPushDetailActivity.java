package com.brarelia.smartpay.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import java.util.regex.Matcher;

import app.payment.PushDetailDismissListener;
import app.payment.PushLinkClickListener2;
import app.payment.PushMessage;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.UIUtil;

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
            TextView text = (TextView) findViewById(R.id.push_detail_text);
            text.setText(shown.getMessage());
            // a web address in the message opens once the user confirms it
            Matcher link = Patterns.WEB_URL.matcher(shown.getMessage());
            if (link.find()) {
                String url = link.group();
                final Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtil.doubleButtonDialog(v.getContext(), v.getContext().getString(R.string.push_link_open), uri.toString(),
                                new PushLinkClickListener2(NewPushDetailActivity.this, uri), R.string.ok, null, R.string.cancel, true);
                    }
                });
            }
        } else {
            UIUtil.singleButtonDialog(this, R.string.push_list_empty, new PushDetailDismissListener(this), false);
        }
    }

    public static ProgressDialog getProgressDialog(NewPushDetailActivity activity) {
        return activity.progressDialog;
    }
}
