/*
 * Carries an integer error code, and optionally a text, from the certificate library's operations,
 * and turns the code into readable text on demand. getMessage returns a text given to the
 * single-String constructor as it stands. Otherwise it maps the code through a fixed switch, and
 * for any other code it searches this class's static fields for one whose int value matches and
 * uses that field's name. Either lookup result ends with the code in brackets.
 */
package com.selvetra.ks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * KSException
 * 모든 인증서 라이브러리에서 발생하는 재정의한 익셉션 클래스
 */
public class KSException extends Exception {
	/**	공개키/개인키가 신규생성되었는지 표시하는 변수	*/
	public static final boolean IS_NEW = true;	
	
	/** QRecode 서버인증서 읽기 실패 */
	public static final int QR_READING_CERT_IS_FAILED = -3100;
	/** QRecode InvalidKey 실패 */
	public static final int QR_SERVERCERT_IS_INVALID = -3101;
	/** QRecode No such Algorithm 실패 */
	public static final int QR_NO_SUCH_ALGORITHM = -3102;
	/** QRecode KeyManagementException 실패 */
	public static final int QR_KEY_MANAGEMENT = -3103;
	/** QRecode KeyStore Exception 실패 */
	public static final int QR_KEY_STORE = -3104;
	/** QRecode UnrecoverableKeyException 실패 */
	public static final int QR_UNCOVERABLE_KEY = -3105;
	/** QRecode UnsupportedEncodingException 실패 */
	public static final int QR_UNSUPPORTED_ENCODING = -3106;
	/** QRecode clientProtocol 실패 */
	public static final int QR_CLIENT_PROTOCOL = -3107;
	/** QRecode No Peer Certificate 실패 */
	public static final int QR_NO_PEER_CERTIFICATE = -3108;
	/** QRecode service request 실패 */
	public static final int QR_REQUEST_IS_FAILED = -3109;
	/** QRecode service require 실패 */
	public static final int QR_RESPONSE_IS_FAILED = -3110;
	/** QRecode result parsing 실패 */
	public static final int QR_PARSING_RESULT_IS_FAILED = -3111;
	/** QRecode result value 실패 */
	public static final int QR_VALUE_IS_INVALID = -3112;
	/** QRecode QR code value 실패 */
	public static final int QR_CODE_IS_INVALID = -3113;
	

	/** 암호화 관련 에러코드 */
	/** Padding불가 */	
	public static final int CRYPTO_BLOCKSIZE_IS_INVALID = -3502;
	/** IV Null */	
	public static final int CRYPTO_IV_IS_NULL = -3504;
	/** Key Null*/	
	public static final int CRYPTO_KEY_IS_NULL = -3505;
	/** Padding*/	
	public static final int CRYPTO_PADDING_IS_INVALID = -3506;
	/** Encrypt fail*/	
	public static final int CRYPTO_ENCRYPTING_IS_FAILED = -3507;
	/** Decrypt fail*/	
	public static final int CRYPTO_DECRYPTING_IS_FAILED = -3508;
	/** 평문이 Null인 경우 */
	public static final int CRYPTO_PLAINTEXT_IS_NULL = -3503;
	/** TRANS KEY 복호화에 실패한 경우 */
	public static final int FAIL_TRANSKEY_DECRYPT = -3501;

	
	/** CRL 검증 메시지 */
	public static final String FAIL_CRL_CONNECT_SERVER = "CRL 검증 서버와 연결할 수 없습니다.";
	/**
	 * These String constants are not error codes; the reflective scan in getMessage skips them
	 * because reading a String field with getInt throws IllegalArgumentException, which is caught.
	 */
	public static final String FAIL_CRL_HANDSHAKE = "CRL 검증 서버와 키교환을 실패하였습니다.";
	public static final String FAIL_CRL_SEND_SERVER = "CRL 검증 서버로 메시지를 전송할 수 없습니다.";
	public static final String FAIL_CRL_RECV_SERVER = "CRL 검증 서버로부터 메시지를 수신할 수 없습니다.";
	public static final String FAIL_CRL_READ_CERT = "인증서를 로드할 수 없습니다.";
	public static final String FAIL_CRL_INVALID_CERT = "해당 인증서는 유효하지 않은 인증서입니다.";
	public static final String SUCC_CRL_VALID_CERT = "해당 인증서는 유효한 인증서입니다.";
	
	/** HSA 관련 에러코드 */
	public static final int FAIL_HSA_READ_CERT = -3201;
	public static final int FAIL_HSA_ENCRYPTION = -3202;
	public static final int FAIL_HSA_DECRYPTION = -3203;
	public static final int FAIL_HSA_KEY_INIT = -3204;
	public static final int FAIL_HSA_KEY_FINAL = -3205;
	public static final int FAIL_HSA_NOT_MATCHED = -3206;

