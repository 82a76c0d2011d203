/*
 * Configuration for the issuing network connection (type, proxy URL and timeouts, socket IP, port
 * and timeout, custom handler), TLS trust managers and a trust-zone id.
 */
package kr.quamevan.otp.common;

import javax.net.ssl.TrustManager;

import kr.quamevan.otp.NetworkCustom;
import kr.quamevan.otp.network.NetworkType;

public interface IOtpConfig {
	NetworkType getIssueNetworkType();
	String getIssueProxyUrl();
	int getIssueSocketPort();
	NetworkCustom getIssueNetworkCustom();
	int getIssueSocketTimeout();
	String getIssueSocketIP();
	int getIssueProxyConnectTimeout();
	int getIssueProxyReadTimeout();

	TrustManager[] getPrivateTrustManagers();

	int getTrustZoneSpid();
}
