package kr.quamevan.otp.tz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.payment.OtpConfig;
import kr.quamevan.otp.OtpResult;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class NonTuiManagerTest {

    private static final String UPIN = "135790";

    private NonTuiManager manager;

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        manager = NonTuiManager.getInstance(RuntimeEnvironment.getApplication());
        // the app's issuing settings, as CardAuthController sets them: the PDUs go to the card server (IssueTzotp)
        manager.setOtpConfig(new OtpConfig(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /** issueOtp refuses the main thread, so it runs on a worker as IssueOtpTask runs it. */
    private String issue(final String regNum) throws Exception {
        final String[] serial = new String[1];
        final Exception[] error = new Exception[1];
        Thread worker = new Thread(new Runnable() {
            public void run() {
                try {
                    serial[0] = manager.issueOtp(regNum, UPIN);
                } catch (Exception e) {
                    error[0] = e;
                }
            }
        });
        worker.start();
        // the server's answer comes back through the main looper
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (error[0] != null) {
            throw error[0];
        }
        return serial[0];
    }

    @Test
    public void issuedOtpGivesACode() throws Exception {
        String serial = issue("1234567890");
        assertEquals("TZ1234567890", serial);

        OtpResult otp = manager.generateOtp(serial, UPIN, null, "ORG01");
        assertNotNull(otp);
        assertTrue(otp.getOtp(), otp.getOtp().matches("\\d{6}"));
    }

    @Test
    public void wrongUpinIsRefused() throws Exception {
        String serial = issue("5555500000");

        assertFalse(manager.verifyUpin(serial, "000000"));
        assertEquals(4, manager.getUpinTryLeft(serial));
        assertTrue(manager.verifyUpin(serial, UPIN));
        assertEquals(5, manager.getUpinTryLeft(serial));
    }
}
