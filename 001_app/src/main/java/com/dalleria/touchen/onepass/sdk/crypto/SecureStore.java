/*
 * Splits a secret into two sets of key material and later rebuilds it. initializeKeys encrypts a
 * secret under the first 16 characters of a session token, then storeKeyParts keeps the leading
 * parts of ciphertext and token in memory while combineKeyParts seals the trailing parts with
 * DeviceCipher for saveKey to write into a CredentialDatabase row. encryptPayload packs the
 * in-memory part behind a digest and encrypts it, decryptPayload checks a hash and unpacks such a
 * block, and decryptWithStoredKey joins data passed in with the stored row to recover the secret.
 * The key fields are static, so every instance shares them, and the current value must be set
 * before decryptPayload or decryptWithStoredKey runs.
 */
package com.dalleria.touchen.onepass.sdk.crypto;

import com.priretec.fido.uaf.application.FidoContext;
import android.content.Context;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;
import com.dalleria.touchen.onepass.sdk.util.CardReaderSession;
import com.dalleria.touchen.onepass.sdk.common.DeviceUtils;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

public class SecureStore
{
    public static final byte EMPTY_BYTES[] = new byte[0];
    private static final String EMPTY_STRING = "";
    public static final int BLOCK_SIZE = 16;
    public static final int HASH_LENGTH = 32;
    private Context context;
    /**
     * Leading parts set by storeKeyParts; encryptPayload appends them after the digest.
     */
    private static byte keyBytes[] = null;
    /**
     * Device-encrypted trailing parts from combineKeyParts, held until saveKey writes them or
     * clearEntry drops them.
     */
    private static byte keyBytes2[] = null;
    /**
     * Names the row decryptWithStoredKey reads and prefixes the string decryptPayload hashes.
     */
    private static String KeyFragment = null;

    public SecureStore(Context context1)
    {
        context = context1;
    }

    public void clearEntry(String s)
    {
        Logger2.logMessage(FidoContext.decodeString(""));
        CredentialDatabase credentialdatabase = new CredentialDatabase(context);
        // An empty key clears the whole table and a null key throws here; in both other cases
        // keyBytes2 is dropped afterwards, so a later saveKey has nothing pending.
        if(s.equals(""))
            credentialdatabase.deleteAll();
        else
            credentialdatabase.deleteRecord(s);
        keyBytes2 = null;
        Logger2.logMessage(AuthAssertion.xorText(""));
    }

    public void saveKey(String s)
    {
        Logger2.logMessage(AuthAssertion.xorText(""));
        CredentialDatabase credentialdatabase = new CredentialDatabase(context);
        // keyBytes2 must have been set by combineKeyParts since the last save or clear, and
        // updateRecord changes only rows already inserted under s, so saveRecord and
        // initializeKeys must come first.
        String s2 = Base64URLHelper.encodeToString(keyBytes2);
        credentialdatabase.updateRecord(s, s2);
        keyBytes2 = null;
        Logger2.logMessage(FidoContext.decodeString(""));
    }

    public void saveRecord(String s, String value, String s2, String s3, String s4)
    {
        Logger2.logMessage(FidoContext.decodeString(""));
        CredentialDatabase credentialdatabase = new CredentialDatabase(context);
        // Deleting first leaves one row per key; insertRecord gets a decoded constant as its
        // second value, which saveKey later replaces with the sealed key parts.
        credentialdatabase.deleteRecord(s);
        credentialdatabase.insertRecord(s, AuthAssertion.xorText(""), value, s2, s3, s4);
        Logger2.logMessage(FidoContext.decodeString(""));
    }

    public static void setCurrentValue(String s)
    {
        Logger2.logMessage((new StringBuilder()).insert(0, FidoContext.decodeString("")).append(s).toString());
        KeyFragment = s;
    }

    public static String getCurrentValue()
    {
        return KeyFragment;
    }

    public boolean initializeKeys(String s, String s1)
    {
        Logger2.logMessage(AuthAssertion.xorText(""));
        try
        {
            String sessionToken = (new CardReaderSession()).getSessionToken();
            // Only the first 16 characters serve as the AES key, giving a 16-byte key when each
            // character encodes to one byte; a shorter token throws and the method returns false.
            sessionToken = sessionToken.substring(0, 16);
            AesCipher aescipher = new AesCipher();
            byte encrypted[] = aescipher.encrypt(s1.getBytes(""), sessionToken.getBytes(""));
            setCurrentValue(s);
            // Both splitters take the same ciphertext and token bytes: combineKeyParts puts the
            // trailing parts into keyBytes2, storeKeyParts the leading ones into keyBytes.
            combineKeyParts(null, encrypted, sessionToken.getBytes(""));
            storeKeyParts(null, encrypted, sessionToken.getBytes(""));
            return true;
        }
        catch(Exception exception)
        {
            Logger2.logMessage((new StringBuilder()).insert(0, FidoContext.decodeString("")).append(exception.getMessage()).toString());
            return false;
        }
    }

