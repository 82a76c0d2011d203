package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import app.payment.NotiListThread;
import app.payment.ReflectiveLooperThread;

/**
 * The notice list. The notices come from the card company's server (NoticeListCallback); until
 * they have come, it shows that the list is empty.
 */
public class NotiListActivity extends Activity {

    public static NotiListThread notiThread;
    public static ReflectiveLooperThread looperThread;

    public int threshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list);
        ((TextView) findViewById(R.id.push_list_title)).setText(R.string.noti_list_title);
        findViewById(R.id.tv_list_empty).setVisibility(View.VISIBLE);
    }

    public static int access$200(NotiListActivity activity) {
        return activity.threshold;
    }
}
