/*
 * Runnable that reopens the nFilter view: it closes it if shown, hides all soft keypads, then
 * opens it again.
 */
package app.payment;

import android.view.View;

public class NFilterRefreshRunnable implements Runnable {

    public final PasswordFieldClickListener holder;

    public NFilterRefreshRunnable(PasswordFieldClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // 0 equals View.VISIBLE, so the close step runs only when the view is currently shown.
            if (holder.activity.nFilter.isNFilterViewVisibility() == 0) {
                holder.activity.nFilter.nFilterClose(View.GONE);
            }
            holder.activity.hideAllSoftKeypad();
            holder.activity.nFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