    // Joins the leading parts of both arrays into the in-memory key
    public boolean storeKeyParts(RSAPublicKey rsapublickey, byte first[], byte second[])
    {
        try
        {
            byte combined[] = new byte[first.length + second.length];
            Arrays.fill(combined, (byte)0);
            // With even lengths i and j are halves: a 16-byte ciphertext and a 16-byte token give
            // i = j = 8, so keyBytes becomes ciphertext[0..8) followed by token[0..8).
            int i = first.length / 2;
            if(first.length % 2 != 0)
                i--;
            System.arraycopy(first, 0, combined, 0, first.length - i);
            int j = second.length / 2;
            if(second.length % 2 != 0)
                j--;
            System.arraycopy(second, 0, combined, i, second.length - j);
            keyBytes = new byte[i + j];
            System.arraycopy(combined, 0, keyBytes, 0, i + j);
            new DeviceCipher(context);
            return true;
        }
        catch(Exception exception)
        {
            Logger2.logMessage((new StringBuilder()).insert(0, FidoContext.decodeString("")).append(exception.getMessage()).toString());
        }
        return false;
    }

    // Joins the trailing parts of both arrays and encrypts them with the device key
    public byte[] combineKeyParts(RSAPublicKey rsapublickey, byte first[], byte second[])
    {
        byte result[] = null;
        byte combined[] = new byte[first.length + second.length];
        Arrays.fill(combined, (byte)0);
        // For 16-byte inputs i = j = 8, so parts is ciphertext[8..16) then token[8..16), 16 bytes
        // that are device-encrypted and also kept in keyBytes2.
        int i = first.length / 2;
        if(first.length % 2 != 0)
            i++;
        System.arraycopy(first, i, combined, 0, first.length - i);
        int j = second.length / 2;
        if(second.length % 2 != 0)
            j++;
        System.arraycopy(second, j, combined, i, second.length - j);
        byte parts[] = new byte[i + j];
        System.arraycopy(combined, 0, parts, 0, i + j);
        DeviceCipher devicecipher = new DeviceCipher(context);
        result = devicecipher.encrypt(parts);
        keyBytes2 = result;
        return keyBytes2;
    }

    public String encryptPayload(byte data[], String signAid, String dataId)
    {
        String Str = null;
        Logger2.logMessage(AuthAssertion.xorText(""));
        byte ciphertext[];
        try
        {
            new DeviceCipher(context);
            PublicKey key = DeviceCipher.getPublicKey();
            if(key == null)
            {
                Logger2.logMessage(FidoContext.decodeString(""));
                return Str;
            }
            // The digest input is the Base64URL form of the device public key, then the signAid
            // bytes, then the decoded dataId, packed end to end.
            byte encodedKey[] = Base64URLHelper.encode(key.getEncoded());
            byte aidBytes[] = signAid.getBytes("");
            byte dataIdBytes[] = Base64URLHelper.decode(dataId);
            Logger2.logBytes(AuthAssertion.xorText(""), key.getEncoded());
            Logger2.logBytes(FidoContext.decodeString(""), aidBytes);
            Logger2.logBytes(AuthAssertion.xorText(""), dataIdBytes);
            byte plaintext[] = new byte[encodedKey.length + aidBytes.length + dataIdBytes.length];
            System.arraycopy(encodedKey, 0, plaintext, 0, encodedKey.length);
            int i = encodedKey.length + 0;
            System.arraycopy(aidBytes, 0, plaintext, i, aidBytes.length);
            System.arraycopy(dataIdBytes, 0, plaintext, i + aidBytes.length, dataIdBytes.length);
            Logger2.logBytes(FidoContext.decodeString(""), plaintext);
            byte digest[] = DeviceUtils.digest2(plaintext);
            // Layout: digest, one length byte, then the stored key
            byte sealed[] = new byte[digest.length + 1 + keyBytes.length];
            System.arraycopy(digest, 0, sealed, 0, digest.length);
            int j = digest.length + 0;
            // The length sits in one signed byte, so keyBytes must hold at most 127 bytes for
            // decryptPayload to read it back; keyBytes must also be set by storeKeyParts first, or
            // the exception path returns null.
            sealed[j] = (byte)keyBytes.length;
            System.arraycopy(keyBytes, 0, sealed, j + 1, keyBytes.length);
            ciphertext = DeviceCipher.encryptWithKey(data, sealed);
        }
        catch(Exception exception)
        {
            Logger2.logMessage((new StringBuilder()).insert(0, FidoContext.decodeString("")).append(exception.getMessage()).toString());
            return Str;
        }
        Logger2.logMessage(AuthAssertion.xorText(""));
        // Success yields Base64URL text; a missing public key or any exception above yields null.
        Str = Base64URLHelper.encodeToString(ciphertext);
        return Str;
    }

