package com.lordara.core.crypto;

import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.pkcs.pkcs5.PKCS5Manager;
import com.lordara.core.wrapper.util.Hex;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.RSAOAEPParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * 대칭,비대칭 암호화/복호화 수행
 *
 */
public class INICipher extends CryptoVerification{
	private static final short[] encodedChars = {15, 18, 23, 121, 271, 362, 215, 271, 284, 287, 281, 366, 205, 296, 284, 266, 287,
            284, 297, 285, 352, 216, 267, 287, 293, 279, 291, 355, 200, 296, 287, 353, 204, 299, 266, 284, 280, 292,
            281, 298, 352, 215, 275, 295, 269, 277, 293, 280, 295, 278, 285, 348, 298, 247, 276, 305, 273, 287, 289,
            309, 258, 264, 336, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 282, 287, 277, 297, 289, 283,
            271, 18450, -17800, 13566, 1558, -14272, 16164, -15596, 15222, 1069, 4361, 256, -19502, 298, 276, 212, 282,
            287, 277, 297, 289, 283, 271, 340, 310, 247, 276, 305, 273, 287, 289, 309, 258, 264, 322, 255, 295, 286,
            314, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 251, 267, 293, 292, 300, 283, 278, 14844,
            -14252, 12440, -11872, 21252, -6176, 5628, -19568, 13280, 3308, -15736, 267, 283, 278, 242, 277, 273, 368,
            14792, 1999, -1375, 4092, -18088, 16408, -1493, -3111, 5408, -780, -14728, 11219, 9149, 256, -19502, 276,
            291, 281, 288, 299, 285, 6536, -2992, -3792, 1252, -14644, 11208, 9111, -8515, 9184, -19568, 233, 266, 286,
            269, 297, 269, 325, 258, 264, 340, 241, 289, 276, 281, 293, 273, 296, 279, 14917, -14272, 13566, 1558,
            -14272, 16164, -15596, 15222, 1069, 4361, 256, -19502, 298, 276, 15352, 6536, -2992, -3792, -13702, 310,
            293, 288, 299, 285, 267, 293, 292, 7963, -4399, -14224, 14756, 3577, 1983, -4244, 1071, 4361, 256, -19502,
            298, 15336, -14783, 17494, -6183, 256, -10416, 12440, 3763, 3896, -4455, -14224, 18270, 2150, -5648, -13636,
            10983, 4089, -3296, 3476, 2272, -1088, -14462, 298, 3577, 1979, -19176, 15336, -4040, 256, 1740, -11872,
            14775, 5593, 256, -19502, 298, 276, 217, 290, 264, 347, 310, 271, 362, 215, 271, 284, 287, 281, 366, 205,
            296, 284, 266, 287, 284, 297, 285, 352, 216, 267, 287, 293, 279, 291, 355, 200, 296, 287, 353, 204, 299,
            266, 284, 280, 292, 281, 298, 352, 216, 283, 286, 269, 277, 293, 280, 295, 278, 285, 348, 298, 3577, 1979,
            -19176, 15344, 6536, -2992, -3792, -13676, 11824, 7340, -864, -5148, 2759, 5593, 256, -19502, 298, 276,
            15352, 6536, -2992, -3792, -13702, 310, 247, 276, 305, 273, 287, 289, 309, 258, 264, 322, 255, 295, 286,
            314, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 251, 267, 293, 292, 299, 281, 283, 14842,
            -14252, 12440, -11872, 21252, -6176, 5628, -19568, 13280, 3308, -15736, 266, 281, 283, 240, 277, 273, 368,
            14792, 1999, -1375, 4092, -18088, 16408, -1493, -3111, 5408, -780, -14728, 11219, 9149, 256, -19502, 266,
            286, 269, 297, 269, 325, 258, 264, 340, 241, 289, 276, 281, 293, 273, 296, 279, 361, 216, 273, 294, 270,
            367, 206, 283, 279, 368, 215, 265, 299, 274, 283, 354, 298, 249, 247, 287, 286, 276, 359, 200, 296, 287,
            353, 219, 273, 289, 276, 281, 293, 273, 296, 279, 361, 198, 305, 273, 275, 300, 339, 290, 259, 241, 289,
            276, 281, 293, 273, 296, 279, 335, 310, 293, 288, 296, 286, -4040, 256, -10416, 15968, -15400, 15128, 3560,
            3700, -21252, 17696, -933, -5007, 5103, 4361, 256, -19502, 249, 284, 291, 282, 290, 273, 309, 251, 303, 265,
            299, 316, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 283, 278, 247, 276, 305, 273, 287, 289,
            309, 258, 264, 322, 255, 295, 286, 314, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 251, 312,
            250, 302, 279, 308, 250, 287, 277, 297, 289, 283, 271, 340, 310, 251, 312, 250, 302, 279, 323, 241, 289,
            276, 281, 293, 273, 296, 279, 335, 310, 281, 288, 247, 276, 305, 273, 287, 289, 309, 258, 264, 322, 255,
            295, 286, 314, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 251, 267, 293, 292, 317, 209, 290,
            264, 373, 208, 291, 275, 291, 271, 296, 356, 207, 276, 286, 283, 368, 218, 281, 353, 201, 298, 269, 368,
            205, 277, 301, 271, 366, 266, 281, 283, 240, 277, 273, 293, 288, 301, 283, 278, 285, 283, 247, 276, 305,
            273, 287, 289, 309, 258, 264, 322, 255, 295, 286, 314, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258,
            310, 251, 267, 293, 292, 300, 276, 291, 14838, -14252, 12440, -11872, 21252, -6176, 5628, -19568, 13280,
            3308, -15736, 267, 276, 291, 236, 277, 273, 368, 14792, 1999, -1375, 4092, -18088, 16408, -1493, -3111,
            5408, -780, -14728, 11219, 9149, 256, -19502, 251, 312, 250, 302, 279, 308, 267, 281, 284, 279, 279, 291,
            318, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 293, 288, 293, 288, 301, 279, 266, 286, 269,
            297, 269, 325, 258, 264, 340, 241, 289, 276, 281, 293, 273, 296, 279, 361, 216, 273, 294, 270, 367, 206,
            283, 279, 368, 215, 265, 299, 274, 283, 356, 296, 217, 279, 287, 286, 276, 359, 200, 296, 287, 353, 219,
            273, 289, 276, 281, 293, 273, 296, 279, 361, 198, 305, 273, 275, 300, 353, 276, 259, 241, 289, 276, 281,
            293, 273, 291, 361, 258, 310, 281, 283, 251, 363, 201, 282, 302, 279, 356, 251, 241, 289, 276, 281, 293,
            273, 296, 279, 335, 310, 247, 276, 305, 273, 287, 289, 309, 258, 264, 322, 255, 295, 286, 314, 233, 305,
            282, 273, 280, 295, 278, 285, 362, 258, 310, 251, 267, 293, 292, 317, 209, 290, 264, 373, 208, 291, 275,
            291, 271, 296, 356, 207, 276, 286, 283, 368, 218, 281, 353, 201, 298, 269, 368, 205, 277, 301, 271, 366,
            267, 276, 291, 236, 277, 273, 281, 288, 301, 283, 278, 1036, -3436, 3252, -13636, 15346, 5074, -19568,
            15344, 6536, -2992, -3792, -13676, 14775, 5593, 256, -19502, 298, 276, 15352, 6536, -2992, -3792, -13702,
            310, 3577, 1979, -19176, 15336, -4040, 256, -10416, 11824, 7340, -864, -5148, -11732, 14775, 5593, 256,
            -19502, 298, 276, 15352, 6536, -2992, -3792, -13702, 310, 298, 284, 285, -14783, 17494, -6183, 256, -10416,
            15968, -15400, 15128, 3560, 3700, -21252, 17696, -933, -5007, 5103, 4361, 256, -19502, 7963, -4399, -14224,
            14756, 3577, 1983, -4244, 1071, 4361, 256, -19502, 298, 7963, -4399, -14224, 14756, 3577, 1983, -4244, 1071,
            4361, 256, -19502, 298, 15336, -14783, 17494, -6183, 256, -10416, 12440, 3763, -795, -14272, 10983, 4089,
            -3296, 3476, 2272, -1088, -14462, 283, 283, 283, 283, 283, 289, 4512, -780, 4876, -18984, 15336, -4040, 256,
            -10416, 14379, -13811, 15128, 3560, 3700, -21252, 17696, -933, -5007, 5103, 4361, 256, -19502, 281, 288,
            296, 286, 251, 312, 250, 302, 279, 323, 241, 289, 276, 281, 293, 273, 296, 279, 324, 233, 305, 282, 273,
            280, 295, 278, 285, 362, 258, 310, 251, 312, 250, 302, 279, 308, 250, 287, 277, 297, 289, 283, 271, 329,
            233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 247, 276, 305, 273, 287, 289, 319, 241, 289, 276,
            281, 293, 273, 296, 279, 313, 267, 267, 301, 272, 292, 269, 299, 271, 329, 233, 305, 282, 273, 280, 295,
            278, 285, 362, 258, 310, 253, 281, 304, 267, 281, 284, 279, 279, 291, 318, 233, 305, 282, 273, 280, 295,
            278, 285, 362, 258, 310, 1036, -3436, 3252, -13636, 15346, 5074, -19568, 11796, 7963, -18907, 11047, 5204,
            -908, 5593, 256, -19502, 298, 276, 11804, 7963, -18933, 310, 249, 284, 291, 282, 290, 273, 326, 242, 281,
            296, 276, 308, 262, 267, 305, 316, 233, 305, 282, 273, 280, 295, 278, 285, 362, 258, 310, 281, 288, 301,
            279, 247, 276, 305, 273, 287, 289, 309, 258, 264, 322, 255, 295, 286, 314, 233, 305, 282, 273, 280, 295,
            278, 285, 362, 258, 310, 251, 267, 293, 292, 317, 209, 290, 264, 373, 208, 291, 275, 291, 271, 296, 356,
            207, 276, 286, 283, 368, 218, 281, 353, 201, 298, 269, 368, 205, 277, 301, 271, 366, 267, 283, 278, 242,
            277, 273, 251, 363, 201, 282, 302, 279, 356, 204, 282, 287, 277, 297, 289, 283, 271, 340, 310};
	
