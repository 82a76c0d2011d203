/*
 * Derives a key string from a public key and CoworkerCode, and encrypts or decrypts with a cipher
 * named through decodeString. getAESKey splits the public key into 8-character pieces and folds
 * pairs of them with bytewise AND and OR into one secret code. It then XORs the digest hex text of
 * the key and of that code with the key and CoworkerCode, and digests the result again. encrypt
 * returns hex text and decrypt expects hex text, with hexToByteArray and byteArrayToHex doing the
 * conversion.
 */
package com.melvivio.nfilter.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NFAESEncryptor {
	private static NFAESEncryptor instance = null;

	public static NFAESEncryptor getInstance(){
		if(instance == null){
			instance = new NFAESEncryptor();
		}
		
		return instance;
	}
	
	
	public byte[] XorCalculator(byte[] arg1, byte[] arg2){
		// The result takes the shorter input's length, so extra bytes of the longer input are
		// ignored; for example, lengths 32 and 72 give 32 bytes.
		int len = (arg1.length > arg2.length) ? arg2.length : arg1.length;
		
		byte[] result = new byte[len];
		
		for(int i = 0; i < arg1.length && i < arg2.length; i++){
			result[i] = (byte) (0xFF & (arg1[i] ^ arg2[i]));
		}

		return result;
	}
	
	public byte[] AndCalculator(byte[] arg1, byte[] arg2){
		// The result takes the longer input's length, and positions past the shorter input stay 0;
		// for example, lengths 3 and 5 give 5 bytes ending in two zeros.
		int len = (arg1.length < arg2.length) ? arg2.length : arg1.length;
		
		byte[] result = new byte[len];

		for(int i = 0; i < arg1.length && i < arg2.length; i++){
			result[i] = (byte) (0xFF & (arg1[i] & arg2[i]));
		}


		return result;
	}
	public byte[] OrCalculator(byte[] arg1, byte[] arg2){
		// Sized like AndCalculator, so positions past the shorter input are 0 rather than copies
		// of the longer input's bytes.
		int len = (arg1.length < arg2.length) ? arg2.length : arg1.length;
		
		byte[] result = new byte[len];

		for(int i = 0; i < arg1.length && i < arg2.length; i++){
			result[i] = (byte) (0xFF & (arg1[i] | arg2[i]));
		}


		return result;
	}
	

	public String generatorMD5(byte[] aes_key){
		StringBuffer buf = null;
		try {
			MessageDigest md = MessageDigest
					.getInstance(decodeString(29,0,-1).intern());

			md.update(aes_key);

			byte[] data = md.digest();

			buf = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) keeps the low two, so 0x0a
				// becomes "10a" and then "0a". The resulting text is twice the digest length.
				buf.append(Integer.toString((data[i] & 0xff) + 0x100, 16)
						.substring(1));
			}
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}

		
		// If the algorithm is unavailable, buf stays null and this call throws
		// NullPointerException.
		return buf.toString();
	}


	public String generatorMD5(String aes_key){
		StringBuffer buf = null;
		try {
			MessageDigest md = MessageDigest
					.getInstance(decodeString(29,0,-1).intern());

			// getBytes encodes with the platform default charset.
			md.update(aes_key.getBytes());

			byte[] data = md.digest();

			buf = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				buf.append(Integer.toString((data[i] & 0xff) + 0x100, 16)
						.substring(1));
			}
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}

		
		return buf.toString();
	}

	
	/**
	 * The input needs at least 72 characters, because shorter input makes substring throw
	 * StringIndexOutOfBoundsException. Characters beyond the 72nd are discarded.
	 */
	public String[] splitPubKey(String pubkey){
		String[] result = new String[9];
		
		for(int i = 0; i < 9; i++){
			result[i] = pubkey.substring(0, 8);
			
			pubkey = pubkey.substring(8);
		}
		
		
		return result;
	}

	
	public byte[] generatorNFilterSecretCode(String[] pubkeys){
		
		byte[] result1 = null;
		byte[] result2 = null;
		byte[] result3 = null;
		byte[] result4 = null;
		
		// Needs at least 8 entries, because case 6 reads index 7. The ninth piece that splitPubKey
		// produces is never read.
		for(int i = 0; i  < pubkeys.length; i++){
			switch(i){
				case 0:
					result1 = AndCalculator(pubkeys[i].getBytes(), pubkeys[i+1].getBytes());
					break;

				case 2:
					result2 = AndCalculator(pubkeys[i].getBytes(), pubkeys[i+1].getBytes());
					break;
				
				case 4:
					result3 = OrCalculator(pubkeys[i].getBytes(), pubkeys[i+1].getBytes());
					break;

				case 6:
					result4 = OrCalculator(pubkeys[i].getBytes(), pubkeys[i+1].getBytes());
					break;
			}
		}
		
		// With 8-character ASCII pieces, every intermediate array is 8 bytes long, so the code is
		// 8 bytes.
		byte[] result5 = AndCalculator(result1, result2);
		byte[] result6 = OrCalculator(result3, result4);
		
		byte[] result7 = XorCalculator(result5, result6);
		
		return result7;
	}
	
	public String getAESKey(String CoworkerCode, String pubKey){
		
		// XorCalculator truncates to the shorter input, so result1 is as long as the digest hex
		// text, not the whole key.
		byte[] result1 = XorCalculator(
					generatorMD5(pubKey).getBytes(), 
					pubKey.getBytes());

		String[] pubKeyArr = splitPubKey(pubKey);
		String NFilterCode = generatorMD5(generatorNFilterSecretCode(pubKeyArr));
		
		byte[] result2 = XorCalculator(result1, NFilterCode.getBytes());
		
		byte[] result3 = XorCalculator(result2, CoworkerCode.getBytes());
		
		// Each XOR keeps the shortest length seen so far, and the final digest covers only those
		// bytes.
		return generatorMD5(result3);
	}

	
	
	public byte[] hexToByteArray(String hex) {
		if(hex == null || hex.length() == 0) {
			return null;
		}

		// An odd-length string loses its last character; for example, "abc" gives the single byte
		// 0xab. A pair that is not hex throws NumberFormatException.
		byte[] ba = new byte[hex.length() / 2];
		for(int i=0; i<ba.length; i++) {
			ba[i] = (byte)Integer.parseInt
				(hex.substring(2*i, 2*i+2), 16);
		}

		return ba; 
	}

	public String byteArrayToHex(byte[] ba) {

		if(ba == null || ba.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer(ba.length * 2);

		String hexNumber;

		for(int x=0; x<ba.length; x++) {
			hexNumber = new StringBuilder(
				decodeString(0,1,-1).intern()).append(
						Integer.toHexString(0xff & ba[x])).toString();
			// Only the final two characters of the prefixed hex text are appended for each byte.
			sb.append(hexNumber.substring(hexNumber.length()-2));
		}

		return sb.toString();
	}


	
	
	public String encrypt (byte[] raw, byte[] clear) throws Exception  {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, decodeString(seed & 0x37,0,1).intern());
		Cipher cipher = Cipher.getInstance(decodeString(seed & 0x37,0,1).intern());

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		byte[] encrypted = cipher.doFinal(clear);

		// The caller's plaintext array is overwritten with zeros after encryption, so it cannot be
		// reused.
		for(int i = 0; i < clear.length; i++){
			clear[i] = 0;
		}
		
		return byteArrayToHex(encrypted);
	}


	public String decrypt (byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, decodeString(seed & 0x37,0,1).intern());
		Cipher cipher = Cipher.getInstance(decodeString(seed & 0x37,0,1).intern());
		
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
	
		// encrypted holds hex text, which is turned into a String with the default charset and
		// then into cipher bytes.
		byte[] decrypted = cipher.doFinal(hexToByteArray(new String(encrypted)));
	
		return (new String(decrypted));
	}
	
	/**
	 * Drops the shared instance, so the next getInstance call builds a new one.
	 */
	public void reset(){
		instance = null;
	}

	
	private final static byte[] encodedBytes = {
		(byte)32,(byte)92,(byte)56,(byte)62,(byte)9,(byte)15,(byte)252,(byte)242
	};
	private static int seed = 89;

	// Decodes an obfuscated string from encodedBytes.
	private static String decodeString(int off, int num, int var) {
		// Builds 3 - num * 2 bytes starting from off + 48. Each later byte subtracts the next
		// table entry, starting at index var + 5.
		int index = var + 4;
		int value = off + 48;
		byte[] table = encodedBytes;
		int length = 3 - num * 2;
		byte[] result = new byte[length];
		int pos;
		if (table == null) {
			value += -index;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			int next = pos + 1;
			index++;
			result[pos] = (byte) value;
			if (next == length) {
				return new String(result, 0);
			}
			value += -table[index];
			pos = next;
		}
	}
}
