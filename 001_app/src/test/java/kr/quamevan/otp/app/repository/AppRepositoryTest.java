package kr.quamevan.otp.app.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.payment.ErrorCode2;
import kr.quamevan.otp.app.AppError;
import kr.quamevan.otp.app.AppException;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    private static final String SERIAL = "OTP0000000001";
    private static final byte[] SEED = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private static final byte[] IV = {21, 22, 23, 24, 25, 26, 27, 28};

    private AppRepository repository;

    @Before
    public void setUp() throws Exception {
        repository = new AppRepository(RuntimeEnvironment.getApplication());
        repository.updateRegisterInfo(SERIAL, SEED, IV, 1000L, 2000L, ErrorCode2.SHA256, 6, 30, "123456");
    }

    @Test
    public void wrongUpinIsRefusedAndCountedUntilTheSerialLocks() throws Exception {
        assertFalse(repository.verifyUpin(SERIAL, "654321"));
        assertEquals(9, repository.getUpinTryLeft(SERIAL));

        // A right UPIN opens the stored secrets and clears the earlier failure.
        assertTrue(repository.verifyUpin(SERIAL, "123456"));
        assertEquals(10, repository.getUpinTryLeft(SERIAL));
        Encryption secrets = repository.getEncryption(SERIAL, "123456");
        assertArrayEquals(SEED, secrets.getSecret());
        assertArrayEquals(IV, secrets.getReserveSecret());

        for (int i = 0; i < AppRepository.UPIN_LOCK_LIMIT; i++) {
            assertFalse(repository.verifyUpin(SERIAL, "000000"));
        }
        assertEquals(0, repository.getUpinTryLeft(SERIAL));
        try {
            repository.verifyUpin(SERIAL, "123456");
            fail("a locked serial must refuse even the right UPIN");
        } catch (AppException e) {
            assertEquals(AppError.UPIN_TRY_EXCESS, e.getError());
        }
    }

    @Test
    public void changeUpinNeedsTheOldOneAndRewrapsTheSameSecrets() throws Exception {
        try {
            repository.changeUpin(SERIAL, "111111", "222222");
            fail("a wrong old UPIN must be refused");
        } catch (AppException e) {
            assertEquals(AppError.UPIN_INCORRECT, e.getError());
        }
        repository.changeUpin(SERIAL, "123456", "222222");
        assertFalse(repository.verifyUpin(SERIAL, "123456"));
        assertArrayEquals(SEED, repository.getEncryption(SERIAL, "222222").getSecret());
        assertEquals(ErrorCode2.SHA256, repository.getOTPAlgorithm(SERIAL));

        try {
            repository.verifyUpin("UNKNOWN", "123456");
            fail("an unknown serial is not a wrong PIN");
        } catch (AppException e) {
            assertEquals(AppError.NOT_REGISTERED_SERIAL, e.getError());
        }
    }
}