	/**
	 * 테이블에 인코딩된 문자열을 되돌린다.
	 * @param start 테이블 참조 오프셋 (실제 시작 위치는 start + 4)
	 * @param length 73에서 이 값을 뺀 수가 문자열 길이
	 * @param mask 첫 문자 값 계산에 쓰는 값 (mask + 41)
	 * @return 해독된 문자열
	 */
	private static String decodeString(int start, int length, int mask)
	{
		int count = 73 - length;				// 문자열 길이
		int key = mask + 41;					// 첫 문자 값
		short[] table = encodedChars;
		int i = start + 4;						// 테이블 시작 offset
		char[] char_array = new char[count];
		if (table == null) {
			i++;
			key = count - (start + 4) + 284;
		}
		int j = 0;
		while (true) {
			char_array[j] = (char)key;
			if (++j == count)
				return new String(char_array);
			key = key - table[i++] + 284;		// 다음 문자 계산
		}
	}
	
	public SecretKey Symmetric_makeSessionKey(String algorithm)
	    throws Exception {
	    return Symmetric_makeSessionKey(algorithm, LordaraProvider.NAME);
	}
	
	public SecretKey Symmetric_makeSessionKey(String algorithm,
	            String provider)
	    throws Exception
	{
	    Key sKey;
	    try {
	        String symmAlg = getSymmetricKeyAlg(algorithm);
	        if (symmAlg == null) {
	            int suffix = encodedChars[1105] + 1;
	            INISAFECore.CoreLogger(1, decodeString(0xAC, maskSeed & 0x3C, -15069) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
	            throw new NoSuchAlgorithmException(decodeString(419, 0, 42) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
	        }
	        KeyGenerator generator =
	            KeyGenerator.getInstance(symmAlg, provider);
	        sKey = generator.generateKey();
	    } catch (NoSuchAlgorithmException e) {
	        int suffix = encodedChars[1105] + 1;
	        INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
	        throw new NoSuchAlgorithmException(decodeString(0x342, 0x36, 0x25) + algorithm);
	    } catch (NoSuchProviderException e) {
	    	e.printStackTrace();
	        int suffix = encodedChars[1105] + 1;
	        INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
	        throw new NoSuchProviderException(decodeString(0x507, 0x37, 0x25) + provider);
	    }

	    return (SecretKey)sKey;
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(Key key, IvParameterSpec param,
	    String algorithm, byte[] data)
	    throws Exception {
		return Symmetric_encrypt(key, param, algorithm, data, LordaraProvider.NAME);
	}	

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(Key key, IvParameterSpec param,
	    String algorithm, byte[] data, String provider)
	    throws Exception {
		try {
			Cipher cCmp = Cipher.getInstance(getConvertAlg(algorithm), provider);
			if (needsIv(algorithm))
				cCmp.init(Cipher.ENCRYPT_MODE, key, param);
			else
				cCmp.init(Cipher.ENCRYPT_MODE, key);
			return cCmp.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchAlgorithmException(decodeString(0x240, 0x38, 0x25) + algorithm);
		} catch (NoSuchPaddingException e) {
			int index = algorithm.lastIndexOf(decodeString(0x1EB, 72, 6));
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x492, 0x32, -13929) + algorithm.substring(index + 1) + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchPaddingException(decodeString(0x280 | maskSeed, 0x30, 0x25) + e.toString());
		} catch (NoSuchProviderException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchProviderException(decodeString(0x231, 0x39, 0x25) + provider);
		} catch (InvalidKeyException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(encodedChars[1208], 0x35, -14481) + Hex.dumpHex(key.getEncoded()) + decodeString(suffix, suffix & 0xfc, 0));
			throw new InvalidKeyException(decodeString(0x31, 0x33, 0x20) + e.toString());
		} catch (InvalidAlgorithmParameterException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(suffix, 0x30, -14481) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new InvalidAlgorithmParameterException(decodeString(0x459, 0x24, 0x20) + e.toString());
		} catch (BadPaddingException e) {
			INISAFECore.CoreLogger(1, decodeString(0xE3, 0x25, -11521));
			throw new BadPaddingException(decodeString(0x47D, 0x33, 25) + e.toString());
		} catch (IllegalBlockSizeException e) {
			INISAFECore.CoreLogger(1, decodeString(0x1EF, 0x38, -15061));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int count = maskSeed >>> 1;
			throw new IllegalBlockSizeException(decodeString(0x4A8, count, count & 0xf0) + e.toString());
		} catch (IllegalStateException e) {
			INISAFECore.CoreLogger(1, decodeString(0x1EF, 0x38, -15061));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int offset = maskSeed | 0x1A5;
			int count = offset & 0x31;
			throw new IllegalStateException(decodeString(offset, count, count & 0xE8) + e.toString());
		}
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param IV IV값
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(Key key, byte[] IV, String algorithm, byte[] data)
		    throws Exception {
		return Symmetric_encrypt(key, new IvParameterSpec(IV), algorithm, data, LordaraProvider.NAME); 
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param IV IV값
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(Key key, byte[] IV, String algorithm, byte[] data, String provider)
	    throws Exception {
		return Symmetric_encrypt(key, new IvParameterSpec(IV), algorithm, data, provider);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, IvParameterSpec param,
		    String algorithm, String passwdAlg, byte[] data)
		    throws Exception {
		return Symmetric_encrypt(password, param, algorithm, passwdAlg, data, LordaraProvider.NAME); 
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, IvParameterSpec param,
		    String algorithm, String passwdAlg, byte[] data, String provider)
		    throws Exception {
		return Symmetric_encrypt(Symmetric_makeSessionKey(password, passwdAlg, provider),
				param, algorithm, data, provider); 
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, IvParameterSpec param,
		    String algorithm,
		    byte[] data)
		    throws Exception {
			return Symmetric_encrypt(password, param, algorithm, data, LordaraProvider.NAME);
		}	

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, IvParameterSpec param,
		    String algorithm,
		    byte[] data, String provider)
		    throws Exception {
		return Symmetric_encrypt(Symmetric_makeSessionKey(password, algorithm, provider),
				param, algorithm, data, provider);
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, byte[] IV, String algorithm,
			String passwdAlg, byte[] data) throws Exception {
		return Symmetric_encrypt(password, IV, algorithm, passwdAlg, data, LordaraProvider.NAME);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, byte[] IV, String algorithm,
		    String passwdAlg, byte[] data, String provider)
	    throws Exception {

		return Symmetric_encrypt(Symmetric_makeSessionKey(password, passwdAlg, provider),
		    new IvParameterSpec(IV), algorithm, data, provider);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, byte[] IV,
			String algorithm, byte[] data)
			throws Exception {
		return Symmetric_encrypt(password, IV, algorithm, data, LordaraProvider.NAME);
	}
	

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Symmetric_encrypt(byte[] password, byte[] IV,
		    String algorithm, byte[] data, String provider)
		    throws Exception {
		return Symmetric_encrypt(password, new IvParameterSpec(IV),
				algorithm, data, provider);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(Key key, IvParameterSpec param,
		    String algorithm, byte[] data)
		    throws Exception {
		return Symmetric_decrypt(key, param, algorithm, data, LordaraProvider.NAME);
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(Key key, IvParameterSpec param,
		    String algorithm, byte[] data, String provider)
		    throws Exception {
		return doSymmetric(Cipher.DECRYPT_MODE, key, param, algorithm, data, provider);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param IV IV값
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(Key key, byte[] IV, String algorithm, byte[] data)
	    throws Exception {
		return Symmetric_decrypt(key, IV, algorithm, data, LordaraProvider.NAME);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param IV IV값
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(Key key, byte[] IV, String algorithm, byte[] data, String provider)
	    throws Exception {
		return Symmetric_decrypt(key, new IvParameterSpec(IV), algorithm, data, provider);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password, IvParameterSpec param,
		    String algorithm, String passwdAlg, byte[] data)
		    throws Exception {
		return Symmetric_decrypt(password, param, algorithm, passwdAlg, data, LordaraProvider.NAME);
	}
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password, IvParameterSpec param,
		    String algorithm, String passwdAlg, byte[] data, String provider)
		    throws Exception {
		return Symmetric_decrypt(Symmetric_makeSessionKey(password, passwdAlg, provider),
				param, algorithm, data, provider);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password, IvParameterSpec param,
	    String algorithm, byte[] data)
	    throws Exception {
		return Symmetric_decrypt(password, param, algorithm, data, LordaraProvider.NAME);
	}


	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param param 알고리즘 실행에 필요한 파라미터[사용하지 않을시 NULL값 입력]
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password, IvParameterSpec param,
	    String algorithm, byte[] data, String provider)
	    throws Exception {
		return Symmetric_decrypt(Symmetric_makeSessionKey(password, algorithm, provider),
				param, algorithm, data, provider);
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password,
	    byte[] IV, String algorithm, String passwdAlg, byte[] data)
	    throws Exception {
		return Symmetric_decrypt(password, IV, algorithm, passwdAlg, data, LordaraProvider.NAME);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param passwdAlg 패스워드 알고리즘
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password,
		    byte[] IV, String algorithm, String passwdAlg, byte[] data,
		    String provider)
		    throws Exception {
			return Symmetric_decrypt(password, new IvParameterSpec(IV),
					algorithm, passwdAlg, data, provider);
		}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password,
	    byte[] IV, String algorithm, byte[] data)
	    throws Exception {
		return Symmetric_decrypt(password, IV, algorithm, data,
				LordaraProvider.NAME);
	}
	
	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param password 패스워드
	 * @param IV IV값
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Symmetric_decrypt(byte[] password,
	    byte[] IV, String algorithm, byte[] data, String provider)
	    throws Exception {
		return Symmetric_decrypt(password, new IvParameterSpec(IV),
			    algorithm, data, provider);
	}
	
	/**
	 * 대칭키를 생성한다.
	 * @param password 패스워드
	 * @param transformation
	 * @return SecretKey
	 * @throws Exception
	 */
	public SecretKey Symmetric_makeSessionKey(byte[] password, String transformation)
	    throws Exception {
		return Symmetric_makeSessionKey(password, transformation, LordaraProvider.NAME);
	}

	/**
	 * 대칭키를 생성한다.
	 * @param password 패스워드
	 * @param transformation
	 * @param provider Provider 지정
	 * @return SecretKey
	 * @throws Exception
	 */
	public SecretKey Symmetric_makeSessionKey(byte[] password, String transformation, String provider)
	    throws Exception {
		String alg = null;
		
	    try {
	    	alg = getSymmetricKeyAlg(transformation);
	        if (alg == null) {
	            int suffix = encodedChars[1105] + 1;
	            INISAFECore.CoreLogger(1, decodeString(0xAC, maskSeed & 0x3C, -15069) + transformation + decodeString(suffix, suffix & 0xfc, 0));
	            throw new NoSuchAlgorithmException(decodeString(419, 0, 42) + transformation + decodeString(suffix, suffix & 0xfc, 0));
	        }

	        // 키 길이에 맞게 패스워드를 잘라 사용한다.
	        if (alg.indexOf(decodeString(224, 69, maskSeed & 60)) != -1) {
	        	int nPassLength = password.length;
	        	if (alg.indexOf(decodeString(0x216, 70, maskSeed & 44)) != -1) {
	        		if (nPassLength < 16) {
	        			INISAFECore.CoreLogger(1, decodeString(101, 7, 32));
	        			int count = maskSeed & 0x2C;
	        			throw new InvalidKeySpecException(decodeString(0x4C7, count, count << 2));
	        		}
	        		byte[] aes128Password = new byte[16];
	        		System.arraycopy(password, 0, aes128Password, 0, 16);
	        		password = aes128Password;
	        	}
	        	else if (alg.indexOf(decodeString(0xA6, 70, maskSeed & 44)) != -1) {
	        		if (nPassLength < 24) {
	        			INISAFECore.CoreLogger(1, decodeString(665, 7, 32));
	        			int count = maskSeed & 0x2C;
	        			throw new InvalidKeySpecException(decodeString(0x354, count, count << 2));
	        		}
	        		byte[] aes192Password = new byte[24];
	        		System.arraycopy(password, 0, aes192Password, 0, 24);
	        		password = aes192Password;
	        	}
	        	else if (alg.indexOf(decodeString(0x340, 70, 9)) != -1) {
	        		if (nPassLength < 32) {
	        			INISAFECore.CoreLogger(1, decodeString(encodedChars[455], 7, 32));
	        			int count = maskSeed & 0x2C;
	        			throw new InvalidKeySpecException(decodeString(0x252, count, count << 2));
	        		}
	        		byte[] aes256Password = new byte[32];
	        		System.arraycopy(password, 0, aes256Password, 0, 32);
	        		password = aes256Password;
	        	}
	        	else {
	        		if (nPassLength < 16) {
	        			INISAFECore.CoreLogger(1, decodeString(101, 7, 32));
	        			int count = maskSeed & 0x2C;
	        			throw new InvalidKeySpecException(decodeString(0x4C7, count, count << 2));
	        		}
	        		byte[] aes128Password = new byte[16];
	        		System.arraycopy(password, 0, aes128Password, 0, 16);
	        		password = aes128Password;
	        	}
	        	alg = decodeString(224, 69, maskSeed & 60);
	        }

	        SecretKeyFactory skf = SecretKeyFactory.getInstance(alg, provider);
	        KeySpec ks = new SecretKeySpec(password, alg);
	        return skf.generateSecret(ks);
	    } catch (NoSuchAlgorithmException e) {
	        int suffix = encodedChars[1105] + 1;
	        INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + transformation + decodeString(suffix, suffix & 0xfc, 0));
	        throw new NoSuchAlgorithmException(decodeString(0x426, 0x2E, 0x25) + alg);
	    } catch (NoSuchProviderException e) {
	        int suffix = encodedChars[1105] + 1;
	        INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
	        throw new NoSuchProviderException(decodeString(-encodedChars[263], 0x2F, 0x25) + provider);
	    } catch (InvalidKeySpecException e) {
	        throw new InvalidKeySpecException(decodeString(0x218, 0x2F, 0x20) + e.toString());
	    }
	}
	
	/**
	 * 대칭키를 생성한다.
	 * @param keySpec Key spec
	 * @param transformation
	 * @param provider Provider 지정
	 * @return SecretKey
	 * @throws Exception
	 */
	public SecretKey Symmetric_makeSessionKey(KeySpec keySpec, String transformation, String provider)
	    throws Exception {
	    SecretKey ret;
	    
		String symKeyAlg = getSymmetricKeyAlg(transformation);
	    try {
	        if (symKeyAlg == null) {
	            int suffix = encodedChars[1105] + 1;
	            INISAFECore.CoreLogger(1, decodeString(0xAC, maskSeed & 0x3C, -15069) + transformation + decodeString(suffix, suffix & 0xfc, 0));
	            throw new NoSuchAlgorithmException(decodeString(419, 0, 42) + transformation + decodeString(suffix, suffix & 0xfc, 0));
	        }
	        SecretKeyFactory skf = SecretKeyFactory.getInstance(symKeyAlg, provider);
	        ret = skf.generateSecret(keySpec);
	    }
	    catch (NoSuchProviderException e) {
	        int suffix = encodedChars[1105] + 1;
	        INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
	        throw new NoSuchProviderException(decodeString(0x507, 0x37, 0x25) + provider);
	    }
	    catch (NoSuchAlgorithmException e) {
	        int suffix = encodedChars[1105] + 1;
	        INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + transformation + decodeString(suffix, suffix & 0xfc, 0));
	        throw new NoSuchAlgorithmException(decodeString(0x342, 0x36, 0x25) + transformation);
	    }
	    return ret;
	}

	
	/**
	 * 대칭키를 생성한다.
	 * @param keySpec Key spec
	 * @param algorithm
	 * @return SecretKey
	 * @throws Exception
	 */
	public SecretKey Symmetric_makeSessionKey(KeySpec keySpec,
			String algorithm) throws Exception {
		return Symmetric_makeSessionKey(keySpec, algorithm, LordaraProvider.NAME);
	}

	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param key
	 * @param IV
	 * @param buffsize
	 * @param algorithm
	 * @param data
	 * @param provider Provider 지정
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(Key key, IvParameterSpec IV, int buffsize,
	    String algorithm, byte[] data, String provider)
	    throws Exception {
		int outputlen = 0;
		int pos = 0;
		byte[] final_data;
		
	    try {
			Cipher cCmp = Cipher.getInstance(getConvertAlg(algorithm),provider);
			cCmp.init(Cipher.ENCRYPT_MODE, key, IV);

			final_data = new byte[cCmp.getOutputSize(data.length)];
			if (buffsize < data.length) {
				try {
					while (pos < data.length - buffsize) {
						outputlen += cCmp.update(data, pos, buffsize, final_data,
								outputlen);
						pos += buffsize;
					}
		        } catch (Exception e) {
		        	throw new Exception(e.toString());
		        }
		    }
			cCmp.doFinal(data, pos, data.length - pos, final_data, outputlen);
			return final_data;
	    } catch (Exception e) {
	    	throw new Exception(e.toString());
	    }		
	}
	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param key
	 * @param IV
	 * @param buffsize
	 * @param algorithm
	 * @param data
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(Key key, IvParameterSpec IV, int buffsize,
	    String algorithm, byte[] data)
	    throws Exception {
		return bufferEncrypt(key, IV, buffsize, algorithm, data,  LordaraProvider.NAME);
	}
	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param key
	 * @param IV
	 * @param algorithm
	 * @param data
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(Key key, IvParameterSpec IV, String algorithm, byte[] data)
    	throws Exception {
		return bufferEncrypt(key, IV, bufferSize, algorithm, data,  LordaraProvider.NAME);
	}
	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param key
	 * @param IV
	 * @param buffsize
	 * @param algorithm
	 * @param data
	 * @param provider Provider 지정
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(Key key, byte[] IV, int buffsize,
			String algorithm, byte[] data, String provider) throws Exception {
		return bufferEncrypt(key, new IvParameterSpec(IV), buffsize,
				algorithm, data, provider);
	}
	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param key
	 * @param IV
	 * @param algorithm
	 * @param data
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(Key key, byte[] IV, String algorithm, byte[] data)
    	throws Exception {
		return bufferEncrypt(key, new IvParameterSpec(IV), algorithm, data);
	}

	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param password
	 * @param IV
	 * @param buffsize
	 * @param algorithm
	 * @param passwdAlg
	 * @param data
	 * @param provider Provider 지정
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(byte[] password, IvParameterSpec IV, int buffsize,
	    String algorithm, String passwdAlg, byte[] data, String provider)
	    throws Exception {
		return bufferEncrypt(Symmetric_makeSessionKey(password, passwdAlg, provider),
			IV, buffsize, algorithm, data, provider);
	}
	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param password
	 * @param IV
	 * @param buffsize
	 * @param algorithm
	 * @param passwdAlg
	 * @param data
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(byte[] password, IvParameterSpec IV, int buffsize,
	    String algorithm, String passwdAlg, byte[] data)
	    throws Exception {
		return bufferEncrypt(password, IV, buffsize, algorithm, passwdAlg, data, LordaraProvider.NAME);
	}
	
	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param password
	 * @param IV
	 * @param algorithm
	 * @param passwdAlg
	 * @param data
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(byte[] password, IvParameterSpec IV, String algorithm,
			String passwdAlg, byte[] data) throws Exception {
		return bufferEncrypt(password, IV, algorithm, passwdAlg, data, LordaraProvider.NAME);
	}

	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param password
	 * @param IV
	 * @param algorithm
	 * @param passwdAlg
	 * @param data
	 * @param provider Provider 지정
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(byte[] password, IvParameterSpec IV, String algorithm,
			String passwdAlg, byte[] data, String provider) throws Exception {
		return bufferEncrypt(password, IV, bufferSize, algorithm, passwdAlg, data, provider);
	}

	/**
	 * 버퍼 사이즈만큼 암호화한다.
	 * @param password
	 * @param IV
	 * @param algorithm
	 * @param passwdAlg
	 * @param data
	 * @return 암호화된 데이타
	 * @throws Exception
	 */
	public byte[] bufferEncrypt(byte[] password, byte[] IV, String algorithm,
	    String passwdAlg, byte[] data)
	    throws Exception {
		return bufferEncrypt(password, new IvParameterSpec(IV),
	    	algorithm, passwdAlg, data);
	}

	
	/**
	 * 스트림 쪽 복호화기 object 생성
	 * @param pass
	 * @param salt
	 * @param alg
	 * @param transformation
	 * @param encstream
	 * @return 복호화기 object
	 * @throws INICoreException
	 */
	public InputStream createPKBDF2CipherStream(byte[] pass, String salt, String alg, int count, int length, String transformation, InputStream encstream)
		throws INICoreException {
		try {
			PKCS5Manager mgr = new PKCS5Manager();
			byte [] key = mgr.createDerivedKey2(pass, salt, alg, 5139, getSymKeySize(transformation));
			Cipher ecipher = Cipher.getInstance(getConvertAlg(transformation));
			ecipher.init(Cipher.DECRYPT_MODE, Symmetric_makeSessionKey(key, transformation), new IvParameterSpec(pass));
			return new CoreCipherInputStream(encstream, ecipher);
		}
		catch (Exception ex) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
			throw new INICoreException(decodeString(281, 23, 56) + ex.toString());
		}
	}

