/*
 * When run, calls onViewNFilter with a fixed argument on the nFilter of its PwInputTouchListener
 * owner's activity.
 */
package app.payment;

public class NFilterViewRunnable4 implements Runnable {

    public final PwInputTouchListener owner;

    public NFilterViewRunnable4(PwInputTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.nFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
