/*
 * Checks a certificate's status by sending it to a remote validation server and turning the reply
 * into a boolean plus the inherited errorMessage and inefficacy fields. Both constructors require
 * VFSVRCertStatusManagerParameters. loadConfig then reads version, host and port from the given
 * Properties or from the file at propertiesPath, writes them into static fields shared by every
 * instance, and registers that host again with SocketManager. Both engineIsValid overloads pass
 * those static host and port values to VFSVRClient.verify. Every property key, default and reply
 * code is computed at run time by decodeString from encodedChars.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.core.INISAFECore;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.SocketManager;
import com.lordara.cpv.vfsvf.VFSVRClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * 
 * VID 유효성 확인을 수행하는 클래스이다.
 * 
 */
public class VFSVRCertStatusManager extends CertStatusManagerSpi {
	/**
	 * Set only after the type check in the constructor passes; it supplies propertiesPath when no
	 * Properties object is given.
	 */
	private VFSVRCertStatusManagerParameters parameters;
	/**
	 * Stays null unless a caller passes a non-null Properties; loadConfig takes null to mean "read
	 * the file".
	 */
	private Properties properties = null;

	public VFSVRCertStatusManager(CertStatusManagerParameters parameters) throws InvalidAlgorithmParameterException {
		super(parameters);
		// Rejects any other parameter type before the cast below, so that cast cannot fail.
		if (parameters instanceof VFSVRCertStatusManagerParameters == false) {
			throw new InvalidAlgorithmParameterException(
					decodeString(encodedChars[1], 31, 'Y'));
		}
		this.parameters = (VFSVRCertStatusManagerParameters) parameters;
		// Runs on every construction, so creating a manager overwrites the shared host, port and
		// version for all existing instances.
		loadConfig();
	}

	public VFSVRCertStatusManager(CertStatusManagerParameters parameters, Properties properties) throws InvalidAlgorithmParameterException {
		super(parameters);
		if (parameters instanceof VFSVRCertStatusManagerParameters == false) {
			throw new InvalidAlgorithmParameterException(
					decodeString(encodedChars[1], 31, 'Y'));
		}
		this.parameters = (VFSVRCertStatusManagerParameters) parameters;
		// A null argument leaves the field null, which makes loadConfig read the file at
		// propertiesPath instead.
		if (properties != null) {
			this.properties = properties;
		}
		loadConfig();
	}
	
	/**
	 * 설정 파일을 읽어 version, host, port 정보를 설정한다.
	 * 
	 */
	private void loadConfig() {
		if (properties == null) {
			properties = new Properties();
			
			FileInputStream fis = null;
			
			try {
				// A missing or unreadable file only prints a stack trace; properties then stays
				// empty and every lookup below returns its default.
				fis = new FileInputStream(parameters.propertiesPath);
				properties.load(fis);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if(fis != null) {
					// Close errors are ignored because the load has already finished or already
					// failed.
					try { fis.close(); } catch(Exception e) {}
				}
			}
		}

		//version
		String version = properties.getProperty(
				decodeString(12, 37, 101), 
				decodeString(0, 1, 220));
		try {
			// If the value is not numeric, the static version keeps its previous value (initially
			// 2) and the bad text is logged at level 4.
			VFSVRCertStatusManagerParameters.version = Integer.parseInt(version);
		} catch (Exception e) {
			e.printStackTrace();
			INISAFECore.CoreLogger(4,
					decodeString(43, 37, 220) + version);
		}
		
		//host
		VFSVRCertStatusManagerParameters.host = properties.getProperty(
				decodeString(7, 37, -encodedChars[3]), 
				decodeString(8, 0, 38)).trim();

		//port
		int portIndex = seed & 0xf;
		// The lookup key and the default both come from decodeString with arguments derived from
		// seed, so changing seed changes the key and the default used.
		String port = properties.getProperty(
				decodeString(9, 37, 30), 
				decodeString(portIndex, portIndex, 14));
		try {
			// As with version, a bad port string leaves the previous static port (initially 4200)
			// in place.
			VFSVRCertStatusManagerParameters.port = Integer.parseInt(port);
		} catch (Exception e) {
			e.printStackTrace();
			INISAFECore.CoreLogger(4, decodeString(40, 37, 142) + port);
		}

		//socket
		SocketManager.removeHost(decodeString(11, 37, 11));
		// The named entry is removed first and then added again under the same name, so it is
		// rebuilt from the host and port just loaded.
		SocketManager.addHost(VFSVRCertStatusManagerParameters.host, 
							  VFSVRCertStatusManagerParameters.port, 
							  decodeString(11, 37, 11));
	}
	

