package com.selvetra.ks;

import java.io.IOException;

import com.transkey.crypto.TransKeyCipher;

/**
 * 전자 서명을 생성하는 클래스.<br/>
 * KSCertificate를 받는 메소드는 실패시 예외를 발생시킵니다.
 */
public class KSKoscom {
	
	/**
	 * 전송키 복호화 
	 * @param encryptedTransKey 암호화된 전송키
	 * @param pbyPswd 전송키 복호화 키
	 * @param pszCipherAlgorithm 전송키 복호화 알고리즘
	 * @return 평문의 전송키
	 */
	private static String decryptTransKey(String encryptedTransKey, byte[] pbyPswd, String pszCipherAlgorithm) {
		// 전송키 복호화
		TransKeyCipher b64 = new TransKeyCipher(pszCipherAlgorithm);
		// The cipher object is built per call and discarded, so the key is set on it before every
		// decrypt.
		b64.setKey(pbyPswd);
		return b64.decrypt(encryptedTransKey);
	}
	
	/**
	 * bytes배열로 직접 서명할 데이터와 다른 정보를 받아서 
	 * 서명된 데이터를 받는 서명 메소드.
	 * 서명값이 저장될 배열과 서명할 데이터의 전달은 사용하는 쪽에서 처리함.
	 * @param signed_data 서명된 데이터가 저장될 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 인증서 위치.
	 * @param pwd 인증서 비번.
	 * @return 서명값의 길이가 리턴 됩니다.
	 */
	public static int koscomSign(byte[] signed_data, byte[] rawData, String path, String pwd) {
		// pwd is encoded with the platform default charset, and a null pwd throws
		// NullPointerException.
		return KSNative.getInstance().koscomSign(signed_data, rawData, path, pwd.getBytes());
	}
	
	/**
	 * KSCertificate, 원문, 비밀번호를 받아 서명을 하는 메소드. 에러가 발생하면 에러코드와 함께 
	 * 예외가 발생합니다.
	 * @param kscert 인증서를 담고 있는 객체.
	 * @param rawdata 서명할 데이터.
	 * @param pwd 인증서 비밀번호.
	 * @return 서명이 성공되면 정보를 담고 있는 바이트배열이 리턴됨.
	 */
	public static byte[] koscomSign(KSCertificate kscert, String rawdata, String pwd) throws KSException {
		// Buffer size is the encoded byte count plus 4096, e.g. 100 bytes of data gives 4196 bytes.
		// getBytes uses the platform default charset, where one char may take several bytes, so
		// the size is taken from the encoded bytes rather than the char count.
		byte[] rawBytes = rawdata.getBytes();
		int sizeOfSign = rawBytes.length + 4096;
		byte[] signed_data = new byte[sizeOfSign];
		
		// This goes through KSSign.koscomCMSSign, not the native koscomSign call behind the int
		// overload above.
		int rtn = KSSign.koscomCMSSign(signed_data, rawBytes, kscert.getPath(), pwd);
		
		// Negative results are error codes that KSException turns into text. A non-negative result
		// is the signature length, so the copy below trims the buffer to it, and 0 yields an empty
		// array.
		if (rtn < 0) {
			throw new KSException(rtn);
		}
		
		byte[] resize = new byte[rtn];
		System.arraycopy(signed_data, 0, resize, 0, rtn);
		
		return resize;
	}
	
