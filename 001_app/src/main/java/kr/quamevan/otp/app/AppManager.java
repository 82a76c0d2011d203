package kr.quamevan.otp.app;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import kr.quamevan.otp.OtpInfo;
import kr.quamevan.otp.OtpResult;
import kr.quamevan.otp.app.otp.OTP;
import kr.quamevan.otp.app.repository.AppRepository;
import kr.quamevan.otp.app.repository.Encryption;
import kr.quamevan.otp.common.DeviceManager;
import kr.quamevan.otp.common.ServerException;
import kr.quamevan.otp.e2e.DeviceException;
import kr.quamevan.otp.e2e.version10.E2EApp;

import app.payment.NestedMessage;
import app.text.StringDecoder;
import app.payment.ErrorCode2;

/**
 * OTP 자체인증을 위한 기능을 처리하는 클래스.
 *
 */
public class AppManager extends DeviceManager {

	private static final String storageKey = "kw[\\]";
	private static AppManager instance = null;

	private AppRepository repository;

	/**
	 * Private constructor: instances come only from getInstance.
	 */
	private AppManager(Context context) {
		super(context);

		mDeviceType = NestedMessage.DEVICE_TYPE;

		repository = new AppRepository(context);
	}

	/**
	 * The first check skips the lock once the singleton exists. Any context passed after that is
	 * ignored.
	 */
	public static AppManager getInstance(Context context) {

		if (instance != null) {
			return instance;
		}

		synchronized (AppManager.class) {
			// Checked again under the lock so that threads racing past the first check create only
			// one instance.
			if (instance != null) {
				return instance;
			}

			// The application context is kept so the singleton never holds a shorter-lived context
			// passed by the caller.
			instance = new AppManager(context.getApplicationContext());

			return instance;
		}
	}

	/**
	 * OTP의 UPIN(사용자 PIN)을 변경하는 함수
	 *
	 * @param serial	OTP 발급부터 할당받은 시리얼 값
	 * @param curUpin	이전에 등록되어있는 사용자 PIN
	 * @param newUpin	변경할 사용자 PIN
	 * @throws AppException
	 */
	public void changeUpin(String serial, String curUpin, String newUpin) throws AppException {
		isValidSerial(serial);
		isValidUpin(curUpin);
		isValidUpin(newUpin);
		repository.changeUpin(serial, curUpin, newUpin);
	}

	/**
	 * OTP를 삭제하는 함수
	 *
	 * @param serial	OTP 발급부터 할당받은 시리얼 값
	 * @param upin		사용자 PIN
	 * @throws AppException
	 */
	public void destroyOtp(String serial, String upin) throws AppException {
		isValidSerial(serial);
		isValidUpin(upin);

		repository.removeRegisterInfo(serial, upin);
	}

	/**
	 * OTP를 생성하는 함수
	 *
	 * @param serial	OTP 발급부터 할당받은 시리얼 값
	 * @param upin		사용자 PIN
	 * @param opin		OTP PIN
	 * @param orgCode	 발급기관 고유코드
	 * @return			OTP 객체
	 * @throws AppException
	 */
	public OtpResult generateOtp(String serial, String upin, String opin, String orgCode) throws AppException {
		// Passes null as the transaction info, so the five-argument overload runs with no
		// transaction data.
		return generateOtp(serial, upin, opin, orgCode, null);
	}

