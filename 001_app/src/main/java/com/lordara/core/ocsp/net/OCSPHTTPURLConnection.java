package com.lordara.core.ocsp.net;

import com.lordara.core.INISAFECore;
import com.lordara.core.ocsp.OCSPRequest;

/**
 * This class is main part of OCSP via HTTP connection. The OCSP request is sent
 * to the OCSP server on a separate thread. The OCSP client must specify the
 * time of time-out using the argument of the constructor.
 */
public class OCSPHTTPURLConnection {
	private static final byte[] encodedStrings = { 89, 98, -15, -49, 8, -13, 15, -4, -49, 34, 43, -2, -1, -10, -3,
			16, -12, 5, -2, -79, 37, 26, 7, 2, -77, 0, -2, -13, 15, -4, -49, 34, 43, -2, -1, -10, -3, 16, -12, 5, -2,
			-79, 83, -12, 3, -9, -23, 37, -2, -85, 82, -15, 14, -85, 85, -22, 10, 8, -17, -70, 28, -30, 58, -60, 60,
			-13, 15, -4, -49, 34, 43, -2, -1, -10, -3, 16, -12, 5, -2, -79, 51, 20, 3, -9, -2, -69, 78, 5, -2, -84,
			-1, -2, 7, 77, -22, 10, -4, -6, -69, 83, -12, 3, -9, -70, 25, -27 };

	public String url = null;

	public long timeOut = 0;

	public OCSPRequest req = null;

	public Object content = null;

	/**
	 * Constructs a new instance with a specified OCSPRequest, URLstring and
	 * timeout value.
	 * 
	 * @param req
	 *            OCSPRequest to send to remote OCSP server.
	 * @param url
	 *            URL designating the network address of remote OCSP server.
	 * @param timeout
	 *            time to wait before time-out
	 */
	public OCSPHTTPURLConnection(OCSPRequest req, String url, int timeout) {
		this.req = req;
		this.url = url;
		this.timeOut = timeout;
	}

	/**
	 * Constructs a new instance with a specified URLstring and timeout value.
	 * 
	 * @param url
	 *            URL designating the network address of remote OCSP server.
	 * @param timeout
	 *            time to wait before time-out
	 */
	public OCSPHTTPURLConnection(String url, int timeout) {
		this.url = url;
		this.timeOut = timeout;
	}

	/**
	 * Builds lastIndex + 2 bytes: the first is 79 - 47 * firstKey, and each next adds table[i] +
	 * 1. i is incremented before each read, so reading starts at index 65 - startKey.
	 */
	private static String decodeString(int firstKey, int lastIndex, int startKey) {
		byte[] table = encodedStrings;
		int c = 79 - firstKey * 47;
		int i = 64 - startKey;
		int length = lastIndex + 2;
		byte[] result = new byte[length];
		int last = length - 1;
		int count;

		if (table == null) {
			count = 0;
			c = c + i + 1;
		} else {
			count = 0;
		}
		while (true) {
			i++;
			result[count] = (byte) c;
			if (count == last) {
				return new String(result, 0);
			}
			count++;
			c = table[i] + c + 1;
		}
	}

	/**
	 * Sends the OCSP request on a worker thread and waits up to the time-out
	 * for it to finish. If the worker has not finished by then, it is stopped
	 * and disconnected.
	 * 
	 * @return the HTTP status code recorded by the worker thread.
	 */
	public int getResponseCode() {
		OcspHttpThread connect = new OcspHttpThread(this.url, this.req);

		connect.start();

		try {
			int lastIndex = encodedStrings[25] | 0x24;
			INISAFECore.CoreLogger(4, decodeString(encodedStrings[25], lastIndex, lastIndex + 2) + timeOut
					+ decodeString(-encodedStrings[12], encodedStrings[25], -encodedStrings[12]));
			// join(0) waits until the thread ends. A negative timeOut makes join throw
			// IllegalArgumentException, which is logged before the finished check.
			connect.join(timeOut);
		} catch (Exception e) {
			INISAFECore.CoreLogger(1,
					decodeString(encodedStrings[25], encodedStrings[25] | 0x15, encodedStrings[64]));
			e.printStackTrace();
		}
		// If finished is still unset after the wait, the thread is stopped and disconnected while
		// holding its lock. responseCode is then whatever the thread had recorded by that point.
		if (!connect.finished) {
			synchronized (connect) {
				INISAFECore.CoreLogger(1,
						decodeString(encodedStrings[25], encodedStrings[25] | 0x28, encodedStrings[25]) + timeOut
								+ decodeString(-encodedStrings[12], encodedStrings[25], encodedStrings[25] | 0x3d));
				connect.stop();
				connect.disconnect();
			}
		}
		content = connect.content;
		return connect.responseCode;
	}
}
