package kr.quamevan.otp.tz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.security.MessageDigest;

import javax.net.ssl.TrustManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.payment.ErrorCode2;
import app.payment.PacketSource;
import app.payment.PayloadHolder;
import app.payment.RecordBlock;
import app.payment.TlvRecord;
import kr.quamevan.otp.NetworkCustom;
import kr.quamevan.otp.OtpResult;
import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.network.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class NonTuiManagerTest {

    private static final String UPIN = "135790";

    private NonTuiManager manager;

    /**
     * The issuing server's side of the exchange: it reads the registration request, proves it
     * saw the device challenge and hands back the new OTP's serial and key.
     */
    private static class IssuingServer implements NetworkCustom {
        @Override
        public byte[] send(byte[] data) throws IOException {
            try {
                PayloadHolder request = new PayloadHolder();
                request.parse(data);
                String regNum = request.getPayload().readString1();
                byte[] challenge = request.getPayload().readBytes5();

                RecordBlock record = new RecordBlock();
                record.setName("TZ" + regNum);
                record.setBlockV(MessageDigest.getInstance("SHA-1").digest(regNum.getBytes()));
                record.setBlockC(MessageDigest.getInstance("SHA-256").digest(challenge));
                record.setMode(ErrorCode2.SHA1);
                long now = System.currentTimeMillis() / 1000;
                record.setStamp(now);
                record.setSpan(now + 365L * 24 * 3600);
                record.setWindow(0);
                record.setLimit(0);
                TlvRecord response = new TlvRecord(PacketSource.OTP_REQUEST);
                response.setRecord(record);
                return response.toBytes();
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    private static class Config implements IOtpConfig {
        public NetworkType getIssueNetworkType() { return NetworkType.CUSTOM; }
        public String getIssueProxyUrl() { return null; }
        public int getIssueSocketPort() { return 0; }
        public NetworkCustom getIssueNetworkCustom() { return new IssuingServer(); }
        public int getIssueSocketTimeout() { return 0; }
        public String getIssueSocketIP() { return null; }
        public int getIssueProxyConnectTimeout() { return 0; }
        public int getIssueProxyReadTimeout() { return 0; }
        public TrustManager[] getPrivateTrustManagers() { return new TrustManager[0]; }
        public int getTrustZoneSpid() { return 0; }
    }

    @Before
    public void setUp() {
        manager = NonTuiManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setOtpConfig(new Config());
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
        worker.join();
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