	/** 서버와의 통신 관련 에러코드 */
	public static final int FAIL_HSA_NETWORK_READ = -3207;
	public static final int FAIL_HSA_NETWORK_WRITE = -3208;
	public static final int FAIL_HSA_NETWORK_CONNECTION = -3209;
	public static final int FAIL_HSA_HANDSHAKE = -3210;
	
	public static final int FAIL_HSA_PUTIDV = -3211;
	public static final int FAIL_HSA_PUT_PHONENUM = -3212;
	
	/** 인증서 라이브러리 에러코드 */
	
	/** 인증서 목록 생성 실패 */
	public static final int FAIL_MAKECERTLIST = -3604;
	public static final int KSCERTIFICATE_IS_NULL = -3602;
	public static final int PASSWORD_IS_NULL = -3603;
	
	/**
	 * These positive codes have no switch case, so getMessage names them by field, e.g. code 3700
	 * yields "APP_NATIVE_INIT_SUCC[3700]".
	 */
	public static final int SYSTEM_NATIVE_INIT_SUCC = 3701;
	public static final int PATH_NATIVE_INIT_SUCC = 3702;
	public static final int FAIL_NOT_EXIST_LIBRARY = -3703;
	public static final int APP_NATIVE_INIT_SUCC = 3700;
	
	
	/** 인증서 파일 처리 에러코드 */
	/** 개인키 삭제 실패 */
	public static final int FAIL_KEY_DELETE = -3008;
	/** 인증서 삭제 실패 */	
	public static final int FAIL_CERT_DELETE = -3007;
	/** 인증서 형식 오류 */	
	public static final int FAIL_CERT_INVALID_INPUT = -3006;
	/** PKCS 기타 오류 */
	public static final int FAIL_PKCS_ETC = -3005;
	/** 버퍼 크기 부족 */
	public static final int FAIL_PKCS_BUFFER_OVERFLOW = -3004;
	/** IO 실패 */
	public static final int FAIL_PKCS_IO = -3003;
	/** 서명값 검증 실패 */
	public static final int FAIL_PKCS_VERIFY = -3002;
	/** 개인키 디크립트 실패 */
	public static final int FAIL_PKCS_DEC_PRIKEY = -3001;
	
	/** CMP 갱신 에러코드 */
	public static final int KS_ERR_CMP_FAIL_TO_UPDATE = -1201;
	
	/** 요청 영역별 에러코드 */
	public static final int KS_ERR_FAIL_TO_CONNECT = -210;
	public static final int KS_ERR_FAIL_TO_HANDSHAKE = -211;
	public static final int KS_ERR_FAIL_TO_KEY_SHARING = -212;
	public static final int KS_ERR_FAIL_TO_DECODE_CERT = -213;
	public static final int KS_ERR_FAIL_TO_READ_MSG = -214;
	public static final int KS_ERR_FAIL_TO_WRITE_MSG = -215;
	public static final int KS_ERR_FAIL_TO_ENC_MSG = -216;
	public static final int KS_ERR_FAIL_TO_DEC_MSG = -217;
	
	/** 전자서명 */
	public static final int KS_ERR_SIGN_FAIL = -1101;
	public static final int KS_ERR_SIGN_NOT_SUPPORTED_ALG_ID = -1102;
	
	/** 요청 영역별 에러코드 */
	public static final int KS_FAIL_CONNECT_SERVER = -1000;
	public static final int KS_FAIL_EXCHANGE_KEY = -2000;
	
	public static final int KS_INVALID_PWD_SHORT_LENGTH = -1501;
	public static final int KS_INVALID_PWD_NO_ALPHABET = -1502;
	public static final int KS_INVALID_PWD_NO_NUMERIC = -1503;
	public static final int KS_INVALID_PWD_NO_SPECIAL_CHAR = -1504;
	public static final int KS_INVALID_PWD_UNAVAILABLE_CHAR = -1505;
	
	public static final int KS_INVALID_PASSWORD = -1001;
	public static final int KS_FAIL_TO_CHANGE_PASSWORD = -1002;
	public static final int KS_FAIL_TO_GET_VIDRANDOM = -1003;
	public static final int KS_FAIL_TO_SELF_VERIFY = -1004;
	public static final int KS_FAIL_TO_CRL_VERIFY = -1005;
	public static final int KS_FAIL_TO_GET_RANDOM = -1006;
	public static final int KS_FAIL_TO_GET_ENVELOPE= -1007;
	
	/**
	 * Zero is also the default value of errorCode, so an exception built without a code or text
	 * reports "SUCC[0]" through the reflective lookup.
	 */
	public static final int SUCC = 0;
	
	/**
	 * Set only by the single-String constructor; while it stays empty, getMessage derives its text
	 * from errorCode instead.
	 */
	private String message = "";
	
	/**	에러코드	*/
	public int errorCode;
	
	/**
	 * Leaves errorCode at 0 and message empty.
	 */
	public KSException() {
		super();
	}
	
	/**
	 * errorCode stays 0 here, but getMessage returns this text unchanged, without a bracketed
	 * code, as long as it is non-null and non-empty.
	 */
	public KSException(String message) {
		super(message);
		this.message = message;
	}
	