    public String decryptPayload(byte encrypted[], String suffix)
        throws CodedException
    {
        Logger2.logMessage(AuthAssertion.xorText(""));
        String result;
        try
        {
            byte decrypted[] = (new DeviceCipher(context)).decrypt(encrypted);
            // The expected hash covers the current value followed by suffix; a null current value
            // is inserted as the text "null".
            byte expectedHash[] = DeviceUtils.digest2((new StringBuilder()).insert(0, getCurrentValue()).append(suffix).toString().getBytes(""));
            byte storedHash[] = new byte[32];
            // Only the first 32 bytes are compared; a decrypted block shorter than 33 bytes throws
            // and ends as code 6037.
            System.arraycopy(decrypted, 0, storedHash, 0, 32);
            Logger2.logBytes(FidoContext.decodeString(""), expectedHash);
            Logger2.logBytes(AuthAssertion.xorText(""), storedHash);
            if(!Arrays.equals(storedHash, expectedHash))
            {
                Logger2.logMessage(FidoContext.decodeString(""));
                // This throw sits inside the try, so the catch below rewraps it as code 6037
                // carrying this message.
                throw new CodedException(AuthAssertion.xorText(""), 6038);
            }
            // Layout: 32-byte hash, one length byte, then the value
            byte length = decrypted[32];
            // The length byte is signed: a value of 16 copies decrypted[33..49), and a negative
            // one makes the array allocation throw.
            byte value[] = new byte[length];
            System.arraycopy(decrypted, 33, value, 0, length);
            result = Base64URLHelper.encodeToString(value);
            Logger2.logMessage((new StringBuilder()).insert(0, FidoContext.decodeString("")).append(length).toString());
        }
        catch(Exception exception)
        {
            Logger2.logMessage((new StringBuilder()).insert(0, FidoContext.decodeString("")).append(exception.getMessage()).toString());
            throw new CodedException(exception.getMessage(), 6037);
        }
        Logger2.logMessage(AuthAssertion.xorText(""));
        return result;
    }

    public String decryptWithStoredKey(String s)
        throws CodedException
    {
        CredentialDatabase credentialdatabase = new CredentialDatabase(context);
        // The row is looked up by the current value, so setCurrentValue or initializeKeys must run
        // first.
        String s1 = credentialdatabase.queryValue(getCurrentValue());
        try
        {
            byte stored[] = (new DeviceCipher(context)).decrypt(Base64URLHelper.decode(s1));
            byte given[] = Base64URLHelper.decode(s);
            // The key is the last 8 bytes of each part, the data is the rest
            byte key[] = new byte[16];
            // With given = ciphertext[0..8) + token[0..8) and stored = ciphertext[8..16) +
            // token[8..16), key becomes token[0..16) and data ciphertext[0..16), so AES decryption
            // returns the secret passed to initializeKeys; each part needs at least 8 bytes.
            byte data[] = new byte[stored.length + given.length - 16];
            System.arraycopy(given, given.length - 8, key, 0, 8);
            System.arraycopy(stored, stored.length - 8, key, 8, 8);
            System.arraycopy(given, 0, data, 0, given.length - 8);
            System.arraycopy(stored, 0, data, given.length - 8, stored.length - 8);
            // AesCipher returns null on failure, so new String then throws and the caller gets
            // code 6043.
            byte plain[] = (new AesCipher()).decrypt(data, key);
            return new String(plain);
        }
        catch(Exception exception)
        {
            Logger2.logMessage((new StringBuilder()).insert(0, AuthAssertion.xorText("")).append(exception.getMessage()).toString());
            throw new CodedException(exception.getMessage(), 6043);
        }
    }
}
