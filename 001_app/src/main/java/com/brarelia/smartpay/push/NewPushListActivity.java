package com.brarelia.smartpay.push;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import java.util.ArrayList;

import app.payment.PushItemClickListener2;
import app.payment.PushMessage;

/**
 * Lists the stored push messages; a tap opens NewPushDetailActivity.
 */
public class NewPushListActivity extends Activity {

    public final ArrayList<PushMessage> alPushDataList = new ArrayList<PushMessage>();
    public String preActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list);
        ((TextView) findViewById(R.id.push_list_title)).setText(R.string.push_list_title);

        alPushDataList.addAll(MessageArrivedReceiver.storedMessages(this));
        ArrayList<String> texts = new ArrayList<String>();
        for (PushMessage message : alPushDataList) {
            texts.add(message.getMessage());
        }
        findViewById(R.id.tv_list_empty).setVisibility(texts.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.push_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts));
        list.setOnItemClickListener(new PushItemClickListener2(this));
    }
}
