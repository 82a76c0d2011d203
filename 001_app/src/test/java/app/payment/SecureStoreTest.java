package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import com.brarelia.smartpay.SHSmartPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {

    @Test
    public void storedAccountIsKeptEncryptedAndReadBack() {
        SecureStore.getInstance().saveName("user-0001");
        String stored = PreferenceManager.getDefaultSharedPreferences(SHSmartPay.context).getAll().values().iterator().next().toString();
        assertFalse(stored.contains("user-0001"));
        assertEquals("user-0001", SecureStore.getInstance().loadAccount());
    }
}
