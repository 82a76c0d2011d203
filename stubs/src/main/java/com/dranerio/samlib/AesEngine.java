// Stand-in for the card SAM library's AES block engine (not available): one 16-byte block under
// a 16-byte key, with the JDK's AES.
package com.dranerio.samlib;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEngine {

    private byte[] key;

    public void setKey(byte[] key) {
        this.key = key.clone();
    }

    public void encryptBlock(byte[] in, int offset, byte[] out) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        aes.doFinal(in, offset, 16, out, 0);
    }
}
