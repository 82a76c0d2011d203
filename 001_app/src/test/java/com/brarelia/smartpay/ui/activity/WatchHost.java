package com.brarelia.smartpay.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarelia.smartpay.activity.MainScreenCode;
import com.google.android.gms.wearable.Wearable;

import app.payment.RsaKeyManager;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.CompJoinRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * Runs the watch app under Robolectric: the data layer's messages pass through worker threads
 * and the main looper, so the host lets both run until the watch reacts.
 */
public final class WatchHost {
    private WatchHost() {
    }

    /** a new process: no listener service created yet, the link up */
    public static void reset() throws Exception {
        Wearable.reset();
        // a phone that has had no app info answer yet keeps no server key
        for (String name : new String[] {"publicModulusHex", "publicExponentHex"}) {
            java.lang.reflect.Field field = RsaKeyManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * The phone as a joined user leaves it: the card server stand-in running (as the start runs it),
     * the join's payment password given to it (CompJoin) and the app opened: the launcher keeps
     * its keys (ReqAppInfo, AppInfoCallback).
     */
    public static void phoneJoined(String password) throws Exception {
        CardServerStandIn.start();
        CompJoinRequest join = new CompJoinRequest(RuntimeEnvironment.getApplication());
        join.setSmartPwd(password);
        send(join);
        MainScreenCode.launch();
    }

    private static String send(APIRequest request) throws Exception {
        final String[] answer = new String[1];
        new APICaller(RuntimeEnvironment.getApplication(), false).sendRequest(request, true, new APICaller.Callback() {
            @Override
            public void onComplete(int resultCode, String body) {
                answer[0] = body;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = "";
            }
        });
        runUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** runs the main looper (and the workers) until the condition holds, at most 20 s */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the watch did not react in time");
    }

    /** lets the main looper's clock run on (animations, delays, timeouts) */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** the next screen that the activity started, waiting for it */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** the texts that a screen shows */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
