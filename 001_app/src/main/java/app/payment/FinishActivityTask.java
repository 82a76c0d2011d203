/*
 * A Runnable that, when run, finishes the activity reached through holder.owner. It keeps the
 * holder rather than the activity itself.
 */
package app.payment;

public class FinishActivityTask implements Runnable {
    public final DialogDismissListener2 holder;

    public FinishActivityTask(DialogDismissListener2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.owner.activity.finish();
    }
}
