/*
 * Holds the state of one secure session: its id and vf string, either a SecretKey or a pre-master
 * secret with an IV version, an IV, and a VF21 flag and key. The SecretKey constructor also sets a
 * fixed IV from decodeString, while the pre-master constructor leaves the IV null until setIV is
 * called. Getters and setters hand over the stored arrays and key themselves, so callers share
 * them. toString prints the fields with both secrets masked.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.pki.util.Hex;

import javax.crypto.SecretKey;

public class Session {
    /**
     * Byte deltas read by decodeString: each byte of a string is the previous byte minus an entry
     * plus 5, so editing one entry shifts every later byte of strings that cross it.
     */
    private static final byte[] encodedBytes = {55, -12, -24, -74, -13, 7, -10, 18, -10, 46, -21, -15, 68, 31, -8, 22, -8, 29, 31, -68, -13, -9, 5, 15, -1, 6, 42, 10, 15, 31, -8, 65, 31, 0, 10, -6, 20, 7, 0, 45, -43, 9, -4, 19, 3, 0, 37, 5, 3, 18, 29, -15, -13, 4, 20, -8, 36, -13, 7, -10, 18, -10, 63, 31, 21, 49, 31};
	private String sessionId = "";
	private String vf = "";
	private SecretKey secretKey = null;
	private byte[] preMasterSecret = null;
	private byte[] iv = null;
	private int ivVersion = 0;
	private boolean vf21 = false;
	private byte[] vf21Key = null;
	private byte[] padding = null;

	public Session() {
	}

    /**
     * Builds 17 - shift bytes. The first is offset + 10 and each next one is the previous minus
     * table[index] plus 5; index advances before each store, so the first entry read is base + 5.
     * The bytes become chars with a zero high byte, so shift 1 gives a 16-char string.
     */
    private static String decodeString(int base, int shift, int offset) {
        byte[] table = encodedBytes;
        int size = 17 - shift;
        int code = offset + 10;
        int index = base + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            pos = 0;
            code = (index - last) + 5;
        } else {
            pos = 0;
        }

        while(true) {
            index++;
            out[pos] = (byte)code;
            if (pos == last) {
                return new String(out, 0);
            }

            pos++;
            code = (code - table[index]) + 5;
        }
    }

	public Session(String sessionId, String vf, SecretKey secretKey) {
		this.sessionId = sessionId;
		this.vf = vf;
		this.secretKey = secretKey;
        // The IV is the decoded string's bytes in the platform default charset, the same for every
        // session built this way.
        this.iv = decodeString(encodedBytes[17] - 1, -encodedBytes[24], encodedBytes[62]).getBytes();
	}

	/**
	 * Leaves secretKey and iv null, so toString omits them until a setter fills them.
	 */
	public Session(String sessionId, String vf, byte[] preMasterSecret, int ivVersion) {
		this.sessionId = sessionId;
		this.vf = vf;
		this.preMasterSecret = preMasterSecret;
		this.ivVersion = ivVersion;
	}

	public byte[] getIV() {
		return iv;
	}

	public int getIVer() {
		return ivVersion;
	}

	public byte[] getPreMasterSecret() {
		return preMasterSecret;
	}

	public SecretKey getSecretKey() {
		return secretKey;
	}

	public String getSessionID() {
		return sessionId;
	}

	public byte[] getVF21Key() {
		return vf21Key;
	}

	public String getVf() {
		return vf;
	}

	public boolean isVF21() {
		return vf21;
	}

	public void setIV(byte[] iv) {
		this.iv = iv;
	}

	public void setIVer(int ivVersion) {
		this.ivVersion = ivVersion;
	}

	public void setPreMasterSecret(byte[] preMasterSecret) {
		this.preMasterSecret = preMasterSecret;
	}

	public void setSecretKey(SecretKey secretKey) {
		this.secretKey = secretKey;
	}

	public void setSessionID(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setVF21(boolean vf21) {
		this.vf21 = vf21;
	}

	public void setVF21Key(byte[] vf21Key) {
		this.vf21Key = vf21Key;
	}

	public void setVf(String vf) {
		this.vf = vf;
	}

	/**
	 * Each non-null field is appended as a label, a value and a closing string. The secret key and
	 * pre-master secret show only asterisks and the IV is hex-dumped; the IV version is always
	 * appended last, even when zero.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		if (sessionId != null) {
            String label = decodeString(encodedBytes[23] - 1, encodedBytes[22], encodedBytes[33]);
            String id = sessionId;
			byte flag = encodedBytes[24];
			buffer.append(label + id + decodeString(flag, flag & 16, encodedBytes[33]));
		}
		if (vf != null) {
            String label = decodeString(59, -encodedBytes[4], 108);
            String vfValue = vf;
			byte flag = encodedBytes[24];
			buffer.append(label + vfValue + decodeString(flag, flag & 16, encodedBytes[33]));
		}
		if (secretKey != null) {
            String label = decodeString(encodedBytes[24], encodedBytes[25], 73);
            String hex = "********";
			byte flag = encodedBytes[24];
			buffer.append(label + hex + decodeString(flag, flag & 16, encodedBytes[33]));
		}
		if (preMasterSecret != null) {
			int base = -encodedBytes[40];
			byte shift = encodedBytes[33];
            String label = decodeString(base, shift, shift | 102);
            String hex = "********";
			byte flag = encodedBytes[24];
			buffer.append(label + hex + decodeString(flag, flag & 16, encodedBytes[33]));
		}
		if (iv != null) {
			int shift = -encodedBytes[4];
            String label = decodeString(25, shift, shift | 82);
            String hex = Hex.dumpHex(iv);
			byte flag = encodedBytes[24];
			buffer.append(label + hex + decodeString(flag, flag & 16, encodedBytes[33]));
		}
		byte b = encodedBytes[41];
		return buffer.append(decodeString(b, b + 2, encodedBytes[62]) + ivVersion).toString();
	}
}