	/**
	 * The text reaches only the superclass; this.message stays empty, so getMessage builds its
	 * result from the code, e.g. (-1001, "x") yields the wrong-password text followed by
	 * "[-1001]".
	 */
	public KSException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
	
	/**
	 * No text is stored, so getMessage always resolves this code through the switch or the field
	 * scan.
	 */
	public KSException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}
	
	/** 클래스의 코드 번호로 메세지를 반환하는 메소드. */
	@Override
	public String getMessage() {
		// This local shadows the field; the field is read only through this.message.
		String message;
		
		// A null and an empty text are treated alike, and both fall through to the code lookup.
		if (this.message != null && this.message.length() > 0) {
			message = this.message;
		} else {
		
		// Only some of the declared codes have fixed texts here; every other value reaches the
		// default branch.
		switch (errorCode) {
		case KS_FAIL_CONNECT_SERVER: message = "서버접속 실패"; break;
		case KS_INVALID_PASSWORD: message = "비밀번호가 다릅니다."; break;
		case KS_FAIL_TO_CHANGE_PASSWORD: message = "비밀번호 변경에 실패했습니다."; break;
		case KS_FAIL_TO_GET_VIDRANDOM: message = "VID랜덤 가져오기 실패"; break;
		case KS_FAIL_TO_SELF_VERIFY: message = "자가검증 실패"; break;
		case KS_FAIL_TO_CRL_VERIFY: message = "CRL검증 실패"; break;
		case KS_FAIL_TO_GET_RANDOM: message = "랜덤 가져오기 실패"; break;
		case KS_FAIL_TO_GET_ENVELOPE: message = "전자봉투 가져오기 실패"; break;
		
		case KS_INVALID_PWD_SHORT_LENGTH: message = "비밀번호는 10자리 이상이어야 합니다."; break;
		case KS_INVALID_PWD_NO_ALPHABET: message = "비밀번호에 영문이 포함되어야 합니다."; break;
		case KS_INVALID_PWD_NO_NUMERIC: message = "비밀번호에 숫자가 포함되어야 합니다."; break;
		case KS_INVALID_PWD_NO_SPECIAL_CHAR: message = "비밀번호에 특수문자가 포함되어야 합니다."; break;
		case KS_INVALID_PWD_UNAVAILABLE_CHAR: message = "사용할 수 없는 문자가 포함되어 있습니다."; break;
		
		case KS_FAIL_EXCHANGE_KEY: message = "키 교환 실패"; break;
		
		case KS_ERR_SIGN_FAIL: message = "서명 실패"; break;
		case KS_ERR_SIGN_NOT_SUPPORTED_ALG_ID: message = "지원되지 않는 알고리즘 ID"; break;
		
		case KS_ERR_CMP_FAIL_TO_UPDATE : message = "CMP 갱신 실패"; break;
		
		case FAIL_KEY_DELETE : message = "개인키 삭제에 실패했습니다."; break;
		case FAIL_CERT_DELETE : message = "인증서의 삭제에 실패했습니다."; break;
		case FAIL_CERT_INVALID_INPUT : message = "인증서의 형식이 올바르지 않습니다."; break;
		case FAIL_PKCS_ETC : message = "PKCS 기타 오류"; break;
		case FAIL_PKCS_BUFFER_OVERFLOW : message = "버퍼 오버플로"; break;
		case FAIL_PKCS_IO : message = "IO 실패"; break;
		case FAIL_PKCS_VERIFY : message = "PKCS 검증 실패"; break;
		case FAIL_PKCS_DEC_PRIKEY : message = "개인키 디크립트 실패"; break;
		// Codes with neither a switch case nor a matching static field keep the generic
		// undefined-error text.
		default:
			/*
			 * 메시지가 정의되지 않은 코드는
			 * 멤버변수 중 값이 일치하는 변수의 이름을 사용한다.
			 */
			message = "정의되지 않은 에러입니다.";
			
			// Every field declared in this class is scanned, constants and instance fields alike,
			// so adding a new int constant automatically gives its code a readable name.
			Field[] fields = KSException.class.getDeclaredFields();
			
			for (Field field : fields) {
				try {
					// The isStatic check skips errorCode and message. getInt throws for the
					// boolean IS_NEW and the String constants, and those exceptions are swallowed
					// so the scan continues. The int constants as declared have distinct values,
					// so at most one matches, e.g. -3504 yields "CRYPTO_IV_IS_NULL".
					if (Modifier.isStatic(field.getModifiers()) && field.getInt(this) == errorCode) {
						message = field.getName();
						break;
					}
				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
				}
			}
			// This break leaves the switch; the break inside the loop only stops the field scan.
			break;
		}
		
		// Applied to both switch texts and field names, e.g. -1101 yields the signing-failure text
		// followed by "[-1101]".
		message += "[" + errorCode + "]";
		}
		
		// The result is never null: it is either the stored text or a looked-up text with its code
		// suffix.
		return message;
	}
	
}
