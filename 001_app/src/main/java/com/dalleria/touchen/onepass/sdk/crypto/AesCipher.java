/*
 * Encrypts and decrypts byte arrays in one call with the JCE "AES" transformation and a raw key
 * supplied by the caller, turning any exception into a null result. Each call builds its own key
 * spec and Cipher, so an instance keeps only its key size.
 */
package com.dalleria.touchen.onepass.sdk.crypto;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
    private int KEY_SIZE;
    private final String algorithm = "AES";
    private final String charsetName = "UTF-8";

    public AesCipher()
    {
        KEY_SIZE = 128;
    }

    public AesCipher(int i)
    {
        KEY_SIZE = 128;
        KEY_SIZE = i;
    }

    // Returns null if decryption fails
    public byte[] decrypt(byte[] src, byte[] key)
    {
        byte result[] = null;
        try
        {
            KeyGenerator keygenerator = KeyGenerator.getInstance("AES");
            keygenerator.init(KEY_SIZE);
            // The key array must be 16, 24 or 32 bytes long for AES; any other length makes init
            // throw, and the method then returns null.
            SecretKeySpec secretkeyspec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretkeyspec);
            result = cipher.doFinal(src);
        }
        catch(Exception ex)
        {
            return null;
        }
        return result;
    }

    // Returns null if encryption fails
    public byte[] encrypt(byte[] src, byte[] key)
    {
        byte result[] = null;
        try
        {
            KeyGenerator keygenerator = KeyGenerator.getInstance("AES");
            keygenerator.init(KEY_SIZE);
            SecretKeySpec secretkeyspec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretkeyspec);
            result = cipher.doFinal(src);
        }
        catch(Exception ex)
        {
            return null;
        }
        return result;
    }
}
