package kr.quamevan.otp.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.payment.PayloadHolder;
import app.payment.TlvRecord;
import app.payment.TzServiceException;
import app.payment.TzWrapperException;

/**
 * TLS socket to the OTP issuing server: a request message is written whole and one response
 * message (header and body) is read back.
 */
public class SocketClient {
	private final String ip;
	private final int port;
	private final int timeout;
	private final TrustManager[] trustManagers;
	private Socket socket;

	private SocketClient(String ip, int port, int timeout, TrustManager[] trustManagers) {
		this.ip = ip;
		this.port = port;
		this.timeout = timeout;
		this.trustManagers = trustManagers;
	}

	public static SocketClient createSSLSocketClient(String ip, int port, int timeout, TrustManager[] trustManagers) {
		return new SocketClient(ip, port, timeout, trustManagers);
	}

	public void connect() throws IOException {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, trustManagers != null && trustManagers.length > 0 ? trustManagers : null, null);
			socket = context.getSocketFactory().createSocket();
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		socket.connect(new InetSocketAddress(ip, port), timeout);
		socket.setSoTimeout(timeout);
	}

	public TlvRecord send(PayloadHolder request) throws IOException {
		try {
			request.writeTo(socket.getOutputStream());
			socket.getOutputStream().flush();
			TlvRecord response = new TlvRecord();
			response.readFrom(socket.getInputStream());
			return response;
		} catch (TzWrapperException e) {
			throw new IOException(e);
		} catch (TzServiceException e) {
			throw new IOException(e);
		}
	}

	public void close() throws IOException {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
