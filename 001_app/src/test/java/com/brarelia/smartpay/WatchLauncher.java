package com.brarelia.smartpay;

import android.app.Activity;
import android.content.Intent;

import com.brarelia.smartpay.ui.activity.IntroActivity;
import com.brarelia.smartpay.ui.activity.WatchHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "Starts" the watch app: launches its start screen (ui.activity.IntroActivity) in Robolectric,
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
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        System.out.println("Launched " + IntroActivity.class.getName());
        System.out.print(WatchHost.texts(intro.getWindow().getDecorView()));

        Intent next = WatchHost.nextStarted(intro);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, next).setup().get();
        WatchHost.passTime(100);
        System.out.println("The phone answered; the watch shows " + cls.getName());
        System.out.print(WatchHost.texts(screen.getWindow().getDecorView()));
    }
}
