package kr.co.dorrivio.skclient;

/**
 * The kit's last result kind ({@link SKClient#getLastError()} is its ordinal): none yet, or the
 * count of values that a store command saved (the message holds the count).
 */
enum ErrorCode2 {
	DEFAULT,
	SAVE_RESULT
}
