// Stand-in for the key store library's connection to the CA's CRL check server (not available):
// a TCP connection carrying packets of one type byte, a 4-byte length and the data.
package com.selvetra.ks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class KeySession {

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;

	public KeySession(String host, int port) throws KeySessionException {
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), 10000);
			socket.setSoTimeout(10000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			throw new KeySessionException(e.toString());
		}
	}

	public void sendPacket(byte[] data, byte type) throws IOException {
		out.writeByte(type);
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	/** The data of the next packet, or null for an empty one (the server's refusal). */
	public byte[] receivePacket() throws IOException {
		in.readByte();
		int length = in.readInt();
		if (length == 0) {
			return null;
		}
		byte[] data = new byte[length];
		in.readFully(data);
		return data;
	}
}
