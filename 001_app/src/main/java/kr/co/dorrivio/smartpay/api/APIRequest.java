package kr.co.dorrivio.smartpay.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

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

	/** Parameters sent beside the exposed fields (a signature, the device's information). */
	private transient Map<String, String> extraParameters = new LinkedHashMap<String, String>();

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

	public void addExtraParameter(String name, String value) {
		extraParameters.put(name, value);
	}

	/** The exposed fields and the extra parameters as JSON. */
	public String toJSON() {
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		if (extraParameters == null || extraParameters.isEmpty()) {
			return gson.toJson(this);
		}
		JsonObject json = gson.toJsonTree(this).getAsJsonObject();
		for (Map.Entry<String, String> extra : extraParameters.entrySet()) {
			json.addProperty(extra.getKey(), extra.getValue());
		}
		return gson.toJson(json);
	}

	/** The exposed fields as name/value pairs (the form parameters of a plain request). */
	public Map<String, String> toParams() {
		Gson gson = new Gson();
		Map<String, String> map = gson.fromJson(toJSON(), new StringMapTypeToken(this).getType());
		return map == null ? new LinkedHashMap<String, String>() : map;
	}
}
