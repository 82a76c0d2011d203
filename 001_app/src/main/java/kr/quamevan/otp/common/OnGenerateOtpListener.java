/*
 * Single-method callback; onGenerateOtp takes no arguments and returns nothing, so implementers
 * receive no data.
 */
package kr.quamevan.otp.common;

public interface OnGenerateOtpListener {
    void onGenerateOtp();
}
