package com.lordara.core.ocsp.net;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.core.util.Base64Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * This class implements a simple HTTP client for OCSP protocol. There are two
 * methods that can be used for OCSP query to the server. One is synchronous
 * query and the other is asynchronous query. Synchronous query sends OCSP
 * request to the server and returns OCSP response from the server. But in
 * asynchronous query, a {@linkplain AsyncCallback callback} must be given, and
 * the result of the query is asynchronously delivered to the callback
 * interface.
 * <p>
 * To send basic authentication data along with the HTTP headers, use
 * {@link #setBasicAuthentication(String, String)} method. The method accepts
 * ID/Password strings, and the base64-encoded result is sent to the server in
 * an additional HTTP header.
 * 
 * <pre>
 * HttpOCSPClient client;
 * client.setBasicAuthentication(&quot;id&quot;, &quot;password&quot;);
 * </pre>
 * 
 * </p>
 * <p>
 * HTTP response from server may not be well formed or OCSP server may refuse to
 * respond to the request. In case of such response,
 * {@link IOException IOException} may be thrown to the requester.
 * </p>
 * <p>
 * If exception is raised during asynchronous query, the handleError method of
 * the specified <code>AsyncCallback</code> gets called. Exception is not thrown
 * to the requester.
 * </p>
 * <p>
 * Concurrently running asynchronous queries have limited number of allowance.
 * Default limit is 4. If limit is reached, queued asynchronous queries are
 * executed one by one continuously. Queued queries are executed then in the
 * FIFO order.
 * </p>
 */
public class HttpOCSPClient {

	private static final byte[] clientStrings = { 55, 58, -52, 43, 11, -1, -5, -55, -12, -1, 9, -5, -24, -1, -4,
			3, 37, -47, -2, -15, -15, 36, 7, -22, 10, -4, -6, -69, 47, 16, 17, -1, 3, -9, 2, -15, -12, -2, -32, 36, -3,
			-14, -36, 50, 37, -7, 0, -16, 7, -78, 78, 6, -18, 12, -7, 2, -15, 2 };

	URL url;

	private boolean keepAlive;

	int timeout;

	private int maxWorkers = 10;

	private Stack idleWorkers = new Stack();

	private int syncCount = 0;

	private int asyncCount = 0;

	private QueuedRequest head;

	private QueuedRequest tail;

	String basicAuth;

	/**
	 * Constructs a HttpOCSPClient with OCSP server's address in URL form. An
	 * example of the URL is
	 * 
	 * <pre>
	 * http://127.0.0.1:8080/ocsp
	 * </pre>
	 * 
	 * @throws MalformedURLException
	 *             if url specifies wrong URL form, this exception is thrown
	 */
	public HttpOCSPClient(String url) throws MalformedURLException {
		this.url = new URL(url);
	}

	/**
	 * Costructs an HttpOCSPClient with OCSP Server's host and port
	 * 
	 * @param host
	 *            Hostname of the server
	 * @param port
	 *            TCP port number of the server
	 * @throws MalformedURLException
	 */
	public HttpOCSPClient(String host, int port) throws MalformedURLException {
		this.url = new URL(decodeClientString(-clientStrings[38], clientStrings[51], clientStrings[51] | 0x28) + host
				+ decodeClientString(-clientStrings[19], clientStrings[46], clientStrings[46]) + port);
	}

	/**
	 * Constructs an HttpOCSPClient with an java.net.URL to OCSP server
	 * 
	 * @param url
	 *            URL of the OCSP server
	 */
	public HttpOCSPClient(URL url) {
		this.url = url;
	}

	/**
	 * Takes an idle worker if one is pooled, otherwise creates one. Either way the matching
	 * counter is incremented, and it must later be decremented by releaseWorker with the same
	 * async flag.
	 */
	private synchronized QueryWorker acquireWorker(boolean async)
			throws IOException {
		try {
			QueryWorker worker = (QueryWorker) idleWorkers.pop();
			if (async)
				asyncCount++;
			else
				syncCount++;
			return worker;
		} catch (EmptyStackException ese) {
			// Only syncCount is compared with maxWorkers (10). The asynchronous side is bounded by
			// the asyncCount check in queryAsync.
			if (async || syncCount < maxWorkers) {
				if (async)
					asyncCount++;
				else
					syncCount++;
				return new QueryWorker();
			} else
				throw new IOException(decodeClientString(clientStrings[46], -clientStrings[23],
						-clientStrings[23] | 8));
		}
	}

	/**
	 * Builds lastIndex + 1 bytes from clientStrings: the first byte is firstKey + 58, and each
	 * following byte adds the next table entry plus 1, starting at index 36 - startKey. Indexes
	 * must stay inside the table. Each byte becomes one char with a zero high byte.
	 */
	private static String decodeClientString(int startKey, int lastIndex, int firstKey) {
		int value = firstKey + 58;
		byte[] table = clientStrings;
		int start = 36 - startKey;
		int length = lastIndex + 1;
		byte[] result = new byte[length];
		int last = length - 1;
		int count;
		int pos;
		if (table == null) {
			count = 0;
			pos = start;
			pos++;
			value = start + value + 1;
		} else {
			count = 0;
			pos = start;
		}
		while (true) {
			result[count] = (byte) value;
			if (count == last) {
				return new String(result, 0);
			}
			count++;
			byte delta = table[pos];
			pos++;
			value = delta + value + 1;
		}
	}

	/**
	 * Singly linked FIFO, where tail == null means empty. The first element becomes both head and
	 * tail.
	 */
	private synchronized void enqueue(OCSPRequest req, AsyncCallback callback) {
		QueuedRequest qreq = new QueuedRequest(req, callback);
		if (tail == null) {
			tail = qreq;
			head = qreq;
		} else {
			tail.next = qreq;
			tail = qreq;
		}
	}

	/**
	 * Returns null when empty. When the last element is removed, both ends are cleared so enqueue
	 * sees an empty queue.
	 */
	final synchronized QueuedRequest dequeue() {
		QueuedRequest qreq = null;
		if (head != null) {
			qreq = head;
			if (head == tail) {
				tail = null;
				head = null;
			} else {
				head = head.next;
			}
		}
		return qreq;
	}

	/**
	 * Gets value of current keep-alive state. Keep-alive is not supported, so
	 * this method always returns <code>false</code>.
	 * 
	 * @return value of keep-alive state
	 */
	public boolean getKeepAlive() {
		return false;
	}

	/**
	 * Gets value of read timeout. Read timeout gives the time duration for
	 * which <code>InputStream.read()</code> will block. If read timeout happens,
	 * <code>InterruptedIOException</code> is raised.
	 * 
	 * @return value of read timeout in milliseconds
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Gets OCSP server's URL
	 * 
	 * @return URL form of the server's address
	 */
	public URL getURL() {
		return url;
	}

	/**
	 * Sends OCSP request to the server synchronously. <code>request</code>
	 * should contain TBSRequest field, with optional other two fields(
	 * optionalSignatures and requestorName). Blocks until OCSP response is
	 * fully received.
	 * 
	 * @param request
	 *            OCSPRequest to send to the server
	 * @return OCSP response from the server
	 * @throws IOException
	 *             raised when no query worker is available, when the HTTP
	 *             response is not valid, or when the operation times out (by
	 *             read timeout).
	 */
	public OCSPResponse query(OCSPRequest request) throws IOException {
		// The finally block returns the worker and decrements syncCount even when the query
		// throws, so the limit in acquireWorker does not leak.
		QueryWorker worker = acquireWorker(false);
		try {
			return worker.query2(request);
		} finally {
			releaseWorker(worker, false);
		}
	}

	/**
	 * Sends OCSP request to the server asynchronously. Exception raised during
	 * the operation will be delivered to the callback. Exception is not thrown
	 * to the requester of the operation.
	 * 
	 * @param request
	 *            OCSPRequest to send to the server
	 * @param callback
	 *            AsyncCallback, that is used to receive OCSP response
	 * 
	 */
	public synchronized void queryAsync(OCSPRequest request, AsyncCallback callback) {
		// With 4 or more asynchronous queries running, or when no worker can be acquired, the
		// request waits in the FIFO queue. It runs only when a running worker finishes its current
		// request and dequeues it.
		if (asyncCount >= 4) {
			enqueue(request, callback);
		} else {
			try {
				QueryWorker worker = acquireWorker(true);
				// The request is attached before the thread starts so run() sees it on its first
				// check.
				worker.pending = new QueuedRequest(request, callback);
				Thread thrd = new Thread(worker);
				thrd.start();
			} catch (IOException ioe) {
				enqueue(request, callback);
			}
		}
	}

	/**
	 * Clears per-request state before the worker goes back to the pool. At most 20 idle workers
	 * are kept and extra ones are dropped.
	 */
	final synchronized void releaseWorker(QueryWorker worker, boolean releaseAsync) {
		worker.response = null;
		worker.pending = null;
		if (idleWorkers.size() < 20)
			idleWorkers.push(worker);
		if (releaseAsync)
			asyncCount--;
		else
			syncCount--;
	}

	/**
	 * Set http basic auth data.
	 * 
	 * @param id
	 *            ID to send to OCSP server.
	 * @param password
	 *            Password to send to OCSP server.
	 * @return the encoded authentication value, or <code>null</code> if id or
	 *         password is <code>null</code>
	 */
	public String setBasicAuthentication(String id, String password)
			throws IOException {
		try {
			if (id != null && password != null) {
				String value = id + decodeClientString(-clientStrings[19], clientStrings[46], clientStrings[46])
						+ password;
				byte[] b64_value = Base64Util.encode(value.getBytes(decodeClientString(-clientStrings[52],
						clientStrings[15], clientStrings[15] | 0x18)), false);
				// trim drops any surrounding whitespace from the encoded form before it is stored.
				basicAuth = new String(b64_value, decodeClientString(26, 8, -clientStrings[19])).trim();
			} else {
				basicAuth = null;
			}
		} catch (Exception e) {
			// Any failure, such as an unsupported charset, surfaces as IOException without the
			// original cause.
			throw new IOException(decodeClientString(-clientStrings[19], -clientStrings[19], -clientStrings[19]));
		}
		return basicAuth;
	}

	/**
	 * Keep-alive is not supported; the keep-alive state always stays disabled
	 * whatever value is given.
	 * 
	 * @param enable
	 *            ignored
	 */
	public void setKeepAlive(boolean enable) {
		keepAlive = false;
	}

	/**
	 * Sets read timeout period in milliseconds. Setting <code>timeout</code> as
	 * 0 sets read operation blocked until data is ready.
	 * 
	 * @param timeout
	 *            read timeout period in milliseconds
	 */
	public void setTimeout(int timeout) {
		// A negative value is stored as 0, and 0 makes connect skip setSoTimeout, so reads block
		// without limit.
		this.timeout = (timeout < 0) ? 0 : timeout;
	}

	/*
	 * Pair of OCSPRequest and AsyncCallback
	 */
	final class QueuedRequest {

		OCSPRequest request;

		AsyncCallback callback;

		QueuedRequest next;

		public QueuedRequest(OCSPRequest reqeust, AsyncCallback callback) {
			this.request = reqeust;
			this.callback = callback;
			this.next = null;
		}

	}

	final class QueryWorker implements Runnable {

		QueuedRequest pending;

		OCSPResponse response = null;

		private HttpConnection connection = null;

		private boolean retrying = false;

		/**
		 * Because getKeepAlive always returns false, the socket is closed after every response.
		 * The next request on this worker then fails inside sendRequest with
		 * ConnectionClosedException and reopens the socket through connect() before resending.
		 */
		private OCSPResponse sendAndReceive(byte[] da) throws IOException {
			InputStream in = null;
			try {
				try {
					if (connection == null) {
						connection = new HttpConnection(url);
					}

					connection.sendRequest(da);
					in = connection.readResponse();
					response = new OCSPResponse(in);
					if (!connection.keepAlive) {
						try {
							connection.socket.close();
						} catch (Exception e) {

						}
					}
					return response;
				} catch (IOException ex) {
					// a reused connection was closed by the server: reconnect and retry once
					if (ex instanceof ConnectionClosedException) {
						if (connection != null && !retrying) {
							connection.connect();
							retrying = true;
							try {
								return sendAndReceive(da);
							} finally {
								retrying = false;
							}
						} else
							throw new IOException();
					} else {
						try {
							connection.socket.close();
						} catch (Exception e) {
						}
						throw ex;
					}
				} catch (Exception e2) {
					// Non-IO failures, such as response parsing errors, become IOException
					// carrying only the message.
					try {
						connection.socket.close();
					} catch (Exception e) {
					}
					throw new IOException(e2.getMessage());
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
		}

		final OCSPResponse query2(OCSPRequest req) throws IOException {
			try {
				return sendAndReceive(req.getEncoded());
			} catch (ASN1Exception ae) {
				throw new IOException(ae.getMessage());
			}
		}

		@Override
		public final void run() {
			// Drains the shared queue: after each request the next one is dequeued, so one thread
			// can serve many queued requests. The async count stays incremented until the queue is
			// empty and releaseWorker runs once.
			while (pending != null) {
				OCSPRequest request = pending.request;
				AsyncCallback callback = pending.callback;
				try {
					OCSPResponse resp = query2(request);
					if (callback != null)
						callback.handleResult(resp, url, request);
				} catch (Exception e) {
					// Exceptions thrown by the callback itself are swallowed so that draining the
					// queue continues.
					if (callback != null)
						try {
							callback.handleError(e, url, request);
						} catch (Exception iae) {
						}
				}
				synchronized (HttpOCSPClient.this) {
					pending = dequeue();
					if (pending == null) {
						releaseWorker(this, true);
						return;
					}
				}
			}
			releaseWorker(this, true);
		}
	}

	/**
	 * Internal class wrapping a socket connection to the OCSP server. HTTP
	 * keep-alive handling is implemented in this layer.
	 * 
	 */
	final class HttpConnection {

		private static final byte[] encodedStrings = { 58, 65, -29, 66, -6, -11, -8, 45, -1, -7, -18, 60, -59, -18,
				-4, -20, 10, -32, 2, -26, 1, 4, -5, -24, 8, -6, 61, -57, -26, -21, -4, -6, -6, -12, 7, 62, -77, -19, -4,
				-5, 70, -58, -25, -20, -11, 10, -20, 49, 19, -19, -7, -3, 26, -9, -4, -10, -4, -19, -6, -13, 8, -16,
				-13, 64, -70, 0, -16, 0, -20, 5, 39, -5, -7, -25, -20, -11, 10, -20, 75, -89, 6, -22, -8, -4, -3, 2, -6,
				61, -80, -12, -15, 14, -18, -4, -2, 61, -57, -26, -21, -4, -6, -6, -12, 7, 48, -3, -8, -46, -11, -8, 51,
				19, -51, -6, -13, 8, -16, -13, 64, -46, -44, 2, 4, 36, 19, -72, -22, -7, -3, -4, -1, -5, -26, 4, -13,
				-6, 56, -71, 5, -23, -4, 60, -76, 6, -19, -11, 9, -21, -8, 96, -4, -10, -51, -6, -13, 8, -16, -13, 64,
				-38, -32, -16, 0, -20, 5, 39, 19, -25, -20, -11, 10, -20, 75, -43, -50, -15, 2, 2, -6, 30, -51, -6, -7,
				2, -5, -24, 4, -13, -6, 45, 19, -50, -33, -7, -18, 60, -27, -50, -4, -20, 10, 81, -4, -19, -6, -7, 2,
				-5, -24, 4, -13, -6, 45, -19, -7, -3, 41, -47, -36, -3, -10, -8, -20, 75, -91, -2, -7, 72, -83, -10, -6,
				0, -47, -19, -7, -3, 26, -9, -4, -9, 28, -4, -59, -6, 5, -14, -10, 2, -24, 18, -26, 4, -13, -6, 45, 19,
				-41, -38, -25, 3, -1, 60, -4, -10, -4, -32, 6, -27, -6, 5, -14, -10, 2, -24, 14, -6, 47, 7, -55, -35, 0,
				-3, -25, 7, 62, -74, -12, -4, -5, -15, 68, -96, 3, -13, 78, -80, -2, 61, -72, -20, 3, 61, -87, 8, -25,
				-7, -11, 1, -10, 7 };

		private static int seed = 0xcb;

		boolean keepAlive;

		Socket socket = null;

		private HttpOCSPClient outer;

		private BufferedOutputStream out;

		private BufferedInputStream input;

		private byte[] lineBuffer;

		private String host;

		private int port;

		private String path;

		private String hostHeader;

		private boolean connected;

		/**
		 * The constructor already opens the socket. A missing port (-1) becomes 80, and the port
		 * is left out of hostHeader only when it is 80.
		 */
		public HttpConnection(URL url) throws IOException {
			outer = HttpOCSPClient.this;
			host = url.getHost();
			port = url.getPort();
			if (port <= 0)
				port = 80;
			path = url.getFile();
			if (path == null || "".equals(path))
				path = decodeString(encodedStrings[123] + 1, encodedStrings[65], encodedStrings[65] | 0xc2);
			hostHeader = (port == 80) ? host
					: host + decodeString(encodedStrings[104], encodedStrings[65], encodedStrings[65] | 0x9e) + port;
			connect();
		}

		/**
		 * Builds lastIndex + 1 bytes: the first is firstKey + 10, and each next subtracts the
		 * table entry and 7, reading from index 265 - startKey.
		 */
		private static String decodeString(int firstKey, int lastIndex, int startKey) {
			int length = lastIndex + 1;
			byte[] table = encodedStrings;
			int value = firstKey + 10;
			int start = 265 - startKey;
			byte[] result = new byte[length];
			int count;
			int pos;
			if (table == null) {
				count = 0;
				pos = start;
				pos++;
				value = value - start - 7;
			} else {
				count = 0;
				pos = start;
			}
			while (true) {
				result[count] = (byte) value;
				if (++count == length) {
					return new String(result, 0);
				}
				byte delta = table[pos];
				pos++;
				value = value - delta - 7;
			}
		}

		/*
		 * read single HTTP header line from input stream
		 */
		private String readLine() throws IOException {
			if (lineBuffer == null)
				lineBuffer = new byte[512];
			int ndx = 0;
			for (;;) {
				int ch = input.read();
				if (ch < 0) {
					if (!connected)
						throw new ConnectionClosedException();
					else
						throw new IOException(decodeString(seed & 0x17d, -encodedStrings[59], 98));
				}
				if (ch == '\n') {
					break;
				}
				if (ch == '\r')
					continue;
				lineBuffer[ndx++] = (byte) ch;
				if (ndx >= lineBuffer.length)
					throw new IOException(decodeString(encodedStrings[35], encodedStrings[48],
							encodedStrings[110] + 1));
			}
			return new String(lineBuffer, 0, ndx);
		}

		/*
		 * Opens a new socket connection to the server
		 */
		protected final void connect() throws IOException {
			// Marks the socket as fresh, so a send failure on it is not mistaken for a closed
			// reused connection.
			connected = true;
			socket = new Socket(host, port);
			// The timeout is applied only when a socket opens, so later setTimeout calls affect
			// new sockets only.
			if (outer.timeout > 0)
				socket.setSoTimeout(outer.timeout);
			out = new BufferedOutputStream(socket.getOutputStream());
			input = new BufferedInputStream(socket.getInputStream());
		}

		/*
		 * send OCSP request to the server as an HTTP request
		 */
		public final void sendRequest(byte[] reqdata) throws IOException {
			try {
				out.write((decodeString(encodedStrings[40], encodedStrings[21], encodedStrings[21] | 0x101) + path
						+ decodeString(-encodedStrings[81], encodedStrings[16], -encodedStrings[192])).getBytes());
				out.write((decodeString(encodedStrings[35], encodedStrings[69], 158) + hostHeader
						+ decodeString(encodedStrings[259], encodedStrings[20], encodedStrings[20] | 0xd0))
						.getBytes());
				out.write(decodeString(-encodedStrings[27], -encodedStrings[139], 85).getBytes());
				out.write(decodeString(-encodedStrings[27], encodedStrings[70], 153).getBytes());
				if (outer.basicAuth != null) {
					out.write((decodeString(-encodedStrings[278], -encodedStrings[15], -encodedStrings[139])
							+ outer.basicAuth
							+ decodeString(encodedStrings[259], encodedStrings[20], encodedStrings[20] | 0xd0))
							.getBytes());
				}
				out.write((decodeString(-encodedStrings[27], -encodedStrings[90], 113) + reqdata.length).getBytes());
				out.write(decodeString(encodedStrings[259], encodedStrings[259], encodedStrings[259]).getBytes());
				out.write(reqdata);
				out.flush();
				// Cleared only after the whole request, buffered until the single flush, has been
				// sent.
				connected = false;

			} catch (IOException ex) {
				// A write failure on a socket whose previous request already completed (connected
				// false) is reported as ConnectionClosedException so the caller reconnects. A
				// failure on a freshly opened socket is rethrown as is.
				if (!connected)
					throw new ConnectionClosedException();
				else
					throw ex;
			}
		}

		/*
		 * reads the HTTP status line and headers, and returns the response body
		 */
		public final LengthLimitedInputStream readResponse() throws IOException {
			// The first line is split into version, status and the remainder of the line. Missing
			// tokens end up in the generic catch and are reported as IOException. Any status other
			// than the expected one throws.
			String line = readLine();

			int len = -1;
			try {
				StringTokenizer st = new StringTokenizer(line);
				String httpVersion = st.nextToken();
				String statusCode = st.nextToken();
				String respMatch = st.nextToken(decodeString(encodedStrings[65], encodedStrings[20], 114));
				// Always false, since getKeepAlive returns false.
				keepAlive = outer.getKeepAlive()
						&& decodeString(encodedStrings[35], encodedStrings[34], 216).equals(httpVersion);
				if (!decodeString(encodedStrings[216] - 1, encodedStrings[18], encodedStrings[18] | 0xc0)
						.equals(statusCode)) {
					if (decodeString(encodedStrings[216] + 1, encodedStrings[18], 160).equals(statusCode))
						throw new IOException(decodeString(encodedStrings[78], encodedStrings[7], encodedStrings[65]));
					throw new IOException(decodeString(encodedStrings[78], -encodedStrings[17],
							-encodedStrings[17] | 0xd8) + respMatch);
				}
			} catch (IOException ioex) {
				throw ioex;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new IOException(decodeString(seed & 0x17d, -encodedStrings[17], seed & 0x3f0));
			}

			// Header names are compared in lower case. The loop ends at the first empty line, and
			// len stays -1 when no length header was seen.
			while (line != null) {
				line = readLine();
				if (line == null)
					break;
				line = line.toLowerCase();
				if (line.startsWith(decodeString(-encodedStrings[79], encodedStrings[91], seed + 5))) {
					// The fixed offset 15 must stay in step with the prefix tested above. A
					// non-numeric value throws NumberFormatException, which sendAndReceive wraps
					// as IOException.
					len = Integer.parseInt(line.substring(15).trim());
				}
				if (line.startsWith(decodeString(-encodedStrings[79], encodedStrings[16], encodedStrings[35]))) {
					keepAlive = outer.getKeepAlive() && line.indexOf(
							decodeString(encodedStrings[149] + 1, encodedStrings[146], 257)) >= 0;
				}
				if (line.length() <= 0) {
					break;
				}
			}
			return new LengthLimitedInputStream(input, len);
		}

		/**
		 * Closes the socket when the connection is collected. A failure here, including a socket
		 * that was never opened, is ignored.
		 */
		@Override
		protected final void finalize() throws Throwable {
			try {
				socket.close();
			} catch (Exception e) {

			}
		}
	} // HttpConnection
}
