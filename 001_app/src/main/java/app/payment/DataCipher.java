package app.payment;

import app.text.StringDecoder;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts data with a symmetric key; the transformation and key material are stored encoded.
 */
public class DataCipher {
    private Key secretKey = null;

    private static final String EMPTY_TEXT = "" ;

    public String decrypt(byte[] baseData) {

        String rawData = "" ;

        try {
            final Cipher cipher = Cipher.getInstance(StringDecoder.decodeCompact("", 'I', '\u0005'));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = cipher.doFinal(baseData);

            if (decrypted != null) {
                rawData = new String(decrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode("", 'c', 'e', '\u0002') + e.getMessage());
        }

        return rawData;
    }

    public void initKey() {
        secretKey = new SecretKeySpec(StringDecoder.decodeCompact("", '\u00e6', '\u0000').getBytes(),
                StringDecoder.decode("", '\n', '1', '\u0001'));
    }

    public byte[] encrypt(String rawData) {
        Cipher cipher = null;
        byte[] enc = null;

        try {
            cipher = Cipher.getInstance(StringDecoder.decodeCompact("", '<', '\u0001'));

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            enc = cipher.doFinal(rawData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode("", 'A', '3', '\u0000') + e.getMessage());
        }

        return enc;
    }
}
