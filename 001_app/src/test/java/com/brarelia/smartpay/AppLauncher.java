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
