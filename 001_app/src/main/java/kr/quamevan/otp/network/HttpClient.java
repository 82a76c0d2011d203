package kr.quamevan.otp.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.payment.PayloadHolder;
import app.payment.TlvRecord;
import app.payment.TzServiceException;
import app.payment.TzWrapperException;

/**
 * The issuing server reached through an HTTP proxy: the request message is POSTed as the body
 * and the response body is one response message.
 */
public class HttpClient {
	private final String url;
	private final int connectTimeout;
	private final int readTimeout;
	private final TrustManager[] trustManagers;

	private HttpClient(String url, int connectTimeout, int readTimeout, TrustManager[] trustManagers) {
		this.url = url;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.trustManagers = trustManagers;
	}

	public static HttpClient createHttpClient(String url, int connectTimeout, int readTimeout, TrustManager[] trustManagers) {
		return new HttpClient(url, connectTimeout, readTimeout, trustManagers);
	}

	public TlvRecord send(PayloadHolder request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection instanceof HttpsURLConnection && trustManagers != null && trustManagers.length > 0) {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, trustManagers, null);
				((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
			}
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = connection.getOutputStream();
			out.write(request.toBytes());
			out.close();

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			TlvRecord response = new TlvRecord();
			response.parse(body.toByteArray());
			return response;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} catch (TzWrapperException e) {
			throw new IOException(e);
		} catch (TzServiceException e) {
			throw new IOException(e);
		} finally {
			connection.disconnect();
		}
	}
}
