package com.mideria.tam.sppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.gd.mobicore.pa.service.ProvisioningService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.tam.ProvisioningServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyTamClientTest {

    private static final String APP_ID = "kr.quamevan.otp.ta";
    private static final byte[] ICON = android.util.Base64.decode(ImageResources.getImageData(2), android.util.Base64.NO_WRAP);

    private final List<ClientState> progress = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private final ClientProgress listener = new ClientProgress() {
        @Override
        public synchronized void progress(ClientState state) {
            progress.add(state);
        }

        @Override
        public synchronized void result(StatusResult status, String message) {
            results.add(status);
            results.add(message);
        }
    };
    private Activity activity;
    private String serviceUrl;
    private MyTamClient client;

    @Before
    public void setUp() throws Exception {
        ProvisioningService.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProvisioningService service = Robolectric.buildService(ProvisioningService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.gd.mobicore.pa", ProvisioningService.class.getName()),
                service.onBind(null));
        ProvisioningServerStandIn.start();
        serviceUrl = System.getProperty(ProvisioningServerStandIn.SETTING);
    }

    @After
    public void tearDown() {
        if (client != null) {
            client.exit();
        }
        Config.minimumRootPaVersion = "0";
        ProvisioningServerStandIn.stop();
    }

    private void awaitResults(int count) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (listener) {
                if (results.size() >= count * 2) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        fail("no result; progress " + progress + ", results " + results);
    }

    @Test
    public void installAndDeleteRequestsAreAnsweredAndReportedThroughTheOtaReceivers() throws Exception {
        client = new MyTamClient(activity, listener);
        client.loadTA(serviceUrl, serviceUrl + "/se", "RECEIPT-1", APP_ID, ICON);
        awaitResults(1);

        assertEquals(StatusResult.SUCCESS, results.get(0));
        assertEquals("The operation completed successfully", results.get(1));
        // The OTA receivers carried the container provisioning to the client between the stages.
        assertTrue(progress.toString(), progress.indexOf(ClientState.OTA_CONNECTED) == 0);
        assertTrue(progress.indexOf(ClientState.SERVICE_MANAGER_INSTALL_SP_CONTAINER)
                < progress.indexOf(ClientState.OTA_FINISHED_PROVISIONING));
        assertTrue(progress.indexOf(ClientState.OTA_FINISHED_PROVISIONING)
                < progress.indexOf(ClientState.SERVICE_MANAGER_DELIVERY));
        assertTrue(progress.contains(ClientState.SERVICE_MANAGER_COMPLETE));
        // The load was shown to the user in the progress dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The trusted app is cached for the app id, and its container is active on the device.
        IPersistentStore store = new SharedPreferencesStore(
                activity.getSharedPreferences(MyTamClient.PREFERENCES, Context.MODE_PRIVATE));
        int spid = ProvisioningServerStandIn.spidFor(APP_ID);
        String uuid = ProvisioningServerStandIn.uuidFor(APP_ID).toString().replace("-", "");
        assertEquals(String.valueOf(spid), store.getSpid(APP_ID));
        assertEquals(new String(store.fetchTABinaryData(APP_ID, null, null, uuid)), "TA:" + APP_ID);
        assertNotNull(store.fetchTAPersonalizationData(APP_ID, null, null, uuid));
        assertEquals(com.a.a.a.a.w.ACTIVATED, service().f(spid).b().get(0).b().a());

        // A second load finds everything in place and answers without asking the server.
        progress.clear();
        client.loadTA(serviceUrl, serviceUrl + "/se", "RECEIPT-1", APP_ID, ICON);
        awaitResults(2);
        assertEquals(StatusResult.SUCCESS, results.get(2));
        assertFalse(progress.contains(ClientState.USER_LOAD_TA_REQUESTED));

        // Deleting it (a new session, as the app's uninstall makes, on the service that the
        // setting names) goes through the service's Deprovision stage and drops the cached app.
        client.exit();
        progress.clear();
        client = new MyTamClient(activity, listener);
        client.deleteTA(APP_ID, null);
        awaitResults(3);
        assertEquals(StatusResult.SUCCESS, results.get(4));
        assertTrue(progress.toString(), progress.contains(ClientState.USER_DELETE_TA_REQUESTED));
        assertTrue(progress.indexOf(ClientState.SERVICE_MANAGER_DEPROVISION)
                < progress.indexOf(ClientState.SERVICE_MANAGER_COMPLETE));
        store = new SharedPreferencesStore(
                activity.getSharedPreferences(MyTamClient.PREFERENCES, Context.MODE_PRIVATE));
        assertEquals(null, store.getSpid(APP_ID));
    }

    private com.a.a.a.a.k service() {
        return com.a.a.a.a.k.a_2.a(new ProvisioningService().onBind(null));
    }

    @Test
    public void refusalsOfTheClientTheServiceAndTheDevice() throws Exception {
        client = new MyTamClient(activity, listener);

        // An icon that is empty or too large is refused before anything starts.
        try {
            client.loadTA(serviceUrl, serviceUrl + "/se", "RECEIPT-1", APP_ID, new byte[0]);
            fail();
        } catch (InvalidImageSizeException expected) {
        }
        try {
            client.loadTA(serviceUrl, serviceUrl + "/se", "RECEIPT-1", APP_ID, new byte[MyTamClient.MAX_IMAGE_SIZE + 1]);
            fail();
        } catch (InvalidImageSizeException expected) {
        }

        // Without a receipt the service answers its Error stage, mapped to the client's result;
        // a second request while the first runs is refused.
        client.loadTA(serviceUrl, serviceUrl + "/se", null, APP_ID, ICON);
        try {
            client.deleteTA(APP_ID, null);
            fail();
        } catch (OperationInProgressException expected) {
        }
        awaitResults(1);
        assertEquals(StatusResult.NO_LICENCES_AVAILABLE, results.get(0));
        assertEquals("No licences are available to service the request", results.get(1));
        client.exit();

        // A service that can't be reached ends the exchange with a connection failure.
        ProvisioningServerStandIn.stop();
        results.clear();
        client = new MyTamClient(activity, listener);
        client.loadTA(serviceUrl, serviceUrl + "/se", "RECEIPT-1", APP_ID, ICON);
        awaitResults(1);
        assertEquals(StatusResult.SERVICE_MANAGER_CONNECTION_FAIL, results.get(0));
        assertEquals("SM Connection exception", results.get(1));
        client.exit();

        // An OTA service older than the minimum RootPA version is refused by the state machine.
        Config.minimumRootPaVersion = "2.0";
        results.clear();
        client = new MyTamClient(activity, listener);
        client.loadTA(serviceUrl, serviceUrl + "/se", "RECEIPT-1", APP_ID, ICON);
        awaitResults(1);
        assertEquals(StatusResult.OTA_ERROR, results.get(0));
        assertEquals("Minimum RootPA version not satisfied", results.get(1));
    }
}
