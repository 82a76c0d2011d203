/*
 * Completion callback, used by both install and uninstall, given a TzException.
 */
package kr.quamevan.otp.tz.sppa;

import kr.quamevan.otp.tz.exception.TzException;

public interface InstallCallback {
    public void onInstallFinish(TzException tzException);
}
