package com.brarelia.appcard.quaterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.text.StringDecoder;

import com.brarelia.appcard.exceptions.SCException;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuateRelTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getPropAnswersTheKeysItKnowsAndNullOtherwise() {
        // as the external access screen asks for the app id
        String appId = QuateRel.getProp(context, StringDecoder.decode("", 'X', '\u0004'));
        assertNotNull(appId);
        assertNull(QuateRel.getProp(context, "no such prop"));
    }

    @Test
    public void encryptAesRoundTripsWithItsDecrypt() {
        // as the certificate password screen encrypts the password with the note's key
        String key = "note-aes-key";
        String plain = "123456";
        String enc = QuateRel.encryptAES(key, plain);
        assertNotEquals(plain, enc);
        assertEquals(plain, QuateRel.decryptAES(key, enc));
        assertNotEquals(plain, QuateRel.decryptAES("another key", enc));
    }

    @Test
    public void storePublicKeyKeepsTheKeysEncryptedAndMarksThemStored() throws Exception {
        assertFalse(QuateRel.isKeyInitiated(context));
        // as AppInfoCallback3 stores the app info reply's key id and public key
        assertTrue(QuateRel.storePublicKey(context, "KEY-ID-7", "c0ffee01", "010001"));
        assertTrue(QuateRel.isKeyInitiated(context));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String stored = String.valueOf(e.getValue());
            assertFalse(stored.equals("KEY-ID-7") || stored.equals("c0ffee01") || stored.equals("010001"));
        }
    }

    @Test
    public void missingKeyIsRefusedAndUndecryptableTextComesBackAsIs() {
        try {
            QuateRel.storePublicKey(context, "KEY-ID-7", null, "010001");
            fail();
        } catch (SCException expected) {
            // nothing stored
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getAll().isEmpty());
        assertEquals("not cipher text", QuateRel.decryptAES("k", "not cipher text"));
    }
}
