/*
 * Copies everything from an input stream to an output stream through an 8192-byte buffer, either
 * directly through copy or on a thread through run. The copy happens at most once. The first
 * IOException is held until the optional closing steps finish and is then rethrown.
 */
package com.lordara.license.crypto.asn1;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class In2OutStream implements Runnable
{
	private InputStream source;
	private OutputStream destination;
	private boolean closeSource;
	private boolean closeDestination;
	private byte[] buffer;
	private IOException error;
	private boolean go = true;

	public In2OutStream(InputStream source, OutputStream destination) {
		this.source = source;
		this.destination = destination;
		this.closeSource = false;
		this.closeDestination = false;
		// Both close flags start false, so neither stream is closed unless a flag is changed.
		this.buffer = new byte[8192];
	}

	private void closeQuietly(Closeable stream) {
		try {
			if(stream instanceof InputStream) {
				((InputStream) stream).close();
			}

			if(stream instanceof OutputStream) {
				((OutputStream) stream).close();
			}
		} catch (IOException ex) {
			if (error == null) {
				error = ex;
			}
		}
	}

	public void copy() throws IOException {
		// The go flag makes later calls do nothing once a copy has finished, even if it failed.
		if(go) {
			try {
				for(;;) {
					int numRead = source.read(buffer);

					if (numRead == -1) {
						break;
					}

					destination.write(buffer, 0, numRead);
				}
			} catch (EOFException eofe) {
			} catch (IOException ex) {
				if (error == null) {
					error = ex;
				}
			}

			if (closeSource) {
				closeQuietly(source);
			}

			if (closeDestination) {
				closeQuietly(destination);
			}

			go = false;

			if (error != null) {
				throw error;
			}
		}
	}

	@Override
	public void run() {
		try {
			// Any IOException is dropped here, so a caller using run alone cannot see copy
			// failures.
			copy();
		} catch (IOException ioe) {
		}
	}
}
