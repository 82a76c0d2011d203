package com.brarelia.smartpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.brarelia.smartpay.activity.MainScreenCode;

import m.client.push.library.utils.PushUtils;
import stubs.push.MosquittoBroker;
import stubs.push.PushReceiverServer;
import stubs.server.CardServerStandIn;

/**
 * "Starts" the app: resolves the MAIN/LAUNCHER activity from the manifest, launches it in
 * Robolectric and prints the visible texts. Not matched by surefire's default includes, so it
 * only runs on request: see README, "Start"
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // push: the app registers for push at its start; the UPNS broker (mosquitto) and the stand-in
    // push receiver server run on loopback, the server's address in the push library's setting
    MosquittoBroker broker = new MosquittoBroker();
    PushReceiverServer pushServer = new PushReceiverServer("127.0.0.1", broker.start());
    PushUtils.setStringToStorage("CUSTOM_RECEIVER_SERVER_URL", pushServer.start(), context);
    // the card company's server: the loopback stand-in, its address in the setting smartpay.server.url
    System.out.println("Card server stand-in on port " + CardServerStandIn.start());
    try {
      launchApp(context);
      long deadline = System.currentTimeMillis() + 10000;
      while (PushUtils.getStringFromStorage("UPNS_PSID", context).isEmpty() && System.currentTimeMillis() < deadline) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
      }
      String psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
      System.out.println(psid.isEmpty() ? "Push: not registered" : "Push: registered, PSID " + psid);
    } finally {
      pushServer.stop();
      broker.stop();
      CardServerStandIn.stop();
    }
  }

  @SuppressWarnings("unchecked")
  private void launchApp(Context context) throws Exception {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (launch == null) {
      throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    }
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Launched " + cls.getName() + " (" + activity.getTitle() + ")");
    print(activity.getWindow().getDecorView(), "  ");
    // the screens that the start goes on to, the first once the server's app info came
    for (Intent next = MainScreenCode.awaitStarted(activity); next != null;
        next = Shadows.shadowOf(activity).getNextStartedActivity()) {
      cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      activity = Robolectric.buildActivity(cls, next).setup().get();
      // a second for the screen's first answers from the servers (the main screen's banners)
      for (int i = 0; i < 20; i++) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
      }
      System.out.println("Reached " + cls.getName() + " (" + activity.getTitle() + ")");
      print(activity.getWindow().getDecorView(), "  ");
    }
  }

  private static void print(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v instanceof TextView) {
      CharSequence text = ((TextView) v).getText();
      if (text != null && text.length() > 0) {
        System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        print(g.getChildAt(i), indent);
      }
    }
  }
}
