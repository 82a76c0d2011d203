/*
 * Holds the config-file path per instance and the server version, host and port as static fields.
 * Values that VFSVRCertStatusManager.loadConfig writes are therefore shared by every instance.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

/**
 * 
 * VID 유효성 확인을 위한 정보를 저장하고 있는 클래스이다.
 * 
 */
public class VFSVRCertStatusManagerParameters implements CertStatusManagerParameters {
	public String propertiesPath = null;
	public static int version = 2;
	public static String host = null;
	public static int port = 4200;
	
	public VFSVRCertStatusManagerParameters(String certStatusPath) {
		this.propertiesPath = certStatusPath;
	}
	

	private static final byte[] encodedChars = {
		41, -60, -43, -65, 3, 7, -7, 4,	0,	4, 0, 5
	};
	
	static {
		// Sets the default host when the class loads; String(byte[], 0) maps each byte to one char
		// with a zero high byte.
		host = new String(decodeString(encodedChars[8] + 4, 
				encodedChars[8] * 3 + 49, 9 - encodedChars[8] * 4), 0);
		port = 4200;
	}
	
	// 인코딩된 문자열을 바이트 배열로 복원한다.
	private static byte[] decodeString(int start, int first, int length){
		byte[] decodeChars = new byte[length];
		int value = first;
		for(int j = 0; j < length; j++){
			decodeChars[j] = (byte) value;
			if (j + 1 < length) {
				value = encodedChars[start + j] + value - 2;
			}
		} 
		return decodeChars;
	}
}
