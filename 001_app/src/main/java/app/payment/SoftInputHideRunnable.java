/*
 * Hides all soft keypads on the owner's activity, then calls onViewNFilter on its NFilter password
 * field, printing any exception.
 */
package app.payment;

import com.brarelia.smartpay.activity.NewJoinCertPassActivity;

public class SoftInputHideRunnable implements Runnable {

    public final PasswordFocusListener2 owner;

    public SoftInputHideRunnable(PasswordFocusListener2 passwordFocusListener2) {
        this.owner = passwordFocusListener2;
    }

    @Override
    public void run() {
        // One catch covers both calls, so a failure in the first skips the second.
        try {
            this.owner.activity.hideAllSoftInputKeyPad();
            NewJoinCertPassActivity.getNFilterCertPw(this.owner.activity).onViewNFilter(6868156910171058480L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
