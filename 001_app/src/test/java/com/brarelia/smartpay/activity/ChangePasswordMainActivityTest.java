package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.text.StringDecoder;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordMainActivityTest {

    /** The screen's number extra (its hidden name, "" here): where the change was asked from. */
    private static final String EXTRA = StringDecoder.decode("", 'Y', '\u0002');

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        // every hidden preference key is "": start from no stored values
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        System.clearProperty(CardServerStandIn.SETTING);
    }

    /** Opened as the app opens it: the settings' payment password change (111). */
    private static ChangePasswordMainActivity open() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_pay_pwd_change).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ChangePasswordMainActivity screen = Robolectric.buildActivity(ChangePasswordMainActivity.class, intent).setup().get();
        // the registration number is asked for on the way up; the server answers it
        idleFor(300);
        return screen;
    }

    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void fromTheSettingsTheCardRouteOpensTheVerifiedCardScreen() throws Exception {
        // step 2 of 4; the card route opens the verified-card screen and closes this one
        ChangePasswordMainActivity screen = open();
        assertEquals(screen.getString(R.string.activity_title_003), title(screen));
        assertEquals(screen.getString(R.string.indicator_title_006), text(screen, R.id.tv_indicator_title));
        assertEquals("2", text(screen, R.id.tv_indicator_step_process));
        assertEquals("4", text(screen, R.id.tv_indicator_step_last));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.id.auth_by_card_ll).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePWByVerifiedCardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(111, started.getIntExtra(EXTRA, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fromTheSettingsTheCertificateCheckIsConfirmedAndBackKeepsTheScreen() throws Exception {
        final ChangePasswordMainActivity screen = open();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        final Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.dialog_pwd_change_to_update), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen closes a moment after the notice
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedRequestClosesTheScreen() throws Exception {
        final ChangePasswordMainActivity screen = open();
        CardServerStandIn.stop();
        // the server's address still set, nothing listens there any more
        System.setProperty(CardServerStandIn.SETTING, "http://127.0.0.1:1");
        screen.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> screen.isFinishing());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
