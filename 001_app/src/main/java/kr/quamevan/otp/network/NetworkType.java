package kr.quamevan.otp.network;

/**
 * OTP 발급 통신 방식: SSL 소켓, HTTP 프록시, 연동 개발사 직접 통신({@link kr.quamevan.otp.NetworkCustom}).
 */
public enum NetworkType {
	SOCKET,
	PROXY,
	CUSTOM
}
