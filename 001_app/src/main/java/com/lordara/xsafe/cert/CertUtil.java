package com.lordara.xsafe.cert;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.x509.X509CertImpl;
import com.lordara.cryptox.util.Hex;
import com.lordara.xsafe.INISAFEXSAFE;

import com.lordara.xsafe.util.mlog.IniSafeLog;
import com.lordara.core.x509.x509CertificateInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class CertUtil {

	private static final short encodedData[] = { 
		23, 82, -35, 60, -10, -21, -17, -26, -21, -17, -30, -4, -5, -14, 
		-13, -6, -14, -4, -13, -11, -12, -7, -11, -10, -10, -10, -9, -13, -6, -14,
		-6, -14, -24, -10, -11, -31, 10, -11, -9, -30, 23, -15, -18, 6, -40, 17, 7,
		-7, -10, -5, -5, -17, -23, 65, -16, 10, -51, 7, 9, -22, -82, 16,
		-36, -13, -6, -14, -4, -13, -11, -12, -7, -11, -10, -10, -10, -9, -13, -3,
		-17, -10, -10, -10, -10, 14, -1, -20, -46, 25, -8, 3, -8, -21, -13,
		-7, -16, -12, 9, -25, -34, -10, -10, -10, -10, -45, -25, -10, -23, 49, -34,
		24, 3, -8, -41, 21, -21, -7, -72, 45, 9, -18, -11, -7, -8,
		-59, 24, 3, -8, -21, -13, -7, -16, -12, 9, -25, -16, 13, -79,
	    -9, -20, -9, -4, -20, 41, -31, -8, 
	    1, -6, -21, -4, -11, -88, 16,  
	    -36, -13, -6, -14, -4, -13, -11, -12, -6, -23, 59, -1, -21, 5,
	    -3, -19, -6, -25, -11, -35, 16, 10, -40, -13, -6, -14, -4, 
	   -13, -11, -12, -7, -11, -10, -10, 
	    -10, -9, -13, -6, -14, -7, -13, -23, 72, -23, 4, -8, -19, -2,
	    -94, 16, -58, -10, 7, -40, 49, -34, 24, 3, -8, 
	    -41, 21, -21, -7, -72, 45, 9, -18, -11, -7, -8, -59, 24,
	    3, -8, -21, -13, -7, -16, -12, 9, -25, -16, 13, -79, -9, 
	    -20, -9, -23, 55, 10, -11, -22, -47, 34, -21, -9, -79, 16,  
	    -36, -10, 7, -40, 49, -34, 24, 3, -8, -41, 21, -21,
	    -7, -72, 46, -7, -7, -17, -31, 7, 9, -22, -30, 17, -55, 45,
	    -15, -25, -46, 39, -10, -27, 14, -91, -9, -21, -17, -30, -5, -7,
	    -9, -23, 72, -23, 4, -8, -19, -2, -94, 16, -36, -21,
	    -17, -22, -14, -9, -45, -36, -2970, -66, 14546, -14910, -4962, 19842,
	    -14105, 14085, -14938, -3566, -3062, 21526, -17422, 1207, 5281, -4829,
	    -4087, 18, 19776, 539, -2187, 16122, -16253, 1893, 14330, 16,
	    -36, -21, -17, -24, -5, -14, -23, 59, -1, -21, 5,
	    -3, -19, -6, -25, -11, -35, 16, 10, -73, -36, -25,
	    -10, -23, 49, -34, 24, 3, -8, -41, 21, -21, -7,
	    -72, 45, 9, -18, -11, -7, -8, -59, 24, 3, -8,
	    -21, -13, -7, -16, -12, 9, -25, -16, 13, -79, -10,
	    -19, -9, -25, -10, -23, 49, -34, 24, 3, -8, -41,
	    21, -21, -7, -72, 46, -7, -7, -17, -31, 7, 9,
	    -22, -30, 17, -55, 45, -15, -25, -46, 39, -10, -27,
	    14, -91, -9, -23, 75, -12, -24, 3, -57, 24, 3,
	    -8, -68, -36, 6994, 2338, 12146, -11550, -2970, -66, 14546,
	    -13292, -1284, 14546, -15890, 15870, -14948, -795, -4087, 18,
	    19776, -24, -2, -21526, 6994, 2338, 12146, -11550, -2970,
	    14490, -21357, 2965, 18362, 16, -36, -590, 126, 6566,
	    10718, -17258, -4109, 10393, 10934, -21518, 6994, 2338, 12146,
	    -21357, 2965, 18388,  -36, -10, 7, -40, 49, -34,
	    24, 3, -8, -41, 21, -21, -7, -72, 45, 9, -18,
	    -11, -7, -8, -59, 24, 3, -8, -21, -13, -7, -16,
	    -12, 9, -25, -16, 13, -79, -10, -19, -9, -10, -10,
	    -10, -10, 11, -7, -8, -8, -5, -56, 25, -8, 
	    3, -8, -21, -13, -7, -16, -12, 9, -25, -34, -10,
	    -10, -10, -10, -45, -21, -17, -25, -7, -9, -23, 75,
	    -12, -24, 3, -57, 24, 3, -8, -35, 25, -7, -17,
	    -33, 23, -5, -56, 31, -4, -17, -20, -41, 41, -31,
	    -8, 1, -6, -21, -4, -11, -88, 16, -36, -23, 57,
	    -8, 3, -8, -46, 7, 9, -22, -82, 16, -36, -21,
	    -17, -30, -2, -14, -9, -19, -25 
	};
	private static int baseOffset = 0x25;

	static {
		new INISAFEXSAFE();
	}

	private static String decryptString(int start, int seed, int offset) {
		short arrSrc[] = encodedData;			
		int n = start + 4;
		int res = seed + 0x29;
		int count = 0;
		int iMax = 37 - offset;
		char key[] = new char[iMax];

		if(null == arrSrc) {
			n++;
			res = start + 4 + res + 10;
		}
		// each following char is the previous one plus 10 plus the next table delta
		while(true) {
			key[count] = (char)res;
			count++;
			if(count == iMax)
				break;
			res += (10 + arrSrc[n++]);
		}
		return new String(key, 0, iMax);
	}
	/**
	 * The Change "Password"
	 * @param path the private key
	 * @param oldPW the old password
	 * @param newPW the new Password
	 * @return True or False
	 */
	public static boolean changePassword(String path, String oldPW, String newPW)
	{
		return changePassword(path, oldPW.toCharArray(), newPW.toCharArray());
	}

	/**
	 * The Change "Password" in keyboard security
	 * @param path the private key
	 * @param oldPW the old password
	 * @param newPW the new Password
	 * @return True or False
	 */	
	public static boolean changePassword(String path, String oldPW, String newPW, int type) throws INIXSAFEException
	{
		char oldPWBuf[] = KeyPadCipher.resolveChars(oldPW, type);
		char newPWBuf[] = KeyPadCipher.resolveChars(newPW, type);
		boolean result = false;

		result = changePassword(path, oldPWBuf, newPWBuf);
		Arrays.fill(oldPWBuf, '\0');
		Arrays.fill(newPWBuf, '\0');
		return result;	
	} 
    
	/**
	 * The Change "Password"
	 * @param path the private key
	 * @param oldPW the old password
	 * @param newPW the new Password
	 * @param bIsKeyCipher decrypt or non decrypt. (true or false)
	 * @return True or False
	 */	
	@Deprecated
	public static boolean changePassword(String path, String oldPW, String newPW, boolean bIsKeyCipher) throws INIXSAFEException {		 
		String[] pws = KeyPadCipher.maybeDecryptPair(oldPW, newPW, bIsKeyCipher);
		return changePassword(path, pws[0], pws[1]);
	}

	/**
	 * The Change "Password"
	 * @param path the private key
	 * @param oldPW the old password
	 * @param newPW the new Password
	 * @return True or False
	 */
	public static boolean changePassword(String path, char oldPW[], char newPW[])
	{
		byte[] data = null;
		boolean result = false;		

		try
		{
			byte[] derKey = filePathToByteArray(path);
			data = INIHandlerKeyPair.doPrivateKeyChangePassword(derKey, oldPW , newPW);

			byte[] buff = new byte[512];
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			File temp = new File(path);
			
			IniSafeLog.debug(decryptString(463, -16869, -encodedData[0x55]) + temp.getAbsolutePath());
			
			temp.createNewFile();
			FileOutputStream fos = new FileOutputStream(temp);
			int len = -1;
			
			try {
				while((len = bis.read(buff)) != -1) {
					fos.write(buff, 0, len);
					fos.flush();
				}
			} finally {
				fos.close();
			}

			result = true;				
		}
		catch(Exception e)
		{
			IniSafeLog.error(e.toString(), e);
		}
		return result;
	}			

	/**
	 * The Change "Password" check
	 * @param path the private key
	 * @param pw the password
	 * @return True or False
	 */
	public static boolean checkPassword(String path, String pw)
	{
		boolean isEqual = true;

		try {
			INIHandlerKeyPair.loadPrivateKey(path, pw);
		}
		catch(Exception e)
		{
			try {
				INIHandlerKeyPair.loadUserPrivateKey(path, pw);    	     	    	    	    	    
			}
			catch(Exception e1)
			{
				IniSafeLog.error(e.toString(), e);
				isEqual = false;    	    	    
			}
		}        

		return isEqual; 
	}

	/**
	 * The Change "Password" check in keyboard security
	 * @param path the private key
	 * @param pw the password
	 * @param type  The type of keyboard security engine
	 * @return True or False
	 */
	public static boolean checkPassword(String path, String pw, int type) throws INIXSAFEException {
		char pwBuf[] = KeyPadCipher.resolveChars(pw, type);
		boolean result = false;

		try {
			byte derData[] = filePathToByteArray(path);
			result = checkPassword(derData, pwBuf);
		} catch(INICoreException e) {
			throw new INIXSAFEException(e);
		} finally {
			Arrays.fill(pwBuf, '\0');			
		}

		return result;
	}
	/**
	 * The Change "Password" check
	 * @param path the private key
	 * @param pw the password
	 * @param isKeyCipher decrypt or non decrypt is KeyPadCipher is used. (true or false)
	 * @return True or False
	 */	
	@Deprecated
	public static boolean checkPassword(String path, String pw, boolean isKeyCipher) throws INIXSAFEException {
		pw = KeyPadCipher.maybeDecrypt(pw, isKeyCipher);
		return checkPassword(path, pw);
	}
	/**
	 * The Change "Password" check
	 * @param path the private key
	 * @param pw the password
	 * @return True or False
	 */
	public static boolean checkPassword(byte[] path, char pw[])
	{
		boolean isEqual = true;

		try {
			INIHandlerKeyPair.loadPrivateKey(path, pw);
		}
		catch(Exception e)
		{
			try {
				INIHandlerKeyPair.loadUserPrivateKey(path, pw);    	     	    	    	    	    
			}
			catch(Exception e1)
			{
				IniSafeLog.error(e.toString(), e);
				isEqual = false;    	    	    
			}
		}        
		
        return isEqual; 
	}	

	/**
	 * The vid check
	 * @param certPath the cert
	 * @param pw the password
	 * @param vid the vid
	 * @return True or False
	 */
	public static boolean checkVID(String certPath, String pw, String vid, String vidrandom) throws Exception
	{
		x509CertificateInfo x509CertInfo = new x509CertificateInfo();
		X509Certificate x509Cert = getCertificate(certPath);

		return x509CertInfo.checkVID(x509Cert, vid, INIHandlerKeyPair.getVIDRandom(pw, vidrandom));
	}

	/**
	 * The vid check
	 * @param certPath the cert
	 * @param pw the password
	 * @param vid the vid
	 * @param isKeyCipher The data is encrypted by KeyPadCipher
	 * @return True or False
	 */
	@Deprecated
	public static boolean checkVID(String certPath, String pw, String vid, String vidrandom, boolean isKeyCipher) throws Exception
	{
		vidrandom = KeyPadCipher.maybeDecrypt(vidrandom, isKeyCipher);
		return checkVID(certPath, pw, vid, vidrandom);

	}

	/**
	 * The userCert delete
	 * @param path the userCert directory path
	 * @return True or False
	 */
	public static boolean deleteUserCert(String path)
	{
		IniSafeLog.debug(decryptString(0x143, -14513, 0x1C) + path);
		File pathFile = new File(path);            

		File dirList[] = pathFile.listFiles();

		if(dirList != null && dirList.length > 0)
		{
			for(int i=0;i<dirList.length;i++)
			{
				dirList[i].delete();
			}
		}

		pathFile.delete();

		return true;
	}

	public static String exportCertificate_v10(String certPath, String keyPath, String legacyPW1, String legacyPW2) throws Exception {
		byte[] iv1 = new byte[16];
		byte[] iv2 = new byte[16];
		INIMessageDigest md = new INIMessageDigest();

		System.arraycopy(md.doDigest(legacyPW1.getBytes(), decryptString(encodedData[145], baseOffset+5, -encodedData[564])), 0, iv1, 0, 16);
		System.arraycopy(md.doDigest(legacyPW2.getBytes(), decryptString(encodedData[145], baseOffset+5, -encodedData[564])), 0, iv2, 0, 16);

		X509Certificate certificate = CertUtil.getCertificate(certPath);

		String sendMessage = decryptString(0x203, encodedData[196], encodedData[58]);

		sendMessage += new String(Base64Util.encode(certificate.getEncoded()));
		sendMessage += decryptString(encodedData[426], encodedData[196], encodedData[523]);

		// Read Private key
		FileInputStream fis = new FileInputStream(keyPath);
		byte[] encKey = new byte[fis.available()];
		fis.read(encKey);
		fis.close();

		// the key part goes before the certificate part
		String keyMessage = new String(Base64Util.encode(encKey));
		int sepStart = encodedData[145] - 1;
		keyMessage += decryptString(sepStart, sepStart | 0x53, -encodedData[2]) + sendMessage;

		byte[] encData = (new INICipher()).Symmetric_encrypt(iv1, iv2, decryptString(28, baseOffset+5, encodedData[61]), keyMessage.getBytes());

		return new String(Base64Util.encode(encData));
	}

	@Deprecated
	public static String exportCertificate_v10(String certPath, String keyPath, String legacyPW1, String legacyPW2, String PW1, String PW2, boolean useKeyPadCipher) throws Exception {
		String[] pws = KeyPadCipher.maybeDecryptPair(PW1, PW2, useKeyPadCipher);
		return exportCertificate_v10(certPath, keyPath, legacyPW1, legacyPW2, pws[0], pws[1] );
	}

	public static String exportCertificate_v10(String certPath, String keyPath, String legacyPW1, String legacyPW2, 
			String PW1, String PW2) throws Exception {
		byte[] iv1 = new byte[16];
		byte[] iv2 = new byte[16];
		INIMessageDigest md = new INIMessageDigest();

		System.arraycopy(md.doDigest(legacyPW1.getBytes(), decryptString(encodedData[145], baseOffset+5, -encodedData[564])), 0, iv1, 0, 16);
		System.arraycopy(md.doDigest(legacyPW2.getBytes(), decryptString(encodedData[145], baseOffset+5, -encodedData[564])), 0, iv2, 0, 16);

		X509Certificate certificate = CertUtil.getCertificate(certPath);

		String sendMessage = decryptString(0x203, encodedData[196], encodedData[58]);

		sendMessage += new String(Base64Util.encode(certificate.getEncoded()));
		sendMessage += decryptString(encodedData[426], encodedData[196], encodedData[523]);

		// Read Private key
		PrivateKey userPrivKey = INIHandlerKeyPair.loadPrivateKey(keyPath, PW1);
		byte[] encKey = INIHandlerKeyPair.getEncryptedPrivateKey(userPrivKey, PW2);

		// the key part goes before the certificate part
		String keyMessage = new String(Base64Util.encode(encKey));
		int sepStart = encodedData[145] - 1;
		keyMessage += decryptString(sepStart, sepStart | 0x53, -encodedData[2]) + sendMessage;

		byte[] encData = (new INICipher()).Symmetric_encrypt(iv1, iv2, decryptString(28, baseOffset+5, encodedData[61]), keyMessage.getBytes());

		return new String(Base64Util.encode(encData));
	}

	/**
	 * To export the data for server enrollment.
	 */
	public static String exportCertificate_v11(String certPath, String keyPath, String legacyPW) throws Exception{
		IniSafeLog.debug(decryptString(351, -encodedData[167], encodedData[145]-1));
		IniSafeLog.debug(decryptString(580, encodedData[196], encodedData[109]) + certPath);
		IniSafeLog.debug(decryptString(encodedData[107]-1, encodedData[196], encodedData[87]) + keyPath);
		IniSafeLog.debug(decryptString(0xEB, encodedData[196], encodedData[109]));

		INIMessageDigest md = new INIMessageDigest();
		byte[] iv1 = new byte[16];
		byte[] iv2 = new byte[16];
		byte[] pwBuf = null;

		pwBuf = md.doDigest(legacyPW.getBytes(), decryptString(encodedData[145], baseOffset+5, -encodedData[564]));

		System.arraycopy(md.doDigest(pwBuf, decryptString(encodedData[145], baseOffset+5, -encodedData[564])), 0, iv1, 0, 16);

		System.arraycopy(pwBuf, 0, iv2, 0, 16);

		X509Certificate certificate = CertUtil.getCertificate(certPath);

		IniSafeLog.debug(decryptString(0x180 | baseOffset, encodedData[196], encodedData[87]) + 
				Hex.dumpHex(certificate.getEncoded()));

		String sendMessage = decryptString(0x203, encodedData[196], encodedData[58]);

		sendMessage += new String(Base64Util.encode(certificate.getEncoded()));
		sendMessage += decryptString(encodedData[426], encodedData[196], encodedData[523]);

		// Read Private key
		FileInputStream fis = new FileInputStream(keyPath);
		byte[] encKey = new byte[fis.available()];
		IniSafeLog.debug(decryptString(0x150, encodedData[196], encodedData[113]) + 
				Hex.dumpHex(encKey));
		fis.read(encKey);
		fis.close();

		// the key part goes before the certificate part
		String keyMessage = new String(Base64Util.encode(encKey));
		int sepStart = encodedData[145] - 1;
		keyMessage += decryptString(sepStart, sepStart | 0x53, -encodedData[2]) + sendMessage;

		byte[] encData = (new INICipher()).Symmetric_encrypt(iv1, iv2, decryptString(28, baseOffset+5, encodedData[61]), keyMessage.getBytes());
		
		String returnMSG = new String(Base64Util.encode(encData));
		
		IniSafeLog.debug(decryptString(0x1DF, encodedData[196], encodedData[196] - 4));
		return returnMSG;
	}


	/**
	 * To export the data for server enrollment.
	 * 
	 * @param certPath
	 *        The certificate file path. 
	 * @param keyPath
	 *        The encrypted private key file path.
	 * @param legacyPW
	 *        The old password.
	 * @param keyPassword
	 *        The new password enter to protect private key.
	 * @param password
	 *        The new password enter by user through keyboard security.
	 * @return the encrypted data for server enrollment.
	 * @throws Exception
	 * 
	 */
	public static String exportCertificate_v11(String certPath, String keyPath, String legacyPW, String keyPassword, String password) throws Exception{
		return exportCertificate_v11(certPath, keyPath, legacyPW, keyPassword.toCharArray(), password.toCharArray());
	}

	@Deprecated
	public static String exportCertificate_v11(String certPath, String keyPath, String legacyPW, String keyPassword, String password, boolean legacyKeyPadCipher) throws Exception{
		String[] pws = KeyPadCipher.maybeDecryptPair(keyPassword, password, legacyKeyPadCipher);
		return exportCertificate_v11(certPath, keyPath, legacyPW, pws[0], pws[1]);
	}

	public static String exportCertificate_v11(String certPath, String keyPath, String legacyPW, String keyPassword, String password, int type) throws Exception{
		char keyPwBuf[] = KeyPadCipher.resolveChars(keyPassword, type);
		char pwBuf[] = KeyPadCipher.resolveChars(password, type);
		String retVal = null;

		try { 
			retVal = exportCertificate_v11(certPath, keyPath, legacyPW, keyPwBuf, pwBuf);	
		} catch(Exception e) {
			throw e;
		} finally { 			
			Arrays.fill(keyPwBuf, '\0');
			Arrays.fill(pwBuf, '\0');
		}

		return retVal;
	}

	/**
	 * To export the data for server enrollment.
	 * 
	 * @param certPath
	 *        The certificate file path. 
	 * @param keyPath
	 *        The encrypted private key file path.
	 * @param legacyPW
	 *        The old password.
	 * @param keyPassword
	 *        The new password enter to protect private key.
	 * @param password
	 *        The new password enter by user through keyboard security.
	 * @return the encrypted data for server enrollment.
	 * @throws Exception
	 * 
	 */	
	public static String exportCertificate_v11(String certPath, String keyPath, String legacyPW, char[] keyPassword, char[] password) throws Exception{
		IniSafeLog.debug(decryptString(351, -encodedData[167], encodedData[145]-1));
		IniSafeLog.debug(decryptString(580, encodedData[196], encodedData[109]) + certPath);
		IniSafeLog.debug(decryptString(encodedData[107]-1, encodedData[196], encodedData[87]) + keyPath);
		IniSafeLog.debug(decryptString(0xEB, encodedData[196], encodedData[109]));

		INIMessageDigest md = new INIMessageDigest();
		byte[] iv1 = new byte[16];
		byte[] iv2 = new byte[16];
		byte[] pwBuf = null;

		pwBuf = md.doDigest(legacyPW.getBytes(), decryptString(encodedData[145], baseOffset+5, -encodedData[564]));

		System.arraycopy(md.doDigest(pwBuf, decryptString(encodedData[145], baseOffset+5, -encodedData[564])), 0, iv1, 0, 16);

		System.arraycopy(pwBuf, 0, iv2, 0, 16);

		X509Certificate certificate = CertUtil.getCertificate(certPath);

		String sendMessage = decryptString(0x203, encodedData[196], encodedData[58]);

		sendMessage += new String(Base64Util.encode(certificate.getEncoded()));
		sendMessage += decryptString(encodedData[426], encodedData[196], encodedData[523]);

		byte derData[] = filePathToByteArray(keyPath);
		PrivateKey userPrivKey = INIHandlerKeyPair.loadPrivateKey(derData, keyPassword);
		byte[] encKey = INIHandlerKeyPair.getEncryptedPrivateKey(userPrivKey, password);

		// the key part goes before the certificate part
		String keyMessage = new String(Base64Util.encode(encKey));
		int sepStart = encodedData[145] - 1;
		keyMessage += decryptString(sepStart, sepStart | 0x53, -encodedData[2]) + sendMessage;

		byte[] encData = (new INICipher()).Symmetric_encrypt(iv1, iv2, decryptString(28, baseOffset+5, encodedData[61]), keyMessage.getBytes());
		
		String returnMSG = new String(Base64Util.encode(encData));
		
		IniSafeLog.debug(decryptString(0x1DF, encodedData[196], encodedData[196] - 4));
		return returnMSG;
	}

	/**
	 * To export the data for server enrollment as PKCS#12
	 * 
	 * @param certPath
	 *        The certificate file path. 
	 * @param keyPath
	 *        The encrypted private key file path.
	 * @param legacyPW
	 *        The old password.
	 * @param password
	 *        The new password enter by user through keyboard security.
	 * @return the encrypted data for server enrollment.
	 * @throws Exception
	 * 
	 */
	public static String exportCertificate_v12(String certPath[], String keyPath[], String legacyPW, String password) throws Exception{		
		return exportCertificate_v12(certPath, keyPath, legacyPW.toCharArray(), password.toCharArray());
	}

	public static String exportCertificate_v12(String certPath[], String keyPath[], String legacyPW, String password, int type) throws Exception{
		char pwBuf[] = KeyPadCipher.resolveChars(legacyPW, type);
		char keyPwBuf[] = KeyPadCipher.resolveChars(password, type);
		String retVal = null;

		try { 
			retVal = exportCertificate_v12(certPath, keyPath, pwBuf, keyPwBuf);
		} catch(Exception e) {
			throw e;
		} finally { 
			Arrays.fill(pwBuf, '\0');
			Arrays.fill(keyPwBuf, '\0');
		}

		return retVal;
	}

	@Deprecated
	public static String exportCertificate_v12(String certPath[], String keyPath[], String legacyPW, String password, boolean useNxKey) throws Exception{
		String[] pws = KeyPadCipher.maybeDecryptPair(legacyPW, password, useNxKey);
		return exportCertificate_v12(certPath, keyPath, pws[0], pws[1]);
	}

	/**
	 * To export the data for server enrollment as PKCS#12
	 * 
	 * @param certPath
	 *        The certificate file path. 
	 * @param keyPath
	 *        The encrypted private key file path.
	 * @param legacyPW
	 *        The old password.
	 * @param password
	 *        The new password enter by user through keyboard security.
	 * @return the encrypted data for server enrollment.
	 * @throws Exception
	 * 
	 */
	public static String exportCertificate_v12(String certPath[], String keyPath[], char[] legacyPW, char[] password) throws Exception{
		byte[] p12Buf = null;
		IniSafeLog.debug(decryptString(0x64, -encodedData[167], encodedData[145]-1));
		IniSafeLog.debug(decryptString(580, encodedData[196], encodedData[109]) + certPath);
		IniSafeLog.debug(decryptString(encodedData[107]-1, encodedData[196], encodedData[87]) + keyPath);

		Certificate[] cert = new Certificate[certPath.length];
		PrivateKey privKey[] = new PrivateKey[certPath.length];
		String certB64 = null;

		for(int i = 0; i < cert.length; i++) {
			X509Certificate certificate = CertUtil.getCertificate(certPath[i]);
			cert[i] = certificate;

			IniSafeLog.debug(decryptString(0x223, encodedData[196], -encodedData[7]) + i + decryptString(302, 52, encodedData[245]) + Hex.dumpHex(certificate.getEncoded()));

			// Read Private key
			byte derData[] = filePathToByteArray(keyPath[i]);
			PrivateKey userPrivKey = INIHandlerKeyPair.loadPrivateKey(derData, legacyPW);
			privKey[i] = userPrivKey;
			IniSafeLog.debug(decryptString(0x9D, encodedData[196], -encodedData[59]) + i);
		}

		p12Buf = INIHandlerKeyPair.savePKCS12(cert, privKey, password);
		certB64 = new String(Base64Util.encode(p12Buf));

		IniSafeLog.debug(decryptString(0x11F, encodedData[196], -encodedData[7]) + certB64);

		IniSafeLog.debug(decryptString(0xC7, encodedData[196], encodedData[196] - 4));

		return certB64;

	}

	/**
	 * The convert file to byteArray
	 * @param path the file path
	 * @return byte[] : file data
	 */
	public static byte[] filePathToByteArray(String path) throws INICoreException {
		FileInputStream fis = null;
		DataInputStream dis = null;
		byte[] data = null;

		IniSafeLog.debug(decryptString(0x183, -encodedData[167], -encodedData[199]));
		try
		{
			if(!new File(path).exists()) {
				throw new FileNotFoundException(path); 
			}

			fis = new FileInputStream(path);
			dis = new DataInputStream(fis);

			int length = dis.available();

			if(length > Integer.MAX_VALUE || length < Integer.MIN_VALUE)
				throw new INICoreException();

			data = new byte[length];
			dis.readFully(data);
		} catch(FileNotFoundException fnfe) {
			INISAFECore.CoreLogger(1, decryptString(432, -21517, encodedData[165]) + path + 
					decryptString(171, encodedData[145] - 1, -encodedData[62]));

			throw new INICoreException(decryptString(0x208 | baseOffset, 29, encodedData[135]) + 
					fnfe.toString());
		} catch(IOException ioe) {
			INISAFECore.CoreLogger(1, decryptString(0x130, encodedData[439] + 1, encodedData[45]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, ioe);

			throw new INICoreException(decryptString(0x88, baseOffset - 5, encodedData[0]) + 
					ioe.toString());
		} finally {
			try { 
				if(fis != null) fis.close();
				if(dis != null) dis.close();
			} catch(IOException ioe) {}
		} 
		IniSafeLog.debug(decryptString(0x98 | baseOffset, encodedData[196], -encodedData[7]) + Hex.prettyDump(data));
		IniSafeLog.debug(decryptString(0xD2 | baseOffset, encodedData[196], -encodedData[199]));
		return data;
	}

	/*
	 * @param path certificate path
	 * @return X509Certificate
	 */
	public static X509Certificate getCertificate(String path) throws Exception
	{
		return x509CertificateInfo.loadCertificateFromFile(path);
	} 

	/*
	 * @param certificate X509Certificate Object
	 * @return not GPKI - 0, 용도 구분 - 1, 범용 - 2
	 */
	public static int getGPKIClass(X509Certificate certificate)
	{
		int result = 0;
		try {
			X509CertImpl usedCert = new X509CertImpl(certificate.getEncoded());
			String certPolicy = usedCert.getPolicy();
			if (certPolicy != null) {
				if (certPolicy.indexOf(decryptString(0xAB, -encodedData[88], encodedData[325])) != -1)
					result = 1;
				else if (certPolicy.indexOf(decryptString(encodedData[36], -encodedData[88], encodedData[325])) != -1 ||
						 certPolicy.indexOf(decryptString(encodedData[162], -encodedData[88], -encodedData[85])) != -1)
					result = 2;
			}
		}	
		catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the hash algorithm name of the certificate's signature algorithm.
	 * @param path
	 *        the cert
	 */

	public static String getHashAlgorithm(String path){
		String algo = decryptString(0x119, baseOffset+5, -encodedData[10]);
		try {
			X509Certificate certificate = getCertificate(path);
			algo = getHashAlgorithm(certificate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return algo;
	}

	public static String getHashAlgorithm(X509Certificate certificate) {
		String algo = decryptString(0x119, baseOffset+5, -encodedData[10]);
		String sigalgo = certificate.getSigAlgName();

		if(sigalgo.indexOf(decryptString(encodedData[145], baseOffset+5, -encodedData[564])) >= 0) {
			algo = decryptString(encodedData[145], baseOffset+5, -encodedData[564]);
		}
		else if(sigalgo.indexOf(decryptString(0x119, baseOffset+5, -encodedData[10])) >= 0 ||
				sigalgo.indexOf(decryptString(0x21e, baseOffset+5, encodedData[568])) >= 0) {
			algo = decryptString(0x119, baseOffset+5, -encodedData[10]);
		}
		else if(sigalgo.indexOf(decryptString(encodedData[196], baseOffset+5, -encodedData[10])) >= 0 || 
				sigalgo.indexOf(decryptString(0x14b, baseOffset+5, encodedData[568])) >= 0 ) {
			algo = decryptString(encodedData[196], baseOffset+5, -encodedData[10]);
		}
		else if(sigalgo.indexOf(decryptString(0x250, baseOffset+5, -encodedData[10])) >= 0 || 
				sigalgo.indexOf(decryptString(0x129, baseOffset+5, encodedData[568])) >= 0) {
			algo = decryptString(0x250, baseOffset+5, -encodedData[10]);
		}
		else if(sigalgo.indexOf(decryptString(0x256, -encodedData[62], encodedData[245])) >= 0) {
			algo = decryptString(0x256, -encodedData[62], encodedData[245]);
		}
		return algo;
	}

	/**
	 * Returns the hash algorithm name of the certificate's signature algorithm.
	 * @param path
	 *        the encoded cert
	 */
	public static String getHashAlgorithm(byte[] path){
		byte[] encodedCert = path;
		String algo = decryptString(0x119, baseOffset+5, -encodedData[10]);
		try {
			X509Certificate certificate = x509CertificateInfo.loadCertificate(encodedCert);
			algo = getHashAlgorithm(certificate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return algo;
	}

	public static boolean isGPKICert(X509Certificate certificate)
	{
		boolean result = false;
		if (getGPKIClass(certificate) != 0)
			result = true;
		return result;
	}

	public static boolean isKROID(X509Certificate certificate)
	{
		boolean result = false;
		String certPolicy = "";
		try {
			X509CertImpl 	usedCert = new X509CertImpl(certificate.getEncoded());
			certPolicy = usedCert.getPolicy();
			if (certPolicy == null)
				return false;
		} 
		catch(CertificateEncodingException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		int count = -encodedData[88];

		if (certPolicy.indexOf(decryptString(0x95, count, count | 0x14)) != -1)
			result = true;

		return result; 	
	}

	public static boolean isSignCert(X509Certificate certificate)
	{
		boolean result = true;
		try {
			X509CertImpl usedCert = new X509CertImpl(certificate.getEncoded());
			boolean[] keyusage = usedCert.getKeyUsage();
			for (int i=0;i<keyusage.length;i++) {
				if (i < 2) {
					if (keyusage[i] == true) {
						result = true;
						break;
					}
				}
				else if (i >= 4) {
					result = true;
					break;
				}
				else {
					if (keyusage[i] == true) {
						result = false;
						break;
					}
				}
			}
		} 
		catch (Exception e) {	
			result = true;
		}
		return result;
	}

}
