package kr.co.dorrivio.smartpay.apicaller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarelia.appcard.exceptions.SCException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import org.json.JSONObject;

/**
 * Sends a request to the server off the main thread and hands the reply body to the callback on
 * the main thread. A request goes as the JSON of its exposed fields; a secure one as
 * {"deviceId": ..., "encData": the encrypted JSON}, and its reply is
 * decrypted before the callback sees it.
 */
public class APICaller {

	/** The header that names the request class to the server. */
	public static final String HEADER_API_NAME = "X-Api-Name";

	/** The setting that holds the server's base URL. */
	public static final String SERVER_URL_SETTING = APIRequest.SERVER_URL_SETTING;

	public interface Callback {
		/** The reply arrived: the HTTP status and the (decrypted) body. */
		void onComplete(int resultCode, String resultBody);

		/** Nothing could be sent or read. */
		void onFailure(String message);
	}

	private final Context context;
	private boolean showProgress;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public APICaller(Context context) {
		this(context, true);
	}

	public APICaller(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	/** Whether a progress dialog shows while a request is under way. */
	public void setProgressDialogEnabled(boolean enabled) {
		this.showProgress = enabled;
	}

	private ProgressDialog progressDialog;

	/** Shows (true) or closes (false) the wait dialog over the caller's screen. */
	public void showProgressDialog(boolean show) {
		if (show && progressDialog == null && context instanceof Activity) {
			progressDialog = ProgressDialog.show(context, null, null, true);
		} else if (!show && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void sendRequest(final APIRequest request, final boolean secure, final Callback callback) {
		sendRequest(request, secure, false, callback);
	}

	public void sendRequest(final APIRequest request, final boolean secure, final boolean keepEnvironment, final Callback callback) {
		final boolean progress = showProgress;
		if (progress) {
			showProgressDialog(true);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				String body = null;
				String failure = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(SSLServerConnector.toServer(request.getUrl())).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
					conn.setRequestProperty(HEADER_API_NAME, request.getApiName());
					Appcard_SecureAPIRequest secureRequest = null;
					String json;
					if (secure && request instanceof Appcard_SecureAPIRequest) {
						secureRequest = (Appcard_SecureAPIRequest) request;
						JSONObject envelope = new JSONObject();
						envelope.put(Appcard_SecureAPIRequest.PARAM_DEVICE_ID, secureRequest.getDeviceId());
						envelope.put(Appcard_SecureAPIRequest.PARAM_ENC_DATA, secureRequest.encryptBody());
						json = envelope.toString();
					} else {
						json = request.toJSON();
					}
					OutputStream out = conn.getOutputStream();
					out.write(json.getBytes("UTF-8"));
					out.close();
					status = conn.getResponseCode();
					body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
					if (secureRequest != null) {
						body = secureRequest.decryptReply(body);
					}
				} catch (SCException e) {
					failure = e.getMessage();
				} catch (Throwable e) {
					failure = String.valueOf(e);
				}
				final int fStatus = status;
				final String fBody = body;
				final String fFailure = failure;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (progress) {
							showProgressDialog(false);
						}
						if (fFailure != null) {
							callback.onFailure(fFailure);
						} else {
							callback.onComplete(fStatus, fBody);
						}
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