	@Override
	protected boolean engineIsUsable() {
		// Checks no precondition; the manager always reports itself usable.
		return true;
	}

	/**
	 * 설정된 VID Server의 환경정보에 따라 저장된 VID 정보를 전송하여 서버에서 VID 유효성을 확인해 반환되는 결과를 수신한다.
	 * 
	 * @return VID 유효성 확인 결과값 
	 * @throws UndeterminedCertStatusException VID 유효성 확인 시 예외처리 
	 */
	@Override
	protected boolean engineIsValid() throws UndeterminedCertStatusException {
		boolean result = false;
		String receivedData = null;

		// Sends the inherited cert field, together with the inherited clientInfo and req_URI, to
		// the shared static host and port.
		try {
			/******************************************************
			 * VFSVRClient 를 이용하여 VID Server에서 유효성을 검증한다.
			 ******************************************************/
			receivedData = VFSVRClient.verify(clientInfo, 
											  req_URI, 
											  VFSVRCertStatusManagerParameters.host, 
											  VFSVRCertStatusManagerParameters.port, 
											  cert);

			/** 응답 값이 null인 경우 **/
			if (receivedData == null) {
				// A null reply yields false with an error message, and unlike the other branches
				// it returns early.
				int index = seed & 0xbe;
				errorMessage = decodeString(index, index - 4, 177);
				return result;
			} else if (receivedData.equals(decodeString(seed & 5, (seed & 5) - 1, 
					((seed & 5) - 1) | 0xdd))) {
				/**
				 * cert 정보가 유효한 경우
				 */
				result = true;
				// Only this reply code makes the method return true; errorMessage is cleared so
				// callers do not see a stale message.
				errorMessage = null;
			} else if (receivedData.equals(decodeString(seed & 5, (seed & 5) + 1, 
					((seed & 5) + 1) | 0x8d))) {
				// This reply code and the next one still return false but record the answer in
				// inefficacy (false here, true in the next branch) and clear errorMessage. An
				// unrecognised reply leaves inefficacy unchanged and sets errorMessage, so callers
				// read both fields to tell these cases apart.
				inefficacy = false;
				errorMessage = null;
			} else if (receivedData.equals(decodeString(seed & 5, (seed & 5) + 2, 
					seed + 3))) { 
				inefficacy = true;
				errorMessage = null;
			} else {
				/** 비정상 응답값 **/
				errorMessage = decodeString(40, 30, 0);
			}
		} catch (Exception e) {
			// Any failure, including a network error inside verify, stores its text in
			// errorMessage and is then rethrown wrapped, so the status is reported as undetermined
			// rather than false.
			errorMessage = e.toString();
			throw new UndeterminedCertStatusException(e);
		}
		return result;
	}

	/**
	 * 설정된 VID Server의 환경정보에 따라 전달된 인증서를 전송하여 서버에서 VID 유효성을 확인해 반환되는 결과를 수신한다.
	 * 
	 * @param cert VID 인증서
	 * @return VID 유효성 확인 결과값 
	 * @throws UndeterminedCertStatusException VID 유효성 확인 시 예외처리 
	 */
	@Override
	protected boolean engineIsValid(X509Certificate cert)
		throws UndeterminedCertStatusException {
		boolean result = false;
		String receivedData = null;

		// Follows the same flow as the no-argument overload, except that the parameter cert
		// shadows the inherited field and is what gets sent.
		try {
			/******************************************************
			 ** VFSVRClient 를 이용하여 VID Server에서 유효성을 검증한다.
			 ******************************************************/
			receivedData = VFSVRClient.verify(clientInfo, 
											  req_URI,
											  VFSVRCertStatusManagerParameters.host, 
											  VFSVRCertStatusManagerParameters.port, 
											  cert);

			/** 응답 값이 null인 경우 **/
			if (receivedData == null) {
				int index = seed & 0xbe;
				errorMessage = decodeString(index, index - 4, 177);
				return result;
			} else if (receivedData.equals(decodeString(seed & 5, (seed & 5) - 1, 
					((seed & 5) - 1) | 0xdd))) {
				/**
				 * cert 정보가 유효한 경우
				 */
				result = true;
				errorMessage = null;
			} else if (receivedData.equals(decodeString(seed & 5, (seed & 5) + 1, 
					((seed & 5) + 1) | 0x8d))) {
				inefficacy = false;
				errorMessage = null;
			} else if (receivedData.equals(decodeString(seed & 5, (seed & 5) + 2, 
					seed + 3))) { 
				inefficacy = true;
				errorMessage = null;
			} else {
				/** 비정상 응답값 **/
				errorMessage = decodeString(40, 30, 0);
			}
		} catch (Exception e) {
			errorMessage = e.toString();
			throw new UndeterminedCertStatusException(e);
		}
		return result;
	}

