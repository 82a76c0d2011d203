/*
 * Runnable that asks the activity's nFilter to open its view with a fixed argument, for posting to
 * another thread or queue.
 */
package app.payment;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class NFilterViewRunnable3 implements Runnable {

    public final ChangePWByVerifiedCardActivity activity;

    public NFilterViewRunnable3(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.nFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
