/*
 * Asks a time server over UDP for the current time: the constructor resolves the host, builds a
 * one-byte request packet and connects a socket with a read timeout. getTimefromTimeServer and
 * poke each send that same request and read one reply, and close releases the socket. The strings
 * main uses are rebuilt at run time by decodeString from the encodedChars table.
 */
package com.lordara.core.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeServerClient {

	private DatagramSocket socket;
	private DatagramPacket request;
	private int bufferSize;

	public TimeServerClient(String timeserver, int serverport)
			throws SocketException {
		// Defaults to an 8192-byte receive buffer and a 30000 ms read timeout.
		this(timeserver, serverport, 8192, 30000);
	}

	public TimeServerClient(String timeserver, int serverport, int bufferSize)
			throws SocketException {
		this(timeserver, serverport, bufferSize, 30000);
	}

	public TimeServerClient(String timeserver, int serverport, int bufferSize,
			int timeoutms) throws SocketException {
		InetAddress serverIP = null;
		try {
			serverIP = InetAddress.getByName(timeserver);
		} catch (UnknownHostException e) {
			// Rewraps the lookup failure so callers handle only SocketException; only the message
			// text is kept.
			throw new SocketException(e.getMessage());
		}
		// The request holds one zero byte and is reused for every send.
		request = new DatagramPacket(new byte[1], 1, serverIP, serverport);
		this.bufferSize = bufferSize;
		// Port 0 lets the system pick a free local port; connecting means the socket only receives
		// datagrams from the server.
		socket = new DatagramSocket(0);
		socket.connect(serverIP, serverport);
		// receive then blocks at most timeoutms before throwing SocketTimeoutException, an
		// IOException that both request methods swallow.
		socket.setSoTimeout(timeoutms);
	}

	public static void main(String[] args) {
		String timeserver = decodeString(-14365,11,13);
		try {
			TimeServerClient client = new TimeServerClient(timeserver, 37);
			long localTime = client.getTimefromTimeServer();
			Date zDate = new Date(localTime);
			DateFormat fullTime = new SimpleDateFormat(decodeString(-14436,18,9));
			System.out.println(fullTime.format(zDate));
			client.close();
		} catch (SocketException e) {
			e.printStackTrace();
		}

	}

	public void close() {
		socket.close();
	}

	/**
	 * Returns the server time in epoch milliseconds, or 0 on any I/O failure, timeout, or a reply
	 * that is not exactly 4 bytes.
	 */
	public long getTimefromTimeServer(){
		long localTime = 0;
		byte[] response;
		try {
			socket.send(request);
			DatagramPacket r_packet = new DatagramPacket(new byte[bufferSize]
					, bufferSize);
			socket.receive(r_packet);
			response = new byte[r_packet.getLength()];
			System.arraycopy(r_packet.getData(), 0, response,
					0, r_packet.getLength());
			if (response.length != 4) {
				throw new IOException(decodeString(0,0,5));
			}
			long totalSeconds = 0;
			// Builds an unsigned big-endian 32-bit count of seconds; masking with 0xFF stops
			// negative bytes from sign-extending. For example, bytes E0 00 00 00 give 3758096384.
			for (int i = 0; i < 4; i++) {
				totalSeconds <<= 8;
				totalSeconds |= (response[i]) & 0xFF;
			}
			// seconds between 1900-01-01 and 1970-01-01
			long x = totalSeconds - 2208988800L;
			// For example, totalSeconds of 2208988800 gives x = 0, so localTime is 0.
			localTime = x* 1000;
		} catch (IOException e){
			// catch the exceptions of timeserver
		}
		return localTime;
	}

	/**
	 * Returns the raw reply trimmed to its received length, or null if the send or receive fails.
	 */
	public byte[] poke() throws IOException {

		byte[] response = null;
		try{
			socket.send(request);
			DatagramPacket r_packet = new DatagramPacket(new byte[bufferSize]
					, bufferSize);
			socket.receive(r_packet);

			response = new byte[r_packet.getLength()];
			System.arraycopy(r_packet.getData(), 0, response, 0,
					r_packet.getLength());
		} catch (IOException e){
			// catch the exceptions of timeserver
		}
		return response;
	}

	private final static short encodedChars[] ={
		24,-68,-24,80,1554,6293,
		-4179,-12555,16427,863,-13195,1315,
		1346,1351,1368,1366,
		1366,1360,1379,1434,
		12681,8010,-2105,6674,1337,-18421,
		1367,1362,1370,1361,
		1363,1361,1375,1361,
		1363,1369,1367,1362,
		1362,1369,1365,1365,
		1365,1441,1333,1365,
		1397,1310,1365,1433,
		1293,1365,1411,1314,
		1365,1442,1282,1365,
		3241,-491,1562,5173,
		-17007,13493,3729,3005,
		2541,2429,-17007,18421,
		-3675,-10651,15908,6577,
		-3882,-13143,16209,441,
		-12555,16427,1351,2040,
		5442,1337,-18421};

	// decodes a ciphered string from encodedChars
	private static String decodeString(int keyOffset, int start, int trim){
		// Each character follows from the previous one by subtracting a table entry and adding
		// 1365, starting from -14315-keyOffset; start picks the table position and trim shortens
		// the 28-character result.
		int length = 28-trim;
		char[] tmpString = new char[length];
		int offset = (2*start)+4;
		int rollingKey = -14315-keyOffset;
		for(int i=0;;i++){
			tmpString[i] = (char) rollingKey;
			if(i == length-1){
				break;
			}
			rollingKey = rollingKey-encodedChars[offset+i]+1365;
		}
		String retStr = new String(tmpString);
		return retStr;
	}
}
