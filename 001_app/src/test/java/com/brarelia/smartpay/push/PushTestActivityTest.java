package com.brarelia.smartpay.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import app.payment.SecureStore;

import com.brarelia.smartpay.SHSmartPay;

import m.client.push.library.PushHost;
import m.client.push.library.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTestActivityTest {

    private final PushHost host = new PushHost();

    @Before
    public void setUp() throws Exception {
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** the push test screen's fourth button puts the user id that the push library registered into its field */
    @Test
    public void putCuidShowsTheRegisteredUser() throws Exception {
        host.startApp();
        PushHost.waitFor("the registered user", () -> !PushManager.getInstance().getPushCuid(host.app).isEmpty());
        String cuid = PushManager.getInstance().getPushCuid(host.app);

        PushTestActivity screen = Robolectric.buildActivity(PushTestActivity.class).setup().get();
        screen.button4.performClick();
        assertEquals(cuid, screen.etCuid.getText().toString());
    }

    /** the third button saves the typed CUID, kept encrypted, and registers the user with what it reads back */
    @Test
    public void registerReadsBackTheTypedCuid() throws Exception {
        PushTestActivity screen = Robolectric.buildActivity(PushTestActivity.class).setup().get();
        screen.etCuid.setText("CUID-4711");
        screen.button3.performClick();
        assertEquals("CUID-4711", SecureStore.getInstance().loadPassword());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(SHSmartPay.context).getAll().containsValue("CUID-4711"));
    }
}
