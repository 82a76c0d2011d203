package app.payment;

import android.widget.ScrollView;

public class ScrollDownRunnable implements Runnable {

    public final FanClubAgreeListener holder;

    public ScrollDownRunnable(FanClubAgreeListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.resultScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
