package com.brarelia.smartpay.util;

import android.util.Base64;

import com.brarelia.smartpay.common.L;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the watch link. The phone hands the watch a public key (Base64 X.509) with which each
 * PIN key is encrypted, and the modulus and exponent (hex) of the private key with which the watch
 * opens the payment code that the phone sends encrypted (hex).
 */
public class Rsa {
    private static final String TAG = Rsa.class.getSimpleName();
    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static PublicKey publicKey;
    private static String btPriKeyMod;
    private static String btPriKeyExp;
    private static PrivateKey btPrivateKey;

    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            L.e(TAG, "generateKeyPair : " + e);
            return null;
        }
    }

    public static String getBase64StringFromKey(Key key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    public static PublicKey getPublicKey(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            return KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            L.e(TAG, "getPublicKey : " + e);
            return null;
        }
    }

    /** The card server's public key from the modulus and exponent (hex) that its app info hands out. */
    public static PublicKey getPublicKey(String modHex, String expHex) {
        try {
            return KeyFactory.getInstance(ALGORITHM).generatePublic(new RSAPublicKeySpec(new BigInteger(modHex, 16), new BigInteger(expHex, 16)));
        } catch (Exception e) {
            L.e(TAG, "getPublicKey : " + e);
            return null;
        }
    }

    public static void setPublicKey(PublicKey key) {
        publicKey = key;
    }

    /** Base64 of the text encrypted with the phone's public key */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            L.e(TAG, "encrypt : " + e);
            return null;
        }
    }

    public static void setBtPriKeyMod(String mod) {
        btPriKeyMod = mod;
    }

    public static void setBtPriKeyExp(String exp) {
        btPriKeyExp = exp;
    }

    /** builds the private key from the modulus and exponent received last */
    public static void setBtPrivateKey() {
        try {
            RSAPrivateKeySpec spec = new RSAPrivateKeySpec(new BigInteger(btPriKeyMod, 16), new BigInteger(btPriKeyExp, 16));
            btPrivateKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(spec);
        } catch (Exception e) {
            L.e(TAG, "setBtPrivateKey : " + e);
            btPrivateKey = null;
        }
    }

    /** the text of a hex cipher text, opened with the private key from setBtPrivateKey */
    public static String decryptBt(String hex) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, btPrivateKey);
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(bytes), "UTF-8");
        } catch (Exception e) {
            L.e(TAG, "decryptBt : " + e);
            return null;
        }
    }
}
