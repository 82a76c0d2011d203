/*
 * One-method callback told when an install finishes, receiving a TzException argument.
 */
package app.payment;

import kr.quamevan.otp.tz.exception.TzException;

public interface TzInstallCallback {
    public void onInstallFinish(TzException e);
}
