package com.lordara.inisafesign;

import android.util.Log;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.FileHandler;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.StringUtil;
import com.lordara.core.util.URLDecoder;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.cpv.CertPathValidateResult;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inisafesign.exception.ClientSignException;
import com.lordara.inisafesign.exception.INISAFESignException;
import com.lordara.inisafesign.exception.SignCertificateException;
import com.lordara.inisafesign.exception.SignPKCS7Exception;
import com.lordara.inisafesign.util.Encrypt_pw;
import com.lordara.inisafesign.util.PropertyConfigurator;
import com.lordara.inisafesign.util.SignUtil;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.license.LicenseVerifier;
import com.lordara.provider.crypto.spec.PKCS1EncodedPrivateKeySpec;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.crypto.SecretKey;

public class INISAFESign {

	public static final String PRODUCT_NAME = "EXAMPLESOFT INISAFESign Standard SERVER-SDK";
	public static final String PRODUCT_NAME_SHORT = "INISAFESign";
	public static String PRODUCT_VERSION = "4.2.28";
	public static String PRODUCT_UPDATE_DATE = "2016.03.11";
	public static final String LORDARA_INFO = "Copyright(c) 1997-2014 by EXAMPLESOFT";

	private static String symmetricCipherMode = "SEED/CBC/PKCS5Padding";
	private static String symmetricAlgorithm = "SEED";

	public static final int CERTIFICATE_IDX = 0;
	public static final int PLANTEXT_IDX = 1;
	public static final int SIGNATURE_IDX = 2;
	public static final int ALGORISM_IDX = 3;

	private static Logger logger = Logger.getLogger(INISAFESign.class);
	private static HashMap propertiesCache = new HashMap() {
		public synchronized Object get(Object key) {
			return super.get(key);
		}

		public synchronized Object put(Object key, Object value) {
			return super.put(key, value);
		}

		public synchronized boolean containsKey(Object key) {
			return super.containsKey(key);
		}
	};

	public static boolean isAndroid = false;
	public static boolean isAndroidLog = false;
	private INICipher cipher = null;
	public PKCS7Manager pkcs7Manager = null;
	public CertManager certManager = null;

	private byte[] signedData = null;
	private int signdataVersion = 1;
	private Properties properties = null;
	private CertPathValidateResult certPathValidateResult = null;
	private ArrayList configEntry = null;
	private String configKey = null;
	private String signatureHashAlg = "SHA-256";
	private String signatureAlg = "RSA15";
	private String sessionKeyPadding = "/ECB/PKCS1Padding";
	private String coreLogKey = "isCoreLog";

	public String LogMsgLang = null;
	public String LogMSG = null;
	private static ResourceBundle messageBundle = null;
	public static String LogMsgLanguageEncoding = null;

	private static String initTime;
	
	private FileHandler fileHandler = new FileHandler();
	public String useHSM = "0";
	private String signDataCache = null;
	private String certPathCache = null;
	private boolean reloadFlag = false;
	private String lastValue = null;
	private String hsmBackupMode = null;
	private String timeDifference = null;
	private String replayAttackCheck = null;

	private HashMap deviceInfoMap = new HashMap();
	private HashMap unauthAttributeMap = new HashMap();

