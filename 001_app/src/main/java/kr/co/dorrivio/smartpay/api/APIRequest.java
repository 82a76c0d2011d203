package kr.co.dorrivio.smartpay.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the card company's server: the fields marked {@code @Expose} of the subclass are
 * sent as form parameters to the target object (the API name) under the current environment's host.
 */
public abstract class APIRequest {

	/** The server environments the app can talk to. */
	public enum APIEnvironment {
		DEV, PROD, SCLUB_PROD
	}

	/** The setting (system property) that holds the server's base URL, e.g. http://127.0.0.1:8080 */
	public static final String SERVER_URL_SETTING = "smartpay.server.url";

	protected transient Context context;

	public APIRequest(Context context) {
		this.context = context;
	}

	public APIRequest() {
	}

	/** The API name on the server. */
	protected abstract String getTargetObject();

	/** The API name sent beside the target, so one host can tell the requests apart. */
	public String getApiName() {
		return getClass().getSimpleName();
	}

	public String getTarget() {
		return getTargetObject();
	}

	public abstract String getHost();

	public String getUrl() {
		String target = getTargetObject();
		return getHost() + "/" + (target == null ? "" : target);
	}

	/** The exposed fields as JSON. */
	public String toJSON() {
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(this);
	}

	/** The exposed fields as name/value pairs (the form parameters of a plain request). */
	public Map<String, String> toParams() {
		Gson gson = new Gson();
		Map<String, String> map = gson.fromJson(toJSON(), new APIRequest$1(this).getType());
		return map == null ? new LinkedHashMap<String, String>() : map;
	}
}