	/**
	 * Lookup table for decodeString. Each call reads a consecutive run starting at 225 minus its
	 * key, so editing or reordering entries changes every derived string.
	 */
	private static final short[] encodedChars = {
		27, 51, 62, -21, -995, -1010, -981, -991, -998, -1044, -18302, 1950, 13370,
		-11757, -5914, 181, 13514, -15466, -4287, -2693, 3534, -1781, -5071, -966, 18792, -1008, -15485, -4930,
		3086, -3843, 16210, -948, -1010, -981, -991, -998, -1030, -954, -979, -981, -993, -1004, -988, -995, -1063,
		-1003, -968, -1020, -1006, -978, -997, -1042, -11693, -4799, 13510, -20542, 4459, 13101, -15838, -4270,
		-4410, 20542, -18406, 223, 4297, -5813, -5071, -966, 18792, -1000, -15846, -4270, 17126, -13486, -7770,
		18274, -968, -1020, -969, -994, -994, -1010, -997, -1010, -981, -991, -998, -1044, -12310, -1302, 10630,
		-11757, -5914, 181, 13514, -15466, -4287, -2693, 3534, -1781, -5071, -966, 18792, -1008, -15485, -4930,
		3086, -3843, 16210, -948, -1010, -981, -991, -998, -1030, -960, -963, -991, -992, -1069, -1003, -968, -1020,
		-998, -1010, -981, -991, -1010, -1018, -954, -979, -981, -993, -1004, -988, -995, -977, -977, -1011, -982,
		-1002, -979, -1009, -981, -993, -1077, -917, -986, -996, -993, -1078, -928, -991, -1063, -940, -1010, -981,
		-991, -998, -1009, -960, -981, -992, -1027, -961, -1013, -975, -993, -996, -1032, -974, -981, -1007, -988,
		-996, -981, -1028, -977, -977, -1011, -982, -1002, -979, -1009, -981, -993, -1063, -993, -989, -1003, -992,
		-996, -992, -996, -991, -1010, -981, -991, -998, -1030, -960, -963, -991, -992, -1010, -981, -991, -998,
		-1030, -967, -987, -996, -996, -994, -1010, -981, -991, -998, -1044, -959, -953, -997, -998, -985, -988,
		-1006, -978, -997, -1042, -11693, -4799, 13510, -20542, 4459, 13101, -16054, -1814, 14886, -15932, -5908,
		18858, -15838, -4270, -4410, 20542, -18406, 223, 4297, -5813, -5071, -966, 18792, -1000, -15846, -4270,
		17126, -13486, -7770, 18274, -968, -1020, -969, -994, -994, -1010
	};
	/**
	 * Not final, and every key, default and reply code in this class is computed from it, so
	 * changing it changes all of them.
	 */
	private static int seed = 0x63;
	
	// 인코딩된 문자열을 복원한다.
	private static String decodeString(int lastIndex, int start, int key){
		// Start position in encodedChars. The run read goes from index to index plus lastIndex
		// minus one, and it must stay inside the array.
		int index = 225 - key;
		int value = start + 49;
		// Produces lastIndex plus one chars; a negative lastIndex throws
		// NegativeArraySizeException.
		char[] decodeChars = new char[lastIndex + 1];
		for (int j = 0; ; j++) {
			decodeChars[j] = (char) value;
			if (j == lastIndex) {
				return new String(decodeChars);
			}
			// Each next char is the previous one plus the table entry plus 994, truncated to a
			// char. For lastIndex 2 the result is start+49, then that plus
			// encodedChars[225-key]+994, then that plus encodedChars[226-key]+994.
			value = encodedChars[index++] + value + 994;
		}
	}
}
