/*
 * Shows the secure keypad of one of two payment screens: each constructor sets exactly one
 * activity field and leaves the other null, and run() uses the authentication screen's keypad when
 * that field is set, otherwise the Bluetooth screen's keypad.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;
import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class ViewFilterRunnable implements Runnable {
    public final BluetoothPaymentInfoActivity activity;
    /** The second payment screen: shows its secure keypad, which the screen holds as nFilter. */
    public final PaymentInfoAuthActivity2 authActivity;

    public ViewFilterRunnable(BluetoothPaymentInfoActivity activity) {
        this.activity = activity;
        this.authActivity = null;
    }

    public ViewFilterRunnable(PaymentInfoAuthActivity2 activity) {
        this.activity = null;
        this.authActivity = activity;
    }

    @Override
    public void run() {
        try {
            // authActivity is tested first because the Bluetooth constructor leaves it null.
            if (this.authActivity != null) {
                this.authActivity.nFilter.onViewNFilter(-2516352365369848050L);
                return;
            }
            BluetoothPaymentInfoActivity.getNFilter(this.activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
