/*
 * Touch listener that forwards only the initial press (ACTION_DOWN) to the activity's
 * handleTouchDown. It passes the activity's touchView, not the view that was touched.
 */
package app.payment;

import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class BluetoothTouchListener implements View.OnTouchListener {

    public final BluetoothPaymentInfoActivity activity;

    public BluetoothTouchListener(BluetoothPaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            BluetoothPaymentInfoActivity.handleTouchDown(this.activity, this.activity.touchView);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
