/*
 * Shows a payment code on a watch as a grid of pages that can be swiped both vertically and
 * horizontally, with a countdown limiting how long it stays up. onCreate reads an extra of the
 * form "code|minutes|cardName", builds the pager, starts the timer and registers a receiver for
 * payment failures. onDestroy cancels that timer and unregisters the receiver. Page callbacks fade
 * the countdown and row indicator during horizontal moves, track the current row, and send a
 * logging message for column 0 of rows 0 to 2. onFling opens a detail screen for the tracked row
 * on a left swipe, and a failed Wearable connection or a matching failure broadcast shows an exit
 * popup.
 */
package com.brarelia.smartpay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.wearable.view.GridViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.ui.adapter.PaymentAdapter;
import com.brarelia.smartpay.ui.view.LeftIndicator;
import com.brarelia.smartpay.ui.view.ShDotsPageIndicator;
import com.brarelia.smartpay.util.Utils;

public class PaymentActivity extends BaseActivity implements GridViewPager.OnPageChangeListener, 
GestureDetector.OnGestureListener, View.OnTouchListener,
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    private static final String TAG = PaymentActivity.class.getSimpleName();
    
    public static final String KEY_EXTRA_OTC_NUMBER = "KEY_EXTRA_OTC_NUMBER";
    
    private Context mContext;
    
    /**
     * Base alpha from which the horizontal scroll offset is subtracted; nothing here changes it
     * from 1.
     */
    private float viewAlpha = 1f;
    
    /**
     * Vertical row of the pager, updated on every scroll callback and read by gotoDetail to choose
     * the detail type.
     */
    private int rowIndex = 0;

    /**
     * Countdown length in ms: 180000 by default, replaced in onCreate when the extra's timeout is
     * positive.
     */
    private long min = 3 * 60 * 1000;           // 3분.
    
    /**
     * Tick period in ms, so the countdown text refreshes once a second.
     */
    private long mInterval = 1000;
    
    private GridViewPager mPager = null;
    
    private LeftIndicator mRowIndicator = null;
    
    private ShDotsPageIndicator mColumIndicator = null;
    
    private TextView mTvCountDown = null;
    
    private LinearLayout mllCountDownGroup = null;
    
    private CountDownTimer mCountDownTimer = null;
    
    private PaymentAdapter mAdapter = null;
    
    private GestureDetector mGestureDetector = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        addActivity(this);
        mContext = this;
        
        // Client for the Wearable API; this activity receives both its connection and failure
        // callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();
        
        mPager = (GridViewPager) findViewById(R.id.payment_gv);
        mPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPager.setOffscreenPageCount(2);
        
        mRowIndicator = (LeftIndicator) findViewById(R.id.payment_row_indicator);
        
        mColumIndicator = (ShDotsPageIndicator) findViewById(R.id.payment_indicator);
        // Grey dots with a blue selected dot, no shadow and one radius for both, so only colour
        // marks the current column.
        mColumIndicator.setDotColor(Color.parseColor("#d6d6d6"));
        mColumIndicator.setDotColorSelected(Color.parseColor("#0077ff"));
        mColumIndicator.setDotShadowColor(0);
        mColumIndicator.setDotRadius(5);
        mColumIndicator.setDotRadiusSelected(5);
        mColumIndicator.setDotSpacing(13);
        
        mTvCountDown = (TextView) findViewById(R.id.payment_tv_countdown);
        mllCountDownGroup = (LinearLayout) findViewById(R.id.payment_ll_countdown);
        String otc = null;
        String timeout = null;
        String cardName = null;
        
        // The extra is split on a literal pipe, since the brackets make it a character class; e.g.
        // "123456|5|MyCard" gives otc "123456", timeout "5", cardName "MyCard". The extra needs at
        // least three pipe-separated parts.
        if (getIntent() != null) {
            String otc_num = getIntent().getStringExtra(KEY_EXTRA_OTC_NUMBER);
            String[] param = otc_num.split("[|]");
            L.d("time out : " + param[1]);
            
            otc = param[0];
            timeout = param[1];
            cardName = param[2];
        }
    
        mAdapter = new PaymentAdapter(getFragmentManager(), otc, cardName);
        mPager.setAdapter(mAdapter);
        
        mColumIndicator.setPager(mPager);
        mColumIndicator.setOnPageChangeListener(this);
        
        // Timeout is in minutes: "5" gives 1*60*1000*5 = 300000 ms, while "0" or a negative value
        // keeps the 3-minute default.
        if (Long.parseLong(timeout) > 0) {
            min = 1 * 60 * 1000 * Long.parseLong(timeout);
        }
        
        // 결제화면 띄울때.
        mCountDownTimer = new CountDownTimer(min, mInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Redraws the remaining time on each one-second tick, formatted by Utils.getTime.
                mTvCountDown.setText(Utils.getTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // CountDownTimer may not deliver a tick at exactly zero, so the text is set to
                // 00:00 here before the timeout popup is shown.
                mTvCountDown.setText("00:00");
                showSimplePopup(mContext, getString(R.string.dialog_payment_timeout_msg));
            }
        };
        mCountDownTimer.start();
        addReceiver();
    }
    
    @Override
    protected void onStop() {
        super.onStop();

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        L.e(TAG, "Wearable >>>> onDestroy ");
        
        // Cancelling stops onFinish from raising the timeout popup after the activity is gone, and
        // the receiver registered in onCreate is released to match.
        mCountDownTimer.cancel();
        unregisterReceiver(receiver);
    }
    
    @Override
    public void onPageScrolled(int verticalIndex, int horizontalIndex,
            float verticalOffset, float horizontalOffset, int verticalPixels,
            int horizontalPixels) {
        
        rowIndex = verticalIndex;
        // Fades only while paging horizontally; an offset of 0.25 gives alpha 0.75, reaching 0 as
        // the next column arrives.
        if (horizontalPixels > 0) {
            float alpha = viewAlpha - horizontalOffset;
            mTvCountDown.setAlpha(alpha);
            mRowIndicator.setAlpha(alpha);
            mllCountDownGroup.setAlpha(alpha);
        }
    }

    @Override
    public void onPageSelected(int verticalIndex, int horizontalIndex) {
        
        // Each row sends its own logging message, but only when its first column is selected.
        if (verticalIndex == 0 && horizontalIndex == 0) {
            sendMessageToMain("/com/brarelia/smartpay/action_logging", "SWAC_001_000".getBytes());
        } else if (verticalIndex == 1 && horizontalIndex == 0) {
            sendMessageToMain("/com/brarelia/smartpay/action_logging", "SWAC_002_000".getBytes());
        } else if (verticalIndex == 2 && horizontalIndex == 0) {
            sendMessageToMain("/com/brarelia/smartpay/action_logging", "SWAC_003_000".getBytes());
        }
        
        // Snaps to fully hidden off column 0 and fully visible on it, replacing any partial alpha
        // left by onPageScrolled.
        if (horizontalIndex > 0) {
            mTvCountDown.setAlpha(0);
            mRowIndicator.setAlpha(0);
            mllCountDownGroup.setAlpha(0);
        } else {
            mTvCountDown.setAlpha(1);
            mRowIndicator.setAlpha(1);
            mllCountDownGroup.setAlpha(1);
        }
        // Keeps the left indicator in step with the selected row.
        mRowIndicator.setCurrentIndex(verticalIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Column dots fade in over a second when dragging starts and fade out over a second once
        // idle; the settling state leaves the current animation alone.
        switch (state) {
        case GridViewPager.SCROLL_STATE_IDLE:
            mColumIndicator.animate().alpha(0f)
                    .setStartDelay(0)
                    .setDuration(1000)
                    .start();
            break;
        case GridViewPager.SCROLL_STATE_DRAGGING:
            mColumIndicator.animate().alpha(1f)
                    .setStartDelay(0)
                    .setDuration(1000)
                    .start();
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        L.e("Wearable >>> onActivityResult " + requestCode);

        // For request code 1, whatever the result code, the keypad opens in a new task with the
        // scale animation and allFinish then closes the activities.
        if (requestCode == 1) {
            
            Intent intent = new Intent(PaymentActivity.this, CircularKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.scale_2, R.anim.scale_2);
            
            allFinish();
        }
    }
    
    private void addReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brarelia.smartpay.action.PAYMENT_FAIL");
        // RECEIVER_NOT_EXPORTED, available from Android 13, keeps broadcasts sent by other apps
        // from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
    
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            
            L.e(TAG, "Wearable >>>> onReceive : " + action);
           
            if ("com.brarelia.smartpay.action.PAYMENT_FAIL".equals(action)) {
                
                // The error arrives as a byte array, and a broadcast without it is ignored.
                byte[] errorString = intent.getByteArrayExtra("payment_error_string");
                if (errorString != null) {
                    handleError(errorString);
                }
            }
        }
    };
    
    private void handleError(byte[] data) {
        // Decoded with the platform default charset. Only the exact code ERROR_CODE_0019 is
        // handled, and any other code is ignored.
        String message = new String(data);
        
        if ("ERROR_CODE_0019".equals(message)) {
            
            showSimplePopupExit(this, getString(R.string.dialog_fail_payment_info_null));
            // Stopping the timer keeps the timeout popup from following the exit popup.
            mCountDownTimer.cancel();
        }
    }
    
    /**
     * Fling thresholds, in pixels for distances and pixels per second for velocity.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        
        // A fling that drifts more than 250 px vertically is not taken as a horizontal swipe.
        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
            return false;
        
        // Example: x moving from 300 to 150 with velocityX -900 covers 150 > 120 at 900 > 200, so
        // it counts as a left swipe and opens the current row's detail.
        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            
            L.e("wearable >>>> Left swipe");
            gotoDetail(rowIndex);
        }
        
        if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            
            L.e("wearable >>>> Right swipe");
        }
        // Returns false in every case, so the fling is never reported as consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gesture detector's return value decides whether this touch is consumed.
        return mGestureDetector.onTouchEvent(event);
    }
    
    private void gotoDetail(int index) {
        
        L.e("wearable >>>> row index >> " + index);
        
        String type = null;
        
        // Rows 0 to 2 map to barcode, qrcode and otc. Any other index leaves type null, which is
        // still put as the extra.
        switch (index) {
        case 0:
            type = "barcode";
            break;
        case 1:
            type = "qrcode";
            break;
        case 2:
            type = "otc";
            break;
        }
        
        Intent intent = new Intent(this, MoveDetailActivity.class);
        intent.putExtra("DETAIL_TYPE", type);
        startActivity(intent);
    }

    @Override
    public void onConnected(Bundle bundle) {
        
        L.e(TAG, "Wearable >>> onConnected");
        
        // Sends the same row-0 logging message that onPageSelected sends for the first page.
        sendMessageToMain("/com/brarelia/smartpay/action_logging", "SWAC_001_000".getBytes());
    }

    @Override
    public void onConnectionSuspended(int i) {
        
        L.e(TAG, "Wearable >>> onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        
        L.e(TAG, "Wearable >>> onConnectionFailed : " + connectionResult);
        
        // On a failed connection, the screen ends with a pairing-error exit popup and stopTimeout
        // runs.
        showSimplePopupExit(this, getString(R.string.bt_pairing_error_str));
        stopTimeout();
    }
}
