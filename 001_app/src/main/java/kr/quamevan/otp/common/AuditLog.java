/*
 * Holds one audit record as display strings: a formatted time, opin, organisation code, secret
 * index, transaction info and OTP. It can be built from raw bytes or from strings. The time is
 * always given in seconds and formatted by formatTime, which takes its pattern at runtime from
 * StringDecoder.
 */
package kr.quamevan.otp.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.text.StringDecoder;

public class AuditLog {
	private String time;
	private String opin;
	private String orgCode;
	private int secretIndex;
	private String transactionInfo;
	private String otp;


	/**
	 * Converts the byte arrays with the platform default charset. The transaction info is stored
	 * as hex text rather than decoded.
	 */
	public AuditLog(long timestamp, byte[] opin, byte[] orgCode, int secretIndex,
			byte[] transactionInfoInByte, byte[] otpInByte) {

		this.time = formatTime(timestamp);
		this.opin = new String(opin);
		this.orgCode = new String(orgCode);
		this.secretIndex = secretIndex;
		this.transactionInfo = Utility.binaryToHexString(transactionInfoInByte);
		this.otp = new String(otpInByte);
	}

	/**
	 * The timestamp and secretIndex strings must be decimal numbers, otherwise a
	 * NumberFormatException is thrown.
	 */
	public AuditLog(String timestamp, String opin, String orgCode, String secretIndex,
			String transactionInfo, String otp) {

		this.time = formatTime(Long.valueOf(timestamp));
		this.opin = opin;
		this.orgCode = orgCode;
		this.secretIndex = Integer.valueOf(secretIndex);
		this.transactionInfo = transactionInfo;
		this.otp = otp;
	}

	/**
	 * A new SimpleDateFormat is made on each call, so no formatter instance is shared between
	 * threads.
	 */
	private String formatTime(long timestamp) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(
                        StringDecoder.transformInterned("ponm ?>\u001dSR\r43$VU!YX", (char) 9, (char) 1),
                        Locale.US);
        // The input is in seconds, and Date takes milliseconds: 1700 becomes 1700000 ms.
        String time = simpleDateFormat.format(new Date(timestamp * 1000));

		return time;
	}

	public String getOpin() {
		return opin;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getOtp() {
		return otp;
	}

	public int getSecretIndex() {
		return secretIndex;
	}

	public String getTime() {
		return time;
	}

	public String getTransactionInfo() {
		return transactionInfo;
	}

	public void setOpin(String opin) {
		this.opin = opin;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setSecretIndex(int secretIndex) {
		this.secretIndex = secretIndex;
	}

	/**
	 * Takes seconds like the constructors, but getTime returns the formatted string, not this
	 * number.
	 */
	public void setTime(long timestamp) {
		this.time = formatTime(timestamp);
	}

	public void setTransactionInfo(String transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
