package app.payment;

import app.text.StringDecoder;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.co.dorrivio.smartpay.common.L;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public final class RsaKeyManager {
    private RsaKeyManager() {
    }

    public static final int keySize = 2048;

    private static String privateModulusHex;
    private static String privateExponentHex;

    private static String publicModulusHex;
    private static String publicExponentHex;

    private static String clientModulusHex;
    private static String clientExponentHex;

    public static String getPublicModulusAsHex() {
        final byte[] bytes = HexCodec.hexToBytes(publicModulusHex.toCharArray());
        return new String(Hex.encodeHex(bytes));
    }

    public static String getPrivateModulusAsHex() {
        final byte[] bytes = HexCodec.hexToBytes(privateModulusHex.toCharArray());
        return new String(Hex.encodeHex(bytes));
    }

    public static String getPrivateExponentAsHex() {
        final byte[] bytes = HexCodec.hexToBytes(privateExponentHex.toCharArray());
        return new String(Hex.encodeHex(bytes));
    }

    public static String getPublicExponentAsHex() {
        final byte[] bytes = HexCodec.hexToBytes(publicExponentHex.toCharArray());
        return new String(Hex.encodeHex(bytes));
    }

    public static String getPrivateExponentHex() {
        return privateExponentHex;
    }

    public static String getPrivateModulusHex() {
        return privateModulusHex;
    }

    public static String getPublicModulusHex() {
        return publicModulusHex;
    }

    public static String getPublicExponentHex() {
        return publicExponentHex;
    }

    public static KeyPair generateKeyPair() {
        KeyPairGenerator generator = null;
        try {
            generator = KeyPairGenerator.getInstance(StringDecoder.decodeExtended("", '#', ':', '\u0002'));
            generator.initialize(keySize);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setPrivateKeyParts(String modulusHex, String exponentHex) {
        L.e(StringDecoder.decodeExtended("", 'Y', '\u00cb', '\u0003'),
                StringDecoder.decode("", 'x', '\u0004') + modulusHex);
        // the private exponent itself is kept out of the log
        L.e(StringDecoder.decodeExtended("", '\u00bd', ';', '\u0001'),
                StringDecoder.decode("", 'Z', '\u0001'));
        privateModulusHex = modulusHex;
        privateExponentHex = exponentHex;
        final char[] modulus = modulusHex.toCharArray();
        byte[] modulusBytes = HexCodec.hexToBytes(modulus);
        final char[] exponent = exponentHex.toCharArray();
        byte[] exponentBytes = HexCodec.hexToBytes(exponent);
        privateKey = createPrivateKeyFromBytes(modulusBytes, exponentBytes);
        L.e(StringDecoder.decode("", 'g', '\u0005'),
                StringDecoder.decodeExtended("", '\u0010', '_', '\u0001'));
    }

    public static void initPrivateKey() {
        byte[] modulusBytes = HexCodec.hexToBytes(privateModulusHex.toCharArray());
        byte[] exponentBytes = HexCodec.hexToBytes(privateExponentHex.toCharArray());
        privateKey = createPrivateKeyFromBytes(modulusBytes, exponentBytes);
        L.e(StringDecoder.decode("", '\u00ff', '\0'),
                StringDecoder.decodeExtended("", '5', ']', '\u0001'));
    }

    public static void setPrivateKeysFromHex(String mod, String exp) {
        try {
            byte[] modBytes = Hex.decodeHex(mod.toCharArray());
            byte[] expBytes = Hex.decodeHex(exp.toCharArray());
            privateModulusHex = new String(HexCodec.bytesToHex(modBytes));
            privateExponentHex = new String(HexCodec.bytesToHex(expBytes));
            privateKey = createPrivateKeyFromBytes(modBytes, expBytes);
        } catch (DecoderException e) {
            e.printStackTrace();
        }
    }

    public static void setPrivateModulusHex(String privateModulusHex) {
        RsaKeyManager.privateModulusHex = privateModulusHex;
    }

    public static void setPrivateExponentHex(String privateExponentHex) {
        RsaKeyManager.privateExponentHex = privateExponentHex;
    }

    public static PublicKey getRsaPublicKey() {
        return rsaPublicKey;
    }

    private static PublicKey serverPublicKey;

    public static PublicKey getServerPublicKeyOrNull() {
        return serverPublicKey;
    }

    public static void setServerKeysFromHex(String mod, String exp) {
        L.e(StringDecoder.decode("", '\u00cb', '\0'),
                StringDecoder.decodeExtended("", '\u00bb', 'X', '\u0002') + mod
                        + StringDecoder.decodeExtended("", '_', '\u00e8', '\0') + exp);
        try {
            final char[] modChars = mod.toCharArray();
            byte[] modBytes = Hex.decodeHex(modChars);
            final char[] expChars = exp.toCharArray();
            byte[] expBytes = Hex.decodeHex(expChars);
            publicModulusHex = new String(HexCodec.bytesToHex(modBytes));
            publicExponentHex = new String(HexCodec.bytesToHex(expBytes));
            serverPublicKey = createPublicKeyFromBytes(modBytes, expBytes);
            L.e(StringDecoder.decode("", '\u00f4', '\u0004'),
                    StringDecoder.decode("", '3', '\u0001') + serverPublicKey);
        } catch (DecoderException e) {
            e.printStackTrace();
        }
    }

    public static void setServerKeys(String pubStringModulus, String pubStringExponent) {
        L.e(StringDecoder.decode("", '\u00ec', '\0'),
                StringDecoder.decode("", '\u0018', '\u0003') + pubStringModulus
                        + StringDecoder.decodeExtended("", '\u008a', '\u0091', '\0') + pubStringExponent);
        publicModulusHex = pubStringModulus;
        publicExponentHex = pubStringExponent;
        final char[] modulus = pubStringModulus.toCharArray();
        byte[] modulusBytes = HexCodec.hexToBytes(modulus);
        final char[] exponent = pubStringExponent.toCharArray();
        byte[] exponentBytes = HexCodec.hexToBytes(exponent);
        serverPublicKey = createPublicKeyFromBytes(modulusBytes, exponentBytes);
        L.e(StringDecoder.decode("", '"', '\u0003'),
                StringDecoder.decode("", '\u00da', '\u0002') + serverPublicKey);
    }

    public static void setServerPublicKey(PublicKey serverPublicKey) {
        RsaKeyManager.serverPublicKey = serverPublicKey;
    }

    public static void setClientKeysFromHex(
            final String clientPublicModulus, final String clientPublicExponent) {
        L.e(StringDecoder.decodeExtended("", '>', '\u00b0', '\u0001'),
                StringDecoder.decode("", '2', '\u0003') + clientPublicModulus);
        L.e(StringDecoder.decode("", '\u00d1', '\0'),
                StringDecoder.decode("", '\u00d3', '\u0002') + clientPublicExponent);
        clientModulusHex = clientPublicModulus;
        clientExponentHex = clientPublicExponent;
        final char[] modulus = clientPublicModulus.toCharArray();
        byte[] modulusBytes = HexCodec.hexToBytes(modulus);
        final char[] exponent = clientPublicExponent.toCharArray();
        byte[] exponentBytes = HexCodec.hexToBytes(exponent);
        rsaPublicKey = createPublicKeyFromBytes(modulusBytes, exponentBytes);
        L.e(StringDecoder.decode("", '\u00c0', '\u0005'),
                StringDecoder.decode("", '+', '\u0005') + rsaPublicKey);
    }

    public static String encryptStringWithRsaKey(String str) {
        String stringAsHexEncoded = null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", '\u00fd', '\u0002'));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            byte[] encryptedBytes = cipher.doFinal(str.getBytes(StringDecoder.decode("", '\u00b3', '\u0001')));
            stringAsHexEncoded = new String(HexCodec.bytesToHex(encryptedBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringAsHexEncoded;
    }

    public static String decryptStringWithPrivateKey(String hex) {
        String decodedHexToString = null;
        final byte[] keyBytes = HexCodec.hexStringToBytes(hex);
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", '\u0094', '\u0001'));
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decrypted = cipher.doFinal(keyBytes);
            decodedHexToString = new String(decrypted, StringDecoder.decodeExtended("", '2', 'v', '\0'));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedHexToString;
    }

    public static String decryptHexToString(String hexDecodeToString) {
        String decodedHexToString = null;
        try {
            byte[] bytes = Hex.decodeHex(hexDecodeToString.toCharArray());

            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", 'q', '\u0005'));
            cipher.init(Cipher.DECRYPT_MODE, RsaKeyManager.getPrivateKey());
            byte[] decrypted = cipher.doFinal(bytes);
            decodedHexToString = new String(decrypted, StringDecoder.decode("", '\u001d', '\u0002'));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return decodedHexToString;
    }

    public static String encryptBytesToHex(byte[] bytesArray) {
        String stringAsHexEncoded = null;
        byte[] encryptedBytes = null;
        try {
            Cipher cipher = null;
            cipher = Cipher.getInstance(StringDecoder.decode("", '\u00ba', '\0'));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            encryptedBytes = cipher.doFinal(bytesArray);
            stringAsHexEncoded = new String(Hex.encodeHex(encryptedBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return stringAsHexEncoded;
    }

    private static PrivateKey privateKey;

    public static PrivateKey getPrivateKey() {
        return privateKey;
    }

    public static PublicKey createPublicKeyFromBytes(byte[] modulusBytes, byte[] exponentBytes) {
        BigInteger modulus = new BigInteger(1, modulusBytes);
        BigInteger publicExponent = new BigInteger(1, exponentBytes);

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
        KeyFactory fact = null;
        PublicKey pubKey = null;
        try {
            fact = KeyFactory.getInstance(StringDecoder.decode("", '\u001d', '\u0004'));
            pubKey = fact.generatePublic(rsaPublicKeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pubKey;
    }

    public static PublicKey createPublicKeyFromBytesDecimal(String modulusDigits, String publicExponent) {
        BigInteger modulus = new BigInteger(modulusDigits);
        BigInteger publicExp = new BigInteger(publicExponent);

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExp);
        KeyFactory fact = null;
        PublicKey pubKey = null;
        try {
            fact = KeyFactory.getInstance(StringDecoder.decode("", 'C', '\u0004'));
            pubKey = fact.generatePublic(rsaPublicKeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pubKey;
    }

    private static PublicKey rsaPublicKey;

    public static PrivateKey createPrivateKeyFromBytes(byte[] modulusBytes,
                                                       byte[] privateExponentBytes) {
        BigInteger modulus = new BigInteger(1, modulusBytes);
        BigInteger privateExponent = new BigInteger(1, privateExponentBytes);

        RSAPrivateKeySpec rsaPrivateKeySpec =
                new RSAPrivateKeySpec(modulus, privateExponent);
        KeyFactory fact = null;
        PrivateKey key = null;
        try {
            fact = KeyFactory.getInstance(StringDecoder.decodeExtended("", 'M', '\u00ae', '\u0002'));
            key = fact.generatePrivate(rsaPrivateKeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    public static PrivateKey createPrivateKey(String modulusDigits, String privateExponentDigits) {
        BigInteger modulus = new BigInteger(modulusDigits);
        BigInteger privateExponent = new BigInteger(privateExponentDigits);

        RSAPrivateKeySpec rsaPrivateKeySpec =
                new RSAPrivateKeySpec(modulus, privateExponent);
        KeyFactory fact = null;
        PrivateKey key = null;
        try {
            fact = KeyFactory.getInstance(StringDecoder.decodeExtended("", '\u00fb', 's', '\u0002'));
            key = fact.generatePrivate(rsaPrivateKeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    public static String encryptWithPublicKey(String secretMessage, PublicKey pk) {
        String base64edSecretMsg = null;
        byte[] bytesToEncrypt = secretMessage.getBytes();
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeExtended("", '-', 'F', '\u0003'));
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            byte[] encryptedMsg = cipher.doFinal(bytesToEncrypt);
            base64edSecretMsg = Base64.encodeToString(encryptedMsg, Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return base64edSecretMsg;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public static String decryptBase64WithPrivateKey(String secretMessage, PrivateKey privateKey) {
        String base64edSecretMsg = null;
        byte[] cipherText = Base64.decode(secretMessage, Base64.NO_WRAP);
        try {
            Cipher cipher;
            cipher = Cipher.getInstance(StringDecoder.decode("", '\u0087', '\u0004'));
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            base64edSecretMsg = new String(cipher.doFinal(cipherText));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return base64edSecretMsg;
    }

    public static String encodeKeyToBase64(final Key key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    public static PrivateKey createPrivateKeyFromBase64(final String key) {
        byte[] pKeyBytes = Base64.decode(key, Base64.NO_WRAP);
        PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(pKeyBytes);
        KeyFactory kf;
        PrivateKey privateKey = null;
        try {
            kf = KeyFactory.getInstance(StringDecoder.decode("", '\u00bf', '\u0003'));
            privateKey = kf.generatePrivate(ks);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    public static PublicKey createPublicKeyFromBase64(final String key) {
        byte[] serverKeyBytes = Base64.decode(key, Base64.NO_WRAP);
        X509EncodedKeySpec ks = new X509EncodedKeySpec(serverKeyBytes);
        KeyFactory kf = null;
        PublicKey result = null;
        try {
            kf = KeyFactory.getInstance(StringDecoder.decodeExtended("", 'p', '\'', '\u0001'));
            // 由提供的密钥规范生成公钥对象。
            result = kf.generatePublic(ks);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static RSAPublicKeySpec getPublicKeySpec(final PublicKey publicKey) {
        KeyFactory keyFactory;
        RSAPublicKeySpec rsaPublicKeySpec = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode("", '$', '\u0004'));
            rsaPublicKeySpec = keyFactory.getKeySpec(publicKey, RSAPublicKeySpec.class);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return rsaPublicKeySpec;
    }

    public static RSAPrivateKeySpec getPrivateKeySpec(final PrivateKey privateKey) {
        KeyFactory keyFactory;
        RSAPrivateKeySpec rsaPrivateKeySpec = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode("", '#', '\u0003'));
            rsaPrivateKeySpec = keyFactory.getKeySpec(privateKey, RSAPrivateKeySpec.class);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return rsaPrivateKeySpec;
    }

    public static String encryptStringWithServerKey(String stringToEncrypt) {
        String stringAsHexEncoded = null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", '\u00a3', '\u0004'));
            cipher.init(Cipher.ENCRYPT_MODE, serverPublicKey);
            byte[] encryptedBytes = cipher.doFinal(stringToEncrypt.getBytes(StringDecoder.decode("", '\u00d0', '\u0001')));
            stringAsHexEncoded =
                    new String(HexCodec.bytesToHex(encryptedBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringAsHexEncoded;
    }
}
