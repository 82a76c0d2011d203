package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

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
import org.robolectric.shadows.ShadowActivity;

import app.payment.CardAuthController;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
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
        SHSmartPay.isLockTouchOn = false;
        SHSmartPay.isLockTzOtp = false;
    }

    /** Opened as the app opens it, with the number that says where from (111 settings, 114 unlock, 116/117 locked). */
    private static ChangePasswordMainActivity open(int from) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordMainActivity.class);
        intent.putExtra(EXTRA, from);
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
    public void thePasswordIsChangedByAVerifiedCardOrThroughTheSignInScreen() throws Exception {
        // from the settings: step 2 of 4; the card route opens the verified-card screen and closes this one
        ChangePasswordMainActivity screen = open(111);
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

        // unlocking the password: step 1 of 4; the certificate is checked at the server and the new
        // password is set on the sign-in password screen
        screen = open(114);
        assertEquals(screen.getString(R.string.title_pw_unlock), title(screen));
        assertEquals("1", text(screen, R.id.tv_indicator_step_process));
        final ChangePasswordMainActivity unlock = screen;
        unlock.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> unlock.isFinishing());
        started = shadowOf(unlock).getNextStartedActivity();
        assertEquals(SignInEnterPWAndSignByTmActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void fromTheSettingsTheCertificateCheckIsConfirmedAndBackKeepsTheScreen() throws Exception {
        final ChangePasswordMainActivity screen = open(111);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        final Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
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
    public void aLockedTouchOnIsRegisteredAgainOrUnlockedByAVerifiedCard() throws Exception {
        // the card route: the verified-card screen answers for a result, and its OK closes this screen with OK
        ChangePasswordMainActivity screen = open(116);
        assertEquals(screen.getString(R.string.cs_touch_on_title_locked), title(screen));
        assertEquals("3", text(screen, R.id.tv_indicator_step_last));
        screen.findViewById(R.id.auth_by_card_ll).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChangePWByVerifiedCardActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(10004, forResult.requestCode);
        assertEquals(116, forResult.intent.getIntExtra(EXTRA, 0));
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the certificate route: TouchOn is registered again, its read failures forgotten
        final ChangePasswordMainActivity cert = open(116);
        cert.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> cert.isFinishing());
        assertTrue(SHSmartPay.isLockTouchOn);
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
        assertEquals(0, new MyPreferenceData(RuntimeEnvironment.getApplication()).getSCTouchOnReadingFailCount());

        // back on a locked screen closes it
        ChangePasswordMainActivity back = open(116);
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void aLockedPhoneOtpIsIssuedAgainAndOnlyAnIssuedSerialIsRegistered() throws Exception {
        final ChangePasswordMainActivity screen = open(117);
        assertEquals(screen.getString(R.string.cs_phone_otp_title_locked), title(screen));
        // the certificate is checked, the OTP PIN comes from the server and the TrustZone OTP is
        // issued with it (issuing itself stops here: its hidden UPIN reads as empty)
        screen.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> screen.cardController != null);
        idleFor(1000);
        assertFalse(screen.isFinishing());

        // an issuing that failed hands on its (hidden, empty) error text: the server refuses it
        Message.obtain(CardAuthController.getHandler(screen.cardController), 2, "").sendToTarget();
        idleFor(1000);
        assertFalse(screen.isFinishing());
        assertFalse(SHSmartPay.isLockTzOtp);

        // the issued OTP's serial is registered and the screen closes with OK
        Message.obtain(CardAuthController.getHandler(screen.cardController), 2, "804215").sendToTarget();
        await(() -> screen.isFinishing());
        assertTrue(SHSmartPay.isLockTzOtp);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aFailedRequestClosesTheScreen() throws Exception {
        final ChangePasswordMainActivity screen = open(114);
        CardServerStandIn.stop();
        // the server's address still set, nothing listens there any more
        System.setProperty(CardServerStandIn.SETTING, "http://127.0.0.1:1");
        screen.findViewById(R.id.auth_by_cert_ll).performClick();
        await(() -> screen.isFinishing());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
