/*
 * Contract for Activity-bound provisioning operations; every method returns void and reports its
 * outcome through the listener or callback passed in.
 */
package kr.quamevan.otp.tz.sppa;

import android.app.Activity;

import kr.quamevan.otp.tz.sppa.mideria.GetSuidListener;

public interface ProvisionAgent {
    public void checkDevice(Activity activity, CheckDeviceListener cdl);
    public void getSuid(Activity activity, GetSuidListener gsl);
    public void install(Activity activity, String spUrl, String storageUrl, String mspId, String pin, byte[] image, InstallCallback installCallback);
    public void uninstall(Activity activity, InstallCallback uninstallCallback);
}
