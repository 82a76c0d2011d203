package kr.quamevan.otp.tz.result;

/**
 * TZ(Trusted Execution) 처리 결과.
 */
public enum TzResult {
	OK,
	SUCCESS,
	NOT_COMPATIBLE,
	DEVICE_NOT_SUPPORTED,
	TA_NOT_INSTALLED,
	FILE_WRITE_FAILED,
	PROVISION_FAILED,
	INVALID_UPIN,
	UNKNOWN
}
