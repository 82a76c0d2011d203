package com.brarelia.smartpay.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.renewal.manager.IntentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void webScreenOpensThePageAndAnswersItsBridgeMessages() {
        // opened as the menus, banners and results open a page
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        IntentManager.gotoWebAct(main, "Notices", "http://127.0.0.1:1/menu/2001");
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        WebActivity_ activity = Robolectric.buildActivity(WebActivity_.class, intent).setup().get();
        assertEquals("Notices", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/menu/2001", Shadows.shadowOf(activity.webView).getLastLoadedUrl());

        // the page asks for a toast: the handler reads its text under a hidden name ("" here), which
        // no page uses, so nothing is shown
        activity.webView.send("[{\"handlerName\":\"toast\",\"callbackId\":\"cb_1\",\"data\":\"{\\\"message\\\":\\\"hello\\\"}\"}]");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // the page says the user joined; the app keeps it and answers with the state it keeps
        activity.webView.send("[{\"handlerName\":\"joinFlag\",\"callbackId\":\"cb_2\",\"data\":\"{\\\"joinFlag\\\":\\\"Y\\\"}\"}]");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SHSmartPay.mpd.getshRegisteredSmartPay());
        String reply = Shadows.shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(reply, reply.contains("cb_2") && reply.contains("joinFlag") && reply.contains("Y"));

        // a reply for an id that no callback waits on (a second reply) is passed over, and the rest
        // of the page's queue is still handled
        activity.webView.send("[{\"responseId\":\"cb_2\",\"responseData\":\"{}\"},"
                + "{\"handlerName\":\"joinFlag\",\"callbackId\":\"cb_3\",\"data\":\"{\\\"joinFlag\\\":\\\"N\\\"}\"}]");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SHSmartPay.mpd.getshRegisteredSmartPay());

        // home goes back to the main screen
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(NewMainActivity_.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static WebActivity_ openPage() {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        IntentManager.gotoWebAct(main, "Start", "http://127.0.0.1:1/menu/2001");
        return Robolectric.buildActivity(WebActivity_.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void appInitTakesTheServersKeyAndGoesToTheMainScreenOrShowsTheNetworkError() throws Exception {
        CardServerStandIn.start();
        try {
            SHSmartPay.nPublicKey = null;
            WebActivity_ activity = openPage();
            activity.webView.send("[{\"handlerName\":\"appInit\",\"callbackId\":\"cb_9\",\"data\":\"{}\"}]");
            Intent next = null;
            long end = System.currentTimeMillis() + 15000;
            while (next == null && System.currentTimeMillis() < end) {
                idleFor(100);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertTrue(SHSmartPay.nPublicKey != null && SHSmartPay.nPublicKey.length() > 0);
            String reply = Shadows.shadowOf(activity.webView).getLastLoadedUrl();
            assertTrue(reply, reply.contains("cb_9"));
            assertEquals(NewMainActivity_.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());

            // nothing listens at the server's address any more
            CardServerStandIn.stop();
            System.setProperty(CardServerStandIn.SETTING, "http://127.0.0.1:1");
            WebActivity_ offline = openPage();
            offline.webView.send("[{\"handlerName\":\"appInit\",\"callbackId\":\"cb_10\",\"data\":\"{}\"}]");
            AlertDialog shown = null;
            end = System.currentTimeMillis() + 15000;
            while (shown == null && System.currentTimeMillis() < end) {
                idleFor(100);
                if (ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                        && ShadowDialog.getLatestDialog().isShowing()) {
                    shown = (AlertDialog) ShadowDialog.getLatestDialog();
                }
            }
            assertEquals(offline.getString(R.string.dialog_common_network_error_message), Shadows.shadowOf(shown).getMessage().toString());
            shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(offline.isFinishing());
        } finally {
            CardServerStandIn.stop();
            System.clearProperty(CardServerStandIn.SETTING);
            SHSmartPay.nPublicKey = null;
        }
    }
}
