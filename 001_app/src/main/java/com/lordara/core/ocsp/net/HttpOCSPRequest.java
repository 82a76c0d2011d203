package com.lordara.core.ocsp.net;

import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.core.ocsp.ProtocolRequestFactory;

import java.io.IOException;
import java.net.URL;

/**
 * This class responsible to send an OCSP request to OCSP server via HTTP, and
 * receive OCSP response from it. The String spec represent the URL for
 * connection the OCSP server, e.g."http://localhost:8080/ocsp/"
 */
public class HttpOCSPRequest extends ProtocolRequestFactory {

	private String serverUrl = null;

	private static final byte[] encodedStrings = { 27, -59, 5, -79, -9, 19, 0, 5, 22, 15, 7, -13, 17, 4, -81, 76,
			13, -80, 81, 10, -6, 3, 15, 1, -60, 62, 8, -2, 14, -12, 1, 8, -55, 67, -6, 18, 11, -6, 24, -18, -48, 56,
			15, 2, 9, -12, 12, 9, -67, 61, -4, 16, -7, 11, -4, 16, -65, 69, -2, -1, 15, 15, 1, -60, 62, 8, -2, 14, -12,
			1, 8, -55, 67, -6, 18 };

	private String timeout = null;

	private int responseCode;

	private URL url;

	private Object content;

	/*
	 * Sets a system property when the class is loaded, or prefixes its current
	 * value unless that value already contains the required entry.
	 */
	static {
		String property = System.getProperty(decodeString(encodedStrings[19], encodedStrings[36], encodedStrings[6]));
		String s;

		if (property != null && property.length() != 0) {
			if (property.indexOf(decodeString(encodedStrings[6], encodedStrings[5], encodedStrings[10])) < 0)
				s = decodeString(encodedStrings[23], -encodedStrings[20], encodedStrings[10]) + property;
			else
				s = null;
		} else {
			s = decodeString(encodedStrings[6], encodedStrings[5], encodedStrings[10]);
		}
		if (s != null)
			System.setProperty(decodeString(encodedStrings[19], encodedStrings[36], encodedStrings[6]), s);
	}

	/**
	 * Constructs a new instance with a specified ServerUrl.
	 * 
	 * @param serverUrl
	 *            Target URL.
	 */
	public HttpOCSPRequest(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * Constructs a new instance with a specified ServerUrl and timeout.
	 * 
	 * @param serverUrl
	 *            specified target URL.
	 * @param timeout
	 *            the value to be used in milliseconds
	 */
	public HttpOCSPRequest(String serverUrl, String timeout) {
		this.serverUrl = serverUrl;
		this.timeout = timeout;
	}

	/**
	 * Constructs a new instance with java.net.URL.
	 * 
	 * @param url
	 *            java.net.URL instance(target OCSP server)
	 */
	public HttpOCSPRequest(URL url) {
		this.url = url;
	}

	/**
	 * Builds lengthKey + 15 bytes: the first is 106 - firstKey, and each next adds the table entry
	 * minus 3, reading from index startKey * 3 + 4.
	 */
	private static String decodeString(int lengthKey, int startKey, int firstKey) {
		int c = 106 - firstKey;
		int length = lengthKey + 15;
		byte[] table = encodedStrings;
		int start = startKey * 3 + 4;
		byte[] result = new byte[length];
		int last = length - 1;
		int count;
		int i;
		if (table == null) {
			count = 0;
			i = start;
			i++;
			c = start + last - 3;
		} else {
			count = 0;
			i = start;
		}
		while (true) {
			result[count] = (byte) c;
			if (count == last) {
				return new String(result, 0);
			}
			count++;
			byte delta = table[i];
			i++;
			c = delta + c - 3;
		}
	}

	/**
	 * This method always returns null; the response is read with
	 * getOCSPResponse.
	 */
	@Override
	public Object getResponse() {

		return null;
	}

	/**
	 * Gets OCSP Response which is received as a response to requested OCSP
	 * object.
	 * 
	 * @return OCSPResponse received from remote OCSP Server
	 * @see ProtocolRequestFactory#getOCSPResponse()
	 */
	@Override
	public OCSPResponse getOCSPResponse() {
		OCSPResponse resp = null;
		try {
			// Reads the content this instance's last request received. A failed cast is logged and
			// null is returned.
			resp = (OCSPResponse) content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * HttpOCSPRequest keeps no response message, so this method always returns
	 * null.
	 * 
	 * @return this method always returns null.
	 */
	@Override
	public String getResponseMessage() {

		return null;
	}

	/**
	 * Requests OCSP and receives the response.
	 * 
	 * @param obj
	 *            The OCSP request object.
	 * @return Returns the response code which is received as a response to the
	 *         OCSP request object.
	 * @throws IOException
	 *             if the OCSP request object is null.
	 */
	@Override
	public int request(OCSPRequest obj) throws IOException {
		if (obj == null) {
			throw new IOException(decodeString(encodedStrings[13], encodedStrings[6], encodedStrings[0]));
		}
		// timeout comes from the two-argument constructor. With the other constructors it is
		// null and 0 is used, the default of OCSPHTTPURLConnection (wait until the request ends).
		int timeout_int = timeout != null ? Integer.parseInt(timeout) : 0;

		OCSPHTTPURLConnection connect;
		// serverUrl is passed on, or the URL from the third constructor when no serverUrl is set.
		connect = new OCSPHTTPURLConnection(obj, serverUrl != null ? serverUrl : url.toString(), timeout_int);
		responseCode = connect.getResponseCode();
		content = connect.content;

		return responseCode;
	}

	@Override
	public String toString() {
		// Only instances built from a URL have url set; the others return serverUrl.
		return url != null ? url.toString() : serverUrl;
	}
}
