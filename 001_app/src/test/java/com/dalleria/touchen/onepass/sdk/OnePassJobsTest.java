package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.activity.fido.FidoBase;
import com.brarelia.smartpay.activity.fido.FidoBase_;
import com.priretec.fido.client.process.UAFClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnePassJobsTest {
    private final OnePassHost host = new OnePassHost();

    @Before
    public void setUp() throws Exception {
        host.start();
        FidoBase.mFidoProcChangePwdList.clear();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * A fingerprint payment as the screens start it: the service request goes through, but the job
     * list of the server's answer to bizReqCheck can't be read (ResponseParser reads status and jobs
     * under one hidden key name), so it fails with 6020, shown to the user; the fifth failure in a
     * row turns the payment to the password.
     */
    @Test
    public void authenticationStopsAtTheUnreadableJobListAndTheFifthFailureTurnsToThePassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FidoBase_ screen = host.screen();
        screen.fidoRomoveBannUnitAndInitFailCount(0);
        for (int i = 1; i <= 5; i++) {
            OnePassHost.awaitFinish(OnePassHost.launch(screen, FidoBase.FIDO_AUTHOTICATION));
            if (i == 1) {
                assertEquals(Arrays.asList("requestServiceAuth", "bizReqCheck"), host.server.commands());
            }
            assertEquals(6020, screen.lastResultCode);
            assertEquals(screen.lastResultMsg, ShadowToast.getTextOfLatestToast());
            assertEquals(i == 5, FidoBase.mFidoProcChangePwdList.containsKey(0));
        }
    }

    @Test
    public void discoveryFindsTheFingerprintAuthenticator() throws Exception {
        FidoBase_ screen = Robolectric.buildActivity(FidoBase_.class).setup().get();
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(OPDiscoveryActivity.class.getName(), check.getComponent().getClassName());

        OPDiscoveryActivity discovery = Robolectric.buildActivity(OPDiscoveryActivity.class, check).setup().get();
        ShadowActivity.IntentForResult toList = shadowOf(discovery).getNextStartedActivityForResult();
        OPClientListActivity list = Robolectric.buildActivity(OPClientListActivity.class, toList.intent).setup().get();
        UAFClient client = Robolectric.buildActivity(UAFClient.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(discovery).receiveResult(toList.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(discovery.isFinishing());
        assertEquals(1200, screen.lastResultCode);
        assertTrue(screen.lastResultData.getBoolean("issupporteddevice"));
        assertEquals(1, screen.lastResultData.getInt("allowedaaidcount"));
    }
}