	/**
	 * OTP를 생성하는 함수
	 *
	 * @param serial	 		OTP 발급부터 할당받은 시리얼 값
	 * @param upin		 		사용자 핀넘버
	 * @param opin		 		OTP 핀넘버
	 * @param orgCode	 		발급기관 고유코드
	 * @param transactionInfo	트랜잭션 정보
	 * @return				   	OTP 객체
	 * @throws AppException
	 */
	public OtpResult generateOtp(String serial, String upin, String opin, String orgCode, String transactionInfo) throws AppException {
		isValidSerial(serial);
		isValidUpin(upin);
		isValidOpin(opin);
		isValidOrgCode(orgCode);
		isValidTransactionInfo(transactionInfo);

		// The retry limit is checked before any secret is loaded, so an exhausted OPIN never
		// reaches the secret or verification.
		if(repository.getOpinTryLeft(serial) == 0) {
			throw new AppException(AppError.OPIN_TRY_EXCESS);
		}

		ErrorCode2 alg = repository.getOTPAlgorithm(serial);
		int digit = repository.getOTPLength(serial);
		int timeInterval = repository.getOTPTimestepUnit(serial);
		Encryption encrytionHandler = repository.getEncryption(serial, upin);
		byte[] otpSecret = encrytionHandler.getSecret();
		byte[] networkSecret = encrytionHandler.getReserveSecret();

		OTP otp = new OTP(alg, digit, timeInterval, otpSecret, networkSecret, orgCode, transactionInfo);
		// A wrong OPIN uses up one try before throwing. A correct one resets the count, so only
		// consecutive failures count toward the limit.
		if (!otp.verifyOpin(opin)) {
			repository.updateOpinTryCount(serial);

			throw new AppException(AppError.OPIN_VERIFY_FAIL);
		}
		else
			repository.resetOpinTryCount(serial);


		String string = otp.generateOTP();
		int maxSecond = otp.getMax();
		long expireTime = otp.getExpireTime();
		OtpResult result = new OtpResult(string, maxSecond, expireTime);

		// Listeners are notified only after verification passed and the result was built; any
		// exception above skips the notification.
		notifyOtpGenerated();
		return result;
	}

	/**
	 * OPIN을 시도할 남은 회수를 가져오는 함수
	 *
	 * @param serial OTP 발급부터 할당받은 시리얼 값
	 * @return int	OPIN을 시도할 남은 회수
	 * @throws AppException
	 */
	public int getOpinTryLeft(String serial) throws AppException {
		isValidSerial(serial);
		return repository.getOpinTryLeft(serial);
	}

	/**
	 * 등록된 OTP 정보를 제공하는 함수
	 *
	 * @param serial OTP 발급부터 할당받은 시리얼 값
	 * @return OtpInfo
	 * @throws AppException
	 */
	public OtpInfo getOtpInfo(String serial) throws AppException {
		isValidSerial(serial);

		long validFrom	= repository.getValidFrom(serial);
		long validTo 	= repository.getValidTo(serial);

		// The vendor code is a fixed value rather than one stored per serial; only the validity
		// dates come from the repository.
		return new OtpInfo(StringDecoder.decode("S]?>=", '\u00fb', '\u0086', '\0'), validFrom, validTo);
	}

	/**
	 * 등록되어있는 OTP의 시리얼 리스트를 가져오는 함수
	 *
	 * @return ArrayList<String>
	 * @throws AppException
	 */
	public ArrayList<String> getSerialList() throws AppException {
		return repository.getSerialList();
	}

	/**
	 * UPIN을 시도할 남은 회수를 가져오는 함수
	 *
	 * @param serial OTP 발급부터 할당받은 시리얼 값
	 * @return int	UPIN을 시도할 남은 회수
	 * @throws AppException
	 */
	public int getUpinTryLeft(String serial) throws AppException {
		isValidSerial(serial);

		return repository.getUpinTryLeft(serial);
	}

	/**
	 * 신규 OTP를 발급받는 함수
	 *
	 * @param referenceCode 발급코드
	 * @param upin 			사용자 PIN
	 * @return String 		OTP 시리얼
	 * @throws IOException
	 * @throws AppException
	 * @throws ServerException
	 */
	public String issueOtp(String referenceCode, String upin) throws IOException, ServerException, AppException {
		isValidReferenceCode(referenceCode);
		isValidUpin(upin);

		// A new E2EApp is built on every call, sharing this repository and the current config.
		E2EApp manager = new E2EApp(repository, this.mOtpConfig);
		try {
			String result = manager.registerOTP(upin, referenceCode, mAppPackageName, mAppVersionCode);
			return result;
		} catch(DeviceException e) {
			// Any DeviceException from registration is cast and rethrown as AppException to match
			// this method's throws clause.
			throw (AppException) e;
		}
	}