	static {
		try {
			float cryptoVersion = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
			float pkiVersion = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
			float coreVersion = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));
			if (cryptoVersion < 4.0F || pkiVersion < 1.1F || coreVersion < 2.1F) {
				System.out.println("");
				System.out.println("[Checklist]");
				System.out.println("Must apply over version 4.0.4 of INISAFE Crypto.");
				System.out.println("Must apply over version 1.1.4 of INISAFE PKI.");
				System.out.println("Must apply over version 2.1.3 of INISAFE Core.");
				System.out.println("Must use over version 1.4 of JDK/JRE.");
				System.out.println("Current Version of INISAFE Crypto: " + cryptoVersion);
				System.out.println("Current Version of INISAFE PKI: " + pkiVersion);
				System.out.println("Current Version of INISAFE Core: " + coreVersion);
				System.out.println("");
			}
		} catch (Exception e) {
			System.out.println("[Checklist]");
			System.out.println("Check whether INISAFE Crypto, INISAFE PKI, INISAFE Core modules are installed.");
		}
		initTime = new SimpleDateFormat("yyyy/MM/dd HH:mm ss").format(new Date());
		versionInfo();
	}

	/**
	 * INISAFESgin 생성자
	 */
	public INISAFESign() {
		cipher = new INICipher();
	}

	/**
	 * INISAFESign 생성자 (안드로이드 모드)
	 * 
	 * @param licenseIs 라이센스 데이터 스트림
	 */
	public INISAFESign(InputStream licenseIs) throws INISAFESignException {
		this(licenseIs, true);
	}

	/**
	 * INISAFESign 생성자
	 * 
	 * @param licenseIs 라이센스 데이터 스트림
	 * @param isAndroid 안드로이드 구분
	 */
	public INISAFESign(InputStream licenseIs, boolean isAndroid)
			throws INISAFESignException {
		INISAFESign.isAndroid = isAndroid;
		ByteArrayInputStream bais = null;
		try {
			byte[] licenseBytes = new byte[licenseIs.available()];
			licenseIs.read(licenseBytes);
			bais = new ByteArrayInputStream(licenseBytes);
			bais.mark(licenseIs.available());
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
		}
		try {

			LicenseVerifier lm = LicenseManager.getVerifier(bais,
					PRODUCT_NAME_SHORT + "(" + "J" + ")");
			lm.doVerify();
			log("d", "라이센스 파일 검증에 성공해습니다.");
		} catch (LicenseException le) {
			LogUtil.writeStackTrace(logger, le);
			log("e", "라이센스 파일 검증에 실패했습니다.", le);
			throw new INISAFESignException("라이센스 파일 검증에 실패했습니다.");
		}
		cipher = new INICipher();
	}

	public INISAFESign(String configPath) throws ClientSignException,
			INISAFESignException {
		init(configPath);
	}

	/**
	 * INISAFESign 생성자
	 * 
	 * @param dser Base64 인코딩된 전자서명 데이터
	 * @param config (INISAFESign.properties) INISAFESign에서 사용하는 각종 설정값이 정의된
	 *            파일
	 * @throws ClientSignException
	 * @throws INISAFESignException
	 * @throws IOException
	 * 
	 * */
	public INISAFESign(String dser, String config) throws ClientSignException,
			INISAFESignException, IOException {
		this(checkNonEmptyData(dser), config, true);
	}

	/**
	 * INISAFESgin 생성자
	 * 
	 * @param dser 전자서명 데이터
	 * @param config (INISAFESign.properties) INISAFESign에서 사용하는 각종 설정값이 정의된 파일
	 * @param isBase64 true : base64Decoding 합니다. false : base64Decoding 하지 않습니다.
	 */
	public INISAFESign(String dser, String config, boolean isBase64)
			throws ClientSignException, INISAFESignException, IOException {
		this(checkNonEmptyData(dser).getBytes(), config, isBase64);
	}

	/**
	 * 암호 알고리즘 변경 모드 및 라이센스 설정
	 * 
	 * @param licenseIs 라이센스파일의 경로
	 * @param isChange 암호 알고리즘 변경 모드 사용 여부
	 */
	public INISAFESign(String licenseIs, boolean isChange)
			throws INISAFESignException {
		setChangeCryptoMode(isChange);

		try {
			LicenseVerifier lm = LicenseManager.getVerifier(licenseIs,
					PRODUCT_NAME_SHORT + "(" + "J" + ")");
			lm.doVerify();
			log("d", "라이센스 파일 검증에 성공해습니다.");
		} catch (LicenseException le) {
			LogUtil.writeStackTrace(logger, le);
			log("e", "라이센스 파일 검증에 실패했습니다.", le);
			throw new INISAFESignException("라이센스 파일 검증에 실패했습니다.");
		}
		cipher = new INICipher();
	}

	/**
	 * INISAFESign 생성자
	 * 
	 * @param dser Base64 인코딩된 전자서명 데이터
	 * @param config (INISAFESign.properties) INISAFESign에서 사용하는 각종 설정값이 정의된
	 *            파일
	 * @throws ClientSignException
	 * @throws INISAFESignException
	 * @throws IOException
	 */
	public INISAFESign(byte[] dser, String config) throws ClientSignException,
			INISAFESignException, IOException {
		this(checkSignedData(dser), config, true);
	}

	/**
	 * INISAFESign 생성자
	 * 
	 * @param dser 전자서명 데이터
	 * @param conf (INISAFESign.properties) INISAFESign에서 사용하는 각종 설정값이 정의된
	 *            파일
	 * @param isBase64 base64Decoding 유무
	 * @throws ClientSignException
	 * @throws INISAFESignException
	 * @throws IOException
	 */
	public INISAFESign(byte[] dser, String conf, boolean isBase64)
			throws ClientSignException, INISAFESignException, IOException {
		init(conf);
		if (isBase64) {
			byte[] temp = Base64Util.decode(checkSignedData(dser));
			setSignedData(temp);
		} else {
			setSignedData(checkSignedData(dser));
		}
	}

	/**
	 * 전자서명 데이터가 비어있지 않은지 검사하고 그대로 리턴한다.
	 * 
	 * @param serial 전자서명 데이터
	 * @return 전자서명 데이터
	 * @exception ClientSignException 전자서명 데이터가 없는 경우 Exception 이 발생한다.
	 */
	private static String checkNonEmptyData(String serial)
			throws ClientSignException {
		if (serial == null || serial.length() <= 0) {
			ClientSignException se = null;
			log("e", (messageBundle == null ? "[Sign_5006] 전자서명 데이터값이 존재하지 않습니다."
					: INISAFESign.getBundleString("Sign_5006"))
					+ " PKCS7SignedData : [ " + serial + " ]");
			se = new ClientSignException();
			se.setErrorCode("SE_1601");
			throw (se);
		}
		return serial;
	}

	private PublicKey findPublicKeyByPrincipal(X509Certificate[] x509certs,
			Principal principal) {

		PublicKey domainPubKey = null;
		if (x509certs == null || principal == null) {
			return domainPubKey;
		}
		try {
			String subject = principal.toString();

			Vector subjectDomainVec = new Vector();
			String separator = ",";
			String subjects[] = null;

			if (subject != null && !subject.equals("")) {
				char[] chars = subject.toCharArray();
				int start = 0;
				int length = 0;
				for (int i = 0; i < chars.length; i++) {
					length++;
					if (chars[i] == separator.charAt(0)) {
						subjectDomainVec
								.addElement(new String(chars, start, --length));
						start = i + 1;
						length = 0;
					}
				}
				if (start < chars.length) {
					subjectDomainVec.addElement(subject.substring(start));
				}

				subjects = new String[subjectDomainVec.size()];
				for (int i = 0; i < subjects.length; i++) {
					subjects[i] = (String) subjectDomainVec.elementAt(i);
				}
			}

			for (int i = 0; i < x509certs.length; i++) {
				int cc = 0;
				String digester = x509certs[i].getSubjectDN().toString();
				while (cc < subjects.length && digester.indexOf(subjects[cc]) >= 0) {
					cc++;
				}
				if (!(cc != subjects.length)) {
					domainPubKey = x509certs[i].getPublicKey();
					return domainPubKey;
				}
			}
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
			log("e", e.toString(), e);
		}
		return domainPubKey;
	}
	
	/**
	 * 설정파일이 바뀌었는지 체크하고, 설정파일을 리로딩할 필요성이 있는지 여부를 리턴한다.
	 * 
	 * @param configFileFullPath 설정파일의 전체 경로명
	 * @return properties file 리로딩 유무의 True(리로딩) False(로딩안함)
	 */
	private boolean isConfigReloadNeeded(String configFileFullPath) {
		boolean reloaded = false;

		try {
			int idx = configFileFullPath.lastIndexOf("/");
			if (idx < 0)
				idx = configFileFullPath.lastIndexOf("\\");
			String extractedKey = new File(configFileFullPath)
					.getAbsolutePath();
			if (propertiesCache.containsKey(extractedKey)) {
				configKey = extractedKey;
				ArrayList configEntry = (ArrayList) propertiesCache
						.get(configKey);
				File propertiesFile = (File) configEntry.get(1);
				if (propertiesFile.lastModified() > ((Long) configEntry.get(0))
						.longValue()) {
					System.out.println("설정파일 변경 .properties파일을 다시 로드합니다.");
					reloaded = true;
				} else {
					properties = (Properties) configEntry.get(2);
				}
			} else {
				reloaded = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			reloaded = false;
		}
		return reloaded;
	}

	/**
	 * 설정파일을 로딩(또는 캐시에서 조회)하고 캐시 키로 사용되는 설정파일 절대경로를 리턴한다.
	 * 
	 * @param configFileFullPath 설정파일의 전체경로
	 * @return 설정파일 절대경로(캐시 키)
	 */
	private String loadConfigFile(final String configFileFullPath) throws INISAFESignException {

		String returnKey = null;
		InputStream instream = null;
		try {
			File f = new File(configFileFullPath);
			if (!f.exists()) {
				LogMSG = messageBundle == null ? "[Sign_5002] 파일이 존재하지 않습니다."
						: INISAFESign.getBundleString("Sign_5002");
				log("e", LogMSG + " File=[" + configFileFullPath + "]");
				throw new FileNotFoundException(LogMSG + " File=["
						+ configFileFullPath + "]");
			}

			if (!f.canRead()) {
				LogMSG = messageBundle == null ? "[Sign_5003] 파일을 읽을 수 없습니다."
						: INISAFESign.getBundleString("Sign_5003");
				log("e", LogMSG + " File=[" + configFileFullPath + "]");
				throw new FileNotFoundException(LogMSG + " File=["
						+ configFileFullPath + "]");
			}
			
			properties = new Properties();
			long nowModifiedTime = f.lastModified();

			int idx = 0;
			idx = configFileFullPath.lastIndexOf("/");
			if (idx < 0)
				idx = configFileFullPath.lastIndexOf("\\");
			String extractedKey = f.getAbsolutePath();

			Object obj = propertiesCache.get(extractedKey);

			log("d", "config loading config key name : [" + extractedKey + "]");

			if (obj != null
					&& ((Long) ((ArrayList) obj).get(0)).longValue() >= nowModifiedTime) {
				log("d", "config loading nowModifiedTime : [" + nowModifiedTime
						+ "]");
				log("d",
						"config loading static time : ["
								+ ((Long) ((ArrayList) obj).get(0)).longValue()
								+ "]");
				log("i", extractedKey + " static loading");
				properties = (Properties) ((ArrayList) obj).get(2);
				return extractedKey;
			} else {
				// properties file load처리
				log("d", "config loading nowModifiedTime : [" + nowModifiedTime
						+ "]");
				if (obj != null)
					log("d",
							"config loading static time : ["
									+ ((Long) ((ArrayList) obj).get(0))
											.longValue() + "]");
				log("d", extractedKey + " file create or reloading");
				instream = new FileInputStream(f);
				properties.load(instream);

				// properties cash 저장처리
				configEntry = new ArrayList();
				configEntry.add(0, new Long(nowModifiedTime));
				configEntry.add(1, new File(configFileFullPath));
				configEntry.add(2, properties.clone());
				configEntry.add(3, configFileFullPath);

				propertiesCache.put(extractedKey, configEntry);
				// 전달 데이터 설정
				returnKey = extractedKey;
			}

		} catch (FileNotFoundException fe) {
			LogUtil.writeStackTrace(logger, fe);
			LogMSG = messageBundle == null ? "[Sign_5004] 설정파일이 존재하지 않습니다."
					: INISAFESign.getBundleString("Sign_5004");

			log("e", LogMSG + " INISAFESign.properties Path=["
					+ configFileFullPath + "]", fe);

			INISAFESignException licenceKeyException = new INISAFESignException(
					fe);
			licenceKeyException.setErrorCode("SE_1101");
			throw (licenceKeyException);
		} catch (IOException ioe) {
			LogUtil.writeStackTrace(logger, ioe);
			LogMSG = messageBundle == null ? "[Sign_5005] 설정파일을 읽는 중 문제가 발생했습니다.파일을 확인해주세요."
					: INISAFESign.getBundleString("Sign_5005");

			log("e",
					LogMSG + " INISAFESign.properties Path=["
							+ configFileFullPath + "]", ioe);
			INISAFESignException licenceKeyException = new INISAFESignException(
					ioe);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} catch (Exception ex) {
			LogUtil.writeStackTrace(logger, ex);
			LogMSG = messageBundle == null ? "[Sign_5005] 설정파일을 읽는 중 문제가 발생했습니다.파일을 확인해주세요."
					: INISAFESign.getBundleString("Sign_5005");

			log("e",
					LogMSG + " INISAFESign.properties Path=["
							+ configFileFullPath + "]", ex);
			INISAFESignException licenceKeyException = new INISAFESignException(
					ex);
			licenceKeyException.setErrorCode("SE_1114");
			throw (licenceKeyException);
		} finally {
			if (instream != null) {
				try {
					instream.close();
				} catch (Exception ex) {
				}
			}
		}
		return returnKey;
	}

	/**
	 * 데이터 null체크
	 * 
	 * @param signedData
	 * @return
	 * @throws ClientSignException
	 */
	protected static byte[] checkSignedData(byte[] signedData)
			throws ClientSignException {
		if (signedData == null || signedData.length <= 0) {
			ClientSignException se = null;

			log("e", (messageBundle == null ? "[Sign_5006] 전자서명 데이터값이 존재하지 않습니다."
					: INISAFESign.getBundleString("Sign_5006"))
					+ " PKCS7SignedData : [ " + signedData + " ]");
			se = new ClientSignException();
			se.setErrorCode("SE_1601");
			throw (se);
		}
		return signedData;
	}

	/**
	 * 서명 에러메세지 구성(설정된 언어 인코딩으로 변환)
	 * 
	 * @param key
	 * @return
	 */
	public static String getBundleString(String key) {
		String tmpStr = null;
		try {
			tmpStr = new String(messageBundle.getString(key).getBytes("8859_1"),
					INISAFESign.LogMsgLanguageEncoding);
		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();

		}
		return tmpStr;
	}

	/**
	 * Privatekey를 리턴한다
	 * 
	 * @param keyPath
	 * @param pwd
	 * @return
	 */
	public static java.security.PrivateKey loadUserPrivateKey(String keyPath,
			String pwd) {
		java.security.PrivateKey result = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(keyPath);
			byte[] keymatBlob = new byte[fis.available()];
			fis.read(keymatBlob);
			result = INIHandlerKeyPair.loadUserPrivateKey(keymatBlob, pwd);
		} catch (IOException e) {
			String errMsg = messageBundle == null ? "[Sign_5016] 개인키 읽는 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5016");
			LogUtil.writeStackTrace(logger, e);
			log("e", errMsg + " PrivateKeyPath=[" + keyPath + "]", e);
		} catch (Exception e) {
			String errMsg = messageBundle == null ? "[Sign_5016] 개인키 읽는 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5016");
			LogUtil.writeStackTrace(logger, e);
			log("e", errMsg + " PrivateKeyPath=[" + keyPath + "]", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * 인증서 load
	 * 
	 * @param certPath
	 * @return
	 */
	public static java.security.cert.X509Certificate loadX509(String certPath) {
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		FileInputStream fis = null;
		byte[] certificateBytes = null;
		java.security.cert.X509Certificate certificate = null;
		try {
			File certf = new File(certPath);
			fis = new FileInputStream(certf);
			dis = new DataInputStream(fis);
			certificateBytes = new byte[dis.available()];
			dis.readFully(certificateBytes);
			bais = new ByteArrayInputStream(certificateBytes);
			certificate = x509CertificateInfo.loadCertificate(bais);
		} catch (IOException e) {
			String errMsg = messageBundle == null ? "[Sign_5030] 인증서 읽는 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5030");
			LogUtil.writeStackTrace(logger, e);
			log("e", errMsg + " CertPath=[" + certPath + "]", e);
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
			log("e", null + " CertPath=[" + certPath + "]", e);
		} finally {
			try {
				bais.close();
			} catch (Exception e1) {
			}
			try {
				dis.close();
			} catch (Exception e1) {
			}
			try {
				fis.close();
			} catch (Exception e1) {
			}
		}
		return certificate;
	}

	public static void log(String type, String message) {
		if (isAndroidLog) {
			if (type.equals("d"))Log.d(PRODUCT_NAME_SHORT, message);
			else if (type.equals("i"))Log.i(PRODUCT_NAME_SHORT, message);
			else if (type.equals("e"))Log.e(PRODUCT_NAME_SHORT, message);
			else if (type.equals("v"))Log.v(PRODUCT_NAME_SHORT, message);
			else if (type.equals("w"))Log.w(PRODUCT_NAME_SHORT, message);
		} else {
			if (type.equals("d"))logger.debug(message);
			else if (type.equals("i"))logger.info(message);
			else if (type.equals("e"))logger.error(message);
			else if (type.equals("v"))logger.notice(message);
			else if (type.equals("w"))logger.warn(message);
		}
	}

	public static void log(String type, String message, Throwable e) {
		if (isAndroidLog) {
			if (type.equals("d"))Log.d(PRODUCT_NAME_SHORT, message, e);
			else if (type.equals("i"))Log.i(PRODUCT_NAME_SHORT,message, e);
			else if (type.equals("e"))Log.e(PRODUCT_NAME_SHORT,message, e);
			else if (type.equals("v"))Log.v(PRODUCT_NAME_SHORT,message, e);
			else if (type.equals("w"))Log.w(PRODUCT_NAME_SHORT,message, e);
		} else {
			if (type.equals("d"))logger.debug(message, e);
			else if (type.equals("i"))logger.info(message, e);
			else if (type.equals("e"))logger.error(message, e);
			else if (type.equals("v"))logger.notice(message, e);
			else if (type.equals("w"))logger.warn(message, e);
		}
	}

	/*
	 * main console에 버전 출력.
	 */
	protected static void versionInfo() {
		StringBuffer info = new StringBuffer();

		info.append("\n").append("\n#################################################");
		info.append("\n#######      EXAMPLESOFT Product Info     #######")
				.append("\n");
		info.append("\n    Package Name : " + PRODUCT_NAME);
		info.append("\n    Version Info : " + PRODUCT_VERSION + " release");
		info.append("\n    Update Date  : " + PRODUCT_UPDATE_DATE);
		info.append("\n    Current Time : " + initTime).append("\n");

		info.append("\n####### " + LORDARA_INFO + " #######");
		info.append("\n##################################################").append("\n\n");

		System.out.println(info.toString());
	}

	public boolean CheckVID(java.security.cert.X509Certificate signerCert,
			String VID, byte salt[]) {
		boolean result = false;
		x509CertificateInfo x509Cert = new x509CertificateInfo();
		try {
			result = x509Cert.checkVID(signerCert, VID, salt);
		} catch (INICoreException ie) {
			log("e", ie.toString(), ie);
		} catch (Exception e) {
			log("e", e.toString(), e);
		}
		return result;
	}

	// /////////////////////////////////////////////////////////////////////////////////
	// Start : PKCS7API 시작부분

	public String addContentType(String dser) throws Exception {
		return new String(Base64Util.encode(addContentType(Base64Util
				.decode(dser.getBytes()))));
	}

	public byte[] addContentType(byte[] p7data) throws Exception {
		try {
			return getPKCS7Manager().addContentType(p7data);
		} catch (Exception e) {
			LogMSG = (messageBundle == null ? "[Sign_5014] 금결원 타입의 PKCS7SignedData에  ContentType를 추가하는 중 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5014"));
			log("e", "금결원 타입의 PKCS7SignedData에  ContentType를 추가하는 중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
			throw (new IllegalArgumentException(LogMSG));
		}
	}

	/**
	 * 파일의 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certPath 인증서 경로
	 * @param privPath Privatekey 경로
	 * @param pwd 사설키의 암호
	 * @param originalDataPath 원문데이터 path
	 * @return 전자서명 데이터
	 */
	public byte[] addSign(String certPath, String privPath, String pwd,
			String originalDataPath) throws INICoreException {
			return getPKCS7Manager().addSign(certPath, privPath, pwd,
					originalDataPath);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certPath 인증서 경로
	 * @param privPath 사설키 경로
	 * @param pwd 사설키 암호
	 * @param plain 원문데이터
	 * @return PKCS #7 서명데이터(DER)
	 */
	public byte[] addSign(String certPath, String privPath, String pwd,
			byte[] plain) throws INICoreException {
			return getPKCS7Manager().addSign(certPath, privPath, pwd, plain);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert인증서
	 * @param privkey사설키
	 * @param pwd사설키 암호
	 * @param originalData원문데이터
	 * @return PKCS #7 서명데이터(DER)
	 */
	public byte[] addSign(X509Certificate cert, String privkey, String pwd, String originalData) throws INICoreException {
		return getPKCS7Manager().addSign(cert, privkey, pwd, originalData.getBytes());

	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert인증서
	 * @param privkey사설키
	 * @param pwd사설키 암호
	 * @param originalData원문데이터
	 * @return PKCS #7 서명데이터(DER)
	 */
	public byte[] addSign(X509Certificate cert, String privkey, String pwd,
			byte[] originalData) throws INICoreException {
		return getPKCS7Manager()
				.addSign(cert, privkey, pwd, originalData);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param CertDer 인증서(DER)
	 * @param PrivKeyDer 사설키(DER)
	 * @param pw 사설키 암호
	 * @param plain 원문데이터
	 * @return PKCS #7 서명데이터(DER)
	 */
	public byte[] addSign(byte[] CertDer, byte[] PrivKeyDer, String pw,
			String plain) throws INICoreException {
		return getPKCS7Manager().addSign(CertDer, PrivKeyDer, pw,
					plain.getBytes());
	}

	/**
	 * certData와 privData를 사용하여 원문데이터를 서명하고 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certData 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pw 사설키 암호
	 * @param data 원문데이터
	 * @return PKCS #7 서명데이터(DER)
	 */
	public byte[] addSign(byte[] certData, byte[] privData, String pw, byte data[]) throws INICoreException {
		byte[] retValue = getPKCS7Manager().addSign(certData, privData, pw, data);
		return retValue;
	}

	public boolean addSignFile(String cakey, String dataKeyDir,
			String certDataDir, String InPath, String OutPath)
			throws INICoreException {
		FileOutputStream fos = null;
		try {
			byte[] pkcs7Data = addSign(cakey, dataKeyDir, certDataDir,
					SignUtil.getBytesFromFile(InPath));
			File outFile = new File(OutPath);
			fos = new FileOutputStream(outFile);
			fos.write(SignUtil.covertP7SignedDataToPem(pkcs7Data).getBytes());
			return true;
		} catch (IOException ie) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " file : [" + InPath + "], certPath=[" + cakey
					+ "],privPath=[" + dataKeyDir + "]", ie);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(ie);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public boolean addSignFile(X509Certificate cert, String privkey,
			String pass, String InPath, String OutPath) throws INICoreException {

		FileOutputStream fos = null;
		try {
			log("i", " file : [" + InPath + "], userCert=["
					+ cert.getSubjectDN().toString() + "],privPath=["
					+ privkey + "],pasawd=[****]");
			byte[] pkcs7Data = addSign(cert, privkey, pass,
					SignUtil.getBytesFromFile(InPath));

			File outFile = new File(OutPath);
			fos = new FileOutputStream(outFile);
			fos.write(SignUtil.covertP7SignedDataToPem(pkcs7Data).getBytes());

			return true;
		} catch (IOException ie) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");

			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG, ie);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(ie);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 파일을 전자서명하여 PEM 형식의 서명 데이터와 DER 데이터를 출력 파일에 기록한다.
	 * 
	 * @param certData 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pw 사설키 암호
	 * @param inPath 원문데이터 경로
	 * @param outPath 서명된 데이터가 출력될 Path
	 * @return 성공 유무
	 * @throws INICoreException
	 */
	public boolean addSignFile(byte[] certData, byte[] privData, String pw,
			String inPath, String outPath) throws INICoreException {

		FileOutputStream fos = null;
		try {
			byte[] pkcs7Data = addSign(certData, privData, pw,
					SignUtil.getBytesFromFile(inPath));
			File outFile = new File(outPath);
			fos = new FileOutputStream(outFile);
			fos.write(SignUtil.covertP7SignedDataToPem(pkcs7Data).getBytes());
			fos.write(pkcs7Data);
			return true;
		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + inPath + "], certDer length=["
					+ certData.length + "],privDer length=[" + privData.length
					+ "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 파일을 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path
	 * @param dataKeyDir
	 * @param pwd
	 * @param InPath
	 * @return
	 */
	public byte[] addSignFile(String cert_path, String dataKeyDir,
			String pwd, String InPath) throws INICoreException {
		try {
			byte[] data = SignUtil.getBytesFromFile(InPath);
			byte[] pkcs7Data = getPKCS7Manager()
					.addSign(cert_path, dataKeyDir,
							pwd, data);
			return pkcs7Data;

		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "], certPath=["
					+ cert_path + "],privPath=[" + dataKeyDir + "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		}
	}

	/**
	 * 파일을 전자서명하여 서명된 DER 데이터를 반환한다.
	 */
	public byte[] addSignFile(X509Certificate cert, String privkey,
			String pass, String InPath) throws INICoreException {
		log("i", " file : [" + InPath + "], userCert=["
				+ cert.getSubjectDN().toString() + "],privPath=[" + privkey
				+ "],pasawd=[****]");
		try {
			byte[] data = SignUtil.getBytesFromFile(InPath);
			byte[] pkcs7Data = getPKCS7Manager().addSign(cert,
					privkey, pass, data);
			return pkcs7Data;

		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		}
	}

	/**
	 * 파일을 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certData 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pw 사설키 암호
	 * @param inPath 원문데이터 경로
	 * @return 서명된 데이터
	 * @throws INICoreException
	 */
	public byte[] addSignFile(byte[] certData, byte[] privData, String pw,
			String inPath) throws INICoreException {
		try {
			byte[] data = SignUtil.getBytesFromFile(inPath);
			byte[] pkcs7Data = getPKCS7Manager().addSign(certData, privData, pw, data);

			return pkcs7Data;

		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + inPath + "], certDer length=["
					+ certData.length + "],privDer length=[" + privData.length
					+ "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		}
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data) throws Exception {
		return getPKCS7Manager().authSign(cert_path, priv_path, pwd,
				original_data, signatureHashAlg, signatureAlg);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param alg 서명 옵션
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, String alg) throws Exception {
		return getPKCS7Manager().authSign(cert_path, priv_path, pwd,
				original_data, signatureHashAlg, signatureAlg, alg);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param signHashing 해시 알고리즘
	 * @param regSigningAlgo 서명 알고리즘
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, String signHashing, String regSigningAlgo)
			throws Exception {
		return getPKCS7Manager().authSign(cert_path, priv_path, pwd,
				original_data, signHashing, regSigningAlgo);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param signHashing 해시 알고리즘
	 * @param regSigningAlgo 서명 알고리즘
	 * @param regSigningOption 서명 옵션
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, String signHashing, String regSigningAlgo,
			String regSigningOption) throws Exception {
		return getPKCS7Manager().authSign(cert_path, priv_path, pwd,
				original_data, signHashing, regSigningAlgo, regSigningOption);
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param signHashing 해시 알고리즘
	 * @param regSigningAlgo 서명 알고리즘
	 * @param regSigningOption 서명 옵션
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, String signHashing, String regSigningAlgo,
			String regSigningOption, boolean is_base64) throws Exception {

		byte[] signed = authSign(cert_path, priv_path, pwd, original_data,
				signHashing, regSigningAlgo, regSigningOption);

		if (is_base64) {
			signed = Base64Util.encode(signed);

		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param signHashing 해시 알고리즘
	 * @param regSigningAlgo 서명 알고리즘
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, String signHashing, String regSigningAlgo,
			boolean is_base64) throws Exception {

		byte[] signed = authSign(cert_path, priv_path, pwd, original_data,
				signHashing, regSigningAlgo);

		if (is_base64) {
			signed = Base64Util.encode(signed);

		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param alg 서명 옵션
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, String alg, boolean is_base64)
			throws Exception {
		byte[] signed = authSign(cert_path, priv_path, pwd, original_data, alg);

		if (is_base64) {
			signed = Base64Util.encode(signed);
		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, String pwd,
			byte[] original_data, boolean is_base64) throws Exception {
		byte[] signed = authSign(cert_path, priv_path, pwd, original_data);

		if (is_base64) {
			signed = Base64Util.encode(signed);
		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cert_path 인증서 경로
	 * @param priv_path 개인키 경로
	 * @param pwd 개인키 암호
	 * @param original_data 원문데이터
	 * @param signHashing 해시 알고리즘
	 * @param regSigningAlgo 서명 알고리즘
	 * @param regSigningOption 서명 옵션
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명 데이터
	 */
	public byte[] authSign(String cert_path, String priv_path, char[] pwd,
			byte[] original_data, String signHashing, String regSigningAlgo,
			String regSigningOption, boolean is_base64) throws Exception {
		byte[] signed = authSign(loadX509(cert_path).getEncoded(),
				readFile(priv_path), pwd, original_data, signHashing,
				regSigningAlgo, regSigningOption, is_base64);

		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pwd 사설키 암호
	 * @param original_data 원문데이터
	 * @param regSigningOption 서명 옵션
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명 데이터
	 */
	public byte[] authSign(byte[] userCert, byte[] privData, String pwd,
			byte[] original_data, String regSigningOption, boolean is_base64)
			throws Exception {
		byte[] signed = getPKCS7Manager().authSign(userCert, privData,
				pwd, original_data, signatureHashAlg, signatureAlg,
				regSigningOption);

		if (is_base64) {
			signed = Base64Util.encode(signed);
		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param password 암호
	 * @param original_data 원문데이터
	 * @param signHashing 해시 알고리즘
	 * @param regSigningAlgo 서명 알고리즘
	 * @param regSigningOption 서명 옵션
	 * @param is_base64 결과값 base64Encoding 처리여부
	 * @return 인증서 + 서명 데이터
	 */
	public byte[] authSign(byte[] userCert, byte[] privData, char[] password,
			byte[] original_data, String signHashing, String regSigningAlgo,
			String regSigningOption, boolean is_base64) throws Exception {
		byte[] signed = getPKCS7Manager().authSign(userCert, privData,
				password, original_data, signHashing, regSigningAlgo,
				regSigningOption);
		if (is_base64) {
			signed = Base64Util.encode(signed);
		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert
	 * @param privData
	 * @param password
	 * @param original_data
	 * @param regSigningOption
	 * @param is_base64
	 * @return
	 * @throws Exception
	 */
	public byte[] authSign(byte[] userCert, byte[] privData, char[] password,
			byte[] original_data, String regSigningOption, boolean is_base64)
			throws Exception {
		return authSign(userCert, privData, password, original_data,
				signatureHashAlg, signatureAlg, regSigningOption, is_base64);
	}

	/**
	 * 복호화처리
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @return
	 */
	public byte[] decrypt(SecretKey encKey, byte iv[], byte src[]) {
		byte[] result = null;

		try {
			result = decrypt(encKey, iv, src, symmetricCipherMode);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5032");

			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " Secretkey=[****], iv=[" + Hex.dumpHex(iv)
							+ "], msg=[" + Hex.dumpHex(src) + "]", e);
		}
		return result;
	}

	/**
	 * 복호화처리 decrypt 작업시 사용될 알고리즘 설정가능
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @param alg
	 * @return
	 */
	public byte[] decrypt(SecretKey encKey, byte iv[], byte src[], String alg) {
		byte[] result = null;

		try {
			result = cipher.Symmetric_decrypt(encKey, iv, alg, src);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5032");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " Secretkey=[****], iv=[" + Hex.dumpHex(iv)
							+ "],alg=[" + alg + "] msg=[" + Hex.dumpHex(src)
							+ "]", e);
		}
		return result;
	}

	/**
	 * 복호화처리 decrypt 작업시 사용될 알고리즘 설정가능
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @param alg
	 * @return
	 */
	public byte[] decrypt(byte[] encKey, byte iv[], byte src[], String alg) {
		byte[] result = null;

		try {
			result = cipher.Symmetric_decrypt(encKey, iv, alg, src);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5032");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " key=[****], iv=["
							+ Hex.dumpHex(iv) + "],alg=[" + alg + "] msg=["
							+ Hex.dumpHex(src) + "]", e);
		}
		return result;
	}

	/**
	 * 복호화처리
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @return
	 */
	public byte[] decrypt(byte encKey[], byte iv[], byte[] src) {
		byte[] result = null;

		try {
			result = decrypt(encKey, iv, src, symmetricAlgorithm);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5032");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " key=[****], iv=["
							+ Hex.dumpHex(iv) + "], msg=[" + Hex.dumpHex(src)
							+ "]", e);
		}
		return result;
	}

	/**
	 * 전자서명 (전자봉투) singedData return
	 * 
	 * @param cert_path
	 * @param privKeyPath
	 * @param pwd
	 * @param plainData
	 * @return
	 */
	public byte[] eb_sign(String cert_path, String privKeyPath, String pwd,
			String plainData) {
		log("i", " Cert=[" + cert_path + "],key=[" + privKeyPath
				+ "],pwd=[****],plain=[" + plainData + "]");
		try {
			return sign(x509CertificateInfo
					.loadCertificateFromFile(cert_path), readFile(privKeyPath), pwd,
					plainData.getBytes());

		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5016] 개인키 읽는 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5016");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " Key Path=[" + privKeyPath + "]", e);
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);

			LogMSG = messageBundle == null ? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. "
					: INISAFESign.getBundleString("Sign_5017");

			log("e", LogMSG, e);

		}
		return null;
	}

	/**
	 * 서명된 데이터를 검증 한다.
	 * 
	 * @param signedData
	 * @return
	 */
	public boolean eb_verify(byte[] signedData) {
		boolean result = false;
		try {
			result = getPKCS7Manager().verify(signedData);
		} catch (INICoreException e) {
			LogMSG = messageBundle == null ? "[Sign_5020] 서명 데이터 검증 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5020");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);

		}
		return result;
	}

	/**
	 * 파라미터의 데이터를 전자서명으로 생성
	 * 
	 * @param sourceData
	 * @return
	 */
	public byte[] encodePKCS7(byte sourceData[]) throws INICoreException {
		return sign(sourceData);
	}

	/**
	 * 암호화처리
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @return
	 */
	public byte[] encrypt(SecretKey encKey, byte iv[], byte src[]) {
		log("i", " Secretkey=[****], iv=["
				+ Hex.dumpHex(iv) + "]");
		byte[] result = null;

		try {
			result = encrypt(encKey, iv, src, symmetricCipherMode);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5031");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " Secretkey=[****], iv=[" + Hex.dumpHex(iv) + "]", e);
		}
		return result;
	}

	/**
	 * 암호화처리 알고리즘 설정가능
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @param alg
	 * @return
	 */
	public byte[] encrypt(SecretKey encKey, byte iv[], byte src[], String alg) {
		log("i", " Secretkey=[****], iv=["
				+ Hex.dumpHex(iv) + "],alg=[" + alg + "]");
		byte[] result = null;

		try {
			result = cipher.Symmetric_encrypt(encKey, iv, alg, src);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5031");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " Secretkey=[****], iv=[" + Hex.dumpHex(iv)
							+ "],alg=[" + alg + "]", e);
		}
		return result;
	}

	/**
	 * 암호화처리 (기본알고리즘 사용)
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @return
	 */
	public byte[] encrypt(byte encKey[], byte iv[], byte src[]) {
		log("i", " key=[****], iv=[" + Hex.dumpHex(iv)
				+ "]");
		byte[] result = null;

		try {
			result = encrypt(encKey, iv, src, symmetricAlgorithm);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5031");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " key=[****], iv=["
							+ Hex.dumpHex(iv) + "]", e);
		}
		return result;
	}

	/**
	 * 암호화처리 알고리즘 설정가능
	 * 
	 * @param encKey
	 * @param iv
	 * @param src
	 * @param alg
	 * @return
	 */
	public byte[] encrypt(byte encKey[], byte iv[], byte src[], String alg) {
		log("i", " key=[****], iv=[" + Hex.dumpHex(iv)
				+ "],alg=[" + alg + "]");
		byte[] result = null;

		try {
			result = cipher.Symmetric_encrypt(encKey, iv, alg,
					symmetricAlgorithm, src);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5031");
			LogUtil.writeStackTrace(logger, e);
			log("e",
					LogMSG + " key=[****], iv=["
							+ Hex.dumpHex(iv) + "],alg=[" + alg + "]", e);
		}
		return result;
	}

	/********************************************************************************************
	 * 봉투암호 관련 API
	 * **********************************************************************
	 * **********************
	 */

	/**
	 * ContentType이 없는 PKCS#7 데이터를 ContentType이 있는 PKCS#7데이터 형태로 리턴.
	 * 
	 * @param sourceData ContentInfo 정보를 추가할 데이터
	 * @return ContentInfo가 포함된 데이터
	 * @throws Exception Exception이 발생한다.
	 */
	public byte[] envelop_addContentType(byte[] sourceData) throws Exception {
		return getPKCS7Manager().envelop_addContentType(sourceData);
	}

	/**
	 * 전자봉투로 암호화된 EncryptedData에 대한 Decrypt 작업을 실시한다.
	 */
	public byte[] envelop_decrypt(String certPath, String privKeyPath,
			String KeyPwd, byte[] EncData, boolean isContentExist) {
		byte[] ret = null;
		try {
			ret = EncData;
			if (!isContentExist) {
				ret = envelop_addContentType(ret);
			}
			ret = getPKCS7Manager().envelop_decrypt(ret, certPath,
					privKeyPath, KeyPwd, signatureHashAlg);

		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5028");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " encdata length=[" + ret.length
					+ "], certificatePath=[" + certPath + "], privateKeyPath=["
					+ privKeyPath + "], privateKeyPwd=[****]", e);
			return null;
		}
		log("d", "Envelop decypt result : " + Hex.dumpHex(ret));
		return ret;
	}

	/**
	 * 전자봉투로 암호화된 EncryptedData에 대한 Decrypt 작업을 실시한다.
	 * <p/>
	 * config에 명시되어 있는 서버 인증서와 개인키를 사용한다.
	 */
	public byte[] envelop_decrypt(byte[] EncData) {
		try {
			String certPath = properties
					.getProperty("inisafesign.pkcs7.serverCert");
			if (certPath == null || certPath.equals("")) {
				LogMSG = messageBundle == null ? "[Sign_5024] INISAFESign.properites 에서 'inisafesign.pkcs7.serverCert' 값이 정의 되어 있지 않습니다."
						: INISAFESign
								.getBundleString("Sign_5024");
				log("e", LogMSG);
				throw new INISAFESignException(LogMSG);
			}

			String keyPath = properties
					.getProperty("inisafesign.pkcs7.serverPrivateKey");
			if (keyPath == null || keyPath.equals("")) {
				LogMSG = messageBundle == null ? "[Sign_5025] INISAFESign.properites 에서 'inisafesign.pkcs7.serverPrivateKey' 값이 정의 되어 있지 않습니다."
						: INISAFESign
								.getBundleString("Sign_5025");
				log("e", LogMSG);
				throw new INISAFESignException(LogMSG);
			}

			String keyPwd = properties
					.getProperty("inisafesign.pkcs7.serverPrivateKeyPassword");
			if (keyPwd == null || keyPwd.equals("")) {
				LogMSG = messageBundle == null ? "[Sign_5026] INISAFESign.properites 에서 'inisafesign.pkcs7.serverPrivateKeyPassword' 값이 정의 되어 있지 않습니다."
						: INISAFESign
								.getBundleString("Sign_5026");
				log("e", LogMSG);
				throw new INISAFESignException(LogMSG);
			}

			// 암호화되어 저장된 개인키 암호를 복호화한다.
			String encrypted = properties
					.getProperty(
							"inisafesign.pkcs7.serverPrivateKeyPasswordEnc",
							"false");
			if (encrypted.equalsIgnoreCase("true")) {
				Encrypt_pw ey = new Encrypt_pw();
				byte[] nSignData = ey.decrypt(keyPwd.getBytes());
				keyPwd = new String(nSignData);
			}

			EncData = getPKCS7Manager().envelop_decrypt(EncData,
					certPath, keyPath, keyPwd, signatureHashAlg);

		} catch (Exception e) {

			LogMSG = messageBundle == null ? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5028");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			return null;
		}
		return EncData;
	}

	/**
	 * 전자봉투로 암호화된 EncryptedData에 대한 Decrypt 작업을 실시한다.
	 */
	public byte[] envelop_decrypt(byte[] EncData, String certPath,
			String privKeyPath, String KeyPwd) {

		try {
			EncData = getPKCS7Manager().envelop_decrypt(EncData,
					certPath, privKeyPath, KeyPwd, signatureHashAlg);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5028");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " encdata length=[" + EncData.length
					+ "], certificatePath=[" + certPath + "], privateKeyPath=["
					+ privKeyPath + "]", e);
			return null;
		}
		log("d", "Envelop decypt result : " + Hex.dumpHex(EncData));
		return EncData;
	}

	/**
	 * 전자봉투로 암호화된 EncryptedData에 대한 Decrypt 작업을 실시한다.
	 */
	public byte[] envelop_decrypt(byte[] EncData, String certPath,
			String privKeyPath, String KeyPwd, boolean isPlainKey) {
		try {
			FileInputStream fis = new FileInputStream(privKeyPath);
			byte[] keymatBlob = null;
			try {
				keymatBlob = new byte[fis.available()];
				fis.read(keymatBlob);
			} finally {
				fis.close();
			}
			PrivateKey privKey = null;
			if (isPlainKey) {
				privKey = INIHandlerKeyPair.loadPrivateKey(keymatBlob, KeyPwd);
			} else {
				privKey = loadUserPrivateKey(privKeyPath, KeyPwd);
			}

			X509Certificate cert = x509CertificateInfo
					.loadCertificateFromFile(certPath);
			EncData = getPKCS7Manager().envelop_decrypt(EncData,
					cert, privKey, signatureHashAlg);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5028");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " encdata length=[" + EncData.length
					+ "], certificatePath=[" + certPath + "], privateKeyPath=["
					+ privKeyPath + "]", e);
			return null;
		}
		log("d", "Envelop decypt result : " + Hex.dumpHex(EncData));
		return EncData;
	}

	/**
	 * 전자봉투로 암호화된 EncryptedData에 대한 Decrypt 작업을 실시한다. certData, privData를
	 * 사용한다.
	 */
	public byte[] envelop_decrypt(byte[] EncData, byte[] certData,
			byte[] privData) {

		try {
			X509Certificate cert = x509CertificateInfo
					.loadCertificate(certData);
			KeyFactory kSpec = KeyFactory.getInstance("RSA", "Lordara");
			PrivateKey privKey = kSpec
					.generatePrivate(new PKCS1EncodedPrivateKeySpec(privData));
			EncData = getPKCS7Manager().envelop_decrypt(EncData,
					cert, privKey, signatureHashAlg);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5028");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " encdata length=[" + EncData.length + "]", e);
			return null;
		}
		log("d", "Envelop decypt result : " + Hex.dumpHex(EncData));
		return EncData;
	}

	/**
	 * 전자봉투로 암호화된 EncryptedData에 대한 Decrypt 작업을 실시한다. certData, privData를
	 * 사용한다. (인증서, 개인키, 암호화 데이터 순서)
	 */
	public byte[] envelop_decrypt(byte[] certData, byte[] privData,
			byte[] EncData, boolean isContentExist) {

		byte[] ret = EncData;
		try {
			if (!isContentExist) {
				ret = envelop_addContentType(ret);
			}
			X509Certificate cert = x509CertificateInfo
					.loadCertificate(certData);
			KeyFactory kSpec = KeyFactory.getInstance("RSA", "Lordara");
			PrivateKey privKey = kSpec
					.generatePrivate(new PKCS1EncodedPrivateKeySpec(privData));

			ret = getPKCS7Manager().envelop_decrypt(ret, cert,
					privKey, signatureHashAlg);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5028");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " encdata length=[" + ret.length + "]", e);
			return null;
		}

		log("d", "Envelop decypt result : " + Hex.dumpHex(ret));
		return ret;
	}

	/**
	 * 파일을 읽어 config에 명시되어 있는 서버인증서로 전자봉투 암호화를 실시한다.
	 * 
	 * @param filePath 암호화할 파일 경로
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(String filePath) throws INISAFESignException {
		byte[] msg = null;
		try {
			msg = FileHandler.readFile(filePath);
		} catch (INICoreException e) {
			LogMSG = messageBundle == null ? "[Sign_5029] enveloped Encrypt 수행위해 파일을 읽는 중 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5029");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " filepath =[" + filePath + "]", e);
			throw new INISAFESignException(LogMSG + " filepath =[" + filePath + "]");
		}

		return envelop_encrypt(msg);
	}

	/**
	 * 파일을 읽어 지정한 경로의 인증서로 전자봉투 암호화를 실시한다.
	 * 
	 * @param filePath 암호화할 파일 경로
	 * @param certPath 인증서 경로
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(String filePath, String certPath)
			throws INISAFESignException {
		byte[] msg = null;
		try {
			msg = FileHandler.readFile(filePath);
		} catch (INICoreException e) {
			LogMSG = messageBundle == null ? "[Sign_5029] enveloped Encrypt 수행위해 파일을 읽는 중에 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5029");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " filepath=[" + filePath + "]", e);
		}
		return envelop_encrypt(msg, certPath);
	}

	/**
	 * 파일을 읽어 파라미터로 받은 인증서로 전자봉투 암호화를 실시한다.
	 * 
	 * @param filePath 암호화할 파일 경로
	 * @param certData 인증서(DER)
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(String filePath, byte[] certData)
			throws INISAFESignException {
		byte[] msg = null;
		try {
			msg = FileHandler.readFile(filePath);
		} catch (INICoreException e) {
			LogMSG = messageBundle == null ? "[Sign_5029] enveloped Encrypt 수행위해 파일을 읽는 중에 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5029");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " filepath=[" + filePath + "]", e);
		}
		return envelop_encrypt(msg, certData);
	}

	/**
	 * 지정한 경로의 인증서로 전자봉투 암호화를 실시한다.
	 * 
	 * @param filePath 인증서 경로
	 * @param encdata 암호화할 데이터
	 * @param isContentExist ContentType의 유무
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(String filePath, byte[] encdata,
			boolean isContentExist) throws INISAFESignException {
		log("i", " target msg : " + Hex.dumpHex(encdata));
		byte[] encryptData = null;
		try {
			encryptData = envelop_encrypt(encdata, filePath);
			if (!isContentExist) {
				log("d", "ContentType이 없는 EnvelopedData를 생성합니다.  ");
				encryptData = envelop_removeContentType(encryptData);
			}
		} catch (Exception ie) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");

			LogUtil.writeStackTrace(logger, ie);

			log("e", LogMSG + " data length=[" + encdata.length
					+ "],certpath=[" + filePath + "]", ie);
			encryptData = null;
		}
		return encryptData;
	}

	/**
	 * 전자봉투 암호화를 실시한다.
	 * <p/>
	 * config에 명시되어 있는 서버인증서를 사용한다.
	 * 
	 * @param encdata 암호화할 데이터
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(byte[] encdata) throws INISAFESignException {
		byte[] encryptData = null;
		try {
			String certPath = properties
					.getProperty("inisafesign.pkcs7.serverCert");
			if (certPath == null || certPath.equals("")) {
				LogMSG = messageBundle == null ? "[Sign_5024] INISAFESign.properites 에서 'inisafesign.pkcs7.serverCert' 값이 정의 되어 있지 않습니다."
						: INISAFESign
								.getBundleString("Sign_5024");
				log("e", LogMSG);
				throw new INISAFESignException(LogMSG);
			}
			X509Certificate cert = x509CertificateInfo
					.loadCertificateFromFile(certPath);
			log("i", " cert info : " + cert.getIssuerDN().toString());

			encryptData = getPKCS7Manager().envelop_encrypt(encdata,
					cert, sessionKeyPadding, signatureHashAlg);
		} catch (Exception ie) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");

			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " target length=[" + encdata.length + "]", ie);
		}
		return encryptData;
	}

	/**
	 * 지정한 경로의 인증서로 전자봉투 암호화를 실시한다.
	 * 
	 * @param encdata 암호화할 데이터
	 * @param certPath 인증서 경로
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(byte[] encdata, String certPath)
			throws INISAFESignException {
		log("i", " target msg : " + Hex.dumpHex(encdata));
		byte[] encryptData = null;
		try {
			X509Certificate cert = x509CertificateInfo
					.loadCertificate(FileHandler.readFile(certPath));
			log("i", " cert info : " + cert.getSubjectDN().toString());
			encryptData = getPKCS7Manager().envelop_encrypt(encdata,
					cert, sessionKeyPadding, signatureHashAlg);
		} catch (Exception ie) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");
			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " data length=[" + encdata.length + "]", ie);
		}

		return encryptData;
	}

	/**
	 * 파라미터로 받은 인증서로 전자봉투 암호화를 실시한다.
	 * 
	 * @param encdata 암호화할 데이터
	 * @param certData 인증서(DER)
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(byte[] encdata, byte[] certData)
			throws INISAFESignException {
		log("i", " target msg : " + Hex.dumpHex(encdata));
		byte[] encryptData = null;
		try {
			X509Certificate cert = x509CertificateInfo
					.loadCertificate(certData);
			encryptData = getPKCS7Manager().envelop_encrypt(encdata,
					cert, sessionKeyPadding, signatureHashAlg);
		} catch (Exception ie) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");
			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " data length=[" + encdata.length + "]", ie);
		}

		return encryptData;
	}

	/**
	 * 전자봉투 암호화를 실시한다. (ContentType이 없는 EnvelopedData 생성 가능)
	 * 
	 * @param cert_data 인증서(DER)
	 * @param encdata 암호화할 데이터
	 * @param isContentExist ContentType의 유무 구분
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(byte[] cert_data, byte[] encdata,
			boolean isContentExist) throws INISAFESignException {
		byte[] encryptData = null;
		try {
			encryptData = envelop_encrypt(encdata, cert_data);
			if (!isContentExist) {
				log("d", "ContentType이 없는 EnvelopedData를 생성합니다.  ");
				encryptData = envelop_removeContentType(encryptData);
			}
		} catch (Exception ie) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");

			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " data length=[" + encdata.length
					+ "],certpath=[" + cert_data + "]", ie);
			encryptData = null;
		}
		return encryptData;
	}

	/**
	 * 파라미터로 받은 SessionKey, SessionIV를 사용하여 전자봉투 암호화를 실시한다.
	 * 
	 * @param encdata 암호화할 데이터
	 * @param cert_data 인증서(DER)
	 * @param key 전자봉투 SessionKey
	 * @param iv 전자봉투 IV
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(byte[] encdata, byte[] cert_data, byte[] key,
			byte[] iv) throws INISAFESignException {
		byte[] encryptData = null;
		try {
			X509Certificate cert = x509CertificateInfo
					.loadCertificate(cert_data);
			encryptData = envelop_encrypt(encdata, cert, iv, key);
		} catch (Exception ie) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");
			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " data length=[" + encdata.length + "], iv=["
					+ Hex.dumpHex(iv) + "], key=[****]", ie);
		}
		return encryptData;
	}

	/**
	 * 파라미터로 받은 인증서, SessionKey, SessionIV를 사용하여 전자봉투 암호화를 실시한다.
	 * 
	 * @param encdata 암호화할 데이터
	 * @param cert 인증서
	 * @param iv 전자봉투 IV
	 * @param key 전자봉투 SessionKey
	 * @return 암호화된 데이터
	 * @throws INISAFESignException
	 */
	public byte[] envelop_encrypt(byte[] encdata, X509Certificate cert,
			byte[] iv, byte[] key) throws INISAFESignException {
		byte[] encryptData = null;
		try {
			encryptData = getPKCS7Manager().envelop_encrypt(encdata,
					cert, iv, key, sessionKeyPadding, signatureHashAlg);
		} catch (Exception exception1) {
			LogMSG = messageBundle == null ? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5027");

			LogUtil.writeStackTrace(logger, exception1);
			log("e", LogMSG + " data length=[" + encdata.length + "], data=["
					+ Hex.dumpHex(encdata) + "],cert=[" + cert + "], iv=["
					+ Hex.dumpHex(iv) + "], key=[****]",
					exception1);
		}
		return encryptData;
	}

	/********************************************************************************************
	 * end. 봉투암호 관련 API ***********************************
	 * *****************************************************************
	 */

	/**
	 * ContentType이 있는 PKCS#7 데이터를 ContentType이 없는 PKCS#7 데이터
	 * 형태로 리턴.
	 * 
	 * @param sourceData ContentInfo를 제거할 데이터
	 * @return ContentInfo가 제거된 데이터
	 * @throws Exception Exception이 발생한다.
	 */
	public byte[] envelop_removeContentType(byte[] sourceData) throws Exception {
		return getPKCS7Manager().envelop_removeContentType(sourceData);
	}

	public CertManager getCertManager() {
		if (certManager == null) {
			certManager = (new SignFactory(this)).getCertManager();
		}
		return certManager;
	}

	/**
	 * 서명 시 사용된 인증서를 리턴 한다.
	 * 
	 * @return 인증서
	 * @throws SignCertificateException
	 */
	public X509Certificate getCertificate() throws SignCertificateException {
		return getCertManager().getCertificate();
	}

	/**
	 * 서명된 데이터 내의 인증서를 가져와 리턴 한다.
	 * 
	 * @return 인증서 List
	 * @throws SignCertificateException
	 */
	public List getCertificatesAsList() throws SignCertificateException {
		return getCertManager().getCertificates();
	}

	/**
	 * 전자서명 데이터내에 있는 CipherAttribute를 리턴한다.
	 * 
	 * @param encKey
	 * @param Algorithm
	 * @param nStartPos
	 * @return
	 */
	public byte[] getCipherAttribute(byte encKey[], String Algorithm,
			int nStartPos) {
		return getPKCS7Manager().doCipherAttribute(encKey, Algorithm,
				nStartPos);
	}

	public byte[] getCipherAttribute(byte encKey[], Date signingTime,
			int nStartPos) {
		return getPKCS7Manager().doCipherAttribute(encKey, signingTime,
				nStartPos);
	}

	/**
	 * 항상 null을 리턴한다.
	 */
	public CertPathValidateResult getClientCertValidateResult() {
		return null;
	}

	/**
	 * 전자서명 데이터의 Data오브젝트에 들어있는 원문데이터를 리턴한다.
	 * 
	 * @return 원문데이터
	 */
	public String getData() {
		return getPKCS7Manager().getData();
	}

	/***********************************************************************************************
	 * DEVICE_INFO 추출
	 * ***********************************************************
	 * ************************
	 */

	/**
	 * UnauthenticatedAttribute에서 DEVICE_INFO에 해당하는 값을 URL 디코딩하여 리턴한다.
	 * 값이 없거나 디코딩에 실패하면 null을 리턴한다.
	 * 
	 * @return deviceInfo(가공된 상태)
	 */
	public String getDeviceInfo() {
		String deviceInfo = (String) getUnauthAttributeValue("DEVICE_INFO");
		if (deviceInfo != null) {
			try {
				deviceInfo = URLDecoder.decode(deviceInfo);
			} catch (Exception e) {
				LogUtil.writeStackTrace(logger, e);
				deviceInfo = null;
			}
		} else {
			log("w", "'DEVICE_INFO'에 해당하는 값이 존재하지 않습니다.");
			deviceInfo = null;
		}
		return deviceInfo;
	}

	/**
	 * DeviceInfo 값을 key=value&... 형태로 분리하여 key에 해당하는 값을 리턴한다.
	 * 
	 * @param key
	 * @return 결과
	 */
	public String getDeviceInfo(String key) {
		String fullDeviceInfo = getDeviceInfo();
		try {
			if (deviceInfoMap.size() <= 0) {
				log("d", "Client deviceInfo : " + fullDeviceInfo);
				if (fullDeviceInfo != null) {
					String fullDeviceInfoArr[] = StringUtil.split(
							(new String(fullDeviceInfo)).toString(), '&');
					for (int i = 0; i < fullDeviceInfoArr.length; i++) {
						String temp[] = StringUtil.split(fullDeviceInfoArr[i],
								'=');
						deviceInfoMap.put(URLDecoder.decode(temp[0]),
								URLDecoder.decode(temp[1]));
					}
				}
			}
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
		}
		return (String) deviceInfoMap.get(key);
	}

	/**
	 * 전자봉투 의 IVData를 추출
	 * 
	 * @return IV 데이터
	 */
	public byte[] getIVdata() {
		return pkcs7Manager.get_envelopedDataIVdata();
	}

	/***********************************************************************************************
	 * end. DEVICE_INFO 추출 ******************************************
	 * ***************************************
	 */

	/**
	 * 인증서 추가정보(Additional Info) 확장필드 OID
	 * 
	 * @return OID
	 */
	public String getLordaraAdditionalInfoOID() {
		return "1.3.6.1.4.1.7150.3.2";
	}

	/**
	 * 인증서 Random 정보 확장필드 OID
	 * 
	 * @return OID
	 */
	public String getLordaraRandomOID() {
		return "1.3.6.1.4.1.7150.3.1";
	}

	public String getPKCS7Data() {
		return getPKCS7Manager().getData();
	}

	public PKCS7Manager getPKCS7Manager() {
		if (pkcs7Manager == null) {
			pkcs7Manager = new PKCS7Manager();
		}
		return pkcs7Manager;
	}

	public void getPKCS7Managers() {
		if (pkcs7Manager == null) {
			pkcs7Manager = new PKCS7Manager();
		}
	}

	public byte[] getPKCS7SignedData() {
		return getPKCS7Manager().getPKCS7SignedData();
	}

	public String getPKCS7SigningTime() {
		return getPKCS7Manager().getSigningTime();
	}

	/**
	 * 전자서명 데이터내에 있는 Privatekey Random을 리턴한다.
	 * 
	 * @return Privatekey Ranom
	 */
	public byte[] getPrivatekeyRandom() {
		return getPKCS7Manager().getPrivatekeyR();
	}

	/**
	 * 프로퍼티 추출(isAndroid 세팅된 것에 따라서 대응)
	 * 
	 * @return
	 */
	public Properties getProperties() {
		if (isAndroid) {
			return properties == null ? new Properties() : properties;
		} else {
			try {
				ArrayList _configEntry = (ArrayList) propertiesCache
						.get(configKey);
				if (_configEntry == null) {
					return properties == null ? new Properties() : properties;
				}
				File propertiesFile = (File) _configEntry.get(1);
				if (propertiesFile.lastModified() > ((Long) _configEntry.get(0))
						.longValue()) {
					loadConfigFile(((File) _configEntry.get(1))
							.getAbsolutePath());
				}
			} catch (INISAFESignException ise) {
				log("e", "Properties loading error.", ise);
				LogUtil.writeStackTrace(logger, ise);
			}
		}
		return properties;
	}

	/**
	 * 전자봉투의 Sessionkey를 리턴한다.
	 * 
	 * @return Sessionkey
	 */
	public SecretKey getSKdata() {
		return pkcs7Manager.get_envelopedDataSKdata();
	}

	/**
	 * 서명 데이터 Property 에서 지정한 Property 값을 리턴한다.
	 * 
	 * @param key
	 * @return 지정한 Property의 값
	 * @throws INICoreException
	 */
	public String getSignParameter(String key) throws INICoreException {
		return getPKCS7Manager().getDataProperties().getProperty(key);
	}

	/**
	 * Signature 데이터(SignerInfo) 목록을 추출한다.
	 * 
	 * @return 인덱스 CERTIFICATE_IDX, PLANTEXT_IDX, SIGNATURE_IDX, ALGORISM_IDX 로 구분되는 목록
	 * @throws INICoreException
	 */
	public ArrayList getSignatureObject() throws INICoreException {
		return getPKCS7Manager().getSignatureObject();
	}

	/**
	 * 전자서명 데이터 전체를 리턴한다.
	 * 
	 * @return PKCS#7 전자서명데이터
	 */
	public byte[] getSignedData() {
		return getPKCS7Manager().getSignedData();
	}

	/**
	 * 전자서명 데이터의 PKCS7 Signeddata 내의 서명시간을 리턴한다.
	 * 
	 * @return 서명시간
	 */
	public String getSigningTime() {
		return getPKCS7Manager().getSigningTime();
	}

	/**
	 * 전자서명 데이터의 SignerInfo 별 SigningTime를 리턴한다.
	 * 
	 * @return Signing Time List
	 */
	public List getSigningTimes() {
		return getPKCS7Manager().getSigningTimes();
	}

	/**
	 * 공개키를 SimplePublicKeyInfo 형식으로 Base64 인코딩하여 리턴한다.
	 * 
	 * @param cert 인증서
	 * @return Base64-encoded시킨 Publickey
	 */
	public String getSimplePublicKeyInfo(X509Certificate cert) {
		byte returvalue[] = x509CertificateInfo
				.getSimplePublicKeyInfo(cert);
		String retVal = null;
		try {
			retVal = new String(Base64Util.encode(returvalue));
		} catch (IOException e) {

			LogUtil.writeStackTrace(logger, e);
			log("e", e.toString(), e);
		}
		return retVal;
	}

	/**
	 * 전자서명 데이터의 Signature를 Base64 인코딩하여 리턴한다.
	 * 
	 * @return Signature byte array를 Base64-encoded시킨 Signature
	 */
	public String getSimpleSignatureData() {

		byte signdata[] = pkcs7Manager.getSimpleSignatureData();
		String retVal = null;
		try {
			retVal = new String(Base64Util.encode(signdata));
		} catch (IOException e) {
			LogUtil.writeStackTrace(logger, e);
			log("e", e.toString(), e);
		}
		return retVal;
	}

	/**
	 * UnauthenticateAttribute 값 중 전달값(tag)에 해당하는 정보를 리턴한다.
	 * 
	 * @param tag
	 * @return Object
	 */
	public Object getUnauthAttributeValue(String tag) {
		HashMap attrs = getPKCS7Manager()
				.getUnauthenticateAttributeValue();
		if (attrs != null) {
			Object obj = attrs.get(tag);
			if (obj != null) {
				return obj;
			} else {
				log("w", "UnauthenticateAttribute값 중 " + tag
						+ " 에 해당하는 값이 존재하지 않습니다. UnauthAttri=[ "
						+ attrs.toString() + " ]");
			}

		} else {
			log("w", "PKCS7SignedData내의 UnauthenticateAttribute값을 담은 Map 이 null입니다. ");

		}
		return null;
	}

	/**
	 * 전자서명 데이터 내의 PKCS Unauthenticate Attributes를 리턴한다.
	 * 
	 * @return UnauthenticateAttributes
	 */
	public byte[] getUnauthenticateAttribute() {
		return getPKCS7Manager().getUnauthenticateAttributes();
	}

	/**
	 * 전자서명 데이터 내의 UnauthenticatedAttribute 값 중, key에 설정된 값을 URL 디코딩하여 리턴한다.
	 * 값이 없거나 디코딩에 실패하면 null을 리턴한다.
	 * 
	 * @param key
	 * @return value
	 */
	public String getUnauthenticateAttributeInfo(String key) {
		
		String otherInfo = (String) getUnauthAttributeValue(key);
		if (otherInfo != null) {
			try {
				otherInfo = URLDecoder.decode(otherInfo);
			} catch (Exception e) {
				LogUtil.writeStackTrace(logger, e);
				otherInfo = null;
			}
		} else {
			log("w", key + " 해당하는 값이 존재하지 않습니다.");
			otherInfo = null;
		}
		return otherInfo;
	}
	
	/**
	 * key에 해당하는 UnauthenticateAttribute 값을 key=value&... 형태로 분리하여
	 * value 에 해당하는 값을 리턴한다.
	 * 
	 * @param key
	 * @param value
	 * @return 결과
	 */
	public String getUnauthenticateAttributeInfo(String key, String value) {
		String otherInfo = getUnauthenticateAttributeInfo(key);
		String result = null;
		try {
			unauthAttributeMap.clear();
			if (unauthAttributeMap.size() <= 0) {
				log("d", "UnauthenticateAttributeInfo : " + otherInfo);
				if (otherInfo != null) {
					String temp[] = StringUtil.split((new String(otherInfo))
							.toString(), '&');
					for (int i = 0; i < temp.length; i++) {
						String temp2[] = StringUtil.split(temp[i], '=');
						unauthAttributeMap.put(URLDecoder.decode(temp2[0]),
								URLDecoder.decode(temp2[1]));
					}
				}
			}
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
		}
		result = (String) unauthAttributeMap.get(value);
		return result;
	}

	/**
	 * 전자서명 데이터의 원문데이터를 Byte배열로 리턴한다.
	 * 
	 * @return 원문데이터
	 */
	public byte[] getbyteData() {
		return getPKCS7Manager().getbyteData();
	}

	/**
	 * INISAFESign의 초기화
	 * 
	 * @param configFileFullPath 설정파일(INISAFESign.properties)의 위치와 파일명
	 * @throws INISAFESignException
	 */
	protected void init(String configFileFullPath) throws INISAFESignException {

		if (this.isConfigReloadNeeded(configFileFullPath)) {
			PropertyConfigurator.configure(configFileFullPath);
			configKey = loadConfigFile(configFileFullPath);
			com.lordara.inibase.logger.PropertyConfigurator.configure(configFileFullPath);
		}
		
		LogMsgLang = properties
				.getProperty("LogMsgLanguage", "KO").trim();
		LogMsgLanguageEncoding = properties
				.getProperty("LogMsgLanguageEncoding", "euc-kr").trim();
		messageBundle = ResourceBundle.getBundle(
				"com.lordara.inisafesign.Message_"
						+ LogMsgLang, Locale.getDefault());
		if (messageBundle == null) {
			logger
					.notice("Fail to read Log Message via ResourceBundle.");
			logger
					.notice("ProductManual is Referenced for detailed Log Msg. Default Log Message is Korean.");
		}

		String licensePath = (String) properties
				.get("LicenseKeyPath");

		if (licensePath != null && !licensePath.equals("")) {
			try {
				LicenseVerifier lm = LicenseManager.getVerifier(licensePath,
						PRODUCT_NAME_SHORT + "(" + "J" + ")");
				lm.doVerify();
				LogMSG = messageBundle == null ? "라이센스 파일 검증에 성공해습니다."
						: INISAFESign
								.getBundleString("Sign_1002");
				log("d", LogMSG);
			} catch (LicenseException le) {
				LogMSG = messageBundle == null ? "[Sign_5001] 라이센스 파일 검증에 실패했습니다."
						: INISAFESign
								.getBundleString("Sign_5001");
				log("e", LogMSG, le);
				LogUtil.writeStackTrace(logger, le);
				throw new INISAFESignException(LogMSG);
			}

			String changemode = properties.getProperty(
					"CryptoChangeMode", "true");
			LogMSG = messageBundle == null ? "Crypto 암호검증 사용 여부 옵션(false: 검증모드, true: 비검증모드)"
					: INISAFESign.getBundleString("Sign_1000");
			log("d", LogMSG + " : CryptoChangeMode [ " + changemode + " ]");
			if (changemode.equalsIgnoreCase("true")) {
				INISAFECore.setChangeMode(true);
			} else {
				INISAFECore.setChangeMode(false);
			}

			if (properties.getProperty(coreLogKey, "false")
					.equalsIgnoreCase("true")) {
				LogMSG = messageBundle == null ? "세부 로그를 남기기 위해 INISAFECore모듈 내의 로그[CoreLog]를 추가합니다."
						: INISAFESign
								.getBundleString("Sign_1001");
				log("d", LogMSG);
				INISAFECore.setCoreLogger(logger);
			}
			signatureHashAlg = properties.getProperty(
					"inisafesign.signatureHashAlg",
					"SHA1");
			log("d", "Signature Hash Algorithm : " + signatureHashAlg);
			signatureAlg = properties.getProperty(
					"inisafesign.signatureAlg",
					"RSA15");
			log("d", "Signature Algorithm : " + signatureAlg);
			signdataVersion = Integer
					.parseInt(properties
							.getProperty(
									"inisafesign.signdataVersion",
									"1"));
			setVersion(signdataVersion);
			log("d", "PKCS7 SignedData Version  : " + signdataVersion);

			sessionKeyPadding = properties
					.getProperty(
							"inisafesign.sessionKeyEncryptPadding",
							"/ECB/PKCS1Padding");
			log("d", "SessionKey encryption algorithm padding : "
					+ sessionKeyPadding);

			// HSM관련 옵션 처리
			useHSM = properties.getProperty(
					"useHSM", "0");
			log("d", "useHSM : " + useHSM);
			if (!useHSM.equals("0")) {
				hsmBackupMode = properties.getProperty(
						"HSMBackupMode", "0");
			}
			useHSM.equals("2");

			replayAttackCheck = properties.getProperty(
					"ReplayAttackCheck", "0");
			log("d", "ReplayAttackCheck : " + replayAttackCheck);
			timeDifference = properties.getProperty(
					"TimeDifference", "60000");
			log("d", "TimeDifference : " + timeDifference);
			cipher = new INICipher();
		} else {
			LogMSG = messageBundle == null ? "[Sign_5000] 라이센스 파일이 존재하지 않습니다. 해당 경로의 파일 존재 여부를 확인해주세요."
					: INISAFESign.getBundleString("Sign_5000");
			log("e", LogMSG + " LicenseKeyPath=" + licensePath);
			throw new INISAFESignException(LogMSG + " LicenseKeyPath="
					+ licensePath);
		}
	}

	/**
	 * PKCS #7 SignedData의 인증서 경로검증 옵션 체크용 메서드
	 * 
	 * @return true = 경로검증, false = 경로검증 안함
	 */
	public boolean isCertPathVerify() {
		String rfc3280Mode = this.getProperties().getProperty(
				"inisafesign.certificate.rfc3280Mode");
		if (rfc3280Mode != null && rfc3280Mode.trim().toLowerCase().equals("true")) {
			return true;
		}
		return false;
	}

	/**
	 * 클래스 리소스가 존재하는지 확인하는 메서드
	 * 
	 * @param resName 리소스명
	 * @return 리소스 존재 유무
	 */
	public boolean isClassInstalled(String resName) {
		return getClass().getResource(resName) != null;
	}

	/**
	 * 파일을 byte배열로 읽어들인다.
	 * 
	 * @param filePath
	 * @return 파일내의 byte 배열
	 * @throws java.io.IOException
	 */
	public byte[] readFile(String filePath) throws java.io.IOException {
		return fileHandler.readAll(filePath);
	}

	public String removeContentType(String dser) throws Exception {
		return new String(Base64Util.encode(removeContentType(Base64Util
				.decode(dser.getBytes()))));
	}

	public byte[] removeContentType(byte[] p7data) throws Exception {
		try {
			return getPKCS7Manager().removeContentType(p7data);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5015] PKCS7SignedData에서 ContentInfo를 제거 하는 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5015");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			throw e;
		}
	}

	public void setAndroid(boolean isAndroid) {
		INISAFESign.isAndroid = isAndroid;
	}

	public void setAndroidLog(boolean isAndroidLog) {
		INISAFESign.isAndroidLog = isAndroidLog;
	}

	/**
	 * 암호 알고리즘 변경 모드 설정
	 * 
	 * @param isChange
	 */
	public void setChangeCryptoMode(boolean isChange) {
		if (isChange)
			INISAFECore.setChangeMode(true);
		else
			INISAFECore.setChangeMode(false);
	}

	/**
	 * 사용할 언어설정
	 * 
	 * @param lang
	 */
	public void setLogMsgLanguage(String lang) {
		LogMsgLang = lang;
	}

	/**
	 * 사용언어 인코딩 설정
	 * 
	 * @param enc
	 */
	public void setLogMsgLanguageEncoding(String enc) {
		LogMsgLanguageEncoding = enc;
	}

	/**
	 * (전자봉투) SessionKey 암호화시 사용될 Padding 값
	 * @param paddingMod
	 */
	public void setPaddingMod(String paddingMod) {
		sessionKeyPadding = paddingMod;
	}

	/**
	 * PKCS#7 properties에 property 를 세팅해준다.
	 */
	public void setProperty(String key, String value) {
		getPKCS7Manager().setProperty(key, value);
	}

	/**
	 * 전자서명 알고리즘 설정
	 * 
	 * @param signingAlog
	 */
	public void setSignatureAlg(String signingAlog) {
		signatureAlg = signingAlog;
	}

	/**
	 * 전자서명 Hashing Method 설정
	 * 
	 * @param hashAlg
	 */
	public void setSignatureHashAlg(String hashAlg) {
		signatureHashAlg = hashAlg;
	}

	/**
	 * 전자서명 Data오브젝트(PKCS#7 SigendData)를 Set한다.
	 * 
	 * @param data
	 */
	public void setSignedData(byte[] data) {
		signedData = data;
		getPKCS7Manager().setSignedData(signedData);
	}

	public void setVersion(int version) {
		signdataVersion = version;
		getPKCS7Manager().setVersion(signdataVersion);
	}

	/*****************************************************************************
	 * INISAFESign 에서 사용하는 전자 서명자 영역
	 ****************************************************************************/
	/**
	 * 원문데이터를 서버의 인증서 및 키로 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param originalData 전자서명할 원문데이터
	 * @return 서명된 DER 데이타.
	 * @throws INICoreException 서명 관련 문제시 Exception
	 */
	public byte[] sign(String originalData) throws INICoreException {
		return sign(originalData.getBytes());
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certPath 인증서 경로
	 * @param keyPath 개인키 경로
	 * @param pwd 개인키 암호
	 * @param originalData 전자서명할 데이터
	 * @return 서명된 DER 데이타.
	 */
	public byte[] sign(String certPath, String keyPath, String pwd,
			String originalData) throws Exception {
		return getPKCS7Manager().sign(certPath, keyPath, pwd,
				originalData.getBytes(), signatureHashAlg, signatureAlg, "");
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다. (alg는 로그에만 사용된다.)
	 * 
	 * @param certPath 인증서 경로
	 * @param keyPath 개인키 경로
	 * @param pwd 개인키 암호
	 * @param originalData 원문데이터
	 * @param alg 알고리즘
	 * @return 서명된 DER 데이타.
	 */
	public byte[] sign(String certPath, String keyPath, String pwd,
			String originalData, String alg) {
		log("i", " Cert=[" + certPath + "],key=[" + keyPath
				+ "],pwd=[****],plain=[" + originalData + "], alg=[" + alg + "]");
		try {
			return sign(x509CertificateInfo
					.loadCertificateFromFile(certPath), readFile(keyPath), pwd,
					originalData.getBytes());
		} catch (IOException e) {
			LogUtil.writeStackTrace(logger, e);
			LogMSG = messageBundle == null ? "[Sign_5016] 개인키 읽는 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5016");
			log("e", LogMSG + " Key Path=[" + keyPath + "]", e);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5017");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
		}
		return null;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certPath 인증서 경로
	 * @param keyPath 개인키 경로
	 * @param pwd 개인키 암호
	 * @param originalData 원문데이터
	 * @return 서명된 DER 데이타.
	 */

	public byte[] sign(String certPath, String keyPath, String pwd,
			byte originalData[]) throws Exception {
		return getPKCS7Manager().sign(certPath, keyPath, pwd,
				originalData, signatureHashAlg, signatureAlg, "");

	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certPath 인증서 경로
	 * @param privKeyPath 개인키 경로
	 * @param keyPwd 개인키 암호
	 * @param originalData 원문데이터
	 * @param alg 서명 옵션
	 * @param isBase64 Base64Encoding 여부
	 * @return 서명된 DER 데이타.
	 */
	public byte[] sign(String certPath, String privKeyPath, String keyPwd,
			byte originalData[], String alg, boolean isBase64) throws Exception {
		byte[] signed = getPKCS7Manager().sign(certPath, privKeyPath,
				keyPwd, originalData, signatureHashAlg, signatureAlg, alg);

		if (isBase64) {
			signed = Base64Util.encode(signed);
		}
		return signed;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certPath 인증서 경로
	 * @param privKeyPath 개인키 경로
	 * @param keyPwd 개인키 암호
	 * @param originalData 원문데이터
	 * @param isBase64 Base64Encoding 여부
	 * @return 서명된 DER 데이타.
	 */
	public byte[] sign(String certPath, String privKeyPath, String keyPwd,
			byte originalData[], boolean isBase64) throws Exception {
		byte[] signed = getPKCS7Manager().sign(certPath, privKeyPath,
				keyPwd, originalData, signatureHashAlg, signatureAlg, "");
		if (isBase64) {
			signed = Base64Util.encode(signed);
		}
		return signed;
	}

	public byte[] sign(X509Certificate cert, String keyPath, String pwd,
			byte originalData[]) throws Exception {
		return getPKCS7Manager().sign(cert, keyPath, pwd,
				originalData, signatureHashAlg, signatureAlg);
	}

	/**
	 * 전자서명 (전자봉투) singedData return
	 * 
	 * @param cert (X509Certificate)
	 * @param privKeyBytes (DER byte array)
	 * @param pwd 개인키 복호화 PW
	 * @param originalData 서명할 데이터
	 * @return 서명된 데이터
	 */
	public byte[] sign(X509Certificate cert, byte[] privKeyBytes, String pwd,
			byte[] originalData) {
		log("i", " Cert=[" + cert.getIssuerDN().toString()
				+ "],key=[****],pwd=[****],plain=["
				+ originalData + "]");

		try {

			return getPKCS7Manager().eb_sign(cert, privKeyBytes, pwd,
					originalData, signatureHashAlg, signatureAlg);

		} catch (INICoreException e) {
			LogUtil.writeStackTrace(logger, e);
			LogMSG = messageBundle == null ? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5017");
			log("e", LogMSG, e);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5017");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
		}
		return null;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert (X509Certificate)
	 * @param privData (DER byte array)
	 * @param password 개인키 복호화 PW
	 * @param original_data 서명할 원문데이터
	 * @param alg 서명 옵션
	 * @param isBase64Encoding Base64Encoding 여부
	 * @return 서명된 DER 데이타.
	 */
	public byte[] sign(X509Certificate userCert, byte[] privData,
			char[] password, byte[] original_data, String alg,
			boolean isBase64Encoding) throws Exception {
		byte[] result = null;
		result = getPKCS7Manager().sign(userCert, privData, password,
				original_data, signatureHashAlg, signatureAlg, alg);

		if (isBase64Encoding) {
			result = Base64Util.encode(result);
		}
		return result;
	}

	/**
	 * 원문데이터를 서버의 인증서 및 키로 전자서명하여 서명된 DER 데이터를 반환한다.
	 * <p/>
	 * (config에 명시되어 있는 서버인증서 및 사설키로 서명한다.)
	 * 
	 * @param originalData 전자서명할 원문데이터
	 * @return 서명된 DER 데이타.
	 * @throws INICoreException 서명 관련 문제시 Exception
	 */
	public byte[] sign(byte[] originalData) throws INICoreException {
		return sign(originalData, "", false);
	}

	/**
	 * 원문데이터를 서버의 인증서 및 키로 전자서명하여 서명된 DER 데이터를 반환한다.
	 * <p/>
	 * (config에 명시되어 있는 서버인증서 및 사설키로 서명한다.)
	 * 
	 * @param originalData 전자서명할 원문데이터
	 * @param alg 서명 옵션
	 * @param isBase64Encoding signed 데이터를 Base64Encoding 처리하여 return 할지 여부
	 * @return 서명된 DER 데이타.
	 * @throws INICoreException 서명 관련 문제시 Exception
	 */
	public byte[] sign(byte[] originalData, String alg, boolean isBase64Encoding)
			throws INICoreException {

		String _certPath = null;
		String _keyPath = null;
		String _keyPwd = null;
		byte[] nSignData = null;
		try {
			if ((properties == null) || (properties.size() <= 0)) {
				log("e", "Properties File Not Found! or Properties size is 0");
				SignPKCS7Exception se = new SignPKCS7Exception(
						"INISAFESignImpl Properties File Not Found!!");
				se.setErrorCode("SE_1101");
				throw se;
			}

			/*
			 * 1. INISAFESign.properties에서 서버용 인증서, 서버용 Key, Key Password 정보를 변수로
			 * 추출
			 */
			_certPath = properties
					.getProperty("inisafesign.pkcs7.serverCert");
			_keyPath = properties
					.getProperty("inisafesign.pkcs7.serverPrivateKey");
			_keyPwd = properties
					.getProperty("inisafesign.pkcs7.serverPrivateKeyPassword");

			// 암호화되어 저장된 개인키 암호를 복호화한다.
			String encrypted = properties
					.getProperty(
							"inisafesign.pkcs7.serverPrivateKeyPasswordEnc",
							"false");
			if (encrypted.equalsIgnoreCase("true")) {
				Encrypt_pw ey = new Encrypt_pw();
				byte[] pwdBytes = ey.decrypt(_keyPwd.getBytes());
				_keyPwd = new String(pwdBytes);
			}

			/*
			 * 2. 원문데이터를 전자서명 한 후, 서명된 데이터를 리턴 한다.
			 */

			java.io.File certFile = new java.io.File(_certPath);
			java.io.FileInputStream certIs = new java.io.FileInputStream(
					certFile);
			byte[] certByte = new byte[certIs.available()];
			certIs.read(certByte);
			certIs.close();

			nSignData = getPKCS7Manager().sign(certByte, _keyPath,
					_keyPwd, originalData, signatureHashAlg, signatureAlg, alg);

			/*
			 * 3. base64encoding 처리
			 */
			if (isBase64Encoding) {
				nSignData = Base64Util.encode(nSignData);
			}

		} catch (IOException ipe) {
			LogUtil.writeStackTrace(logger, ipe);
			LogMSG = messageBundle == null ? "[Sign_5021] 서버에서 전자서명 데이터 생성시 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5021");
			log("e", LogMSG + " pubKeyPath=[" + _certPath + "],privKeyPath=["
					+ _keyPath + "],data length=[" + originalData.length
					+ "] signatureHashAlg=[" + signatureHashAlg + "]", ipe);
			SignPKCS7Exception illegalArgumentException = new SignPKCS7Exception(
					ipe);
			illegalArgumentException.setErrorCode("SE_1113");
			throw (illegalArgumentException);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5021] 서버에서 전자서명 데이터 생성시 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5021");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " pubKeyPath=[" + _certPath + "],privKeyPath=["
					+ _keyPath + "],data length=[" + originalData.length
					+ "] signatureHashAlg=[" + signatureHashAlg + "]", e);
			if (e instanceof INICoreException) {
				throw (INICoreException) e;
			}
			throw new SignPKCS7Exception(e);
		}

		return nSignData;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pwd 사설키 암호
	 * @param data 원문데이터
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] sign(byte[] userCert, byte[] privData, String pwd,
			byte[] data) throws Exception {
		return getPKCS7Manager().sign(userCert, privData, pwd, data,
				signatureHashAlg, signatureAlg, "");
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert_der 인증서(DER)
	 * @param privKey_der 사설키(DER)
	 * @param pwd 사설키 암호
	 * @param originalData 원문데이터
	 * @param alg 서명 옵션
	 * @param isBase64Encoding Base64Encoding 여부
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] sign(byte[] userCert_der, byte[] privKey_der, String pwd,
			byte[] originalData, String alg, boolean isBase64Encoding)
			throws Exception {

		byte[] result = getPKCS7Manager().sign(userCert_der, privKey_der,
				pwd, originalData, signatureHashAlg, signatureAlg, alg);

		if (isBase64Encoding) {
			result = Base64Util.encode(result);
		}
		return result;
	}

	/**
	 * 원문데이터를 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param userCert_der 인증서(DER)
	 * @param privKey_der 사설키(DER)
	 * @param pwd 사설키 암호
	 * @param originalData 원문데이터
	 * @param isBase64Encoding Base64Encoding 여부
	 * @return 인증서 + 서명된 데이터
	 */
	public byte[] sign(byte[] userCert_der, byte[] privKey_der, String pwd,
			byte[] originalData, boolean isBase64Encoding) throws Exception {
		byte[] result = getPKCS7Manager().sign(userCert_der, privKey_der,
				pwd, originalData, signatureHashAlg, signatureAlg, "");

		if (isBase64Encoding) {
			result = Base64Util.encode(result);
		}
		return result;
	}

	/**
	 * 원문데이터를 전자서명하여 원문데이터를 포함하지 않은 PKCS#7을 리턴한다.
	 * 
	 * @param userCert (X509Certificate)
	 * @param privData (DER byte array)
	 * @param password 개인키 복호화 PW
	 * @param original_data 서명할 원문데이터
	 * @param alg 서명 옵션
	 * @param isBase64Encoding Base64Encoding 여부
	 * @return 서명된 DER 데이타.
	 */
	public byte[] signAndRemovePlainData(X509Certificate userCert,
			byte[] privData, char[] password, byte[] original_data,
			String alg, boolean isBase64Encoding) throws Exception {
		byte[] result = null;
		result = getPKCS7Manager().signAndRemovePlainData(userCert,
				privData, password, original_data, signatureHashAlg,
				signatureAlg, alg);

		if (isBase64Encoding) {
			result = Base64Util.encode(result);
		}
		return result;
	}

	/**
	 * 파일을 전자서명하여 PEM 형식의 서명 데이터 파일을 생성한다.
	 * 
	 * @param cakey 인증서 경로
	 * @param dataKeyDir 사설키 경로
	 * @param certDataDir 사설키 암호
	 * @param InPath 서명할 원문데이터 경로
	 * @param OutPath PKCS#7 서명 데이터의 경로
	 * @return 성공 여부
	 * @throws SignPKCS7Exception PKCS#7 서명 과정 중 에러 발생시 throws한다.
	 */
	public boolean signFile(String cakey, String dataKeyDir,
			String certDataDir, String InPath, String OutPath)
			throws SignPKCS7Exception {

		FileOutputStream fos = null;
		try {
			byte[] pkcs7Data = sign(cakey, dataKeyDir, certDataDir, SignUtil
					.getBytesFromFile(InPath));
			File outFile = new File(OutPath);
			fos = new FileOutputStream(outFile);
			fos.write(SignUtil.covertP7SignedDataToPem(pkcs7Data).getBytes());
			return true;
		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "],  certPath=["
					+ cakey + "],privPath=[" + dataKeyDir + "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "],  certPath=["
					+ cakey + "],privPath=[" + dataKeyDir + "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 파일을 전자서명하여 PEM 형식의 서명 데이터 파일을 생성한다.
	 */
	public boolean signFile(X509Certificate cert, String privkey, String pass,
			String InPath, String OutPath) throws Exception {

		FileOutputStream fos = null;
		try {
			log("i", " file : [" + InPath + "], userCert=["
					+ cert.getSubjectDN().toString() + "],privPath=["
					+ privkey + "],pasawd=[****]");
			byte[] pkcs7Data = sign(cert, privkey, pass, SignUtil
					.getBytesFromFile(InPath));
			File outFile = new File(OutPath);
			fos = new FileOutputStream(outFile);
			fos.write(SignUtil.covertP7SignedDataToPem(pkcs7Data).getBytes());

		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
		return true;
	}

	/**
	 * 파일을 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param cakey 인증서 경로
	 * @param dataKeyDir 사설키 경로
	 * @param certDataDir 사설키 암호
	 * @param InPath 서명할 원문데이터 경로
	 * @return PKCS#7 서명 데이터(DER).
	 * @throws SignPKCS7Exception PKCS#7 서명 과정 중 에러 발생시 throws한다.
	 */
	public byte[] signFile(String cakey, String dataKeyDir,
			String certDataDir, String InPath) throws SignPKCS7Exception {
		try {
			byte[] data = SignUtil.getBytesFromFile(InPath);
			byte[] pkcs7Data = sign(cakey,
					dataKeyDir, certDataDir, data);
			return pkcs7Data;
		} catch (IOException e) {

			LogUtil.writeStackTrace(logger, e);
			log("e", "IOException from jPKCS7!! certPath=[" + cakey
					+ "],privPath=[" + dataKeyDir + "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "]  certPath=["
					+ cakey + "],privPath=[" + dataKeyDir + "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		}
	}

	/**
	 * 파일을 전자서명하여 서명된 DER 데이터를 반환한다.
	 */
	public byte[] signFile(X509Certificate cert, String privkey, String pass,
			String InPath) throws Exception {
		log("i", "userCert=[" + cert.getSubjectDN().toString()
				+ "],privPath=[" + privkey + "],pasawd=[****]");
		try {
			byte[] data = SignUtil.getBytesFromFile(InPath);
			byte[] pkcs7Data = sign(cert, privkey, pass, data);

			return pkcs7Data;
		} catch (IOException e) {

			LogUtil.writeStackTrace(logger, e);
			log("e", "IOException from jPKCS7!! ", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		}
	}

	/**
	 * 파일을 전자서명하여 PEM 형식의 서명 데이터와 DER 데이터를 기존 출력 파일에 기록한다.
	 * 
	 * @param certData 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pw 사설키 암호
	 * @param InPath 서명할 원문데이터 경로
	 * @param OutPath PKCS#7 서명 데이터의 경로(존재하고 읽을 수 있어야 한다)
	 * @return true = sign성공
	 * @throws SignPKCS7Exception PKCS#7 서명 과정 중 에러 발생시 throws한다.
	 */
	public boolean signFile(byte[] certData, byte[] privData, String pw,
			String InPath, String OutPath) throws SignPKCS7Exception {

		FileOutputStream fos = null;
		try {
			byte[] pkcs7Data = sign(certData, privData, pw,
					SignUtil.getBytesFromFile(InPath));

			File outFile = new File(OutPath);
			if (outFile == null || (!outFile.exists() || !outFile.canRead())) {
				log("e", "Can't File Open [" + OutPath + "]");
				throw new SignPKCS7Exception("Can't File Open [" + OutPath + "]");
			}
			fos = new FileOutputStream(outFile);
			fos.write(SignUtil.covertP7SignedDataToPem(pkcs7Data).getBytes());
			fos.write(pkcs7Data);
			return true;

		} catch (IOException e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "], certDer=["
					+ certData.length + "],privDer=[" + privData.length + "]", e);

			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "], certDer=["
					+ certData.length + "],privDer=[" + privData.length + "]", e);
			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 파일을 전자서명하여 서명된 DER 데이터를 반환한다.
	 * 
	 * @param certData 인증서(DER)
	 * @param privData 사설키(DER)
	 * @param pw 사설키 암호
	 * @param InPath 원문데이터 경로
	 * @return PKCS#7 서명 데이터(DER)
	 * @throws SignPKCS7Exception PKCS#7 서명 과정 중 에러 발생시 throws한다.
	 */
	public byte[] signFile(byte[] certData, byte[] privData, String pw,
			String InPath) throws SignPKCS7Exception {
		try {
			return sign(certData, privData, pw, SignUtil
					.getBytesFromFile(InPath));
		} catch (IOException ie) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, ie);
			log("e", LogMSG + " file : [" + InPath + "],  certDer length=["
					+ certData.length + "],privDer=[" + privData.length + "]", ie);

			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(ie);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5022");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG + " file : [" + InPath + "], certDer length=["
					+ certData.length + "],privDer=[" + privData.length + "]", e);

			SignPKCS7Exception licenceKeyException = new SignPKCS7Exception(e);
			licenceKeyException.setErrorCode("SE_1113");
			throw (licenceKeyException);
		}
	}

	/**
	 * 설정된 서명 데이터의 PKCS#7 서명을 검증하고, 설정에 따라 인증서 경로검증을 수행한다.
	 * 
	 * @throws INICoreException 검증실패시 Exception
	 */
	public void verify() throws INICoreException {
		try {
			if (!verifyPKCS7()) {
				LogMSG = messageBundle == null ? "[Sign_5007] PKCS #7 포맷에 문제가 있습니다. 서명 데이터를 확인해주세요."
						: INISAFESign
								.getBundleString("Sign_5007");
				log("e", LogMSG);
				SignPKCS7Exception se = null;
				se = new SignPKCS7Exception("Invalid PKCS#7 Format");
				se.setErrorCode("SE_1214");
				throw (se);
			}

			/*
			 * isCertPathVerify() == false, 인증서 검증하지 않는다.
			 */
			if (!isCertPathVerify()) {
				LogMSG = messageBundle == null ? "Certificate PathValidation 기능을 사용하지 않습니다."
						: INISAFESign
								.getBundleString("Sign_1003");
				log("i", LogMSG);
			} else {
				log("d", "Certificate PathValidation running");
				if (!verifyCertificatePath()) {
					LogMSG = messageBundle == null ? "[Sign_5009] Certificate PathValidation 검증에 실패했습니다."
							: INISAFESign
									.getBundleString("Sign_5009");
					log("e", LogMSG);
					SignCertificateException se = null;
					se = new SignCertificateException(
							"Invalid SignedData - Certificate Path Validation Fail");
					se.setErrorCode("SE_1214");
					throw (se);
				}
			}
		} catch (SignPKCS7Exception pe) {
			LogMSG = messageBundle == null ? "[Sign_5010] PKCS7 SignedData 검증 중에 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5010");

			LogUtil.writeStackTrace(logger, pe);
			log("e", LogMSG + "[" + pe.getMessage() + "]", pe);
			throw new SignPKCS7Exception(LogMSG + pe.toString());
		} catch (SignCertificateException se) {
			LogUtil.writeStackTrace(logger, se);
			log("e", "INISAFESign.verifyCertificate() Exception! ["
					+ se.getMessage() + "]", se);
			LogMSG = messageBundle == null ? "[Sign_5011] 서명 시 사용된 인증서 검증 중에 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5011");
			throw new SignCertificateException(LogMSG + se.toString());
		}
	}

	/**
	 * 설정된 서명 데이터의 PKCS#7 서명을 검증하고, 설정에 따라 인증서 경로검증을 수행한다.
	 * 
	 * @param isPackage verifyPKCS7(boolean) 으로 전달되는 값
	 * @throws INICoreException 검증실패시 Exception
	 */
	public void verify(boolean isPackage) throws INICoreException {
		try {
			if (!verifyPKCS7(isPackage)) {
				LogMSG = messageBundle == null ? "[Sign_5007] PKCS #7 포맷에 문제가 있습니다. 서명 데이터를 확인해주세요."
						: INISAFESign
								.getBundleString("Sign_5007");
				log("e", LogMSG);
				SignPKCS7Exception se = null;
				se = new SignPKCS7Exception("Invalid PKCS#7 Format");
				se.setErrorCode("SE_1214");
				throw (se);
			}

			/*
			 * isCertPathVerify() == false, 인증서 검증하지 않는다.
			 */
			if (!isCertPathVerify()) {
				LogMSG = messageBundle == null ? "Certificate PathValidation 기능을 사용하지 않습니다."
						: INISAFESign
								.getBundleString("Sign_1003");
				log("i", LogMSG);
			} else {
				log("d", "Certificate PathValidation running");
				if (!verifyCertificatePath()) {
					LogMSG = messageBundle == null ? "[Sign_5009] Certificate PathValidation 검증에 실패했습니다."
							: INISAFESign
									.getBundleString("Sign_5009");
					log("e", LogMSG);
					SignCertificateException se = null;
					se = new SignCertificateException(
							"Invalid SignedData - Certificate Path Validation Fail");
					se.setErrorCode("SE_1214");
					throw (se);
				}
			}
		} catch (SignPKCS7Exception pe) {
			LogMSG = messageBundle == null ? "[Sign_5010] PKCS7 SignedData 검증 중에 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5010");

			LogUtil.writeStackTrace(logger, pe);
			log("e", LogMSG + "[" + pe.getMessage() + "]", pe);
			throw new SignPKCS7Exception(LogMSG + pe.toString());
		} catch (SignCertificateException se) {
			LogUtil.writeStackTrace(logger, se);
			log("e", "INISAFESign.verifyCertificate() Exception! ["
					+ se.getMessage() + "]", se);
			LogMSG = messageBundle == null ? "[Sign_5011] 서명 시 사용된 인증서 검증 중에 오류가 발생했습니다."
					: INISAFESign
							.getBundleString("Sign_5011");
			throw new SignCertificateException(LogMSG + se.toString());
		}
	}

	/**
	 * 서명 데이터에 ContentType을 추가한 후 검증 한다.
	 * 
	 * @param signedData
	 * @return true = verify 성공 false = verify 실패
	 */
	public boolean verify(byte[] signedData) {
		boolean result = false;
		byte p7data[] = null;
		try {
			p7data = addContentType(signedData);
		} catch (IOException e) {
			LogMSG = messageBundle == null ? "서명데이터를 Base64 decode중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5018");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			return result;
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5019] 금결원 포맷의 서명데이터 검증위해서 ContentType을 추가하는 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5019");

			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			return result;
		}
		result = eb_verify(p7data);
		return result;
	}

	/**
	 * signedData내의 인증서들의 경로를 검증한다.
	 * 
	 * @throws SignCertificateException Certificate Path Validation 중 오류가 발생한 경우
	 */
	public boolean verifyCertificatePath() throws SignCertificateException {
		boolean isValidate = false;

		try {

			if (getPKCS7Manager().getSignedDataObjectVersion() == 255) {
				log("d", "Palm(PDA) CertificatePath Verify");
			}
			List certList = getCertManager().getCertificates();
			for (int i = 0; i < certList.size(); i++) {
				isValidate = x509CertificateInfo
						.validate(
								(X509Certificate) certList.get(i),
								properties
										.getProperty("inisafesign.properties.certValidatorPropertiesPath"),
								properties
										.getProperty("inisafesign.certificate.certValidatorCategory"));
				log("d", "Certificate PathValidation result : "
						+ isValidate);
				if (!isValidate) {
					break;
				}
			}

		} catch (SignCertificateException ce) {

			LogUtil.writeStackTrace(logger, ce);
			LogMSG = messageBundle == null ? "[Sign_5012] jCertPathValidator를 이용한 인증서경로검증 오류 발생 "
					: INISAFESign.getBundleString("Sign_5012");
			log("e", LogMSG, ce);
			SignCertificateException licenceKeyException = new SignCertificateException(
					ce);
			licenceKeyException.setErrorCode("SE_1350");
			throw (licenceKeyException);
		} catch (Exception e) {
			LogMSG = messageBundle == null ? "[Sign_5012] jCertPathValidator를 이용한 인증서경로검증 오류 발생 "
					: INISAFESign.getBundleString("Sign_5012");
			LogUtil.writeStackTrace(logger, e);
			log("e", LogMSG, e);
			SignCertificateException licenceKeyException = new SignCertificateException(
					e);
			licenceKeyException.setErrorCode("SE_1350");
			throw (licenceKeyException);
		}
		return isValidate;
	}

	/**
	 * 설정된 PKCS#7 SignedData의 서명을 검증한다. useHSM이 "1" 또는 "2"이면 검증하지 않고 false를 리턴한다.
	 * 
	 * @return true = verify 성공 false = verify 실패
	 */
	public boolean verifyPKCS7() throws INICoreException {
		boolean result = false;
		if (useHSM.equals("1")) {
			result = false;
		} else if (useHSM.equals("2")) {
			result = false;
		} else {
			result = getPKCS7Manager().verify(getSignedData());
		}
		return result;
	}

	/**
	 * 설정된 PKCS#7 SignedData의 서명을 검증한다. useHSM이 "1" 또는 "2"이면 검증하지 않고 false를 리턴한다.
	 * <p/>
	 * isPackage가 true이고 ReplayAttackCheck가 "1"이면 서명시간과 현재시간의 차이가
	 * TimeDifference를 넘는지 검사한다.
	 * 
	 * @param isPackage
	 * @return true = verify 성공 false = verify 실패
	 */
	public boolean verifyPKCS7(boolean isPackage) throws INICoreException {
		boolean result = false;
		if (useHSM.equals("1")) {
			result = false;
		} else if (useHSM.equals("2")) {
			result = false;
		} else {
			result = getPKCS7Manager().verify(getSignedData(),
					isPackage);
		}
		if (isPackage) {
			if (replayAttackCheck.equals("1")) {
				String stime = getSigningTime();
				log("d", "서명 데이터 내의 서명 값 : " + stime);
				DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");
				Date date = null;
				try {
					date = sdf.parse(stime);
				} catch (ParseException e) {
					LogUtil.writeStackTrace(logger, e);
					throw new INICoreException("서명 시간 형식이 올바르지 않습니다. signingTime=[" + stime + "]");
				}
				long vtime = date.getTime();
				Long td = new Long(timeDifference.trim());
				log("d", "서명된 시간 (long) : " + vtime);
				log("d", "서버 설정 TimeDifference : " + td);

				long now = System.currentTimeMillis();
				log("d", "현재 서버 시간 : " + now);
				if (Math.abs(now - vtime) > td.longValue()) {
					log("e", "서명 데이터의 유효 시간이 만료되었습니다. ( signingTime timeout ) :"
							+ new SimpleDateFormat("mm:ss: SSS")
									.format(new Date(now - vtime)));
					throw new INICoreException("서명 데이터의 유효 시간이 만료되었습니다 ( signingTime timeout ) :"
							+ new SimpleDateFormat("mm:ss: SSS")
									.format(new Date(now - vtime)));
				}
			}
		}
		return result;
	}

	/**
	 * Palm(PDA) 인증서를 검증한다.
	 * 
	 * @param v 인증서 Vector
	 * @return true = verify 성공
	 * @throws Exception 검증 실패시
	 */
	public boolean verifyPalmCert(Vector v) throws Exception {
		try {
			X509Certificate[] x509certs = new X509Certificate[v.size()];
			for (int i = 0; i < v.size(); i++) {
				x509certs[i] = (X509Certificate) v.elementAt(i);
			}
			for (int ii = 0; ii < x509certs.length; ii++) {
				X509Certificate x509Cert = x509certs[ii];
				Principal localPrincipal2 = x509Cert.getIssuerDN();
				PublicKey publickey = findPublicKeyByPrincipal(x509certs,
						localPrincipal2);
				if (publickey == null)
					throw new Exception("발급자 인증서가 없습니다. issuer=[" + localPrincipal2 + "]");
				x509Cert.verify(publickey);
			}
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
			LogMSG = messageBundle == null ? "[Sign_5013] Palm(PDA) 인증서 검증 중 오류가 발생했습니다."
					: INISAFESign.getBundleString("Sign_5013");
			log("e", LogMSG, e);
			throw new Exception(
					"INISAFESign.verifyPalmCert() : " + LogMSG + " : "
							+ e.toString());
		}

		return true;
	}

}
