package com.quarenex.secureelementframeworklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quarenex.usimcard.USIMService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setSimOperator("45005");
        tm.setLine1Number("01012345678");
        tm.setImei("356938035643809");
        tm.setSubscriberId("450050123456789");
        tm.setSimSerialNumber("8982050000000000001");
        USIMService service = Robolectric.buildService(USIMService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.quarenex.usimcard", USIMService.class.getName()),
                service.onBind(null));
    }

    @Test
    public void bindsServiceAndReadsDeviceInfo() {
        ServiceHandler handler = ServiceHandler.getInstance(app);
        final List<Integer> results = new ArrayList<>();

        assertEquals(1, handler.doBind(results::add, "app-key"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0));
        assertTrue(handler.isBound());
        assertTrue(handler.isUSIMPresent());
        assertEquals("01012345678", handler.getPhoneNo());
        assertEquals("356938035643809", handler.getIMEI());
        assertEquals("450050123456789", handler.getIMSI());
        assertEquals("8982050000000000001", handler.getUSIMSerial());
        assertEquals(1, handler.getMNO());
        assertTrue(handler.isPossibleIssue());
        assertEquals(-4, handler.doBind(results::add, "app-key"));
    }

    @Test
    public void requestWhileUnboundRebindsAndSendsItInsteadOfBindCallback() {
        ServiceHandler handler = ServiceHandler.getInstance(app);
        final List<Integer> bindResults = new ArrayList<>();
        assertEquals(-1, handler.doBind(bindResults::add, ""));
        assertFalse(handler.isBound());
        assertEquals("UNKNOWN", handler.getIMEI());

        handler.doBind(bindResults::add, "app-key");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, handler.doUnbind());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(handler.isBound());

        // doUnbind cleared the bind listener; the card-list request rebinds with the stored key
        // and is sent once the 1001 reply arrives, in place of the bind callback.
        final List<ArrayList<String>> lists = new ArrayList<>();
        handler.getCardList((resultCode, aids) -> lists.add(aids));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handler.isBound());
        assertEquals(1, bindResults.size());
        assertEquals(1, lists.size());
        assertNotNull(lists.get(0));
        assertTrue(lists.get(0).isEmpty());
    }

    @Test
    public void exclusiveModeKeyOutlivesTheBindThatARequestStarts() throws InterruptedException {
        ServiceHandler handler = ServiceHandler.getInstance(app);
        handler.doBind(resultCode -> { }, "app-key");
        shadowOf(Looper.getMainLooper()).idle();
        handler.doUnbind();
        shadowOf(Looper.getMainLooper()).idle();

        // startExclusiveMode sends this key, and stopExclusiveMode has to send it again.
        int key = handler.getExclusiveModeKeyValue(app);
        assertEquals(1, handler.startExclusiveMode(resultCode -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5);

        assertTrue(handler.isBound());
        assertEquals(key, handler.getExclusiveModeKeyValue(app));
    }
}
