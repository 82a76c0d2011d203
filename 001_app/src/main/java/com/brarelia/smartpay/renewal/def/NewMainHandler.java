package com.brarelia.smartpay.renewal.def;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarelia.smartpay.renewal.manager.IntentManager;

/**
 * Takes the main screen's menu clicks (what: the menu's index, obj: its {@link MainVO}, arg1: its
 * page) and opens the menu's page in the web screen.
 */
public class NewMainHandler extends Handler {

    private final Activity activity;

    public NewMainHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MainVO) {
            MainVO vo = (MainVO) msg.obj;
            IntentManager.gotoWebAct(activity, vo.getName(), vo.getFullUri());
        }
    }
}
