/*
 * Adapts a TaInstaller.SuidCallback to GetSuidListener by passing each result's suid string
 * straight to the wrapped callback's onGetSuidFinish.
 */
package app.payment;

import kr.quamevan.otp.tz.TaInstaller;
import kr.quamevan.otp.tz.sppa.mideria.GetSuidListener;

public final class SuidCallbackAdapter implements GetSuidListener {
    public final TaInstaller.SuidCallback callback;

    public SuidCallbackAdapter(TaInstaller.SuidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void result(String suid) {
        try {
            // Exceptions from the callback are rethrown to the caller of result.
            this.callback.onGetSuidFinish(suid);
        } catch (Exception e) {
            throw e;
        }
    }
}
