package app.payment;

import com.melvivio.nfilter.NFilter;

/** Shows the secure keypad for the join screen's certificate password, once the soft keyboard is down. */
public class DelayedTask implements Runnable {

    public final JoinCertPassTouchListener owner;

    public DelayedTask(JoinCertPassTouchListener joinCertPassTouchListener) {
        this.owner = joinCertPassTouchListener;
    }

    @Override
    public void run() {
        try {
            this.owner.activity.hideAllSoftInputKeyPad();
            this.owner.activity.nFilterCertPw.onViewNFilter(NFilter.KEYPADCHAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
