package kr.co.dorrivio.smartpay.apicaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarelia.appcard.exceptions.SCException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends a request to the server off the main thread and hands the reply body to the callback on
 * the main thread. A secure request goes as its encrypted body with the device id; its reply is
 * decrypted before the callback sees it.
 */
public class APICaller {

	/** The header that names the request class to the server. */
	public static final String HEADER_API_NAME = "X-Api-Name";

	public interface Callback {
		/** The reply arrived: the HTTP status and the (decrypted) body. */
		void onComplete(int resultCode, String resultBody);

		/** Nothing could be sent or read. */
		void onFailure(String message);
	}

	private final Context context;
	private final boolean showProgress;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public APICaller(Context context) {
		this(context, true);
	}

	public APICaller(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	public void sendRequest(final APIRequest request, final boolean secure, final Callback callback) {
		sendRequest(request, secure, false, callback);
	}

	public void sendRequest(final APIRequest request, final boolean secure, final boolean keepEnvironment, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				String body = null;
				String failure = null;
				try {
					SSLServerConnector connector = new SSLServerConnector(request.getUrl());
					connector.addHeader(HEADER_API_NAME, request.getApiName());
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					Appcard_SecureAPIRequest secureRequest = null;
					if (secure && request instanceof Appcard_SecureAPIRequest) {
						secureRequest = (Appcard_SecureAPIRequest) request;
						pairs.add(new BasicNameValuePair(Appcard_SecureAPIRequest.PARAM_DEVICE_ID, secureRequest.getDeviceId()));
						pairs.add(new BasicNameValuePair(Appcard_SecureAPIRequest.PARAM_ENC_DATA, secureRequest.encryptBody()));
					} else {
						for (Map.Entry<String, String> e : request.toParams().entrySet()) {
							pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
						}
					}
					connector.setPairs(pairs);
					HttpResponse response = connector.getNetResponse();
					status = response.getStatusLine().getStatusCode();
					body = read(response.getEntity());
					if (secureRequest != null) {
						body = secureRequest.decryptReply(body);
					}
				} catch (SCException e) {
					failure = e.getMessage();
				} catch (Exception e) {
					failure = String.valueOf(e.getMessage());
				}
				final int fStatus = status;
				final String fBody = body;
				final String fFailure = failure;
				handler.post(new Runnable() {
					@Override
					public void run() {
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

	private static String read(HttpEntity entity) throws java.io.IOException {
		if (entity == null) {
			return null;
		}
		InputStream in = entity.getContent();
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
