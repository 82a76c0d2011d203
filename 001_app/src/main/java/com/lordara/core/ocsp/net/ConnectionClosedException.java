package com.lordara.core.ocsp.net;

import java.io.IOException;

/**
 * The server closed a kept-alive connection before answering.
 */
public class ConnectionClosedException extends IOException {

	public ConnectionClosedException() {
		super("connection closed");
	}
}
