package com.lordara.inisafesigneb;

import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.FileHandler;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.Properties;

public class INISAFESignEB {
	private static PKCS7Manager pkcs7Manager         = new PKCS7Manager();
	private String       signatureHashAlg = "SHA1";
	private String       signatureAlg     = "RSA15";

	private Properties   properties               = null;
	private String       cryptoChangeMode         = null;
	private FileHandler  fileHandler              = new FileHandler();
	private String       coreLogKey               = "isCoreLog";

	private Logger logger = Logger.getLogger(getClass());
	
	public INISAFESignEB() {
		INISAFECore.setChangeMode(true);
	}
	
	public INISAFESignEB(String propertyPath) {
		this.init(propertyPath);
	}

	static {
		try {
			float cryptoVersion = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
			float pkiVersion    = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
			float coreVersion   = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));

			if(cryptoVersion < 4.0f || pkiVersion < 1.1f || coreVersion < 1.1f) {
				System.out.println("");
				System.out.println("[확인 사항]");
				System.out.println("INISAFE Crypto v4.0.0 이상을 적용하셔야 합니다.");
				System.out.println("INISAFE PKI v1.1.0 이상을 적용하셔야 합니다.");
				System.out.println("INISAFE Core v1.1.0 이상을 적용하셔야 합니다.");
				System.out.println("JDK/JRE버전은 1.4이상을 사용하셔야 합니다.");
				System.out.println("현재 INISAFE Crypto 버전: " + cryptoVersion);
				System.out.println("현재 INISAFE PKI 버전: " + pkiVersion);
				System.out.println("현재 INISAFE Core 버전: " + coreVersion);
				System.out.println("");
			}
		} catch (Exception e) {
			System.out.println("[확인 사항]");
			System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core 모듈이 설치되었는지 확인하십시오.");
		}
	}
	
	/**
	 * Content-type을 추가
	 *
	 * @param SignedData 금결원 타입의 SignedData 값
	 *
	 * @return SignedData에 Content-type을 Base64인코딩한 String
	 *
	 * @throws Exception Argument is not PKCS7 SignedData : maybe ContentType is exist
	 */
	public String addContentType(String SignedData) throws Exception {
		byte[] inData = null;
		byte[] outData = null;
		
		inData = Base64Util.decode(SignedData.getBytes());
		
		outData = Base64Util.encode(this.addContentType(inData));
		return new String(outData);
	}

	/**
	 * Content-type을 추가
	 *
	 * @param SignedData 금결원 타입의 SignedData 값
	 *
	 * @return SignedData에 Content-type을 추가한 값
	 *
	 * @throws Exception Argument is not PKCS7 SignedData : maybe ContentType is exist
	 */
	public byte[] addContentType(byte[] SignedData) throws Exception {
		try {
			return pkcs7Manager.addContentType(SignedData);
		} catch (Exception e) {
			logger.error("금결원 타입의 PKCS7SignedData에  ContentType를 추가하는 중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
			throw new IllegalArgumentException("Argument is not PKCS7 SignedData : maybe ContentType is exist");
		}
	}

	/**
	 * 금결원 서명데이터를 검증한다.
	 *
	 * @param SignedData 금결원 타입의 SignedData 값
	 *
	 * @return 서명검증 결과
	 */
	public boolean eb_verify(byte[] SignedData) {
		boolean verifyResult = false;
		try {
			verifyResult = pkcs7Manager.verify(SignedData);
		} catch (INICoreException e) {
			logger.error("서명 데이터 검증 중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
		}
		return verifyResult;
	}

	public void init(String propertyFilePath) {
		this.loadProperties(propertyFilePath);
		PropertyConfigurator.configure(propertyFilePath);
		this.cryptoChangeMode = this.properties.getProperty("CryptoChangeMode", "true");

		if (this.cryptoChangeMode.equalsIgnoreCase("false")) {
			INISAFECore.setChangeMode(false);
		}

		logger.debug("Crypto 암호검증 사용 여부 옵션(false: 검증모드, true: 비검증모드) : CryptoChangeMode [ "+this.cryptoChangeMode+" ]");

		if (this.properties.getProperty(this.coreLogKey, "false").equalsIgnoreCase("true")) {
			logger.debug("세부 로그를 남기기 위해 INISAFECore모듈 내의 로그[CoreLog]를 추가합니다.");
			INISAFECore.setCoreLogger(logger);
		}
		
		signatureHashAlg = this.properties.getProperty("inisafesign.signatureHashAlg", "SHA1");
		logger.debug("서명 해쉬 알고리즘 : "+ signatureHashAlg);
		
		signatureAlg = this.properties.getProperty("inisafesign.signatureAlg", "RSA15");
	}

	public void loadProperties(String path) {
		
		properties = new Properties();
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			properties.load(fis);
		} catch (Exception e) {
			logger.error("설정파일 로드중에 오류가 발생했습니다. Properties Path=[" + path + "]", e);
			LogUtil.writeStackTrace(logger, e);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				LogUtil.writeStackTrace(logger, e);
			}
		}
	}

	 /**
	 * 파일을 읽음
	 *
	 * @param file 파일경로
	 *
	 * @return 파일byte
	 */
	public byte[] readFile(String file) throws IOException {
		return fileHandler.readAll(file);
	}

	public String removeContentType(String plain) throws Exception {
		return removeContentType(plain, false);
	}

	public String removeContentType(String plain, boolean urlSafe)  throws Exception{
		byte[] inData = null;
		byte[] outData = null;
		
		inData = Base64Util.decode(plain.getBytes());
		
		outData = Base64Util.encode(this.removeContentType(inData), urlSafe);
		return new String(outData);
	}
	
	/**
	 * Content-type을 제거
	 *
	 * @param plain 금결원 타입의 SignedData 값
	 *
	 * @return SignedData에 Content-type을 제거한 값
	 *
	 * @throws Exception Content-type 제거 중 오류가 발생한 경우
	 */
	public byte[] removeContentType(byte[] plain) throws Exception {
		try {
			return pkcs7Manager.removeContentType(plain);
		} catch (Exception e) {
			logger.error("PKCS7SignedData에서 ContentInfo를 제거 하는 중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
			throw e;
		}
	}

	/**
	 * 금결원 타입의 PKCS7SignedData를 생성한다.
	 *
	 * @param certPath 인증서 위치
	 * @param keyPath 개인키 위치
	 * @param keyPass 개인키 비밀번호
	 * @param inData 서명하고자 하는 데이터
	 *
	 * @return 전자서명 값
	 */
	public byte[] sign(String certPath, String keyPath, String keyPass, String inData) {
		logger.info(" sign plainText : [****]");
		
		try{	
			X509Certificate cert = x509CertificateInfo.loadCertificateFromFile(certPath);
			
			return this.sign(cert, this.readFile(keyPath), keyPass, inData.getBytes());
		} catch (IOException e) {
			logger.error("개인키 읽는 중 오류가 발생했습니다. Key Path=[" + keyPath + "]", e);
			LogUtil.writeStackTrace(logger, e);
		} catch (Exception e) {
			logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. Cert=[" + certPath + "],key=[" + keyPath + "],pwd=[****]", e);
			LogUtil.writeStackTrace(logger, e);
		}
		return null;
	}

	/**
	 * 금결원 타입의 PKCS7SignedData를 생성한다.
	 *
	 * @param certurl 인증서 위치
	 * @param keyurl 개인키 위치
	 * @param keypass 개인키 비밀번호
	 * @param in 서명하고자 하는 데이터
	 * @param dataType 오류 로그에만 기록되는 값
	 * @return 전자서명 값
	 */
	public byte[] sign(String certurl, String keyurl, String keypass, String in, String dataType) {
		
		logger.info(" sign plainText : [****]");
		
		try
		{
			X509Certificate cert = x509CertificateInfo.loadCertificateFromFile(certurl);
			return this.sign(cert, this.readFile(keyurl), keypass, in.getBytes());
		} catch (IOException e) {
			logger.error("개인키 읽는 중 오류가 발생했습니다. Key Path=[" + keyurl + "]", e);
			LogUtil.writeStackTrace(logger, e);
		} catch (Exception e) {
			logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. Cert=[" + certurl + "],key=[" + keyurl + "],pwd=[****], alg=[" + dataType + "]", e);
			LogUtil.writeStackTrace(logger, e);
		}
		return null;
	}

	/**
	 * 금결원 타입의 PKCS7SignedData를 생성한다.
	 * 
	 * @param cert 인증서 객체
	 * @param key 개인키 객체
	 * @param password 개인키 비밀번호
	 * @param plain 서명하고자 하는 데이터
	 * 
	 * @return 전자서명 값
	 */
	public byte[] sign(X509Certificate cert, byte[] key, String password, byte[] plain) {
		OutputStream out = null;
		logger.info("Cert=[" + cert.getIssuerDN().toString() + "],key=[****],pwd=[****],plain=[" + plain + "]");

		try {
			return this.pkcs7Manager.eb_sign(cert, key, password, plain, signatureHashAlg, signatureAlg);
		} catch (INICoreException e) {
			logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
		} catch (Exception e) {
			logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ", e);
			LogUtil.writeStackTrace(logger, e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e2) {
				LogUtil.writeStackTrace(logger, e2);
			}
		}
		return null;
	}

	/**
	 * 금결원 타입의 PKCS7SignedData를 생성한다.
	 * 
	 * @param cert 인증서 객체
	 * @param key 개인키 객체
	 * @param password 개인키 비밀번호
	 * @param plain 서명하고자 하는 데이터
	 * @param base64Encode Base64 인코딩 적용여부
	 * 
	 * @return 전자서명 값
	 */
	public byte[] sign(X509Certificate cert, byte[] key, String password, byte[] plain, boolean base64Encode) {
		OutputStream out = null;
		logger.info("Cert=[" + cert.getIssuerDN().toString() + "],key=[****],pwd=[****],plain=[" + plain + "]");

		byte[] sign = null;
		try {
			sign = this.pkcs7Manager.eb_sign(cert, key, password, plain, signatureHashAlg, signatureAlg);
			if (base64Encode) {
				sign = Base64Util.encode(sign);
			}
		} catch (INICoreException e) {
			logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ", e);
			LogUtil.writeStackTrace(logger, e);
		} catch (Exception e) {
			logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ", e);
			LogUtil.writeStackTrace(logger, e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e2) {
				LogUtil.writeStackTrace(logger, e2);
			}
		}
		return sign;
	}

	/**
	 * 금결원 타입의 PKCS7SignedData를 검증한다.
	 *
	 * @param in 금결원 타입의 SignedData 값
	 *
	 * @return 서명검증 결과
	 */
	public boolean verify(byte[] in) {
		byte[] out = null;
		try {
			out = addContentType(Base64Util.decode(in));
		} catch (IOException e) {
			logger.error("서명데이터를 Base64 decode중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
		} catch (Exception e) {
			logger.error("금결원 포맷의 서명데이터 검증위해서 ContentType을 추가하는 중 오류가 발생했습니다.", e);
			LogUtil.writeStackTrace(logger, e);
		} 
		return eb_verify(out);
	}

}
