package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import java.util.ArrayList;

import app.payment.PushItemClickListener;
import app.payment.PushListLooperThread;
import app.payment.PushListPollThread;
import app.payment.PushMessage;
import kr.co.dorrivio.smartpay.model.PushMsgInfo;

/**
 * Lists the stored push messages; a tap opens PushDetailActivity.
 */
public class PushListActivity extends Activity {

    public static PushListPollThread pollThread;
    private static PushListLooperThread looperThread;

    public final ArrayList<PushMsgInfo> alPushInfoList = new ArrayList<PushMsgInfo>();
    public int loopThreshold;
    private int threshold;
    private String preActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list);
        ((TextView) findViewById(R.id.push_list_title)).setText(R.string.push_list_title);

        ArrayList<String> subjects = new ArrayList<String>();
        for (PushMessage message : MessageArrivedReceiver.storedMessages(this)) {
            PushMsgInfo info = new PushMsgInfo();
            info.setMsgUqeKeyVal(message.getPushTag());
            info.setMsgSbjtNm(message.getMessage());
            alPushInfoList.add(info);
            subjects.add(message.getMessage());
        }
        findViewById(R.id.tv_list_empty).setVisibility(subjects.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.push_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subjects));
        list.setOnItemClickListener(new PushItemClickListener(this));
    }

    public static String getPreActivity(PushListActivity activity) {
        return activity.preActivity;
    }

    public static int getThreshold(PushListActivity activity) {
        return activity.threshold;
    }

    public static PushListLooperThread getLooperThread() {
        return looperThread;
    }
}
