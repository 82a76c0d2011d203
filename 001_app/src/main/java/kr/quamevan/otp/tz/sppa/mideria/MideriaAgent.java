package kr.quamevan.otp.tz.sppa.mideria;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.mideria.tam.sppa.InvalidImageSizeException;
import com.mideria.tam.sppa.LoggingLevel;
import com.mideria.tam.sppa.MyTamClient;
import com.mideria.tam.sppa.OperationInProgressException;

import kr.quamevan.otp.tz.sppa.CheckDeviceListener;
import kr.quamevan.otp.tz.sppa.InstallCallback;
import kr.quamevan.otp.tz.sppa.ProvisionAgent;

import app.payment.ClientProgressHandler;
import app.payment.InstallFailureRunnable;
import app.payment.InstallSession;
import app.payment.ProvisionResultListener;
import app.text.StringDecoder;
import app.payment.SuidProgressListener;

public class MideriaAgent implements ProvisionAgent {

    public MyTamClient client;
    private static final String emptyText = "";

    @Override
    public void checkDevice(Activity activity, final CheckDeviceListener cdl) {
        client = new MyTamClient(activity, new ClientProgressHandler(this, cdl));
    };

    @Override
    public void getSuid(Activity activity, GetSuidListener gsl) {
        client = new MyTamClient(activity, new SuidProgressListener(this, gsl));
    };

    @Override
    public void install(Activity activity, String spUrl, String storageUrl, String mspId, String pin, byte[] image, final InstallCallback installCallback) {
        InstallSession installSession = new InstallSession(this, activity, spUrl, storageUrl, mspId, installCallback);
        client = new MyTamClient(activity, installSession);
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0) {
            client.loggingLevel(LoggingLevel.VERBOSE_LOGGING);
        } else {
            client.loggingLevel(LoggingLevel.NO_LOGGING);
        }

        try {
            client.loadTA(spUrl, storageUrl, pin, mspId, image);
        } catch (OperationInProgressException e) {
            e.printStackTrace();
        } catch (InvalidImageSizeException e) {
            e.printStackTrace();
            runOnNewThread(new InstallFailureRunnable(this, installCallback, e));
            client.exit();
        }
    };

    public MyTamClient getClient() {
        return client;
    }

    public static MyTamClient getClient(MideriaAgent agent) {
        return agent.client;
    }

    public void runOnNewThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    @Override
    public void uninstall(Activity activity, final InstallCallback uninstallCallback) {
        client = new MyTamClient(activity, new ProvisionResultListener(this, activity, uninstallCallback));

        try {
            client.deleteTA(StringDecoder.decodeWithTwoKeys("", '\u00a2', '\u0001'), null);
        } catch (OperationInProgressException e) {
            e.printStackTrace();
        }
    };

}
