package com.brarelia.smartpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.payment.PushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /**
     * a message handed to the app's push receiver is asked of the card server, and the reply
     * reaches PushMessageCallback, which stores it with PushDbHelper; that store's key, table and
     * SQL are hidden strings, which decode to "" in this build, so it stops at the empty key
     */
    @Test
    public void messageDetailsFromTheServerReachTheStore() throws Exception {
        PushMessage message = new PushMessage();
        message.setMessage("Your card was used");
        message.setPushTag("M-1001");
        Intent intent = GCMIntentService.messageIntent(RuntimeEnvironment.getApplication(), message, 7);
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);

        RuntimeException stopped = null;
        long end = System.currentTimeMillis() + 10000;
        while (stopped == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                stopped = e;
            }
        }
        assertNotNull("the server's reply never reached the callback", stopped);
        assertEquals("Empty key", stopped.getMessage());
        assertTrue(stackHas(stopped, "app.payment.PushDbHelper", "<init>"));
        assertTrue(stackHas(stopped, "app.payment.PushMessageCallback", "onComplete"));
    }

    private static boolean stackHas(Throwable e, String className, String method) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().equals(className) && el.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }
}
