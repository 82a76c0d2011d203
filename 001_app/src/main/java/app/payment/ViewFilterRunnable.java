package app.payment;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class ViewFilterRunnable implements Runnable {
    public final BluetoothPaymentInfoActivity activity;

    public ViewFilterRunnable(BluetoothPaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            BluetoothPaymentInfoActivity.getViewHelper(this.activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
