package com.selvetra.ks;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;

/**
 * Wraps DER certificate bytes with their key store paths. Parsed values come from KSX509Util on
 * every call and are not cached. Only the hash is computed once, in the constructor.
 */
public class KSCertificate {
	private byte[] certHash;		// = certificate hash	
	private byte[] certBytes;	// = certificate byte array	= signCert.der 값
	private String dirPath;		// = keyStore path
	private String keyPath;		// = privatekey path			= 키파일의 절대 경로		= signPri.key 있는 path
	private String certPath;	// = certification path		= 인증서 있는 절대 경로		= signCert.der 있는 path 
	
	private String expiryTime;	// = 만료날자
	private String issuerName;	// = 이슈어(발급자)
	private String subjectName;	// = 사용자이름				= rdn의 이름
	private String policy;		// = 정책
	
	private boolean expired;		// = 만료여부
	
	KSX509Util x509Util = null;
	
	/**
	 * Constructor : ( certificate byte array, keyStore path )<br>
	 * Key : signCert.der, signPri.key<br>
	 * @param cbuf byte array의 인증서
	 * @param dirPath keyStore Path - String
	 * @throws KSException 
	 */
	public KSCertificate(byte[] cbuf, String dirPath) throws KSException {
		this.certBytes = cbuf;
		x509Util = new KSX509Util(certBytes);
		
		this.dirPath = dirPath;
		
		// Fields start null, so in this constructor both defaults always apply. A null dirPath
		// yields "null/signPri.key".
		if(keyPath == null) {
			keyPath = dirPath+"/signPri.key";
		}

		if(certPath == null) {
			certPath = dirPath+"/signCert.der";
		}

		// The hash covers the exact bytes passed in, not a re-encoding.
		KSSha1 sha1 = new KSSha1();
		certHash = sha1.digest(cbuf);		
	}

	/**
	 * Constructor : ( certificate byte array, keyStore path, certificate path, key path )<br>
	 * @param cbuf byte array의 인증서
	 * @param dirPath keyStore Path - String
	 * @param certPath certificate Path - String
	 * @param keyPath key Path - String
	 * @throws KSException 
	 */	
	public KSCertificate(byte[] cbuf, String dirPath, String certPath, String keyPath) throws KSException {
		// Paths are stored as given, with no defaults. A null keyPath makes getKeyByteArray throw,
		// because new File(null) throws NullPointerException.
		this.certBytes = cbuf;
		x509Util = new KSX509Util(certBytes);
		
		this.dirPath = dirPath;
		this.certPath = certPath;
		this.keyPath = keyPath;
		
		KSSha1 sha1 = new KSSha1();
		certHash = sha1.digest(cbuf);		
	}	
	
	
	/**
	 * Get : certificate byte array<br>
	 * @return cert byte array
	 */
	public byte[] getCertByteArray() {
		return certBytes;
	}	
	
	/**
	 * Get : certificate hash hex<br>
	 * @return String
	 */	
	public String getCertHashHex() {
		// Space-separated lowercase hex becomes colon-separated, e.g. "0a 1b" gives "0a:1b".
		return KSHex.encodeLowerSpace(certHash).replace(' ', ':');
	}
	
	/**
	 * Get : certification path<br>
	 * @return String
	 */	
	public String getCertPath() {
		return certPath;
	}
	
	/**
	 * Get : keyStore directory path<br>
	 * @return String
	 */	
	public String getDirPath() {
		return dirPath;
	}	

	/**
	 * Get : certificate expire time<br>
	 * @return String
	 */
	public String getExpiredTime() {
		// Recomputed on each call; the field only keeps the last result.
		expiryTime = x509Util.formatValidity(3); 		
		return expiryTime;
	}
	
	/**
	 * Get : issuer CN<br>
	 * 
	 * @return 발급자 commonName - String
	 */	
	public String getIssuerCn() {
		String temp;
		issuerName = x509Util.getIssuerDnString();
		// Takes the first comma-separated component and the text after its first '=', e.g.
		// "cn=A,o=B" gives "A". It throws ArrayIndexOutOfBoundsException if that component has no
		// '='.
		temp = issuerName.split("\\,")[0].split("\\=")[1];
		
		return temp;		
	}
	
	/**
	 * Get : issuer DN string<br>
	 * @return String
	 */	
	public String getIssuerDn() {
		return x509Util.getIssuerDnString();
	}
	
	
	/**
	 * Get : issuer name<br>
	 * 
	 * @return commonName - String
	 */
	public String getIssuerName() {
		try {
			issuerName = x509Util.getCommonName();
		} catch (UnsupportedEncodingException e) {
			// Returns the four-letter text "null", not a null reference.
			issuerName = "null";
		}
		return issuerName;
	}
	