	/**
	 * serial 번호로 인증서 파일을 읽어 PublicKey를 반환하는 메소드.
	 * @param serial 인증서 시리얼 번호.
	 * @return 공개키. 파일을 읽지 못하면 null.
	 */
	public static byte[] getPubKey(String serial) throws KSException {
		byte[] encoded = null;
		
		try {
			encoded = KSUtil.readFile(KSUtil.makeCertFilePath(serial));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		// Only a read failure yields null; a parse failure in KSX509Util propagates as
		// KSException.
		KSX509Util x509 = new KSX509Util(encoded);
		return x509.getPublicKeyBytes();
	}
	
	/**
	 * Public key 가 들어있는 바이트 배열을 전달하여, 공개키만 추출하여 반환합니다.
	 * @param encoded 공개키가 들어있는 바이트 배열.
	 * @return 공개키가 담긴 바이트 배열.
	 */
	public static byte[] getPubKey(byte[] encoded) {
		KSX509Util x509 = null;
		try {
			x509 = new KSX509Util(encoded);
		} catch (KSException e) {
			return null;
		}
		return x509.getPublicKeyBytes();
	}
	
	/**
	 * 간편 서명 메소드.
	 * 서명값이 저장될 배열과 서명할 데이터의 전달은 사용하는 쪽에서 처리함.
	 * @param signed_data 서명된 데이터가 저장될 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 인증서 위치.
	 * @param pwd 인증서 비번.
	 * @return 서명값의 길이가 리턴 됩니다. Error발생시 errorCode처리 해야 합니다.
	 */
	public static int briefSign(byte[] signed_data, byte[] rawData, String path, String pwd) {
		return KSNative.getInstance().briefSign(signed_data, rawData, path, pwd.getBytes());
	}
	
	/**
	 * KSCertificate, 원문, 비밀번호를 받아 간편 서명을 하는 메소드. 에러가 발생하면 예외가 발생합니다.
	 * @param kscert 인증서를 담고 있는 객체.
	 * @param rawdata 서명할 데이터.
	 * @param pwd 인증서 비밀번호.
	 * @return 서명 정보를 담은 바이트 배열. 처리 실패시 예외를 발생함.
	 */
	public static byte[] briefSign(KSCertificate kscert, String rawdata, String pwd) throws KSException {
		// Same trimming as the KSCertificate overload of koscomSign.
		int sizeOfSign = rawdata.length() + 4096;
		byte[] signed_data = new byte[sizeOfSign];
		
		int rtn = KSSign.briefSign(signed_data, rawdata.getBytes(), kscert.getPath(), pwd);
		
		if (rtn < 0) {
			if (rtn == KSException.KS_INVALID_PASSWORD) {
				throw new KSException(KSException.KS_INVALID_PASSWORD);
			}
			throw new KSException(rtn);
		}
		
		byte[] resize = new byte[rtn];
		System.arraycopy(signed_data, 0, resize, 0, rtn);
		
		return resize;
	}
	
	/**
	 * CMS 전자 서명 메소드.
	 * 서명값이 저장될 배열과 서명할 데이터의 전달은 사용하는 쪽에서 처리함.
	 * @param signed_data 서명된 데이터가 저장될 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 인증서 위치.
	 * @param pswd 인증서 비번.
	 * @return 서명값의 길이가 리턴 됩니다.
	 */
	public static int cmsSign(byte[] signed_data, byte[] rawData, String path, String pswd) {
		return KSNative.getInstance().cmsSign(signed_data, rawData, path, pswd.getBytes());
	}
	
	/**
	 * KSCertificate, 원문, 비밀번호를 받아 CMS 전자 서명을 하는 메소드.
	 * 에러가 발생하면 에러코드와함께 예외가 발생합니다.
	 * @param kscert 인증서를 담고 있는 객체.
	 * @param rawdata 서명할 데이터.
	 * @param pwd 인증서 비밀번호.
	 * @return 서명 정보를 담은 바이트 배열. 처리 실패시 예외를 발생함.
	 */
	public static byte[] cmsSign(KSCertificate kscert, String rawdata, String pwd) throws KSException {
		int sizeOfSign = rawdata.length() + 4096;
		byte[] signed_data = new byte[sizeOfSign];
		
		int rtn = KSSign.CMSSign(signed_data, rawdata.getBytes(), kscert.getPath(), pwd);
		
		if (rtn < 0) {
			if (rtn == KSException.KS_INVALID_PASSWORD) {
				throw new KSException(KSException.KS_INVALID_PASSWORD);
			}
			throw new KSException(rtn);
		}
		
		byte[] resize = new byte[rtn];
		System.arraycopy(signed_data, 0, resize, 0, rtn);
		
		return resize;
	}
	
	/**
	 * 전송보안용 전자서명 메소드. 
	 * @param signed_data 서명된 데이터가 저장될 바이트 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 서명할 인증서 경로.
	 * @param encryptedTransKey 전송키.
	 * @param cipherKey 전송키 복호화 키.
	 * @param cipherAlgorithm 전송키 복호화 알고리즘.
	 * @return 서명된 데이터의 크기.
	 */
	public static int koscomSignTransKey(byte[] signed_data, byte[] rawData, String path, String encryptedTransKey, byte[] cipherKey, String cipherAlgorithm) {
		// 전송키 복호화
		String pbyPswd = decryptTransKey(encryptedTransKey, cipherKey, cipherAlgorithm);
		// A null from decryption is reported as -3501, in the same negative return space as the
		// native error codes.
		if (pbyPswd == null) {
			return KSException.FAIL_TRANSKEY_DECRYPT;
		}
		return KSNative.getInstance().koscomSign(signed_data, rawData, path, pbyPswd.getBytes());
	}
	
	/**
	 * 전송보안용 간편 전자서명 메소드. 
	 * @param signed_data 서명된 데이터가 저장될 바이트 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 서명할 인증서 경로.
	 * @param encryptedTransKey 전송키.
	 * @param cipherKey 전송키 복호화 키.
	 * @param cipherAlgorithm 전송키 복호화 알고리즘.
	 * @return 서명된 데이터의 크기.
	 */
	public static int koscomBriefSignTransKey(byte[] signed_data, byte[] rawData, String path, String encryptedTransKey, byte[] cipherKey, String cipherAlgorithm) {
		// 전송키 복호화
		String pbyPswd = decryptTransKey(encryptedTransKey, cipherKey, cipherAlgorithm);
		if (pbyPswd == null) {
			return KSException.FAIL_TRANSKEY_DECRYPT;
		}
		return KSNative.getInstance().koscomBriefSign(signed_data, rawData, path, pbyPswd.getBytes());
	}
	
	/**
	 * 전송보안용 전자서명 CMS 메소드. 
	 * @param signed_data 서명된 데이터가 저장될 바이트 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 서명할 인증서 경로.
	 * @param encryptedTransKey 전송키.
	 * @param cipherKey 전송키 복호화 키.
	 * @param cipherAlgorithm 전송키 복호화 알고리즘.
	 * @return 서명된 데이터의 크기.
	 */
	public static int koscomCMSSignTransKey(byte[] signed_data, byte[] rawData, String path, String encryptedTransKey, byte[] cipherKey, String cipherAlgorithm) {
		// 전송키 복호화
		String pbyPswd = decryptTransKey(encryptedTransKey, cipherKey, cipherAlgorithm);
		if (pbyPswd == null) {
			return KSException.FAIL_TRANSKEY_DECRYPT;
		}
		// Uses the same native CMS call as cmsSign, not KSSign.
		return KSNative.getInstance().cmsSign(signed_data, rawData, path, pbyPswd.getBytes());
	}
	
	/**
	 * 간편 서명 메소드. 에러가 발생하면 예외가 발생합니다.
	 * @param kscert 인증서를 담고 있는 객체.
	 * @param rawdata 서명할 데이터.
	 * @param pwd 인증서 비밀번호.
	 * @return 서명 정보를 담은 바이트 배열.
	 */
	public static byte[] koscomBriefSign(KSCertificate kscert, String rawdata, String pwd) throws KSException {
		int sizeOfSign = rawdata.length() + 4096;
		byte[] signed_data = new byte[sizeOfSign];
		
		int rtn = KSSign.koscomBriefSign(signed_data, rawdata.getBytes(), kscert.getPath(), pwd);
		
		if (rtn < 0) {
			if (rtn == KSException.KS_INVALID_PASSWORD) {
				throw new KSException(KSException.KS_INVALID_PASSWORD);
			}
			throw new KSException(rtn);
		}
		
		byte[] resize = new byte[rtn];
		System.arraycopy(signed_data, 0, resize, 0, rtn);
		
		return resize;
	}
	
	/**
	 * 간편 서명 메소드.
	 * @param signed_data 서명된 데이터가 저장될 배열.
	 * @param rawData 서명할 데이터.
	 * @param path 인증서 위치.
	 * @param pwd 인증서 비번.
	 * @return 서명값의 길이가 리턴 됩니다.
	 */
	public static int koscomBriefSign(byte[] signed_data, byte[] rawData, String path, String pwd) {
		return KSNative.getInstance().koscomBriefSign(signed_data, rawData, path, pwd.getBytes());
	}
	
	/**
	 * 전송키를 받아 서명 가능성 여부를 테스트하는 메소드
	 * @param encryptedTransKey 전송키.
	 * @param pbyPswd 전송키 복호화 키.
	 * @param pszCipherAlgorithm 전송키 복호화 알고리즘.
	 * @return 복호화된 전송키.
	 */
	public static String checkTransKey(String encryptedTransKey, byte[] pbyPswd, String pszCipherAlgorithm) {
		// 전송키 복호화
		TransKeyCipher b64 = new TransKeyCipher(pszCipherAlgorithm);
		b64.setKey(pbyPswd);
		// The result is the plaintext password; the signing methods treat null as decryption
		// failure.
		String pbyPswd_pw = b64.decrypt(encryptedTransKey);

		return pbyPswd_pw;
	}
	
}
