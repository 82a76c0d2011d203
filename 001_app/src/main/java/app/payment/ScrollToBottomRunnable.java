/*
 * Task that, when run, scrolls the scroll view of the holder's activity to its bottom with
 * fullScroll(FOCUS_DOWN).
 */
package app.payment;

import android.widget.ScrollView;

public class ScrollToBottomRunnable implements Runnable {

    public final AgreeOpenListener holder;

    public ScrollToBottomRunnable(AgreeOpenListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