	/**
	 * Get : issuer organization<br>
	 * 
	 * @return commonName - String
	 */
	public String getIssuerOrg() {
		return getIssuerName();
	}	

	/**
	 * Get : private key byte array<br>
	 * @return key byte array, or null if the file is missing or unreadable
	 */	
	public byte[] getKeyByteArray() {
		// Returns null when the file is absent or reading fails, so callers must check.
		byte[] temp = null;
		File file = new File(keyPath);
		if(file.exists() == true) {
			try {
				temp = KSUtil.readFile(keyPath);
			} catch (IOException e) {			
			}
		}
		return temp;
	}

	/**
	 * Get : Key stor파일의 절대 경로 path<br>
	 * @return String
	 */	
	public String getKeyPath() {
		return keyPath;
	}	
	
	/**
	 * Get : key management certificate byte array<br>
	 * <p style="color:red">kmCert.der<br>
	 * @return byte array
	 */	
	public byte[] getKmCertByteArray() {
		byte[] temp = null;
		// Built from dirPath regardless of which constructor set certPath.
		File file = new File(dirPath+"/kmCert.der");
		if(file.exists() == true) {
			try {
				temp = KSUtil.readFile(dirPath+"/kmCert.der");
			} catch (IOException e) {			
			}
		}
		return temp;
	}
	
	
	/**
	 * Get : key management key byte array<br>
	 * <p style="color:red">kmPri.key<br>
	 * @return byte array
	 */	
	public byte[] getKmKeyByteArray() {
		byte[] temp = null;
		File file = new File(dirPath+"/kmPri.key");
		if(file.exists() == true) {
			try {
				temp = KSUtil.readFile(dirPath+"/kmPri.key");
			} catch (IOException e) {			
			}
		}
		return temp;
	}	

	/**
	 * Get : certificate expireddate<br>
	 * @return String
	 */	
	public String getNotAfter() {
		return x509Util.getNotAfterKorean();
	}
	/**
	 * Get : certificate generate date<br>
	 * @return String
	 */	
	public String getNotBefore() {
		return x509Util.getNotBeforeKorean();
	}	

	/**
	 * Get : certificate oid string<br>
	 * @return String
	 */		
	public String getOID() {
		return x509Util.getPolicyOidString();
	}	
	/**
	 * Get : certificate oid string<br>
	 * @return String 
	 */
	public String getOID(byte[] bOID) {
		return x509Util.decodeOid(bOID);
	}	
	
	/**
	 * Get : certificate oid byte array<br>
	 * @return byte array 
	 */
	public byte[] getOIDBytes() {
		return x509Util.getPolicyOid();
	}
	
	/**
	 * Get : certificate path or keyStore directory path, depending on the issuer organization<br>
	 * @return String 
	 */
	public String getPath() {
		String issuerOrg = new String(x509Util.issuerOrganization.getValue());
		
		// Returns certPath when isKoreanOrganization is true, otherwise dirPath.
		return (x509Util.isKoreanOrganization() == true) ? certPath : dirPath;
	}	
	
	public String getPolicy() {
		try {
			policy = x509Util.getPolicyType();
			// A null policy takes the same fallback as a parse failure. The fallback depends on
			// whether dirPath contains "KISA".
			if(policy == null) {
				throw new Exception();
			}
		} catch (Exception e) {		// 기본값
			if(dirPath.indexOf("KISA") != -1) {
				policy = "최상위CA";
			}
			else {
				policy = "공인CA";
			}
		}
		return policy;
	}
	
	/**
	 * Get : certificate policy number string<br>
	 * @return String
	 */	
	public String getPolicyNumString() {
		try {
			policy = x509Util.getPolicyOidDotted();
		} catch (KSException e) {
			if(dirPath.indexOf("KISA") != -1) {
				policy = "최상위CA";
			}
			else {
				policy = "공인CA";
			}
		}
		return policy;
	}
	
	/**
	 * Get : certificate public key 값<br>
	 * @return byte array
	 */	
	public byte[] getPublicKey() {
		return x509Util.getSubjectPublicKey_ByteArray();
	}	
	/**
	 * Get : certificate public key string(hex lowercase)<br>
	 * @return String
	 */	
	public String getPublicKey_HexLow() {
		return KSHex.encodeLower(x509Util.getSubjectPublicKey_ByteArray());
	}
	/**
	 * Get : certificate public key string(hex uppercase)<br>
	 * @return String
	 */	
	public String getPublicKey_HexUpper() {
		return KSHex.encodeUpper(x509Util.getSubjectPublicKey_ByteArray());
	}
	
