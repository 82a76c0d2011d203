package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    @Test
    public void launcherFromManifestShowsIntroAndGoesToMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        TextView title = activity.findViewById(R.id.intro_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // and goes on to the main screen once the server's app info came
        Intent next = MainScreenCode.awaitStarted(activity);
        assertEquals(NewMainActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noAnswerFromTheServerShowsTheNetworkErrorAndOkClosesTheLauncher() throws Exception {
        CardServerStandIn.stop();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AlertDialog shown = null;
        for (int i = 0; i < 1000 && shown == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                    && ShadowDialog.getLatestDialog().isShowing()) {
                shown = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertEquals(intro.getString(R.string.dialog_common_network_error_message), Shadows.shadowOf(shown).getMessage().toString());
        assertNull(Shadows.shadowOf(intro).getNextStartedActivity());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.isFinishing());
    }
}
