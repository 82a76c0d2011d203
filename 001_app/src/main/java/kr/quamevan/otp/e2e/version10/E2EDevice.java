package kr.quamevan.otp.e2e.version10;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.common.ServerException;
import kr.quamevan.otp.e2e.DeviceException;
import kr.quamevan.otp.network.HttpClient;
import kr.quamevan.otp.network.SocketClient;

import app.payment.ErrorCode2;
import app.payment.NestedMessage;
import app.payment.PacketSource;
import app.payment.PayloadHolder;
import app.text.StringDecoder;
import app.payment.TlvRecord;
import app.payment.TypedMessage;
import app.payment.TzServiceException;
import app.payment.TzWrapperException;

/*
 * OTP 단말 E2E 처리 (등록, 복원, 고객인증 변경)
 */
/*
 * OTP device E2E processing (registration, recovery, client auth update)
 */
public abstract class E2EDevice {
	
	// 인증 해시 길이
	// Authentication hash length
	public static final int CHALLENGE_LENGTH  = 8;
	// 암호문 길이
	// Ciphertext length
	public static final int CRYPTOGRAM_LENGTH = 32;

	// 설정 클래스
	// Configuration class
	public IOtpConfig mOtpConfig;
	// 장치 타입
	// Device type
	public NestedMessage mDeviceType;
	
	
	// raw 등록 처리
	// raw registration process
	public abstract void registerOTPDevice(String title, byte[] blockA, byte[] blockG, long timestamp, long blockH, ErrorCode2 blockL, int flag, int count) throws DeviceException;
	// raw 복원 처리
	// raw recovery process
	public abstract void recoverOTPDevice(String title, byte[] blockA, byte[] blockG, long timestamp, long blockH, ErrorCode2 blockL, int flag, int count) throws DeviceException;
	// raw 갱신 처리
	// raw update processing
	public abstract void updateKeyPairDevice(String title, byte[] blockH, byte[] blockP, byte[] blockD) throws DeviceException;
	// raw 변경 처리
	// raw modification process
	public abstract void updateClientAuthDevice(String title, String clientAuthType, int clientAuthTypeCode, byte[] blockL) throws DeviceException;

	// donor 가져오기
	// Get Donor
	public abstract byte[] getIdentification() throws DeviceException;
	// 키쌍 유무
	// Presence of key pairs
	public abstract boolean hasKeyPair() throws DeviceException;
	// 고객인증 유무
	// To confirm the presence of customer
	public abstract boolean hasClientAuth() throws DeviceException;

