package app.payment;

import app.text.StringDecoder;
import android.app.Activity;

import kr.quamevan.otp.tz.sppa.InstallCallback;
import kr.quamevan.otp.tz.sppa.ProvisionAgentFactory;

/**
 * Install TAs.
 *
 */
public final class InstallTask implements Runnable {

    public final Activity activity;
    public final String name;
    public final String application;
    public final String secret;
    public final byte[] ta;
    public final InstallCallback installCallback;

    public InstallTask(
            Activity activity,
            String name,
            String application,
            String secret,
            byte[] ta,
            InstallCallback installCallback) {
        this.activity = activity;
        this.name = name;
        this.application = application;
        this.secret = secret;
        this.ta = ta;
        this.installCallback = installCallback;
    }

    @Override
    public void run() {
        ProvisionAgentFactory.createInstance().install(
                this.activity,
                this.name,
                StringDecoder.decode("", '\u00c6', '\u0005'),
                this.application,
                this.secret,
                this.ta,
                this.installCallback);
    } // run()
}
