/*
 * Task that hides every soft keyboard on the owning listener's activity and then calls
 * nFilter.onViewNFilter with a fixed argument. Any Exception is caught and its stack trace
 * printed.
 */
package app.payment;

public class KeypadHideRunnable implements Runnable {
    public final CertPassFocusListener owner;

    public KeypadHideRunnable(CertPassFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.activity.hideAllSoftInputKeyPad();
            this.owner.activity.nFilter.onViewNFilter(6868156910171058480L);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                throw ex2;
            }
        }
    }
}