	// 장치 유니크번호 등록
	// Device Unique Number Registration
	public abstract void setUpinDevice(String title, String upin) throws DeviceException;
	
	
	// 레코드 초기화
	// Reset Record
	public abstract ByteBuffer initializeUpdateDevice(byte[] challenge) throws DeviceException;
	// 레코드 유효성 검증
	// Record validation
	public abstract void externalAuthenticateDevice(byte[] cryptogram) throws DeviceException;
	
	
	/**
	 * OTP 등록
	 *  - 장치 유니크번호, 비밀번호, 인증 타입, 인증 타입 코드를 이용하여 OTP 등록
	 * 
	 * Register OTP
	 * - Register OTP with device unique number, password, authentication type, and authentication type code
	 * 
	 * @param upin
	 * @param password
	 * @param clientAuthType
	 * @param clientAuthTypeCode
	 * @return
	 * @throws IOException
	 * @throws ServerException
	 * @throws DeviceException
	 */
	public String registerOTP(String upin, String password, String clientAuthType, int clientAuthTypeCode) throws IOException, ServerException, DeviceException {
		// donor
		byte[] identification = getIdentification();
		// 키쌍 존재
		// Key Pair Exists
		boolean hasKeyPair    = hasKeyPair();
		// 고객인증
		// customer certification
		boolean hasClientAuth = hasClientAuth();
		// 인증 해시
		// Authentication hash
		byte[] challenge = null;
		
		try {
			MessageDigest    digester =MessageDigest.getInstance(StringDecoder.transformInterned("", '_', '\u0005'));
			byte[] cryptogram = digester.digest(password.getBytes());
			challenge = new byte[CHALLENGE_LENGTH];
			System.arraycopy(cryptogram, 0, challenge, 0, challenge.length);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		// 레코드 초기화
		// Reset Record
		ByteBuffer challengeBuffer   = initializeUpdateDevice(challenge);
		
		// 서버 전송 준비
		// Ready to send to server
		((Buffer) challengeBuffer).position(0);
		byte[]     bytesRandom       = new byte[CHALLENGE_LENGTH];
		challengeBuffer.get(bytesRandom, 0, CHALLENGE_LENGTH);
		byte[]     bytesCertRequest  = new byte[challengeBuffer.remaining()];
		challengeBuffer.get(bytesCertRequest, 0, challengeBuffer.remaining());
		
		
		// 등록 요청하기
		// Request Registration
		TlvRecord response = sendRegisterRequest(password, bytesRandom, bytesCertRequest, identification, hasKeyPair, hasClientAuth, clientAuthType, clientAuthTypeCode);
		
		// 유효성 검증
		// Validation
		byte[] bytesAuthenticate = response.getRecord().getBlockS();
		externalAuthenticateDevice(bytesAuthenticate);

		// 코드 등록
		// Code Registration
		String account = response.getRecord().getTitle();
		
		// 2. otp 등록처리
		// 2. OTP registration processing
		registerOTPDevice(response.getRecord().getTitle()
				, response.getRecord().getBlockA()
				, response.getRecord().getBlockG()
				, response.getRecord().getTimestamp()
				, response.getRecord().getTimestampValue()
				, response.getRecord().getMode()
				, response.getRecord().getWindowValue()
				, response.getRecord().getCount());
		
		// 3. 키페어 갱신 처리
		// 3. Key Pair Renewal Processing
		if(!hasKeyPair) {
			updateKeyPairDevice(response.getRecord().getTitle()
					, response.getRecord().getBlockH()
					, response.getRecord().getBlockP()
					, response.getRecord().getBlockD());
		}
		
		// 고객인증
		// customer certification
		if(!hasClientAuth) {
			updateClientAuthDevice(response.getRecord().getTitle(), clientAuthType, clientAuthTypeCode, response.getRecord().getBlockL());
		}
		
		// 장치 유니크번호 등록
		// Device Unique Number Registration
		setUpinDevice(response.getRecord().getTitle(), upin);
		
		return account;
	}

	/**
	 * OTP 복원
	 *  - 장치 유니크번호, 비밀번호, 인증 타입, 인증 타입 코드를 이용하여 OTP 복원
	 * 
	 * Restore OTP
	 *  - Restore OTP with device unique number, password, authentication type, and authentication type code
	 * 
	 * 
	 * @param upin
	 * @param password
	 * @param clientAuthType
	 * @param clientAuthTypeCode
	 * @return
	 * @throws IOException
	 * @throws ServerException
	 * @throws DeviceException
	 */
	public String recoverOTP(String upin, String password, String clientAuthType, int clientAuthTypeCode) throws IOException, ServerException, DeviceException {
		// donor
		byte[] identification = getIdentification();
		// 키쌍 존재
		boolean hasKeyPair = hasKeyPair();
		// 고객인증
		boolean hasClientAuth = hasClientAuth();
		// 인증 해시
		byte[] challenge = null;
		
		try {
			MessageDigest    digester =MessageDigest.getInstance(StringDecoder.decode("", '\u00f1', '\r', '\0'));
			byte[] cryptogram = digester.digest(password.getBytes());
			challenge = new byte[CHALLENGE_LENGTH];
			System.arraycopy(cryptogram, 0, challenge, 0, challenge.length);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		// 레코드 초기화
		ByteBuffer challengeBuffer   = initializeUpdateDevice(challenge);
		
		// 서버 전송 준비
		((Buffer) challengeBuffer).position(0);
		byte[]     bytesRandom       = new byte[CHALLENGE_LENGTH];
		challengeBuffer.get(bytesRandom, 0, CHALLENGE_LENGTH);
		byte[]     bytesCertRequest  = new byte[challengeBuffer.remaining()];
		challengeBuffer.get(bytesCertRequest, 0, challengeBuffer.remaining());
		
		
		// 복원 요청하기
		TlvRecord response = sendRecoverRequest(password, bytesRandom, bytesCertRequest, identification, hasKeyPair, hasClientAuth, clientAuthType, clientAuthTypeCode);
		
		// 유효성 검증
		byte[] bytesAuthenticate = response.getRecord().getBlockS();
		externalAuthenticateDevice(bytesAuthenticate);

		// 2. otp 복원처리
		recoverOTPDevice(response.getRecord().getTitle()
				, response.getRecord().getBlockA()
				, response.getRecord().getBlockG()
				, response.getRecord().getTimestamp()
				, response.getRecord().getTimestampValue()
				, response.getRecord().getMode()
				, response.getRecord().getWindowValue()
				, response.getRecord().getCount());
		
		// 3. 키페어 갱신 처리
		if(!hasKeyPair) {
			updateKeyPairDevice(response.getRecord().getTitle()
					, response.getRecord().getBlockH()
					, response.getRecord().getBlockP()
					, response.getRecord().getBlockD());
		}
		
		// 고객인증
		if(!hasClientAuth) {
			updateClientAuthDevice(response.getRecord().getTitle(), clientAuthType, clientAuthTypeCode, response.getRecord().getBlockL());
		}
		
		// 장치 유니크번호 등록
		setUpinDevice(response.getRecord().getTitle(), upin);
		
		return response.getRecord().getTitle();
	}
	
	
	/**
	 * OTP 변경(키페어, 고객인증)
	 * 
	 * OTP update (key pair, client auth)
	 * 
	 * @param account
	 * @param hasKeyPair
	 * @param clientAuthType
	 * @param clientAuthTypeCode
	 * @throws IOException
	 * @throws ServerException
	 * @throws DeviceException
	 */
	public void updateClientAuth(String account, boolean hasKeyPair, String clientAuthType, int clientAuthTypeCode) throws IOException, ServerException, DeviceException {
		
		// 변경 요청하기
		TlvRecord response = sendClientAuthRequest(account, hasKeyPair, clientAuthType, clientAuthTypeCode);
		
		// 3. 키페어 갱신 처리
		if(!hasKeyPair) {
			updateKeyPairDevice(account
					, response.getRecord().getBlockH()
					, response.getRecord().getBlockP()
					, response.getRecord().getBlockD());
		}
		
		// 고객인증
		updateClientAuthDevice(account, clientAuthType, clientAuthTypeCode, response.getRecord().getBlockL());
	}
	
	
	/**
	 * OTP등록요청
	 * 
	 * register OTP Request
	 * 
	 * @param password
	 * @param challenge
	 * @param requestCert
	 * @param donorIdentification
	 * @param hasKeyPair
	 * @param hasClientAuth
	 * @param clientAuthType
	 * @param clientAuthTypeCode
	 * @return
	 * @throws IOException
	 * @throws ServerException
	 */
	private TlvRecord sendRegisterRequest(
			String password, byte[] challenge, byte[] requestCert, byte[] donorIdentification, boolean hasKeyPair, boolean hasClientAuth, String clientAuthType, int clientAuthTypeCode) throws IOException, ServerException {
		PayloadHolder request = new PayloadHolder(PacketSource.OTP_REQUEST);

		TypedMessage    msg = request.getPayload();
		msg.writeObject7(mDeviceType);
		msg.writeString1(password);
		msg.writeBytes5(challenge);
		msg.writeBytes6(requestCert);
		msg.writeBytes4(donorIdentification);
		if(!hasKeyPair) {
			msg.writeFlag8();
		}
		
		if(!hasClientAuth) {
			// 고객인증
			msg.writeFlag9();
			msg.writeString10(clientAuthType);
			msg.writeInt11(clientAuthTypeCode);
		}
		
		TlvRecord response = sendIssueRequest(request);
		if (response.getBuffer().getStatus() != 0) {
			throw new ServerException(response.getBuffer().getStatus());
		}

		return response;
	}
	
	/**
	 * OTP 복원요청
	 * 
	 * OTP restoration request
	 * 
	 * @param password
	 * @param challenge
	 * @param requestCert
	 * @param donorIdentification
	 * @param hasKeyPair
	 * @param hasClientAuth
	 * @param clientAuthType
	 * @param clientAuthTypeCode
	 * @return
	 * @throws IOException
	 * @throws ServerException
	 */
	private TlvRecord sendRecoverRequest(String password, byte[] challenge, byte[] requestCert, byte[] donorIdentification, boolean hasKeyPair, boolean hasClientAuth, String clientAuthType, int clientAuthTypeCode)
			throws IOException, ServerException {
		PayloadHolder request = new PayloadHolder(PacketSource.OTP_REQUEST);

		TypedMessage    msg = request.getPayload();
		msg.writeObject7(mDeviceType);
		msg.writeString2(password);
		msg.writeBytes5(challenge);
		msg.writeBytes6(requestCert);
		msg.writeBytes4(donorIdentification);
		
		if(!hasKeyPair) {
			msg.writeFlag8();
		}
		
		if(!hasClientAuth) {
			// 고객인증
			msg.writeFlag9();
			msg.writeString10(clientAuthType);
			msg.writeInt11(clientAuthTypeCode);
		}
		
		TlvRecord response = sendIssueRequest(request);
		if (response.getBuffer().getStatus() != 0) {
			throw new ServerException(response.getBuffer().getStatus());
		}

		return response;
	}
	
	/**
	 * 고객인증 변경 요청
	 * 
	 * OTP 변경(키페어, 고객인증)
	 * 
	 * @param account
	 * @param hasKeyPair
	 * @param clientAuthType
	 * @param clientAuthTypeCode
	 * @return
	 * @throws IOException
	 * @throws ServerException
	 */
	private TlvRecord sendClientAuthRequest(String account, boolean hasKeyPair, String clientAuthType, int clientAuthTypeCode) throws IOException, ServerException {
		PayloadHolder request = new PayloadHolder(PacketSource.CLIENT_AUTH_REQUEST);

		TypedMessage    msg = request.getPayload();
		msg.writeObject7(mDeviceType);
		
		msg.writeString3(account);
		
		if(!hasKeyPair) {
			msg.writeFlag8();
		}
		
		// 고객인증
		msg.writeFlag9();
		msg.writeString10(clientAuthType);
		msg.writeInt11(clientAuthTypeCode);
		
		TlvRecord response = sendIssueRequest(request);
		if (response.getBuffer().getStatus() != 0) {
			throw new ServerException(response.getBuffer().getStatus());
		}

		return response;
	}

	/**
	 * Socket, 프록시 또는 사용자 정의 전송으로 데이터를 전송한다.
	 * 
	 * Use Socket, Proxy or custom transport to transfer data
	 * 
	 * @param request
	 * @return
	 * @throws IOException
	 */
	private TlvRecord sendIssueRequest(PayloadHolder request)
			throws IOException {
		TlvRecord response;
		
		// 전송 방법 가져오기
		// Getting Send Methods
		switch (mOtpConfig.getIssueNetworkType()) {
		case SOCKET:
			SocketClient socketClient =  SocketClient.createSSLSocketClient(mOtpConfig.getIssueSocketIP(), mOtpConfig.getIssueSocketPort(), mOtpConfig.getIssueSocketTimeout(), mOtpConfig.getPrivateTrustManagers());
			socketClient.connect();
			response = socketClient.send(request);
			socketClient.close();
			return response;

		case PROXY:
			HttpClient httpClient = HttpClient.createHttpClient(mOtpConfig.getIssueProxyUrl(), mOtpConfig.getIssueProxyConnectTimeout(), mOtpConfig.getIssueProxyReadTimeout(), mOtpConfig.getPrivateTrustManagers());
			response = httpClient.send(request);
			return response;
			
		case CUSTOM:
			
			try {
				response = new TlvRecord();
				response.parse(mOtpConfig.getIssueNetworkCustom().send(request.toBytes()));;
				return response;
			} catch (TzWrapperException e1) {
				e1.printStackTrace();
				throw new IOException(StringDecoder.decode("", '\u00c3', 'i', '\u0002'));
			} catch (TzServiceException e1) {
				e1.printStackTrace();
				throw new IOException(StringDecoder.transformInterned("", '\f', '\u0001'));
			}
		default:
			return null;
		}
	}	
	
}
