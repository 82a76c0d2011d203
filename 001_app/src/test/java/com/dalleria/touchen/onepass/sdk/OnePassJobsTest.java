package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.activity.fido.FidoBase;
import com.brarelia.smartpay.activity.fido.FidoBase_;
import com.priretec.fido.client.asm.process.ASMManager;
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
import java.util.List;

import stubs.fido.FidoServerStandIn;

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

    private FidoBase_ register() throws Exception {
        FidoBase_ screen = host.screen();
        OPMainActivity main = OnePassHost.launch(screen, FidoBase.FIDO_REGISTRATION);
        OnePassHost.runJob(main, "Reg");
        OnePassHost.runClient(main, true);
        OnePassHost.awaitFinish(main);
        return screen;
    }

    private static List<FidoServerStandIn.Registration> registrations(FidoServerStandIn server) {
        return server.registrations("null");
    }

    @Test
    public void registrationSignsANewKeyThatTheServerAccepts() throws Exception {
        FidoBase_ screen = register();

        assertEquals(1200, screen.lastResultCode);
        List<FidoServerStandIn.Registration> regs = registrations(host.server);
        assertEquals(1, regs.size());
        assertEquals(ASMManager.AAID, regs.get(0).aaid);
        // the authenticator keeps the private key under the key id that the server registered
        assertEquals(Arrays.asList(regs.get(0).keyId), Arrays.asList(ASMManager.keyIds(null)));
    }

    @Test
    public void authenticationWithTheRegisteredKey() throws Exception {
        FidoBase_ screen = register();
        OPMainActivity main = OnePassHost.launch(screen, FidoBase.FIDO_AUTHOTICATION);
        OnePassHost.runJob(main, "Auth");
        OnePassHost.runClient(main, true);
        OnePassHost.awaitFinish(main);

        assertEquals(1200, screen.lastResultCode);
        assertFalse(FidoBase.mFidoProcChangePwdList.containsKey(0));
    }

    @Test
    public void deregistrationRemovesTheKeyOnBothSides() throws Exception {
        FidoBase_ screen = register();
        OPMainActivity main = OnePassHost.launch(screen, FidoBase.FIDO_DEREGISTRATION);
        OnePassHost.runJob(main, "Dereg");
        OnePassHost.runClient(main, true);
        OnePassHost.awaitFinish(main);

        assertEquals(1200, screen.lastResultCode);
        assertTrue(registrations(host.server).isEmpty());
        assertEquals(0, ASMManager.keyIds(null).length);
    }

    @Test
    public void cancelledFingerprintTurnsThePaymentToThePassword() throws Exception {
        FidoBase_ screen = register();
        OPMainActivity main = OnePassHost.launch(screen, FidoBase.FIDO_AUTHOTICATION);
        OnePassHost.runJob(main, "Auth");
        OnePassHost.runClient(main, false);
        OnePassHost.awaitFinish(main);

        // USER_CANCELLED from the sensor reaches the screen, which falls back to the password
        assertEquals(3, screen.lastResultCode);
        assertTrue(FidoBase.mFidoProcChangePwdList.containsKey(0));
    }

    @Test
    public void failedAuthenticationsReachTheScreen() throws Exception {
        // without a registration the server refuses to issue an authentication request
        FidoBase_ screen = host.screen();
        screen.fidoRomoveBannUnitAndInitFailCount(0);
        OPMainActivity main = OnePassHost.launch(screen, FidoBase.FIDO_AUTHOTICATION);
        OnePassHost.runJob(main, "Auth");
        OnePassHost.awaitFinish(main);
        assertEquals(1481, screen.lastResultCode);
        assertFalse(FidoBase.mFidoProcChangePwdList.containsKey(0));
        // the fifth failure in a row turns the payment to the password
        for (int i = 2; i <= 5; i++) {
            main = OnePassHost.launch(screen, FidoBase.FIDO_AUTHOTICATION);
            OnePassHost.runJob(main, "Auth");
            OnePassHost.awaitFinish(main);
            assertEquals(i == 5, FidoBase.mFidoProcChangePwdList.containsKey(0));
        }

        // from the start: the service request goes through, the job list cannot be read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main = OnePassHost.launch(screen, FidoBase.FIDO_AUTHOTICATION);
        OnePassHost.awaitFinish(main);
        assertEquals(Arrays.asList("requestServiceAuth", "bizReqCheck"), host.server.commands());
        assertEquals(6020, screen.lastResultCode);
        assertEquals(screen.lastResultMsg, ShadowToast.getTextOfLatestToast());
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
