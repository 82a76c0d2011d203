// Stand-in for the card SAM library's SEED block cipher (not available): SEED (spongycastle's
// engine) in ECB with ANSI X.923 padding under a 16-byte key.
package com.dranerio.samlib;

import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.paddings.X923Padding;
import org.spongycastle.crypto.params.KeyParameter;

import java.util.Arrays;

public class BlockCipher {

    public byte[] encrypt(byte[] plain, byte[] key) throws Exception {
        return run(true, plain, key);
    }

    public byte[] decrypt(byte[] enc, byte[] key) throws Exception {
        return run(false, enc, key);
    }

    private static byte[] run(boolean encrypt, byte[] data, byte[] key) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine(), new X923Padding());
        cipher.init(encrypt, new KeyParameter(Arrays.copyOf(key, 16)));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }
}
