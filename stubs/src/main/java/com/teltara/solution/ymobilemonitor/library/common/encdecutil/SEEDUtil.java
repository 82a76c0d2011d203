// Stand-in for the device collector's SEED helper (not available): SEED (spongycastle's engine),
// ECB with PKCS#7 padding, Base64 text out. The "round key" handed between the two calls is the
// 128-bit key as four big-endian words; the engine expands it.
package com.teltara.solution.ymobilemonitor.library.common.encdecutil;

import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class SEEDUtil {

	/** The key text's first 16 UTF-8 bytes (zero-filled), as four words. */
	public static int[] getSeedRoundKey(String keyString) {
		byte[] key = Arrays.copyOf(keyString.getBytes(StandardCharsets.UTF_8), 16);
		ByteBuffer buffer = ByteBuffer.wrap(key);
		return new int[] {buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getInt()};
	}

	public static String getSeedEncrypt(String data, int[] roundKey) throws Exception {
		ByteBuffer key = ByteBuffer.allocate(16);
		for (int word : roundKey) {
			key.putInt(word);
		}
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
		cipher.init(true, new KeyParameter(key.array()));
		byte[] plain = data.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[cipher.getOutputSize(plain.length)];
		int length = cipher.processBytes(plain, 0, plain.length, out, 0);
		length += cipher.doFinal(out, length);
		return Base64.getEncoder().encodeToString(Arrays.copyOf(out, length));
	}
}
