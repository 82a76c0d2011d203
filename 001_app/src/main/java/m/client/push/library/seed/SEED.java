package m.client.push.library.seed;

import android.util.Base64;

import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * SEED (CBC, PKCS#7 padding) for encrypted push payloads. The 32-character key holds the
 * 16-byte cipher key followed by the 16-byte IV.
 */
public class SEED {

	public static byte[] decryptFromBase64(String data, String key) throws Exception {
		byte[] k = key.getBytes("UTF-8");
		if (k.length < 32) {
			throw new IllegalArgumentException("SEED key must hold 32 bytes");
		}
		byte[] keyBytes = new byte[16];
		byte[] iv = new byte[16];
		System.arraycopy(k, 0, keyBytes, 0, 16);
		System.arraycopy(k, 16, iv, 0, 16);

		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
		cipher.init(false, new ParametersWithIV(new KeyParameter(keyBytes), iv));
		byte[] in = Base64.decode(data, Base64.DEFAULT);
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int len = cipher.processBytes(in, 0, in.length, out, 0);
		len += cipher.doFinal(out, len);
		byte[] result = new byte[len];
		System.arraycopy(out, 0, result, 0, len);
		return result;
	}
}
