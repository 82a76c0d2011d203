package app.payment;

public class NFilterViewRunnable2 implements Runnable {
    public final PasswordFieldTouchListener holder;

    public NFilterViewRunnable2(PasswordFieldTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A failure opening the keypad view is only logged and never reaches the caller.
        try {
            holder.activity.nFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
