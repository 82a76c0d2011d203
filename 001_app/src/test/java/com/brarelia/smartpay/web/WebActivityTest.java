package com.brarelia.smartpay.web;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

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

        // the page asks for a toast; the answer goes back under the request's id
        activity.webView.send("[{\"handlerName\":\"toast\",\"callbackId\":\"cb_1\",\"data\":\"{\\\"\\\":\\\"hello\\\"}\"}]");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        String reply = Shadows.shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(reply, reply.contains("cb_1") && reply.contains("hello"));

        // the page says the user joined; the app keeps it and tells it back when asked
        activity.webView.send("[{\"handlerName\":\"joinFlag\",\"callbackId\":\"cb_2\",\"data\":\"{\\\"joinFlag\\\":\\\"Y\\\"}\"}]");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SHSmartPay.mpd.getshRegisteredSmartPay());
        activity.webView.send("[{\"handlerName\":\"regState\",\"callbackId\":\"cb_3\",\"data\":\"{\\\"\\\":\\\"\\\"}\"}]");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        reply = Shadows.shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(reply, reply.contains("cb_3") && reply.contains("joinFlag") && reply.contains("Y"));

        // home goes back to the main screen
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(NewMainActivity_.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
