/*
 * Runnable that hides the soft keyboards of the activity reached through the given
 * PasswordFieldTouchListener3, then calls onViewNFilter on that activity's nFilter with a fixed
 * argument.
 */
package app.payment;

public class HideKeyboardRunnable implements Runnable {
    public final PasswordFieldTouchListener3 host;

    public HideKeyboardRunnable(PasswordFieldTouchListener3 passwordFieldTouchListener3) {
        this.host = passwordFieldTouchListener3;
    }

    @Override
    public void run() {
        try {
            this.host.activity.hideAllSoftInputKeyPad();
            this.host.activity.nFilter.onViewNFilter(6868156910171058480L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
