/*
 * Base screen for the wearable payment flow that keeps a static list of open activities so they
 * can all be closed together. It also runs a timeout that, if not stopped in time, shows a
 * disconnect popup and closes every listed activity. Popups open PopupActivity with message and
 * detail extras; the request code each popup uses decides whether returning from it closes the
 * list. sendMessageToMain sends a byte payload through the Wearable MessageApi to every connected
 * node on a background thread and shows a popup when no node is paired or a send fails. Subclasses
 * must build mGoogleApiClient and call addActivity themselves.
 */
package com.brarelia.smartpay.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    protected GoogleApiClient mGoogleApiClient;

    /**
     * Shared by every instance: the first onCreate creates it, addActivity fills it, allFinish
     * drains and clears it, and onDestroy removes single entries.
     */
    protected static List<Activity> activityList = null;

    protected boolean isFinish = false;

    private long mInterval = 1000;

    protected CountDownTimer mTimer = null;

    protected TimerTask mTimeoutTask = null;

    /**
     * Passed as the limit to startTimer on every startTimeout call; no other limit is used.
     */
    public static final int mTimeoutLimit = 20000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created only once, so later screens add to the entries that earlier screens left.
        if (activityList == null) {
            activityList = new ArrayList<>();
        }

        if (mTimeoutTask == null) {
            mTimeoutTask = new TimerTask();
        }
    }

    @Override
    protected void onDestroy() {
        if (activityList != null) {
            // After allFinish has cleared the list this remove finds nothing and has no effect.
            activityList.remove(this);
        }
        super.onDestroy();
    }

    public void finishDelayed() {
        // The Handler binds to the calling thread's Looper, so this needs a Looper thread; finish
        // then runs 1000 ms after the call instead of at once.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Runs only if the timer from startTimeout fires before stopTimeout: it stops the timer, opens
     * a popup without asking for a result, then closes every listed activity.
     */
    private Runnable runTimeout = new Runnable() {
        @Override
        public void run() {
            L.e(TAG, "Wearable >>>> runTimeout");

            stopTimeout();

            Intent intent = new Intent(BaseActivity.this, PopupActivity.class);
            intent.putExtra("EXTRA_KEY_MESSAGE", "서버와의 연결이 끊어졌습니다.\n잠시 후 다시 시도 해주세요.");
            intent.putExtra("EXTRA_KEY_DETAIL", false);
            intent.putExtra("DETAIL_TYPE", "exit");
            startActivity(intent);

            allFinish();
        }
    };

    public void startTimeout() {
        L.e(TAG, "Wearable >>>> startTimeout");

        // The same runTimeout instance is used for every start, so stopTimeout can cancel it by
        // that reference.
        mTimeoutTask.startTimer(runTimeout, mTimeoutLimit);
    }

    public void stopTimeout() {
        L.e(TAG, "Wearable >>>> stopTimeout");

        mTimeoutTask.stopTimer(runTimeout);
    }

    /**
     * Does nothing until BaseActivity.onCreate has created the list, so subclasses call it after
     * super.onCreate; duplicates are not checked.
     */
    protected void addActivity(Activity activity) {
        if (activityList == null) {
            L.d("Wearable >>>> activityList is null");
            return;
        } else {
            L.d("Wearable >>>> add " + activity.getLocalClassName());
            activityList.add(activity);
        }
    }

    protected void allFinish() {
        if (activityList == null) {
            L.d("Wearable >>>> activityList is null");
            return;
        } else {
            // An activity added twice is finished only once, because isFinishing is true by the
            // time its second entry is reached.
            for (Activity act : activityList) {
                boolean isFinish = act.isFinishing();
                if (!isFinish) {
                    L.d("Wearable finish - " + act.getLocalClassName());
                    act.finish();
                }
            }
            L.d("Wearable >>>> all finish");
            // finish does not destroy synchronously, so entries are cleared here rather than by
            // each onDestroy during the loop.
            activityList.clear();
        }
    }

    /**
     * Request code 1 is ignored by this class's onActivityResult, so the calling screen stays open
     * after the popup.
     */
    public void showSimplePopup(Context context, String message) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("EXTRA_KEY_MESSAGE", message);
        intent.putExtra("EXTRA_KEY_DETAIL", false);
        intent.putExtra("DETAIL_TYPE", "exit");
        startActivityForResult(intent, 1);
    }

    public void showSimplePopupExit(Context context, String message) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("EXTRA_KEY_MESSAGE", message);
        intent.putExtra("EXTRA_KEY_DETAIL", false);
        intent.putExtra("DETAIL_TYPE", "exit");
        // Request code 0 makes onActivityResult call allFinish once this popup returns.
        startActivityForResult(intent, 0);
    }

    public void showDetailPopup(Context context, String message, String type) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("EXTRA_KEY_MESSAGE", message);
        intent.putExtra("EXTRA_KEY_DETAIL", true);
        intent.putExtra("DETAIL_TYPE", type);
        startActivity(intent);

        // Started without a result and followed at once by allFinish, so the listed screens close
        // as the popup opens; the three such methods differ only in the detail flag and
        // DETAIL_TYPE.
        allFinish();
    }

    public void showPasswordExpirePopup(Context context, String message) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("EXTRA_KEY_MESSAGE", message);
        intent.putExtra("EXTRA_KEY_DETAIL", true);
        intent.putExtra("DETAIL_TYPE", "expire");
        startActivity(intent);

        allFinish();
    }

    public void showPaymentExpirePopup(Context context, String message) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("EXTRA_KEY_MESSAGE", message);
        intent.putExtra("EXTRA_KEY_DETAIL", false);
        intent.putExtra("DETAIL_TYPE", "expire");
        startActivity(intent);

        allFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e(TAG, "Wearable >>> onActivityResult : " + requestCode);

        // Only code 0 from showSimplePopupExit closes everything; code 1 is left to subclasses.
        if (requestCode == 0) {
            allFinish();
        }
    }

    public void sendMessageToMain(final String messagePath, final byte[] dataMap) {
        L.e(TAG, "Wearable >>> sendMessageToMain : " + messagePath);

        // A new thread is needed because await blocks until the node list arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();

                // A null list returns silently and leaves any timeout running; an empty list stops
                // the timeout and shows the exit popup, except for the logging path, so background
                // logging never shows a popup.
                if (nodes.getNodes() == null) {
                    L.e(TAG, "Wearable >>> 연결된 노드가 없음!");
                    return;
                } else if (nodes.getNodes().size() == 0) {
                    L.e(TAG, "Wearable >>> 연결된 노드가 없음!");
                    stopTimeout();

                    isFinish = true;
                    //Not Pairing  Fail
                    if (!"/com/brarelia/smartpay/action_logging".equals(messagePath)) {
                        showSimplePopupExit(BaseActivity.this, getString(R.string.bt_no_pairing_error_str));
                    }
                    return;
                }

                // Each node gets its own send and callback, so with two nodes where one send
                // fails, one retry popup appears and the other send is only logged.
                for (Node node : nodes.getNodes()) {
                    Wearable.MessageApi.sendMessage(
                            mGoogleApiClient, node.getId(), messagePath, dataMap).setResultCallback(
                            new ResultCallback() {
                                @Override
                                public void onResult(Result result) {
                                    if (result.getStatus().isSuccess()) {
                                        L.e(TAG, "Wearable >>> Success to send!");
                                        
                                    } else {
                                        L.e(TAG, "Wearable >>> Fail to send!");
                                        isFinish = true;

                                        // Uses request code 1, so the screen stays open, and the
                                        // timeout is not stopped here.
                                        showSimplePopup(BaseActivity.this, getString(R.string.bt_pairing_error_str));
                                    }
                                }
                            });
                }
            }
        }).start();
    }
}
