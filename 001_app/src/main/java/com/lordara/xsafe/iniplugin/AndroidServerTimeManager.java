/*
 * Returns the full response body of a configured server URL as one string. The constructor parses
 * the URL once and decides which of two request paths getServerTime will use. One path sends a
 * POST through an Apache HttpClient whose scheme registry is given a TrustingSocketFactory. The
 * other path opens a plain URLConnection. Both paths share the static timeoutMillis, which
 * setTimeout changes. Scheme names and log or exception messages are produced at run time by
 * decodeString from cipherBytes.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.cert.INIXSAFEProtocolException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AndroidServerTimeManager implements InterfaceServerTimeManager
{
	/**
	 * Byte table read by decodeString; each decoded string is a running sum over a slice of it, so
	 * changing one entry changes every string whose slice covers that index.
	 */
	private static final byte[] cipherBytes = {1, -10, -55, 47, 27, 8, 3, -76,
			84, -5, -79, 71, -2, 15, -84, 83, -14, 13, 4, -17, 13, -82, 84,
			-11, 4, -8, -69, 70, 12, -3, -2, -77, 83, -14, 13, 4, -17, 13, 12,
			0, -4, 3};

	private String serverUrl;
	private boolean useHttps = false;
	/**
	 * Static, so a setTimeout call on any instance changes the connect and read timeout for every
	 * instance, for clients and connections created after the call.
	 */
	private static int timeoutMillis = 5000;

	public AndroidServerTimeManager(String serverUrl)
			throws MalformedURLException
	{
		this.serverUrl = serverUrl;
		URL url = new URL(this.serverUrl);
		// cipherBytes[39] is 0, so decodeString reads from start index 38 with length 5; the same
		// decoded name is the scheme getServerTime unregisters and registers again. A match
		// selects the HttpClient path, and a malformed URL fails here rather than at request time.
		if (url.getProtocol().equals(
				decodeString(cipherBytes[39], cipherBytes[39], cipherBytes[39])))
			useHttps = true;
	}

	static final class TrustingSocketFactory extends SSLSocketFactory
	{
		/**
		 * This initializer runs after super(truststore) returns and before the constructor body
		 * calls init.
		 */
		private SSLContext sslContext = SSLContext.getInstance(decodeProtocol(0, 0, 0));
		private static final byte[] encodedBytes = {110, -109, 106, -80, 8, -7
				};

		public TrustingSocketFactory(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException
		{
			super(truststore);
			// Uses the platform's default trust managers to verify server certificates.
			sslContext.init(null, null, null);
		}

		// Decodes the SSL context protocol name; the arguments are not used.
		private static String decodeProtocol(int first, int second, int third)
		{
			byte[] source = encodedBytes;
			// Three output bytes: after the starting value, each next byte subtracts
			// encodedBytes[4] and then encodedBytes[5], so only those two entries affect the
			// result.
			byte[] decoded = new byte[3];
			int pos = 0;
			int value;
			int index;
			if (source == null)
			{
				value = 84 - 4;
				index = 4 + 1;
			} else
			{
				value = 84;
				index = 4;
			}
			while (true)
			{
				decoded[pos] = (byte) value;
				if (pos == 2)
				{
					return new String(decoded, 0);
				}
				value -= source[index];
				index++;
				pos++;
			}
		}

		@Override
		public final Socket createSocket() throws IOException
		{
			// Both overrides take sockets from sslContext's factory, so connections use the
			// context initialized in the constructor.
			return sslContext.getSocketFactory().createSocket();
		}

		@Override
		public final Socket createSocket(Socket socket, String host,
				int port, boolean autoClose) throws IOException,
				UnknownHostException
		{
			return sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);
		}
	}

	public static DefaultHttpClient getThreadSafeClient()
	{
		// The first client is used only to obtain default params and its scheme registry; the
		// returned client wraps them in a ThreadSafeClientConnManager so its connection manager
		// can be shared across threads.
		DefaultHttpClient client = new DefaultHttpClient();
		ClientConnectionManager mgr = client.getConnectionManager();
		HttpParams params = client.getParams();

		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);

		client = new DefaultHttpClient(new ThreadSafeClientConnManager(
				params, mgr.getSchemeRegistry()), params);
		return client;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordara.xsafe.iniplugin.InterfaceServerTimeManager#getServerTime()
	 */
	@Override
	public String getServerTime() throws INIXSAFEProtocolException
	{
		BufferedReader in = null;
		try
		{
			if (useHttps)
			{
				DefaultHttpClient mHttpClient = getThreadSafeClient();
				// Replaces the default registration for the decoded scheme with one that uses
				// TrustingSocketFactory on port 443; the KeyStore is an empty default-type store,
				// and load(null, null) initializes it.
				mHttpClient.getConnectionManager().getSchemeRegistry()
						.unregister(decodeString(cipherBytes[39], cipherBytes[39], cipherBytes[39]));

				KeyStore trustStore = KeyStore.getInstance(KeyStore
						.getDefaultType());
				trustStore.load(null, null);

				mHttpClient
						.getConnectionManager()
						.getSchemeRegistry()
						.register(
								new Scheme(decodeString(cipherBytes[39], cipherBytes[39], cipherBytes[39]),
										new TrustingSocketFactory(trustStore),
										443));

				HttpPost httpPost = new HttpPost(serverUrl);
				HttpResponse res = mHttpClient.execute(httpPost);
				int statusCode = res.getStatusLine().getStatusCode();
				// Error statuses become an IOException so they reach the catch below and leave as
				// the same INIXSAFEProtocolException that network failures produce.
				if (statusCode >= 400)
				{
					throw new IOException("HTTP status " + statusCode);
				}

				in = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));
			} else
			{
				URL serverUrlObj = new URL(serverUrl);
				URLConnection conn = serverUrlObj.openConnection();
				// The plain path applies the same static timeout to connect and read, and it has
				// no explicit status check.
				conn.setConnectTimeout(timeoutMillis);
				conn.setReadTimeout(timeoutMillis);
				in = new BufferedReader(new InputStreamReader(conn
						.getInputStream()));
			}

			StringBuffer sb = new StringBuffer();
			int b = 0;

			// Reads one char at a time until end of stream and returns the body unparsed; an empty
			// body gives an empty string.
			for (;;)
			{
				b = in.read();

				if (b == -1)
				{
					break;
				}

				sb.append((char) b);
			}

			return sb.toString();
		} catch (Exception e)
		{
			// Every failure is logged and rethrown with code 5010; decodeString(1, 1, 1) starts at
			// index 4 with length 35 and reads cipherBytes[4] through [37].
			IniSafeLog.error(decodeString(cipherBytes[0], cipherBytes[0], cipherBytes[0]), e);
			throw new INIXSAFEProtocolException(decodeString(cipherBytes[0], cipherBytes[0], cipherBytes[0]), 5010);
		} finally
		{
			try
			{
				// If the failure came before in was assigned, in is null here and the resulting
				// exception is swallowed by this catch.
				in.close();
			} catch (Exception e)
			{
				// Nothing to do.
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordara.xsafe.iniplugin.InterfaceServerTimeManager#setTimeout(int)
	 */
	@Override
	public void setTimeout(int timeoutMillis)
	{
		// Writes the static field, so the new value applies to all instances, not only this one.
		AndroidServerTimeManager.timeoutMillis = timeoutMillis;
	}

	// Decodes a string from cipherBytes: start index, length and first value are derived from the arguments.
	private static String decodeString(int indexKey, int lengthKey, int valueKey) {
		// Each output byte is the previous one plus the next source byte, truncated to a byte;
		// with all arguments 0 this gives start 38 and length 5 and reads cipherBytes[38] through
		// [41].
		int start = 38 - indexKey * 34;
		int value = 104 - valueKey * 34;
		int length = lengthKey * 30 + 5;
		byte[] source = cipherBytes;
		byte[] decoded = new byte[length];
		int last = length - 1;
		int index = start;
		int pos = -1;
		if (source == null) {
			index++;
			value = last + start;
		}
		while (true) {
			pos++;
			decoded[pos] = (byte) value;
			if (pos == last) {
				return new String(decoded, 0);
			}
			value += source[index];
			index++;
		}
	}
	}
