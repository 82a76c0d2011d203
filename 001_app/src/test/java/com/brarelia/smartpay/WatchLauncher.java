package com.brarelia.smartpay;

import android.app.Activity;
import android.content.Intent;

import com.brarelia.smartpay.activity.MainScreenCode;
import com.brarelia.smartpay.ui.activity.IntroActivity;
import com.brarelia.smartpay.ui.activity.WatchHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CardServerStandIn;

/**
 * "Starts" the watch app after the phone's (the launcher, with the card server stand-in, as a
 * user opens the phone app first): launches the watch's start screen (ui.activity.IntroActivity) in Robolectric,
 * with the phone's side (SHSmartPayWearableListenerService) on the other node of the in-process
 * data layer, prints what it shows, waits for the phone's answer and prints the screen that the
 * answer opens. Not matched by surefire's default includes, so it only runs on request: see
 * README, "Start".
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        WatchHost.reset();
        // the phone's app opened first: its launcher keeps the keys from the card server stand-in
        CardServerStandIn.start();
        Intent phone = MainScreenCode.launch();
        System.out.println("The phone's launcher opened " + (phone == null ? "nothing" : phone.getComponent().getClassName()));
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        System.out.println("Launched " + IntroActivity.class.getName());
        System.out.print(WatchHost.texts(intro.getWindow().getDecorView()));

        Intent next = WatchHost.nextStarted(intro);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, next).setup().get();
        WatchHost.passTime(100);
        System.out.println("The phone answered; the watch shows " + cls.getName());
        System.out.print(WatchHost.texts(screen.getWindow().getDecorView()));
        CardServerStandIn.stop();
    }
}
