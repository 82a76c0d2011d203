package kr.quamevan.otp;

/**
 * OTP를 생성할 때 결과로 사용되는 객체.
 *
 */
public class OtpResult {
	/**
	 * @return	OTP
	 */
	public String getOtp() { return this.otp; }

	/**
	 * Returns the max value the constructor received, unchanged.
	 */
	public int getMaxSecond() { return this.maxSecond; }

	/**
	 * 유효시간을 알 수 있는 메소드
	 *
	 * @return	현재 발급받은 OTP가 다시 생성되는 시간
	 */
	public long getExpireTime() { return this.expireTime; }

	/**
	 * @param otp	OTP
	 * @param start 현재 발급받은 OTP가 다시 생성되는 시간
	 */
	public OtpResult(String otp, int max, long start){
		this.otp = otp;
		this.maxSecond = max;
		// The start argument is stored as the expiry time, so getExpireTime returns exactly what
		// was passed as start.
		this.expireTime = start;
	}


	private String otp;
	private int maxSecond;
	private long expireTime;
}
