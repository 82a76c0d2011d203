/*
 * Sends DER certificates to a validation server over a length-prefixed binary socket protocol, and
 * parses a status, a time and a reason string for each certificate from the reply. The static
 * verify overloads turn PEM text, X509Certificate objects or raw bytes into a byte[][] and pass it
 * to the byte[][] overload. That overload creates one client, then calls initialize to connect,
 * requestRAW to send and parse, and close. requestRAW fills resCode, resMessage and three parallel
 * result arrays, which the getters expose. All log and error texts are built by decodeString from
 * one shared short table.
 */
package com.lordara.cpv.vfsvf;

import com.lordara.core.INISAFECore;
import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.cpv.util.SocketManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class VFSVRClient {
	/**
	 * Every decodeString call reads a run of consecutive entries from this table, starting at
	 * seed+4, so editing one entry changes every text whose run covers it. Static initialisers run
	 * in source order, so this table and seed must stay above the static fields that decode from
	 * them.
	 */
	private static final short[] encodedTable = {
			73, -32, 59, 40, 284, 284, 296, 268, 287, 297, 283, 312, 210,
			297, 272, 280, 300, 270, 283, 318, 301, 262, 330, 293, 233,
			256, 296, 276, 290, 269, 368, 234, 265, 270, 287, 285, 285,
			279, 298, 327, 310, 344, 293, 230, 300, 271, 281, 288, 334,
			16416, 1460, 1348, -18088, 17340, -4756, -11732, 14788, -265,
			2461, -15848, 14540, -3328, -10360, 14827, 5496, -4915,
			-14272, 17697, -1406, 4361, 256, -19502, 282, 271, 282, 332,
			251, 271, 283, 367, 258, 310, 18665, -18088, 15180, 6748,
			-6520, -14272, 15968, 4148, -8329, 9149, 256, -19502, 284,
			284, 284, 314, 18740, -5680, 7060, -18984, 16164, -15596, 284,
			258, 310, -17020, 14788, -265, 2461, -15848, 11628, 9916,
			-20692, 16528, -1368, -14308, 258, 310, 345, 293, 14788,
			-265, 2461, -15848, 14540, -3328, -10360, 14827, 5496, -4915,
			-14272, 17336, -637, -1291, -14272, 14519, 4309, -7041, 9149,
			256, -19502, 296, 268, 287, 297, 283, 312, 206, 301, 271,
			293, 287, 265, 364, 293, 228, 319, 289, 275, 274, 250, 271,
			282, 295, 287, 281, 290, 286, 265, 299, 339, 227, 286, 269,
			331, 243, 295, 272, 295, 283, 285, 326, 310, 5496, -1603,
			-1900, -1480, 7900, -21252, 20532, -2320, -17360, 21250, 296,
			268, 287, 297, 283, 312, 206, 301, 271, 293, 287, 265, 364,
			267, 310, 346, 293, 230, 300, 271, 281, 288, 334, 16416,
			1460, -2208, -14532, 15180, 6748, -6520, -14272, 14519, 4309,
			-7041, 9149, 256, -19502, -5680, 7060, -18984, 16164, 5940,
			-21252, 20532, -2320, -17360, 21250, 284, 314, 14827, 5496,
			-19471, 18152, -1900, -1480, -13636, 21252, -6176, -14224,
			258, 310, 284, 314, -5680, 7060, -18984, 21252, -6176, 7312,
			-21252, 20532, -2320, -17360, 21250, 341, 293, 230, 300, 271,
			281, 288, 334, 16416, 1460, 1348, -18088, 15180, 6748, -1612,
			-4244, 1071, 4361, 256, -19502, 284, 314, 14827, 5496, -19471,
			18152, -1900, -1480, -13636, 284, 258, 310, -17020, 14788,
			-265, 2461, -15848, 11628, 9916, -20692, 15968, 6132, -21248,
			258, 310, 250, 271, 282, 324, 259, 275, 291, 355, 258, 310,
			296, 268, 287, 297, 283, 312, 244, 295, 276, 245, 289, 327,
			283, 271, 325, 267, 310, -17020, 14788, -265, 2461, -15848,
			16507, -3839, -11816, 258, 310, 18665, -18088, 15180, 6748,
			-6148, -14644, 15960, -3880, -324, 5103, 4361, 256, -19502,
			284, 284, 284, 284, 263, 281, 282, 282, 279, 330, 249, 282,
			271, 282, 295, 287, 281, 290, 286, 265, 299, 308, 284, 284,
			284, 284, 340, 293, 230, 300, 271, 281, 288, 334, 16416, 1460,
			-17032, 284, 314, 14827, 5496, -19471, 12776, 7060, -18984,
			258, 310, 296, 268, 287, 297, 283, 312, 219, 279, 289, 273,
			295, 292, 273, 287, 267, 305, 344, 293, 233, 256, 296, 276,
			290, 269, 342, 310, 342, 293, 14788, -265, 2461, -15848,
			16507, -3839, -11816, 14540, -3328, -10360, 15016, -1277,
			-12895, 245, 296, 268, 287, 332, 234, 265, 272, 280, 300,
			270, 283, 359, 293, 14648, 3560, -2800, -14272, 16479, 200,
			-4892, 9149, 256, -19502, 283, 279, 293, 282, 286, 282, 286,
			281, 296, 268, 287, 297, 283, 312, 210, 297, 272, 280, 300,
			270, 283, 318, 301, 262, 330, 293, 233, 256, 296, 276, 290,
			269, 368, 234, 265, 272, 280, 300, 270, 283, 342, 310, 284,
			284, 284, 284, 260, 275, 294, 320, 249, 282, 271, 282, 295,
			287, 281, 290, 286, 265, 299, 308, 284, 284, 284, 284, 296,
			268, 287, 297, 283, 312, 225, 275, 281, 280, 298, 344, 293,
			233, 256, 296, 276, 290, 269, 368, 243, 278, 305, 310, 343,
			293, 230, 300, 271, 281, 288, 334, 16416, 1460, 1348, -18088,
			14788, -265, 2461, -15848, 14540, -3328, -10360, 15016, -1277,
			1669, -14272, 17480, 3403, -231, 256, -19502, 296, 268, 287,
			297, 283, 312, 219, 279, 289, 273, 295, 292, 273, 287, 267,
			305, 344, 293, 233, 256, 296, 276, 275, 299, 353, 243, 278,
			305, 310 };
	
	/**
	 * Mixed into the arguments of many decodeString calls, so changing it moves where those texts
	 * are read from in the table.
	 */
	private static int seed = 18;
	private static String pemHeader = decodeString(encodedTable[464] + 1, seed | 8, 35);
	private static String pemFooter = decodeString(514, 24, 35);
	
	public static String OCSP_ERRCODE = decodeString(0, 2, 47);
	
	private DataInputStream input;
	private DataOutputStream output;
	private String clientName = null;
	private String clientInfo = null;
	private String resCode = null;
	private String resMessage = null;
	/**
	 * Parallel arrays filled by requestRAW, indexed by each certificate's position in the request;
	 * an entry stays null when its part of the reply was not read.
	 */
	private String statuses[] = null;
	private String revokedDates[] = null;
	private String revokeReasons[] = null;
	private Socket socket;
	private String host;
	private int port;
	
	/**
	 * Only stores values and opens no connection until initialize; new String(host) throws
	 * NullPointerException for a null host.
	 */
	public VFSVRClient(String cname, String cinfo, String host, int port) {
		this.clientName = cname;
		this.clientInfo = cinfo;
		this.socket = null;
		this.host = new String(host);
		this.port = port;
	}
	
	/**
	 * Base64-encodes the given bytes and reads the result as text in the platform charset. If that
	 * text does not already begin with the header, it is wrapped in the header and the footer, with
	 * a one-character separator on each side, as PEMtoDER expects. Text shorter than the header
	 * makes substring throw an unwrapped StringIndexOutOfBoundsException.
	 */
	public static String DERtoPEM(byte[] der) throws VFSVRException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(Base64Util.encode(der, true));
			String pem = new String(baos.toByteArray());
			
			if (!pemHeader.equals(pem.substring(0, pemHeader.length())))
				pem = pemHeader + decodeString(0, 0, 0) + pem + decodeString(0, 0, 0) + pemFooter;
			
			return pem;
		} catch (IOException ioe) {
			throw new VFSVRException(VFSVRCode.ERR_DERtoPEM, decodeString(encodedTable[525], seed - 1, 69) + ioe.getMessage());
		}
	}
	
	/**
	 * When the text starts with the header, the header, the footer and the one character inside
	 * each are cut away; otherwise the whole text is treated as Base64. If the header is present
	 * but the footer is not, indexOf gives -1, the end index becomes -2, and substring throws
	 * StringIndexOutOfBoundsException outside the IOException catch.
	 */
	public static byte[] PEMtoDER(String pem) throws VFSVRException {
		try {
			byte[] der = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			if (pemHeader.equals(pem.substring(0, pemHeader.length())))
				pem = pem.substring(pemHeader.length() + 1, pem.indexOf(pemFooter) - 1);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(pem.getBytes());
			Base64Util.decode(bais, baos);
			der = baos.toByteArray();
			
			return der;
		} catch (IOException ioe) {
			throw new VFSVRException(VFSVRCode.ERR_PEMtoDER, decodeString(encodedTable[525], seed - 1, 69) + ioe.getMessage());
		}
	}
	
	// each following char is derived from the previous one and the next table entry
	private static String decodeString(int seed, int fixedLength, int key) {
		// Builds fixedLength+1 chars: the first is key+10, and each later one is the previous
		// value minus the next entry plus 284. The entries are read from index seed+4 onward, so
		// seed+4+fixedLength must not pass the table end, or ArrayIndexOutOfBoundsException is
		// thrown, at class load for static fields.
		int value = key + 10;
		short[] bytes = encodedTable;
		int len = fixedLength + 1;
		int start = seed + 4;
		char[] c = new char[len];
		int d;
		int i;
		
		if (bytes == null) {
			d = 0;
			i = start;
			i++;
			value = len - start + 284;
		} else {
			i = start;
			d = 0;
		}
		
		// Returns as soon as len chars are written, so only len-1 table entries are consumed.
		while (true) {
			c[d] = (char) value;
			if (++d == len)
				return new String(c);
			short s = bytes[i];
			i++;
			value = value - s + 284;
		}
	}
	
	public static String verify(String cname, String cinfo, String host, int port, String cert) throws VFSVRException {
		// The PEM is converted before any connection, so a PEMtoDER failure propagates without the
		// prefix that the byte[][] overload adds.
		return verify(cname, cinfo, host, port, PEMtoDER(cert));
	}
	
	public static String verify(String cname, String cinfo, String host, int port, X509Certificate cert) throws VFSVRException {
		try {
			return verify(cname, cinfo, host, port, cert.getEncoded());
		} catch (CertificateEncodingException e) {
			throw new VFSVRException(VFSVRCode.ERR_X509CERT, decodeString(139, 42, 69) + e.getMessage());
		}
	}
	
	/**
	 * Wraps the certificate in a one-element array and returns its first status. That status is
	 * null when the entry's length was zero. A reply with zero entries makes statuses[0] throw
	 * ArrayIndexOutOfBoundsException, which is not wrapped.
	 */
	public static String verify(String cname, String cinfo, String host, int port, byte[] cert) throws VFSVRException {
		String statuses[] = verify(cname, cinfo, host, port, new byte[][] {cert});
		
		if (statuses == null)
			return null;
		else
			return statuses[0];
	}
	
	/**
	 * Every certificate is converted before connecting, so one bad PEM aborts the whole call; a
	 * null array throws NullPointerException outside any try.
	 */
	public static String[] verify(String cname, String cinfo, String host, int port, String certs[]) throws VFSVRException {
		int count = certs.length;
		byte[][] der = new byte[count][];
		for (int i = 0; i < count; i++)
			der[i] = VFSVRClient.PEMtoDER(certs[i]);
		
		return verify(cname, cinfo, host, port, der);
	}
	
	public static String[] verify(String cname, String cinfo, String host, int port, X509Certificate certs[]) throws VFSVRException {
		int count = certs.length;
		byte[][] der = new byte[count][];
		for (int i = 0; i < count; i++) {
			try {
				der[i] = certs[i].getEncoded();
			} catch (CertificateEncodingException e) {
				throw new VFSVRException(VFSVRCode.ERR_X509CERT, decodeString(139, 42, 69) + e.getMessage());
			}
		}
		
		return verify(cname, cinfo, host, port, der);
	}
	
	/**
	 * Opens a fresh connection for each call and always closes it. A NullPointerException,
	 * including one from a null host or a null certificate, is rethrown under ERR_NULLPOINTER,
	 * and a VFSVRException under its own code, each with the caught message appended.
	 */
	public static String[] verify(String cname, String cinfo, String host, int port, byte[] certs[]) throws VFSVRException {
		VFSVRClient client = null;
		
		try {
			// Created inside the try, so a constructor NullPointerException leaves client null;
			// the close in finally then throws a NullPointerException that the empty catch
			// absorbs.
			client = new VFSVRClient(cname, cinfo, host, port);
			// initialize must come first because it creates the streams requestRAW writes to and
			// reads from; without it, their use throws NullPointerException, reported as
			// ERR_NULLPOINTER.
			client.initialize();
			client.requestRAW(certs);
			client.getResCode();
			String statuses[] = client.getStatus();
			client.getRevokedDate();
			client.getRevokeReason();
			
			return statuses;
		} catch (NullPointerException e) {
			throw new VFSVRException(VFSVRCode.ERR_NULLPOINTER, decodeString(seed | 0xad, (seed | 0xad) & 0xf, 69) + e.getMessage());
		} catch (VFSVRException e) {
			// Keeps the inner error code. That is the server's code when requestRAW rejects the
			// reply, or the default code when a message-only exception was thrown.
			throw new VFSVRException(e.getErrCode(), decodeString(seed | 0xad, (seed | 0xad) & 0xf, 69) + e.getMessage());
		} finally {
			try { client.close(); } catch (Exception e) { }
		}
	}
	
	/**
	 * Closes output, then input, then the socket. If one close throws, the IOException becomes
	 * ERR_SocketIO, but the finally tries all three again and ignores errors, so the rest still
	 * get closed. Null fields are skipped, so calling close before initialize only logs.
	 */
	public void close() throws VFSVRException {
		try {
			INISAFECore.CoreLogger(4, decodeString(encodedTable[149], seed + 4, 93));
			
			if (this.output != null) this.output.close();
			if (this.input != null) this.input.close();
			if (this.socket != null) this.socket.close();
		} catch (IOException e) {
			throw new VFSVRException(VFSVRCode.ERR_SocketIO, decodeString(seed | 0x208, (seed | 0x208) & 0x7c, 69) + e.getMessage());
		} finally {
			try { if (this.output != null) { this.output.close(); } } catch (Exception e) { }
			try { if (this.input != null) { this.input.close(); } } catch (Exception e) { }
			try { if (this.socket != null) { this.socket.close(); } } catch (Exception e) { }
		}
	}
	
	/**
	 * Holds the first three bytes of the reply body, not the counted string that follows them,
	 * which is kept in resMessage; it is null until requestRAW parses a reply.
	 */
	public String getResCode() {
		return resCode;
	}
	
	public String[] getRevokeReason() {
		return revokeReasons;
	}
	
	public String[] getRevokedDate() {
		return revokedDates;
	}
	
	public String[] getStatus() {
		return statuses;
	}
	
	/**
	 * A null host is replaced by a decoded default. A failed SocketManager.getSocket is logged
	 * with host and port, then rethrown as ERR_Socket.
	 */
	public void initialize() throws VFSVRException {
		if (this.host == null) this.host = decodeString(472, 8, encodedTable[3] - 1);
		
		try {
			INISAFECore.CoreLogger(4, decodeString(0x182, 11, seed | 0x45) + host + decodeString(0x8b, 0, 48) + port + decodeString(0x4e, 12, 31));
			socket = SocketManager.getSocket(host, port);
			INISAFECore.CoreLogger(4, decodeString(encodedTable[32], seed + 2, 88));
		} catch (IOException e) {
			INISAFECore.CoreLogger(4, decodeString(0x182, 11, seed | 0x45) + host + decodeString(0x8b, 0, 48) + port + decodeString(seed | 0x149, seed - 5, seed - 5 | 0x12));
			throw new VFSVRException(VFSVRCode.ERR_Socket, decodeString(seed | 0x185, seed | 8, 69) + e.getMessage());
		}
		
		try {
			// With a 20000 ms timeout, a stalled read in requestRAW throws SocketTimeoutException,
			// an IOException, which surfaces as ERR_SocketResponse.
			socket.setSoTimeout(20000);
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			throw new VFSVRException(VFSVRCode.ERR_SocketIO, decodeString(0x24e, 29, 69) + e.getMessage());
		}
	}
	
	/**
	 * Writes one request frame, then parses the reply body into local variables. The fields are
	 * assigned only after the whole body parses. A server code that does not match the expected
	 * value is then thrown as a VFSVRException carrying resCode and resMessage.
	 */
	public void requestRAW(byte[][] certs) throws VFSVRException {
		final int LENGTH_INT = 4;
		
		try {
			INISAFECore.CoreLogger(4, decodeString(0x1b1, encodedTable[3] - 1, 89));
			final int version = 0;
			final int count = certs.length;			// count of certificates to verify.
			// Counts the version and count ints, plus a 4-byte length and the bytes for each
			// certificate. For example, certificates of 100 and 200 bytes give 8 + 104 + 204 =
			// 316, and 320 bytes are sent including the leading total. A null element throws
			// NullPointerException here.
			int szTotal = LENGTH_INT * 2;					// total length except this field itself.
			int[] lengthsOfCert = new int[count];
			for (int i = 0; i < certs.length; i++) {
				lengthsOfCert[i] = certs[i].length;
				szTotal += LENGTH_INT + lengthsOfCert[i];
			}
			
			output.writeInt(szTotal);			// data length except this field
			output.writeInt(version);			// version
			output.writeInt(count);				// count of certificates
			for (int i = 0; i < count; i++) {
				INISAFECore.CoreLogger(4, decodeString(encodedTable[40], 10, 57) + lengthsOfCert[i]);
				INISAFECore.CoreLogger(4, decodeString(68, 10, 89) + Hex.dumpHex(certs[i]));
				output.writeInt(lengthsOfCert[i]);	// length of certificate
				output.write(certs[i]);				// certificate
			}
			
			INISAFECore.CoreLogger(4, decodeString(seed | 0x220, 28, seed | 0x48));
			// Pushes the whole frame out before the blocking read of the reply starts.
			output.flush();
		} catch (IOException ioe) {
			throw new VFSVRException(VFSVRCode.ERR_SocketRequest, decodeString(0x1e0, 34, 69) + ioe.getMessage());
		}
		
		try {
			INISAFECore.CoreLogger(4, decodeString(0x25, seed | 0xd, seed | 0x49));
			
			int szTotal = 0;
			int szVersion = 0, szCount = 0, szResCode = 0, szStatusCode = 0, szLogtime = 0, szReason = 0;
			int lengthOfCert[];
			String versionString = "", resCodeString = "";
			String statusCodeArray[] = null, logtimeArray[] = null, reasonArray[] = null;
			DataInputStream _dis = null;
			
			// The reply starts with a 4-byte big-endian count of the bytes that follow.
			szTotal = input.readInt();
			
			// A negative length is raised as an IOException, so it is reported as
			// ERR_SocketResponse.
			if (szTotal < 0)
				throw new IOException(decodeString(seed | 0xec, 11, seed | 0xffffb7ec));
			
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			byte[] temp = new byte[LENGTH_INT];
			
			int offset = 0, len = 0;
			
			// Reads at most four bytes per call and never past szTotal. Reaching end of stream
			// (-1) stops early with a short body, which later shows as an EOFException from
			// readInt. When szTotal is 0, a zero-length read returns 0 and the loop ends with an
			// empty body.
			do {
				len = input.read(temp, 0, Math.min(temp.length, szTotal - offset));
				if (len > 0) {
					received.write(temp, 0, len);
					offset += len;
				}
			} while (offset < szTotal && len > 0);
			
			byte[] body = received.toByteArray();
			
			_dis = new DataInputStream(new ByteArrayInputStream(body));
			
			// Three bytes with no length prefix; read fills fewer without error if the body is
			// shorter.
			szVersion = 3;
			byte[] tempVersion = new byte[szVersion];
			_dis.read(tempVersion);
			versionString = new String(tempVersion);
			INISAFECore.CoreLogger(4, decodeString(0x18d, 10, 52) + versionString);
			
			// The count is a length prefix for the next string. Bounding it by the remaining bytes
			// stops a bad value from allocating a huge array. The VFSVRException thrown here
			// bypasses the IOException catch and carries the default error code.
			szCount = _dis.readInt();
			INISAFECore.CoreLogger(4, decodeString(0xee, 14, 52) + szCount);
			if (szCount < 0 || szCount > _dis.available())
				throw new VFSVRException(decodeString(181, 10, -14521));
			
			szResCode = szCount;
			byte[] tempResCode = new byte[szResCode];
			_dis.read(tempResCode);
			resCodeString = new String(tempResCode);
			INISAFECore.CoreLogger(4, decodeString(encodedTable[35], encodedTable[35] & 0x2e, 52) + resCodeString);
			
			szCount = _dis.readInt();
			INISAFECore.CoreLogger(4, decodeString(0x5c, 11, 52) + szCount);
			// Each entry needs at least its own 4-byte length, so the count is bounded by the
			// remaining bytes divided by four.
			if (szCount < 0 || szCount > _dis.available() / LENGTH_INT)
				throw new VFSVRException(decodeString(encodedTable[157], 10, -18434));
			
			lengthOfCert = new int[szCount];
			statusCodeArray = new String[szCount];
			logtimeArray = new String[szCount];
			reasonArray = new String[szCount];
			// For an entry of length L: if L > 0, 2 status bytes are read; if L > 2, 14 time bytes
			// follow; and L-16 reason bytes are read when that value is between 0 and the
			// remaining bytes. For example, L=20 reads status, time and a 4-byte reason, while
			// L=10 reads status and time only. The reads use fixed sizes, so the position moves by
			// 2 or 16 bytes plus any reason, whatever L says.
			for (int i = 0; i < szCount; i++) {
				lengthOfCert[i] = _dis.readInt();
				
				if (lengthOfCert[i] > 0) {
					szStatusCode = 2;
					byte[] tempStatus = new byte[szStatusCode];
					_dis.read(tempStatus);
					statusCodeArray[i] = new String(tempStatus);
					INISAFECore.CoreLogger(4, decodeString(encodedTable[76] + 1, seed & 0xf, 52) + (i + 1) + decodeString(337, 10, -17282) + statusCodeArray[i]);
					
					if (lengthOfCert[i] > 2) {
						szLogtime = 14;
						byte[] tempLogtime = new byte[szLogtime];
						_dis.read(tempLogtime);
						logtimeArray[i] = new String(tempLogtime);
						INISAFECore.CoreLogger(4, decodeString(encodedTable[76] + 1, seed & 0xf, 52) + (i + 1) + decodeString(encodedTable[9], seed - 5, seed | 0xffffbc6c) + logtimeArray[i]);
						
						szReason = lengthOfCert[i] - szStatusCode - szLogtime;
						if (szReason >= 0 && szReason <= _dis.available() && lengthOfCert[i] > szReason) {
							byte[] tempReason = new byte[szReason];
							_dis.read(tempReason);
							reasonArray[i] = new String(tempReason);
							INISAFECore.CoreLogger(4, decodeString(encodedTable[76] + 1, seed & 0xf, 52) + (i + 1) + decodeString(103, seed - 5, seed | 0xffffbc6c) + reasonArray[i]);
						}
					}
				}
			}
			
			// Assigned only after the whole body is parsed, so a failed parse leaves the earlier
			// values, which are null on a new client.
			this.resCode = versionString;
			this.resMessage = resCodeString;
			this.statuses = statusCodeArray;
			this.revokedDates = logtimeArray;
			this.revokeReasons = reasonArray;
		} catch (IOException ioe) {
			throw new VFSVRException(VFSVRCode.ERR_SocketResponse, decodeString(seed & 0xf, (seed & 0xf) | 0x21, 69) + ioe.getMessage());
		} finally {
			// Runs on success and on failure, before the response-code check that follows.
			INISAFECore.CoreLogger(4, decodeString(116, seed + 5, ( seed + 5 ) * 4));
		}
		
		// an unexpected response code is reported as an exception
		if (!this.resCode.equals(decodeString(seed | 0x48, (seed | 0x48) & 7, ((seed | 0x48) & 7) | 0x24))) throw new VFSVRException(this.resCode, this.resMessage);
	}
	
	public void setClientInfo(String cname, String cinfo) {
		this.clientName = cname;
		this.clientInfo = cinfo;
	}
	
}
