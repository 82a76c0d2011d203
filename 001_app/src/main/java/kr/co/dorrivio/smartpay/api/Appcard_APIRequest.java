package kr.co.dorrivio.smartpay.api;

import android.content.Context;

/**
 * A request to the app card server. The host comes from the setting {@link #SERVER_URL_SETTING}
 * (the card company's host in the shipped app); the environment picks the service path under it.
 */
public abstract class Appcard_APIRequest extends APIRequest {

	private static APIEnvironment environment = APIEnvironment.PROD;

	public Appcard_APIRequest(Context context) {
		super(context);
	}

	public Appcard_APIRequest() {
		super();
	}

	public static void applyEnvironment(APIEnvironment env) {
		environment = env;
	}

	public static APIEnvironment getEnvironment() {
		return environment;
	}

	/** The base URL of the server for the current environment. */
	public static String getHostURL() {
		String base = System.getProperty(SERVER_URL_SETTING, "");
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		switch (environment) {
			case SCLUB_PROD:
				return base + "/sclub";
			case DEV:
				return base + "/dev";
			default:
				return base;
		}
	}

	@Override
	public String getHost() {
		return getHostURL();
	}
}
