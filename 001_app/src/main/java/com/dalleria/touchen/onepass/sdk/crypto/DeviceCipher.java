package com.dalleria.touchen.onepass.sdk.crypto;

import android.content.Context;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's own RSA key pair (kept for the process) that seals the secure store's key parts,
 * and the AES encryption of payloads under a key derived from sealed key material.
 */
public class DeviceCipher {
    private static KeyPair keyPair;

    public DeviceCipher(Context context) {
        synchronized (DeviceCipher.class) {
            if (keyPair == null) {
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    keyPair = generator.generateKeyPair();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static PublicKey getPublicKey() {
        return keyPair == null ? null : keyPair.getPublic();
    }

    public byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return cipher.doFinal(data);
    }

    /** AES-256-CBC with the SHA-256 of the sealed material as key and its first 16 bytes as IV. */
    public static byte[] encryptWithKey(byte[] data, byte[] sealed) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(sealed);
        byte[] iv = new byte[16];
        System.arraycopy(key, 0, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
