package com.mideria.tam.sppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.gd.mobicore.pa.service.ProvisioningService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootPaTest {

    private final List<Object> reports = new ArrayList<>();
    private final RootPaListener listener = new RootPaListener() {
        @Override
        public void progress(RootPaState state) {
            reports.add(state);
        }

        @Override
        public void result(RootPaError error, String message) {
            reports.add(error);
            reports.add(message);
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ProvisioningService service = Robolectric.buildService(ProvisioningService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.gd.mobicore.pa", ProvisioningService.class.getName()),
                service.onBind(null));
    }

    private void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installRequestIsReportedThroughTheOtaReceivers() throws Exception {
        RootPa rootPa = new RootPa(app, "SE-DATA", listener);
        rootPa.connect();
        settle();

        assertEquals(RootPaState.ROOTPA_CONNECTED, reports.get(0));
        assertNotNull(rootPa.suid);
        assertEquals(17, rootPa.suid.a().length);
        assertFalse(rootPa.rootPaVersionTooLow);

        reports.clear();
        assertTrue(rootPa.provisionTamContainers(11275739));
        settle();
        assertEquals(RootPaState.ROOTPA_CONNECTING_SE, reports.get(0));
        assertEquals(RootPaState.ROOTPA_CREATING_ROOT_CONTAINER, reports.get(1));
        assertEquals(RootPaState.ROOTPA_CREATING_SP_CONTAINER, reports.get(2));
        assertEquals(RootPaState.ROOTPA_FINISHED_PROVISIONING, reports.get(3));
        assertEquals(4, reports.size());
    }

    @Test
    public void refusedRequestGivesErrorTextBeforeErrorStateAndOldServiceIsFlagged() throws Exception {
        Config.minimumRootPaVersion = "2.0";
        try {
            RootPa rootPa = new RootPa(app, "SE-DATA", listener);
            rootPa.connect();
            settle();
            assertTrue(rootPa.rootPaVersionTooLow);

            reports.clear();
            assertFalse(rootPa.provisionTamContainers(0));
            settle();
            assertEquals(RootPaError.ROOTPA_PROVISIONING_ERROR, reports.get(0));
            assertEquals(RootPaProvisionErrors.GetRootPaProvisioningErrorText(4), reports.get(1));
            assertEquals(RootPaState.ROOTPA_PROVISION_ERROR, reports.get(2));
            rootPa.disconnect();
        } finally {
            Config.minimumRootPaVersion = "0";
        }
    }
}