	/**
	 * Get : certificate serial number<br>
	 * @return String
	 */
	public String getSerialNumberHex() {
		return x509Util.getSerialHex();
	}
	/**
	 * Get : certificate serial number<br>
	 * @return String
	 */
	public String getSerialNumberInt() {
		return x509Util.getSerialNumber();
	}	
	/**
	 * Get : certificate signature algorithm<br>
	 * @return String
	 */
	public String getSignatureAlgorithm() {
		return x509Util.getSignatureAlgorithm();
	}	
	
	/**
	 * Get : DN string<br>
	 * @return String
	 */
	public String getSubjectDn() {
		return x509Util.getSubjectDnString();
	}	

	
	/**
	 * Get : user name<br>
	 * @return String
	 */	
	public String getSubjectName() {
		subjectName = x509Util.getSubjectNameOnly();
		// Round-trips through the platform default charset.
		return new String(subjectName.getBytes());
	}
	
	
	/**
	 * Get : certificate version string<br>
	 * @return String
	 */
	public String getVersion() {
		return x509Util.getVersion();
	}	

	
	public byte[] getVidMsg() {
		return x509Util.getVidMsg();
	}
	
	/**
	 * check : certificate expired or not<br>
	 * @return boolean
	 */
	public boolean isExpired() {
		String temp = new String(x509Util.formatValidity(0));
		
		int year;
		int month;
		int day;
		int hour;
		int minute;
		int second;
		
		// Expects leading digits yyMMddHHmmss. The year is assumed to be 20yy, so "30" gives 2030.
		// Month is reduced by one because Calendar months are zero-based.
		year = Integer.parseInt("20"+temp.substring(0, 2));
		month = Integer.parseInt(temp.substring(2, 4)) - 1;
		day = Integer.parseInt(temp.substring(4, 6));
		hour = Integer.parseInt(temp.substring(6, 8));
		minute = Integer.parseInt(temp.substring(8, 10));
		second = Integer.parseInt(temp.substring(10, 12));
		
		// Uses the default time zone, with milliseconds zero.
		GregorianCalendar valid_time = new GregorianCalendar(year, month, day);
		valid_time.set(GregorianCalendar.HOUR_OF_DAY, hour);
		valid_time.set(GregorianCalendar.MINUTE, minute);
		valid_time.set(GregorianCalendar.SECOND, second);
		
		GregorianCalendar now_time = new GregorianCalendar();
		// A validity time equal to now counts as expired.
		expired = valid_time.after(now_time) == true ? false : true;

		return expired;
	}
	
	
	/**
	 * check : certificate expired time<br>
	 * @return int (1 : more than 31 days left, 0 : expires within 31 days, -1 : expired)
	 */
	public int isExpiredTime() {
		int result = 0;
		// Uses formatValidityDate, not formatValidity, but parses the same 12-digit layout.
		String temp = new String(x509Util.formatValidityDate(0));
		
		int year;
		int month;
		int day;
		int hour;
		int minute;
		int second;
		long lDay_sub;
		
		year = Integer.parseInt("20"+temp.substring(0, 2));
		month = Integer.parseInt(temp.substring(2, 4)) - 1;
		day = Integer.parseInt(temp.substring(4, 6));
		hour = Integer.parseInt(temp.substring(6, 8));
		minute = Integer.parseInt(temp.substring(8, 10));
		second = Integer.parseInt(temp.substring(10, 12));
		
		GregorianCalendar valid_time = new GregorianCalendar(year, month, day);
		valid_time.set(GregorianCalendar.HOUR_OF_DAY, hour);
		valid_time.set(GregorianCalendar.MINUTE, minute);
		valid_time.set(GregorianCalendar.SECOND, second);
		
		GregorianCalendar now_time = new GregorianCalendar();
		
		// 31 days is 31 × 86,400 × 1,000 = 2,678,400,000 ms. The result is 1 above that, 0 from 0
		// up to it, and -1 when negative. The else branch always yields -1.
		lDay_sub = valid_time.getTimeInMillis() - now_time.getTimeInMillis();
		if(lDay_sub >= 0)       // 31 days in milliseconds = 2678400000
			result = (lDay_sub > 2678400000L) ? 1 : 0;
		else
			result = (lDay_sub < 0) ? -1 : 0;

		return result;
	}		
}
