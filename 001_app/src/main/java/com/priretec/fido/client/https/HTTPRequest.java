/*
 * Fetches a URL on a background thread through AsyncTask.execute and hands the response body, or
 * an error string, to an IHTTPCallback. The static serverURL is overwritten with each URL tried,
 * just before that URL is opened, so createSSLSocketFactory builds its MyTrustManager and
 * SSLFactory for the current hop. Redirect responses are followed by looping back with the new
 * URL, and only the final connection's body is read. Both callback methods run on the worker
 * thread, not on the thread that called sendRequest.
 */
package com.priretec.fido.client.https;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.util.ETRICertPathValidator;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HTTPRequest {

	/**
	 * Holds the URL of the hop being fetched, and is read when the socket factory is built, so it
	 * must be assigned before createSSLSocketFactory runs.
	 */
	private static String serverURL;

	public static int timeout;

	public static String facetexpired;

	// SSL Pin체크로직 실행 //
	public static SSLSocketFactory createSSLSocketFactory() {
		// Stays null if building the trust manager or factory throws, and that null is what gets
		// returned.
		SSLSocketFactory sslSocketFactory = null;
		try {
			MyTrustManager customTrustManager = new MyTrustManager();
			// SSL Pin체크로직을 위한 serverURL 정보 설정 //
			customTrustManager.setServerURL(serverURL);
			sslSocketFactory = new SSLFactory(customTrustManager,serverURL); // SSLfactory를 통해 TrustManager를 직접구현
		} catch (Exception nsae) {

		}
		return sslSocketFactory;
	}

	/**
	 * Returns as soon as the work is queued, so results arrive only through the callback.
	 */
	@TargetApi(19)
	public static void sendRequest(final String fromurl, final IHTTPCallback callback)  throws IOException
	{
		AsyncTask.execute(new Runnable() {
			@Override
			public void run()
			{
				HttpURLConnection connection = null;
				try
				{
					int loopcnt = 0;
					boolean retry = true;
					String apiURL = fromurl;
					Logger2.logMessage(FidoContext.decodeString(""));
					while(retry)
					{
						// The flag is cleared at the top of each pass, so the loop ends unless a
						// redirect below sets it again.
						retry = false;
						// SSL Pin체크로직을 위한 serverURL 정보 설정 //
						serverURL = apiURL;
						URL url = new URL(apiURL);
						Logger2.logMessage(ETRICertPathValidator.unscramble("") + apiURL);
						if (url.getProtocol().toLowerCase().equals(""))
						{
							// The default factory is process-wide, so it applies to every
							// HttpsURLConnection opened afterwards, not just this one.
							HttpsURLConnection.setDefaultSSLSocketFactory(HTTPRequest.createSSLSocketFactory());
							connection = (HttpsURLConnection)url.openConnection();
						}
						else
						{
							connection = (HttpURLConnection)url.openConnection();
						}

						if (connection == null) {
							Logger2.logMessage(FidoContext.decodeString(""));
							callback.onError(ETRICertPathValidator.unscramble(""));
							return;
						}

						// Connect and read timeouts are fixed at 10 seconds each here.
						connection.setConnectTimeout(10000);
						connection.setReadTimeout(10000);
						connection.setRequestMethod(FidoContext.decodeString(""));
						connection.setRequestProperty(ETRICertPathValidator.unscramble(""), FidoContext.decodeString(""));
						connection.setRequestProperty(ETRICertPathValidator.unscramble(""), FidoContext.decodeString(""));
						connection.setDoInput(true);
						connection.setUseCaches(false);
						connection.setDefaultUseCaches(false);

						Logger2.logMessage(ETRICertPathValidator.unscramble(""));

						connection.connect();

						// The content type is checked before the status code, so a redirect
						// response must also pass this check or the request ends with an error.
						String contentType = connection.getContentType();
						if (contentType == null || !contentType.contains(FidoContext.decodeString("")))
						{
							callback.onError(ETRICertPathValidator.unscramble("") + contentType);
							return;
						}

						// The condition below treats 300, 301, 302, 303, 305 and 307 as redirects
						// and lets 304 and 306 fall through to reading the body.
						int statusCode = connection.getResponseCode();
						Logger2.logMessage(FidoContext.decodeString("") + statusCode);
						// follow redirects, at most 5 times
						if (statusCode >= 300 && statusCode <= 307 && statusCode != 306 && statusCode != 304)
						{
							String location = connection.getHeaderField(ETRICertPathValidator.unscramble(""));
							if (location != null && location.contains(FidoContext.decodeString("")))
							{
								apiURL = connection.getHeaderField(ETRICertPathValidator.unscramble(""));
								// loopcnt goes 0 to 5 over five followed redirects, so a sixth
								// redirect hits loopcnt >= 5 and fails.
								if (apiURL == null || loopcnt >= 5)
								{
									callback.onError(FidoContext.decodeString(""));
									return;
								}
								loopcnt++;
								retry = true;
							}
						}
					}

					Logger2.logMessage(ETRICertPathValidator.unscramble(""));

					// After the loop, the connection is the last hop's, including a 3xx whose
					// location failed the check above.
					InputStream inputStream = connection.getInputStream();
					if (inputStream == null)
					{
						callback.onError(FidoContext.decodeString(""));
						return;
					}

					InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "");
					BufferedReader streamReader = new BufferedReader(inputStreamReader);

					Logger2.logMessage(ETRICertPathValidator.unscramble(""));

					String responseStr = "";
					StringBuilder stringBuilder = new StringBuilder();

					while((responseStr = streamReader.readLine()) != null)
					{
						// readLine strips line terminators, so a fixed suffix is appended after
						// every line, including the last one.
						stringBuilder.append(responseStr + FidoContext.decodeString(""));
					}
					streamReader.close();

					// An empty body is reported as an error rather than passed to onSuccess.
					if (stringBuilder.toString() == null || stringBuilder.toString().equals(""))
					{
						callback.onError(ETRICertPathValidator.unscramble(""));
						return;
					}
					callback.onSuccess(stringBuilder.toString());
				}
				catch (UnsupportedEncodingException ude)
				{
					// UnsupportedEncodingException is a subclass of IOException and gets the same
					// handling, and the message passed on may be null.
					ude.printStackTrace();
					callback.onError(ude.getMessage());
				}
				catch (IOException ie)
				{
					ie.printStackTrace();
					callback.onError(ie.getMessage());
				}
				finally {
					// The finally block runs on every early return as well, so each connection
					// opened is disconnected.
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});

	}

}