	/**
	 * OTP의 시리얼 번호를 재발급 받는 함수
	 *
	 * @param referenceCode 발급코드
	 * @param upin 			사용자 PIN
	 * @return String OTP 시리얼
	 * @throws IOException
	 * @throws ServerException
	 * @throws AppException
	 */
	public String reissueOtp(String referenceCode, String upin) throws IOException, ServerException, AppException {
		isValidReferenceCode(referenceCode);
		isValidUpin(upin);

		E2EApp manager = new E2EApp(repository, this.mOtpConfig);
		try {
		String serial = manager.recoverOTP(upin, referenceCode, mAppPackageName, mAppVersionCode);
		return serial;
		}
		catch(DeviceException e) {
			throw (AppException) e;
		}
	}

	/**
	 * OTP 네트워크 복호화를 수행하는 함수
	 * @param serial 		OTP 발급부터 할당받은 시리얼 값
	 * @param upin			사용자 PIN
	 * @param orgCode		발급기관 고유코드
	 * @param encryptData	암호화된 데이터
	 * @return	byte[]	복호화된 Byte 배열
	 * @throws	AppException
	 */
	public byte[] unwrapNetworkEncryption(String serial, String upin, String orgCode, byte[] encryptData) throws AppException {
		isValidSerial(serial);
		isValidUpin(upin);
		isValidOrgCode(orgCode);
		isValidNetworkPlain(encryptData);

		ErrorCode2 alg = repository.getOTPAlgorithm(serial);
		Encryption encyptionHandler = repository.getEncryption(serial, upin);
		// Only the reserve secret is used here. The OPIN is neither checked nor counted, but the
		// UPIN is still needed to open the encryption handler.
		byte[] networkSecret = encyptionHandler.getReserveSecret();
		OTP otp = new OTP(alg, networkSecret, orgCode);
		return otp.decrypt(encryptData);
	}

	/**
	 * UPIN을 검증하는 함수
	 * @param serial 		OTP 발급부터 할당받은 시리얼 값
	 * @param upin			사용자 PIN
	 * @return boolean		결과에 따른 true or false
	 * @throws	AppException
	 */
	public boolean verifyUpin(String serial, String upin) throws AppException {
		isValidSerial(serial);
		isValidUpin(upin);

		return repository.verifyUpin(serial, upin);
	}

	/**
	 * OTP 네트워크 암호화를 수행하는 함수
	 * @param serial 		OTP 발급부터 할당받은 시리얼
	 * @param upin			사용자 핀넘버
	 * @param orgCode		발급기관 고유코드
	 * @param plainData		암호화할 Byte 배열
	 * @return	byte[]		암호화된 Byte 배열
	 * @throws	AppException
	 */
	public byte[] wrapNetworkEncryption(String serial, String upin, String orgCode, byte[] plainData) throws AppException {
		isValidSerial(serial);
		isValidUpin(upin);
		isValidOrgCode(orgCode);
		isValidNetworkPlain(plainData);

		ErrorCode2 alg = repository.getOTPAlgorithm(serial);
		Encryption encyptionHandler = repository.getEncryption(serial, upin);
		byte[] networkSecret = encyptionHandler.getReserveSecret();
		OTP otp = new OTP(alg, networkSecret, orgCode);
		byte[] encryptData = otp.encrypt(plainData);

		// A null result from encrypt is turned into an exception, so callers never receive null.
		if(encryptData == null) {
			throw new AppException(AppError.NETWORK_DECRYPT_FAIL);
		}
		else {
			return encryptData;
		}
	}
}