	/**
	 * 스트림 쪽 복호화기 object 생성
	 * @param pass
	 * @param salt
	 * @param alg
	 * @param transformation
	 * @param encstream
	 * @return 복호화기 object
	 * @throws INICoreException
	 */
	public InputStream createPKBDF1CipherStream(byte[] pass, String salt, String alg, int count, int length, String transformation, InputStream encstream)
		throws INICoreException {
		try {
			PKCS5Manager mgr = new PKCS5Manager();
			byte [] key = mgr.createDerivedKey1(pass, salt, alg, 5139);
			String symmAlg = getSymmetricKeyAlg(transformation);
			Cipher ecipher = Cipher.getInstance(transformation);
			ecipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(symmAlg).generateSecret(new SecretKeySpec(key, symmAlg)),
					new IvParameterSpec(pass));
			return new CipherInputStream(encstream, ecipher);
		}
		catch (Exception ex) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
			throw new INICoreException(decodeString(281, 23, 56) + ex.toString());
		}
	}


	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param algorithm
	 * @param algorithmOption 복호화에 필요한 추가 데이타
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Asymmetric_decrypt(Key key, String algorithm, String algorithmOption, byte[] data)
	    throws Exception {
	    return Asymmetric_decrypt(key, algorithm, algorithmOption, data, LordaraProvider.NAME);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param algorithm
	 * @param algorithmOption 복호화에 필요한 추가 데이타
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Asymmetric_decrypt(Key key, String algorithm, String algorithmOption, byte[] data,
	    String provider) throws Exception {
	    return doAsymmetric(Cipher.DECRYPT_MODE, key, algorithm, algorithmOption, data, provider);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Asymmetric_decrypt(Key key, String algorithm, byte[] data)
	    throws Exception {
	    return Asymmetric_decrypt(key, algorithm, data, LordaraProvider.NAME);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 복호화한다.
	 * @param key 복호키
	 * @param algorithm
	 * @param data 복호할 데이터
	 * @param provider Provider 지정
	 * @return 복호화된 Byte 배열
	 */
	public byte[] Asymmetric_decrypt(Key key, String algorithm, byte[] data, String provider)
	    throws Exception {
	    return doAsymmetric(Cipher.DECRYPT_MODE, key, algorithm, null, data, provider);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param algorithm
	 * @param algorithmOption 암호화에 필요한 추가 데이타
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Asymmetric_encrypt(Key key, String algorithm, String algorithmOption, byte[] data)
	    throws Exception {
	    return Asymmetric_encrypt(key, algorithm, algorithmOption, data, LordaraProvider.NAME);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param algorithm
	 * @param algorithmOption 암호화에 필요한 추가 데이타
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Asymmetric_encrypt(Key key, String algorithm, String algorithmOption, byte[] data,
	    String provider) throws Exception {
	    return doAsymmetric(Cipher.ENCRYPT_MODE, key, algorithm, algorithmOption, data, provider);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Asymmetric_encrypt(Key key, String algorithm, byte[] data)
	    throws Exception {
	    return Asymmetric_encrypt(key, algorithm, null, data, LordaraProvider.NAME);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암호화한다.
	 * @param key 암호키
	 * @param algorithm
	 * @param data 암호할 데이터
	 * @param provider Provider 지정
	 * @return 암호화된 Byte 배열
	 */
	public byte[] Asymmetric_encrypt(Key key, String algorithm, byte[] data, String provider)
	    throws Exception {
	    return doAsymmetric(Cipher.ENCRYPT_MODE, key, algorithm, null, data, provider);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param algorithm
	 * @param data 암/복호할 데이터
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doAsymmetric(int mode, Key key,String algorithm,
	    byte[] data)
	    throws Exception {
	    return doAsymmetric(mode, key, algorithm, null, data, LordaraProvider.NAME);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param algorithm
	 * @param algorithmOption 암호화에 필요한 추가 데이타
	 * @param data 암/복호할 데이터
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doAsymmetric(int mode, Key key, String algorithm,
	    String algorithmOption, byte[] data)
	    throws Exception {
	    return doAsymmetric(mode, key, algorithm, algorithmOption, data, LordaraProvider.NAME);
	}

	/**
	 * 비대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param algorithm
	 * @param algorithmOption 암호화에 필요한 추가 데이타
	 * @param data 암/복호할 데이터
	 * @param provider Provider 지정
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doAsymmetric(int mode, Key key,
	    String algorithm, String algorithmOption, byte[] data, String provider)
	    throws Exception {

		try {
			Cipher cCmp = Cipher.getInstance(algorithm, provider);
			if (algorithmOption == null)
				cCmp.init(mode, key);
			else
				cCmp.init(mode, key, new RSAOAEPParameterSpec(algorithmOption,
				    null));
			return cCmp.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchAlgorithmException(decodeString(0x240, 0x38, 0x25) + algorithm);
		} catch (NoSuchPaddingException e) {
			int index = algorithm.lastIndexOf(decodeString(0x1EB, 72, 6));
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x492, 0x32, -13929) + algorithm.substring(index + 1) + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchPaddingException(decodeString(0x280 | maskSeed, 0x30, 0x25) + e.toString());
		} catch (NoSuchProviderException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchProviderException(decodeString(0x231, 0x39, 0x25) + provider);
		} catch (InvalidKeyException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(encodedChars[1208], 0x35, -14481) + Hex.dumpHex(key.getEncoded())
				+ decodeString(suffix, suffix & 0xfc, 0));
			throw new InvalidKeyException(decodeString(0x31, 0x33, 0x20) + e.toString());
		} catch (BadPaddingException e) {
			INISAFECore.CoreLogger(1, decodeString(0x384 | maskSeed, 0x3C, -11521));
			throw new BadPaddingException(decodeString(0x47D, 0x33, 25) + e.toString());
		} catch (IllegalBlockSizeException e) {
			INISAFECore.CoreLogger(1, decodeString(0x3CC, 0x36, -15061));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int count = maskSeed >>> 1;
			throw new IllegalBlockSizeException(decodeString(0x4A8, count, count & 0xf0) + e.toString());
		} catch (IllegalStateException e) {
			INISAFECore.CoreLogger(1, decodeString(0x3CC, 0x36, -15061));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int offset = maskSeed | 0x1A5;
			int count = offset & 0x31;
			throw new IllegalStateException(decodeString(offset, count, count & 0xE8) + e.toString());
		}
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param algorithm
	 * @param data 암/복호할 데이터
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doSymmetric(int mode, Key key,
	    IvParameterSpec param, String algorithm, byte[] data)
	    throws Exception {
	    return doSymmetric(mode, key, param, algorithm, data, LordaraProvider.NAME);
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param algorithm
	 * @param data 암/복호할 데이터
	 * @param provider Provider 지정
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doSymmetric(int mode, Key key,
	    IvParameterSpec param, String algorithm, byte[] data, String provider)
	    throws Exception {
		try {
			Cipher cCmp = Cipher.getInstance(getConvertAlg(algorithm), provider);
			if (needsIv(algorithm))
				cCmp.init(mode, key, param);
			else
				cCmp.init(mode, key);
			return cCmp.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchAlgorithmException(decodeString(0x240, 0x38, 0x25) + algorithm);
		} catch (NoSuchPaddingException e) {
			int index = algorithm.lastIndexOf(decodeString(0x1EB, 72, 6));
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x492, 0x32, -13929) + algorithm.substring(index + 1) + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchPaddingException(decodeString(0x280 | maskSeed, 0x30, 0x25) + e.toString());
		} catch (NoSuchProviderException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchProviderException(decodeString(0x231, 0x39, 0x25) + provider);
		} catch (InvalidKeyException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(encodedChars[1208], 0x35, -14481) + Hex.dumpHex(key.getEncoded())
			 + decodeString(suffix, suffix & 0xfc, 0));
			throw new InvalidKeyException(decodeString(0x31, 0x33, 0x20) + e.toString());
		} catch (InvalidAlgorithmParameterException e) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0x3B1, 0x30, -14481) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new InvalidAlgorithmParameterException(decodeString(0x459, 0x24, 0x20) + e.toString());
		} catch (BadPaddingException e) {
			INISAFECore.CoreLogger(1, decodeString(0x3EA, 0x2B, -11521));
			throw new BadPaddingException(decodeString(0x47D, 0x33, 25) + e.toString());
		} catch (IllegalBlockSizeException e) {
			INISAFECore.CoreLogger(1, decodeString(0x3CC, 0x36, -15061));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int count = maskSeed >>> 1;
			throw new IllegalBlockSizeException(decodeString(0x4A8, count, count & 0xf0) + e.toString());
		} catch (IllegalStateException e) {
			INISAFECore.CoreLogger(1, decodeString(0x3CC, 0x36, -15061));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int offset = maskSeed | 0x1A5;
			int count = offset & 0x31;
			throw new IllegalStateException(decodeString(offset, count, count & 0xE8) + e.toString());
		}
	}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param IV IV값
	 * @param algorithm
	 * @param data 암/복호할 데이터
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doSymmetric(int mode, Key key, byte[] IV,
		    String algorithm, byte[] data)
		    throws Exception {
		    return doSymmetric(mode, key, IV, algorithm, data, LordaraProvider.NAME);
		}

	/**
	 * 대칭키 알고리즘을 이용하여 데이터를 암/복호화한다.
	 * @param mode 암호화 모드 지정
	 * @param key 암호키
	 * @param IV IV값
	 * @param algorithm
	 * @param data 암/복호할 데이터
	 * @param provider Provider 지정
	 * @return 암/복호화된 Byte 배열
	 */
	public byte[] doSymmetric(int mode, Key key, byte[] IV,
	    String algorithm, byte[] data, String provider)
	    throws Exception {
		return doSymmetric(mode, key, new IvParameterSpec(IV), algorithm, data, provider);
	}

	// 변환 문자열의 운용 모드가 IV를 필요로 하는지 확인한다.
	private static boolean needsIv(String algorithm) {
		boolean result = false;
		int start = algorithm.indexOf(decodeString(0x1EB, 72, 6));
		String mode = null;
	    if (start > 0) {
	        int end = algorithm.indexOf(decodeString(0x1EB, 72, 6), start+1);
	        if (end > 0)
	        	mode = algorithm.substring(start+1, end);
	        else
	        	mode = algorithm.substring(start+1);
	    }
	    if (mode != null) {
	    	int offset = encodedChars[467] + 1;
	    	if (mode.equalsIgnoreCase(decodeString(0x297, 70, maskSeed & 0x3F)) 
	    		|| mode.equalsIgnoreCase(decodeString(0x250, 70, maskSeed & 0x3F))
	    		|| mode.equalsIgnoreCase(decodeString(0x4C3, 68, maskSeed & 0x3F))
	    		|| mode.equalsIgnoreCase(decodeString(168, 68, maskSeed & 0x3F))
	    		|| mode.equalsIgnoreCase(decodeString(0x422, 68, maskSeed & 0x3F))
	    		|| mode.equalsIgnoreCase(decodeString(0x394, 67, maskSeed & 0x3F))
	    		|| mode.equalsIgnoreCase(decodeString(0x2F2, 70, 38))
	    		|| mode.equalsIgnoreCase(decodeString(756, 68, 38))
				|| mode.equalsIgnoreCase(decodeString(offset, offset & 0x167, 38))
	    		|| mode.equalsIgnoreCase(decodeString(0x1EB, 68, 38))
	    		|| mode.equalsIgnoreCase(decodeString(0x292, 67, 38)))
	    		result = true;
	    }
		return result;
	}
	
	/**
	 * 대칭키 복호화 함수
	 * @param ldata 암/복화할 데이터
	 * @param algorithm 암호화 알고리즘
	 * @return 변환된 데이터
	 * @throws INICoreException
	 */
	public byte[] doPassword_decrypt(byte[] ldata, String algorithm)
		throws INICoreException {
		try {
			return doPassword_decrypt(ldata, getConvertAlg(algorithm), iv, salt);
		}
		catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(281, 23, 56) + e.toString());
		}
	}

	/**
	 * 대칭키 복호화 함수
	 * @param ldata 암/복화할 데이터
	 * @param passwd 암/복화에 사용할 key 정보
	 * @param algorithm 암호화 알고리즘
	 * @return 변환된 데이터
	 * @throws INICoreException
	 */
	public byte[] doPassword_decrypt(byte[] ldata, String algorithm, byte[] passwd)
		throws INICoreException {
		try {
			return doPassword_decrypt(ldata, getConvertAlg(algorithm), passwd, salt);
		}
		catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(281, 23, 56) + e.toString());
		}
	}

	/**
	 * 대칭키 복호화 함수
	 * @param ldata 암/복화할 데이터
	 * @param passwd 암/복화에 사용할 key 정보
	 * @param algorithm 암호화 알고리즘
	 * @param IV IV값
	 * @return 변환된 데이터
	 * @throws INICoreException
	 */
	public byte[] doPassword_decrypt(byte[] ldata, String algorithm, byte[] passwd, byte[] IV)
		throws INICoreException {
		try {
			return Symmetric_decrypt(passwd, IV, getConvertAlg(algorithm), ldata);
		}
		catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(281, 23, 56) + e.toString());
		}
	}
    
    
    public String getConvertAlg(String transform) {
        String ret = transform;

        if (transform.indexOf(decodeString(224, 69, maskSeed & 60)) != -1) {
            int modeIdx = transform.indexOf(decodeString(0x1EB, 72, 6));
            if (modeIdx == -1)
                modeIdx = transform.length();
            ret = decodeString(224, 69, maskSeed & 60) + transform.substring(modeIdx, transform.length());
        }

        return ret;
    }

    public int getSymKeySize(String algorithm) {
    	int ret = 16;
    	if (algorithm.indexOf(decodeString(224, 69, maskSeed & 60)) >= 0) {
    		if (algorithm.indexOf(decodeString(0x216, 70, maskSeed & 44)) >= 0)
    			ret = 16;
    		else if (algorithm.indexOf(decodeString(0xA6, 70, maskSeed & 44)) >= 0)
    			ret = 24;
    		else if (algorithm.indexOf(decodeString(0x340, 70, 9)) >= 0)
    			ret = 32;
    	}
    	
    	return ret;
    }

    public int getOutputSize(String transformation, String provider, javax.crypto.SecretKey sKey, byte[] iv, int inputLength) throws Exception
    {
        int outputSize;

        try {
            Cipher cipher = Cipher.getInstance(getConvertAlg(transformation), provider);
            cipher.init(Cipher.ENCRYPT_MODE, sKey, new IvParameterSpec(iv));
            outputSize = cipher.getOutputSize(inputLength);
        } catch (NoSuchPaddingException e) {
			int midx = transformation.lastIndexOf(decodeString(0x1EB, 72, 6));
            int suffix = encodedChars[1105] + 1;
            INISAFECore.CoreLogger(1, decodeString(0x492, 0x32, -13929) + transformation.substring(midx + 1) + decodeString(suffix, suffix & 0xfc, 0));
            throw new NoSuchPaddingException(decodeString(0x280 | maskSeed, 0x30, 0x25) + e.toString());
        } catch (NoSuchAlgorithmException e) {
            int suffix = encodedChars[1105] + 1;
            INISAFECore.CoreLogger(1, decodeString(0x399, 0x30, -13929) + transformation + decodeString(suffix, suffix & 0xfc, 0));
            throw new NoSuchAlgorithmException(decodeString(0x426, 0x2E, 0x25) + e.toString());
        } catch (NoSuchProviderException e) {
            int suffix = encodedChars[1105] + 1;
            INISAFECore.CoreLogger(1, decodeString(0x46, 0x29, 0x47) + provider + decodeString(suffix, suffix & 0xfc, 0));
            throw new NoSuchProviderException(decodeString(-encodedChars[263], 0x2F, 0x25) + e.toString());
        }  catch (InvalidKeyException e) {
            int suffix = encodedChars[1105] + 1;
            INISAFECore.CoreLogger(1, decodeString(encodedChars[1208], 0x35, -14481) + Hex.dumpHex(sKey.getEncoded()) + decodeString(suffix, suffix & 0xfc, 0));
            throw new InvalidKeyException(decodeString(0x31, 0x33, 0x20) + e.toString());
         } catch (IllegalStateException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			int offset = maskSeed | 0x1A5;
			int count = offset & 0x31;
			throw new IllegalStateException(decodeString(offset, count, count & 0xE8) + e.toString());
        }

        return outputSize;
	}

    public int getOutputSize(String transformation, javax.crypto.SecretKey sKey, byte[] iv, int inputLength) throws Exception
    {
    	return getOutputSize(transformation, LordaraProvider.NAME, sKey, iv, inputLength);
	} 

	public String getSymmetricKeyAlg(String transformation) {
		String ret = null;

		if ((transformation == null) || transformation.equals(""))
			return ret;
		ret = transformation;
		
		if (ret.indexOf(decodeString(0x1EB, 72, 6)) >= 0) {
			int index = ret.indexOf(decodeString(0x1EB, 72, 6));
			if (index == -1)
				index = ret.length();
			ret = ret.substring(0, index);
		}
		
		return ret;
	}

    public void streamSymmetricCrypt(int cipherMode, int length, String transformation,
		    byte[] src, InputStream in, OutputStream out) throws Exception {
    	Cipher cCmp = Cipher.getInstance(getConvertAlg(transformation));
    	Key sKey = Symmetric_makeSessionKey(getSymmetricKeyAlg(transformation));
    	cCmp.init(cipherMode, sKey);
    	int bread;
    	byte[] buf = new byte[length];
    	byte[] out_buf = new byte[length];

    	while ((bread = in.read(buf)) != -1) {
    		cCmp.update(buf, 0, bread, out_buf, 0);
    		out.write(out_buf, 0, bread);
    	}
	}
    
    public byte [] doFileEncrypt(Key key, IvParameterSpec param, String algorithm, InputStream in) 
    		throws Exception {
    	return doFileEncrypt(key, param, algorithm, in, LordaraProvider.NAME);
    }
    
    public byte [] doFileEncrypt(Key key, IvParameterSpec param, String algorithm, InputStream in, String provider) 
		throws Exception {
		boolean require_param = needsIv(algorithm);
    	algorithm = getConvertAlg(algorithm);
		byte buffer[];
		int len;

		buffer = new byte[bufferSize];
		Cipher cCmp = Cipher.getInstance(algorithm, provider);
		if (require_param)
			cCmp.init(Cipher.ENCRYPT_MODE, key, param);
		else
			cCmp.init(Cipher.ENCRYPT_MODE, key);
		while ((len = in.read(buffer)) != -1) {
			byte[] finalcipher = new byte[len];
			System.arraycopy(buffer, 0, finalcipher, 0, len);
			cCmp.update(buffer, 0, len);
		}
		return cCmp.doFinal();
    }
    
    public byte [] doFileEncrypt(Key key, byte [] param, String algorithm, InputStream in) 
		throws Exception {
    	return doFileEncrypt(key, param, algorithm, in, LordaraProvider.NAME);
    }
    
    public byte [] doFileEncrypt(Key key, byte [] param, String algorithm, InputStream in, String provider) 
    	throws Exception {
		return doFileEncrypt(key, new IvParameterSpec(param), algorithm, in, provider);
    }

    public byte [] doFileEncrypt(byte [] password, IvParameterSpec param, String algorithm, InputStream in) 
	throws Exception {
    	return doFileEncrypt(password, param, algorithm, in, LordaraProvider.NAME);
    }
    
    public byte [] doFileEncrypt(byte [] password, IvParameterSpec param, String algorithm, InputStream in, String provider) 
		throws Exception {
    	String symKeyAlg = getSymmetricKeyAlg(algorithm);
		if (symKeyAlg == null) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0xAC, maskSeed & 0x3C, -15069) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchAlgorithmException(decodeString(760, 0, 42) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
		}
		return doFileEncrypt(this.Symmetric_makeSessionKey(password, symKeyAlg, provider), param, algorithm, in, provider);
    }

    public byte [] doFileEncrypt(byte [] password, IvParameterSpec param, String algorithm, String passwdAlg, InputStream in, String provider)
		throws Exception {
		String cipherAlg = getConvertAlg(algorithm);
		return doFileEncrypt(this.Symmetric_makeSessionKey(password, passwdAlg, provider), param, cipherAlg, in, provider);
    }


    public byte [] doFileEncrypt(byte [] password, byte [] param, String algorithm, InputStream in) 
		throws Exception {
    	return doFileEncrypt(password, param, algorithm, in, LordaraProvider.NAME);
    }
    
    public byte [] doFileEncrypt(byte [] password, byte [] param, String algorithm, InputStream in, String provider) 
		throws Exception {
    	String symKeyAlg = getSymmetricKeyAlg(algorithm);
		String cipherAlg = getConvertAlg(algorithm);
		if (symKeyAlg == null) {
			int suffix = encodedChars[1105] + 1;
			INISAFECore.CoreLogger(1, decodeString(0xAC, maskSeed & 0x3C, -15069) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
			throw new NoSuchAlgorithmException(decodeString(760, 0, 42) + algorithm + decodeString(suffix, suffix & 0xfc, 0));
		}
		return doFileEncrypt(this.Symmetric_makeSessionKey(password, symKeyAlg, provider), param, cipherAlg, in, provider);
    }

	public byte [] doFileEncrypt(byte [] password, byte[] param, String algorithm, String passwdAlg, InputStream in) 
	    throws Exception {
		return doFileEncrypt(password, param, algorithm, passwdAlg, in, LordaraProvider.NAME);
	}

	public byte [] doFileEncrypt(byte [] password, byte[] param, String algorithm, String passwdAlg, InputStream in, String provider)
	    throws Exception {
		return doFileEncrypt(password, new IvParameterSpec(param), algorithm, passwdAlg, in, provider);
	}
	
	private static int maskSeed = 90;
	
	private byte[] salt = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, };

	private byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, };

	private int bufferSize = 1024;
	
	public byte[] doPassword_encrypt(String source, String algorithm,
			byte[] passwd, byte[] IV) throws INICoreException {
		try {
			algorithm = getConvertAlg(algorithm);
			
			String str_time = Long.toString(System.currentTimeMillis() ) +
			decodeString(1031, 487 & maskSeed, 44 & maskSeed);

			String data = str_time + source;
			
			Key key = this.Symmetric_makeSessionKey(passwd, decodeString(969, 69, 42));

			return Base64Util.encode(Symmetric_encrypt(key, IV, algorithm, data.getBytes()));
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(encodedChars[925] + 1, 51, -11521));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(0, 23, 56) + e.toString());
		}
	}

	public byte[] doPassword_encrypt(String source, String algorithm)
			throws INICoreException {
		try {
			return doPassword_encrypt(source, getConvertAlg(algorithm), iv, salt);
		} catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(0, 23, 56) + e.toString());
		}
	}
	
}
