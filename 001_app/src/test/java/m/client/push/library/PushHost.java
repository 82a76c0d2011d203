package m.client.push.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.activity.IntroActivity;

import java.util.concurrent.Callable;

import m.client.push.library.service.UPNSService;
import m.client.push.library.utils.PushUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import stubs.push.MosquittoBroker;
import stubs.push.PushReceiverServer;

/**
 * What the push tests run against: mosquitto and the stand-in receiver server on loopback, the
 * receiver server's address in the library's CUSTOM_RECEIVER_SERVER_URL setting.
 */
public class PushHost {

    public final MosquittoBroker broker = new MosquittoBroker();
    public PushReceiverServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<UPNSService> service;

    public void start() throws Exception {
        int brokerPort = broker.start();
        server = new PushReceiverServer("127.0.0.1", brokerPort);
        PushUtils.setStringToStorage("CUSTOM_RECEIVER_SERVER_URL", server.start(), app);
    }

    public void stop() {
        // the push library's tasks still under way (and those that a broadcast or answer of theirs
        // starts) finish here and their answers run in this test, not a later one
        for (int round = 0; round < 20; round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.CountDownLatch settled = new java.util.concurrent.CountDownLatch(1);
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(settled::countDown);
            try {
                settled.await(30, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
        }
        if (service != null) {
            service.destroy();
        }
        if (UPNSService.mConnection != null) {
            try {
                UPNSService.mConnection.disconnect(0);
            } catch (Exception ignored) {
            }
            UPNSService.mConnection = null;
        }
        if (server != null) {
            server.stop();
        }
        broker.stop();
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Runs the main looper until the notification of an arrived message stops: PushNotificationTask
     * asks for the notification service by a hidden name (lines 137 and 174), which gives no
     * service here, so it fails at its first use. Fails if it doesn't stop there.
     */
    public static void awaitNotificationStop() throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            try {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException stop) {
                assertEquals("app.payment.PushNotificationTask", stop.getStackTrace()[0].getClassName());
                assertEquals("onPostExecute", stop.getStackTrace()[0].getMethodName());
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the notification did not stop at its service name");
    }

    /** Starts the app; returns the PSID once the receiver server has registered the device. */
    public String startApp() throws Exception {
        Robolectric.buildActivity(IntroActivity.class).setup();
        waitFor("the PSID from the receiver server", () -> !PushUtils.getStringFromStorage("UPNS_PSID", app).isEmpty());
        return PushUtils.getStringFromStorage("UPNS_PSID", app);
    }

    /** Runs the UPNSService that the registration started until it is connected to the broker. */
    public UPNSService runPushService() throws Exception {
        Intent[] start = new Intent[1];
        waitFor("UPNSService's start", () -> {
            Intent next = Shadows.shadowOf(app).getNextStartedService();
            if (next != null && "ACTION_UPNS_START".equals(next.getAction())) {
                start[0] = next;
            }
            return start[0] != null;
        });
        assertNotNull(start[0]);
        service = Robolectric.buildService(UPNSService.class, start[0]).create().startCommand(0, 1);
        waitFor("the broker connection", () -> UPNSService.mConnection != null && UPNSService.mConnection.isConnected());
        return service.get();
    }

    public void stopPushService() {
        service.destroy();
        service = null;
    }
}
