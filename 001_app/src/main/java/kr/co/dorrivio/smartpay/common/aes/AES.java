package kr.co.dorrivio.smartpay.common.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES the app keeps its stored values with (AES/CBC/PKCS5Padding, Base64 text): the 128-bit key is
 * the start of the SHA-256 of the key text, the IV is zero. The one-argument forms use the class's own
 * key, which is blank in this copy like the keys that the callers pass.
 */
public class AES {

    private static final String DEFAULT_KEY = "";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public String AES_Encrypt(String s) throws Exception {
        return AES_Encrypt(DEFAULT_KEY, s);
    }

    public String AES_Decrypt(String s) throws Exception {
        return AES_Decrypt(DEFAULT_KEY, s);
    }

    public String AES_Encrypt(String key, String s) throws Exception {
        if (s == null) {
            return null;
        }
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(s.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String AES_Decrypt(String key, String s) throws Exception {
        if (s == null) {
            return null;
        }
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(s, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[16];
        System.arraycopy(digest, 0, keyBytes, 0, keyBytes.length);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
