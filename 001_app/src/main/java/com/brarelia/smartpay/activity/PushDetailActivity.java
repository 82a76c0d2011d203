package com.brarelia.smartpay.activity;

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

import app.payment.DialogDismissListener4;
import app.payment.PushDetailPollThread;
import app.payment.PushLinkClickListener;
import app.payment.PushMessage;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * Shows one stored push message, chosen in PushListActivity by its message key.
 */
public class PushDetailActivity extends Activity {

    private static PushDetailPollThread pollThread;

    private int threshold;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_detail);
        // the message key, under the key that PushItemClickListener puts it
        String key = getIntent().getStringExtra(StringDecoder.decodeShort("", 'o', '\0'));
        // the message that the list passed; the latest stored one when the key names none (the
        // library keeps only the latest message, so the list holds just that one)
        PushMessage shown = null;
        for (PushMessage message : MessageArrivedReceiver.storedMessages(this)) {
            if (shown == null || message.getPushTag().equals(key)) {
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
                                new PushLinkClickListener(PushDetailActivity.this, uri), R.string.ok, new DialogDismissListener4(PushDetailActivity.this), R.string.cancel, true);
                    }
                });
            }
        }
    }

    public static int getThreshold(PushDetailActivity activity) {
        return activity.threshold;
    }

    public static PushDetailPollThread getPollThread() {
        return pollThread;
    }

    public static ProgressDialog getProgressDialog(PushDetailActivity activity) {
        return activity.progressDialog;
    }
}
