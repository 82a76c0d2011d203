package app.payment;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.result.TzResult;

/**
 * Stores TAs and their private data as files sealed (AES-GCM) under a key that the platform's
 * hardware-backed key store holds and never hands out.
 */
public class KeyStoreTaStore extends FileTaStore {
    public static final String PROVIDER = "AndroidKeyStore";
    public static final String KEY_ALIAS = "kr.quamevan.otp.tz.store";

    public KeyStoreTaStore(Context context) {
        super(context);
    }

    /** Whether the key must live in the device's secure element (StrongBox). */
    protected boolean secureElementBacked() {
        return false;
    }

    public SecretKey key() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
        KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256);
        if (secureElementBacked()) {
            spec.setIsStrongBoxBacked(true);
        }
        generator.init(spec.build());
        return generator.generateKey();
    }

    public byte[] seal(byte[] data) throws TzException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(data);
            return ByteBuffer.allocate(1 + iv.length + sealed.length).put((byte) iv.length).put(iv).put(sealed).array();
        } catch (Exception e) {
            throw new TzException(TzResult.FILE_WRITE_FAILED, e);
        }
    }

    public byte[] open(byte[] sealed) throws TzException {
        try {
            int ivLength = sealed[0];
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, sealed, 1, ivLength));
            return cipher.doFinal(sealed, 1 + ivLength, sealed.length - 1 - ivLength);
        } catch (Exception e) {
            throw new TzException(TzResult.TA_NOT_INSTALLED, e);
        }
    }

    @Override
    public void saveTa(String key, byte[] data) throws TzException {
        writeFile(taPath(key), seal(data));
    }

    @Override
    public byte[] readTa(String key) throws TzException {
        try {
            return open(readFile(taPath(key)));
        } catch (IOException e) {
            throw new TzException(TzResult.TA_NOT_INSTALLED);
        }
    }

    @Override
    public void savePrivateData(String key, byte[] data) throws TzException {
        writeFile(privateDataPath(key), seal(data));
    }

    @Override
    public byte[] readPrivateData(String key) throws TzException {
        try {
            return open(readFile(privateDataPath(key)));
        } catch (IOException e) {
            throw new TzException(TzResult.TA_NOT_INSTALLED);
        }
    }
}
