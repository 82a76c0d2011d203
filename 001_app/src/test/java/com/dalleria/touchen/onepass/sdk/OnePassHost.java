package com.dalleria.touchen.onepass.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.activity.fido.FidoBase;
import com.brarelia.smartpay.activity.fido.FidoBase_;
import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;
import com.priretec.fido.client.asm.ui.AsmListActivity;
import com.priretec.fido.client.process.UAFClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stubs.fido.FidoServerStandIn;
import stubs.fido.FingerprintSensorActivity;

/**
 * Runs the FIDO screens the way the phone would: the FIDO server stand-in on loopback (its address
 * in the screen's setting), the activities that each step starts, and the results that Android
 * hands back to the activity that asked for them.
 */
public final class OnePassHost {
    final FidoServerStandIn server = new FidoServerStandIn();
    String url;

    public void start() throws Exception {
        url = server.start();
        System.setProperty(FidoBase.FIDO_SERVER_URL_SETTING, url);
    }

    public void stop() {
        server.stop();
        System.clearProperty(FidoBase.FIDO_SERVER_URL_SETTING);
    }

    /** A FIDO screen; the device check it starts is left waiting. */
    public FidoBase_ screen() {
        FidoBase_ screen = Robolectric.buildActivity(FidoBase_.class).setup().get();
        shadowOf(screen).getNextStartedActivity();
        return screen;
    }

    /** The OnePass screen that the FIDO screen's request starts. */
    public static OPMainActivity launch(FidoBase_ screen, int mode) {
        screen.fidoExcute(mode, screen.mFidoLCD_앱카드온라인결제);
        Intent launch = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(OPMainActivity.class, launch).setup().get();
    }

    /**
     * The job list of the server's answer to bizReqCheck, as ResponseParser would hand it on (the
     * SDK reads its status and job list under one key name, so no answer parses): one job, then the
     * screen runs it. The launch's server address is set as sendRequest sets it.
     */
    public static void runJob(OPMainActivity main, String job) throws Exception {
        ServerConfig.setBaseUrl(main.getIntent().getStringExtra("topsUrl"));
        JobQueue jobs = new JobQueue();
        jobs.parseJobs(new JSONArray().put(new JSONObject().put("job", job)));
        jobs.setSessionId("");
        main.pendingAuth = jobs;
        OPMainActivity.handleAuthResult(main, 1200, null);
    }

    /**
     * Runs the FIDO client that the main screen starts (client list, UAF client, authenticator list,
     * fingerprint sensor) and hands its result back to the main screen.
     */
    public static void runClient(OPMainActivity main, boolean fingerOnSensor) throws Exception {
        final ShadowActivity shadowMain = shadowOf(main);
        ShadowActivity.IntentForResult toList = await(new Callable<ShadowActivity.IntentForResult>() {
            @Override
            public ShadowActivity.IntentForResult call() {
                return next(shadowMain, OPClientListActivity.class);
            }
        });
        OPClientListActivity list = Robolectric.buildActivity(OPClientListActivity.class, toList.intent).setup().get();
        Intent toClient = shadowOf(list).getNextStartedActivity();
        UAFClient client = Robolectric.buildActivity(UAFClient.class, toClient).setup().get();
        ShadowActivity.IntentForResult toAsm = next(shadowOf(client), AsmListActivity.class);
        if (toAsm != null) {
            AsmListActivity asm = Robolectric.buildActivity(AsmListActivity.class, toAsm.intent).setup().get();
            ShadowActivity.IntentForResult toSensor = next(shadowOf(asm), FingerprintSensorActivity.class);
            FingerprintSensorActivity sensor =
                    Robolectric.buildActivity(FingerprintSensorActivity.class, toSensor.intent).setup().get();
            if (fingerOnSensor) {
                sensor.getSensorButton().performClick();
            } else {
                sensor.onBackPressed();
            }
            shadowOf(asm).receiveResult(toSensor.intent, shadowOf(sensor).getResultCode(), shadowOf(sensor).getResultIntent());
            if (!client.isFinishing()) {
                shadowOf(client).receiveResult(toAsm.intent, shadowOf(asm).getResultCode(), shadowOf(asm).getResultIntent());
            }
        }
        // the client list screen forwarded the request, so the client's result goes to the main screen
        shadowMain.receiveResult(toList.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
    }

    /** The next activity started for a result of the given class (the host's list holds every start). */
    static ShadowActivity.IntentForResult next(ShadowActivity shadow, Class<?> target) {
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null
                    && target.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** Waits (running the main looper) until the condition gives something. */
    static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the activity finishes. */
    public static void awaitFinish(final Activity activity) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
