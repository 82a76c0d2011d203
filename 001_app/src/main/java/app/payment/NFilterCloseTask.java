/*
 * Through the host listener's activity, closes the nFilter view if it is visible, hides all soft
 * keypads, then calls onViewNFilter; any exception is only printed.
 */
package app.payment;

import android.view.View;

public class NFilterCloseTask implements Runnable {
    public final ClearPinClickListener host;

    public NFilterCloseTask(ClearPinClickListener host) {
        this.host = host;
    }
    @Override
    public void run() {
        try {
            if (host.activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                host.activity.nFilter.nFilterClose(View.GONE);
            }
            host.activity.hideAllSoftKeypad();
            host.activity.nFilter.onViewNFilter(-2516352365369848050L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
