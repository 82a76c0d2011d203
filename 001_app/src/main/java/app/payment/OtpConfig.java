/*
 * Supplies the OTP library's issuing settings through IOtpConfig. Issuing uses the CUSTOM network
 * type, which TzotpNetwork serves. The proxy and socket getters return null or zero, and the
 * private trust manager array is empty.
 */
package app.payment;

import android.content.Context;

import javax.net.ssl.TrustManager;

import kr.quamevan.otp.NetworkCustom;
import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.network.NetworkType;

/**
 * Fixed OTP settings; each getIssueNetworkCustom call builds a new TzotpNetwork from the
 * stored context.
 */
public class OtpConfig implements IOtpConfig
{
	/**
	 * Returned unchanged by getTrustZoneSpid.
	 */
	private static final int trustZoneSpid = 11275739;
	/**
	 * Set once by the constructor, and every TzotpNetwork built later receives this same context.
	 */
	private Context context = null;

	public OtpConfig(Context context)
	{
		this.context = context;
	}

	@Override
	public NetworkCustom getIssueNetworkCustom()
	{
		return new TzotpNetwork(context);
	}

	@Override
	public NetworkType getIssueNetworkType()
	{
		// CUSTOM is paired with getIssueNetworkCustom above as the source of the network
		// implementation.
		return NetworkType.CUSTOM;
	}

	@Override
	public int getIssueProxyConnectTimeout()
	{
		return 0;
	}

	@Override
	public int getIssueProxyReadTimeout()
	{
		return 0;
	}

	@Override
	public String getIssueProxyUrl()
	{
		return null;
	}

	@Override
	public String getIssueSocketIP()
	{
		return null;
	}

	@Override
	public int getIssueSocketPort()
	{
		return 0;
	}

	@Override
	public int getIssueSocketTimeout()
	{
		return 0;
	}

	@Override
	public TrustManager[] getPrivateTrustManagers()
	{
		return new TrustManager[0];
	}

	@Override
	public int getTrustZoneSpid()
	{
		return trustZoneSpid;
	}
}
