package kr.quamevan.otp;

/**
 * OTP 인증 정보를 조회할 때 사용되는 객체.
 *
 */
public class OtpInfo {

	/**
	 * 발급기관코드
	 */
	public String getVendorCode() {
		return mVendorCode;
	}


	/**
	 * OTP 시작일자
	 */
	public long getValidFrom() {
		return mValidFrom;
	}

	/**
	 * OTP 종료일자
	 */
	public long getValidTo() {
		return mValidTo;
	}

	/**
	 * @param vendorCode	발급기관코드
	 * @param validFrom		OTP 시작일자
	 * @param validTo		OTP 종료일자
	 */
	public OtpInfo(String vendorCode, long validFrom, long validTo) {
		this.mVendorCode = vendorCode;
		this.mValidFrom = validFrom;
		this.mValidTo = validTo;
	}

	/**
	 * These fields are public, so callers can change them directly after construction without
	 * going through the constructor.
	 */
	public String mVendorCode;
	public long mValidFrom;
	public long mValidTo;
}
