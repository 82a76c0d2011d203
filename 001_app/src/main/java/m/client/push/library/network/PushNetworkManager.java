/*
 * Sends form-encoded POST requests over HTTP or HTTPS and returns the response body as text. post
 * builds a body of key=value pairs joined by '&' and opens a connection of the matching type with
 * the shared timeout. It writes the bytes at a fixed length and, on status 200, reads the body
 * through readContents; any other status becomes an IOException. A URL whose protocol is neither
 * http nor https sends no request and yields an empty string. The remaining method only logs one
 * string decoded under several pairs of Korean and Western charsets.
 */
package m.client.push.library.network;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import m.client.push.library.common.Logger;
import m.client.push.library.common.PushLog;

public class PushNetworkManager {
	private static final String TAG = PushNetworkManager.class.getSimpleName();
	
	/**
	 * Used as both the connect timeout and the read timeout of each request; 10000 ms is ten
	 * seconds for each.
	 */
	private int timeout = 10000; // 10초 디폴트

	/**
	 * @param timeout in milliseconds
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Makes a request to the server using HTTP POST.
	 * 
	 * @param endpoint
	 *            the url of the service to request
	 * @param params
	 *            the request's parameters
	 */
	public String post(String endpoint, Map<String, String> params) throws Exception {
		// Stays empty when the protocol matches neither branch below, and the caller then receives
		// this empty string.
		String receiveData = "";
		URL url;
		byte[] bytes;
		try {
			url = new URL(endpoint);

			StringBuilder bodyBuilder = new StringBuilder();
			// Pairs are joined in the map's iteration order, with '&' only between them. For a map
			// holding a=1 then b=2 the body is "a=1&b=2", and an empty map gives an empty body.
			// Keys and values are appended exactly as given.
			Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
			// constructs the POST body using the parameters
			while (iterator.hasNext()) {
				Map.Entry<String, String> param = iterator.next();
				bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
				if (iterator.hasNext()) {
					bodyBuilder.append('&');
				}
			}
			String body = bodyBuilder.toString();
			
			PushLog.i(TAG, "[PushNetworkManager] Posting '" + body + "' to " + url + " timeout "+ timeout);
			// getBytes uses the platform default charset. This same array sets the fixed streaming
			// length below and is the data written, so the two always agree.
			bytes = body.getBytes();
		
		} catch (MalformedURLException e) {
			// Only a malformed URL is converted here, into an IllegalArgumentException that
			// carries the endpoint.
			throw new IllegalArgumentException("[PushNetworkManager] INVALID URL:: " + endpoint);
		}
		
		if(url.getProtocol().equals("http")) {
			String _contentType = "application/x-www-form-urlencoded;charset=UTF-8";
	    	HttpURLConnection conn = null;
	    	try {
	    		conn = (HttpURLConnection) url.openConnection();
	    		conn.setDoOutput(true);
	    		conn.setUseCaches(false);
	    		conn.setConnectTimeout(this.timeout);
	    		conn.setReadTimeout(this.timeout);
	    		
	    		// 사용할 버퍼 사이즈
	    		conn.setFixedLengthStreamingMode(bytes.length);
	    		conn.setRequestMethod("POST");
	    		conn.setRequestProperty("Content-Type", _contentType);
	    		
	    		// An SDK_INT above 13 means Android 4.0 or later; on those versions the server is
	    		// asked to close the connection after the reply instead of keeping it for reuse.
	    		if(Build.VERSION.SDK_INT > 13) {
	    			conn.setRequestProperty("Connection", "close");
	        	}
	    		
	    		// post the request
	    		OutputStream out = conn.getOutputStream();
	    		out.write(bytes);
	    		out.close();
	    		
	    		// handle the response
	    		
	    		int status = conn.getResponseCode();
	    		// Only 200 counts as success. Any other code, including other 2xx codes, is raised
	    		// as an IOException and reaches the caller through the rethrow below.
	    		if (status != HttpURLConnection.HTTP_OK) {
	    			throw new IOException("[PushNetworkManager] Post failed with error code " + status);
	    		} else {
	    			receiveData = readContents(conn);
	    			PushLog.i(TAG, "[PushNetworkManager] Receive DATA: " + receiveData);
	    		}	    		
	    	} catch (Exception e) {
	    		// The failure is printed and then rethrown unchanged, so callers still see it; the
	    		// finally block disconnects in both outcomes.
	    		e.printStackTrace();
	    		throw e;
	    	} finally {
	    		if (conn != null) {
	    			conn.disconnect();
	    		}
	    	}
		} else if(url.getProtocol().equalsIgnoreCase("https")) {
			String _contentType = "application/x-www-form-urlencoded;charset=UTF-8";
			HttpsURLConnection conn = null;
			try
			{
				conn = (HttpsURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(this.timeout);
				conn.setReadTimeout(this.timeout);
				
				// 사용할 버퍼 사이즈
				conn.setFixedLengthStreamingMode(bytes.length);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", _contentType);
				
				if(Build.VERSION.SDK_INT > 13) {
					conn.setRequestProperty("Connection", "close");
				}
	    		
	    		// post the request
	    		OutputStream out = conn.getOutputStream();
	    		out.write(bytes);
	    		out.close();
	    		
	    		// handle the response
	    		
	    		int status = conn.getResponseCode();
	    		if (status != HttpURLConnection.HTTP_OK) {
	    			throw new IOException("[PushNetworkManager] Post failed with error code " + status);
	    		} else {
	    			receiveData = readContents(conn);
	    			PushLog.i(TAG, "[PushNetworkManager] Receive DATA: " + receiveData);
	    		}	    		
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    		throw e;
	    	} finally {
	    		if (conn != null) {
	    			conn.disconnect();
	    		}
	    	}
		}
		
		return receiveData;
	}

	/**
	 * 서버로부터 받은 값을 읽는 Function
	 * 
	 * @param connection
	 */
	private String readContents(HttpURLConnection connection) {
		// Lines are joined without separators, so a body "a\nb" comes back as "ab". A read error
		// is logged, and whatever was read up to that point is returned.
		StringBuffer sb = new StringBuffer();

		try {
			BufferedReader in = null;
			in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

			// 읽은 데이터를 소켓으로 읽어들인다.
			for (;;) {
				String inputLine = in.readLine();

				if (inputLine == null) {
					break;
				}

				sb.append(inputLine);
			}

			in.close();

		} catch (IOException e) {
			PushLog.e(TAG, "[PushNetworkManager] " + e.toString());
		}

		return sb.toString();
	}
	
	// 한글 처리관련 Function - 테스트용
	public String exWNKoreanEncoder(String _str) {
		// The returned value is the input's ISO-8859-1 bytes decoded as KSC5601. The log lines try
		// each pairing of encode and decode charset. If any charset is unsupported, logging stops
		// there and whatever was assigned so far is returned.
		String encodedString = _str;
		try {
			encodedString = new String(_str.getBytes("iso-8859-1"), "ksc5601");
			
			Logger.i("utf-8 -> euc-kr        : " + (new String( _str.getBytes("utf-8"), "euc-kr" )));
			Logger.i("utf-8 -> ksc5601       : " + (new String( _str.getBytes("utf-8"), "ksc5601" )));
			Logger.i("utf-8 -> x-windows-949 : " + (new String( _str.getBytes("utf-8"), "x-windows-949" )));
			Logger.i("utf-8 -> iso-8859-1    : " + (new String( _str.getBytes("utf-8"), "iso-8859-1" )));

			Logger.i("iso-8859-1 -> euc-kr        : " + (new String( _str.getBytes("iso-8859-1"), "euc-kr" )));
			Logger.i("iso-8859-1 -> ksc5601       : " + (new String( _str.getBytes("iso-8859-1"), "ksc5601" )));
			Logger.i("iso-8859-1 -> x-windows-949 : " + (new String( _str.getBytes("iso-8859-1"), "x-windows-949" )));
			Logger.i("iso-8859-1 -> utf-8         : " + (new String( _str.getBytes("iso-8859-1"), "utf-8" )));

			Logger.i("euc-kr -> utf-8         : " + (new String( _str.getBytes("euc-kr"), "utf-8" )));
			Logger.i("euc-kr -> ksc5601       : " + (new String( _str.getBytes("euc-kr"), "ksc5601" )));
			Logger.i("euc-kr -> x-windows-949 : " + (new String( _str.getBytes("euc-kr"), "x-windows-949" )));
			Logger.i("euc-kr -> iso-8859-1    : " + (new String( _str.getBytes("euc-kr"), "iso-8859-1" )));

			Logger.i("ksc5601 -> euc-kr        : " + (new String( _str.getBytes("ksc5601"), "euc-kr" )));
			Logger.i("ksc5601 -> utf-8         : " + (new String( _str.getBytes("ksc5601"), "utf-8" )));
			Logger.i("ksc5601 -> x-windows-949 : " + (new String( _str.getBytes("ksc5601"), "x-windows-949" )));
			Logger.i("ksc5601 -> iso-8859-1    : " + (new String( _str.getBytes("ksc5601"), "iso-8859-1" )));

			Logger.i("x-windows-949 -> euc-kr     : " + (new String( _str.getBytes("x-windows-949"), "euc-kr" )));
			Logger.i("x-windows-949 -> utf-8      : " + (new String( _str.getBytes("x-windows-949"), "utf-8" )));
			Logger.i("x-windows-949 -> ksc5601    : " + (new String( _str.getBytes("x-windows-949"), "ksc5601" )));
			Logger.i("x-windows-949 -> iso-8859-1 : " + (new String( _str.getBytes("x-windows-949"), "iso-8859-1" )));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
			
		return encodedString;
	}
}
