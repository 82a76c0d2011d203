/*
 * Sends certificates to a status server over a plain TCP socket in a length-prefixed binary format
 * and reads back per-certificate status records. Callers queue certificates with the set methods
 * and call initialize to open the socket and streams. requestRAW then adds one more certificate,
 * sends the whole queue, empties it and parses the reply into OCSPResMsg objects; close shuts the
 * streams and socket. The reply's three-byte code, the record count sent and the parsed records
 * stay in fields for the getters until the next request.
 */
package com.lordara.core.ocsp.api;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.Vector;

public class OCSPRequestApi {
    private DataInputStream input = null;
    private DataOutputStream output = null;
    private Socket socket = null;
    private Vector certificates = null;
    private String host;
    private OCSPResMsg[] responses = null;
    private int port;
    /**
     * Number of certificates in the last request sent, including the one passed to requestRAW.
     */
    private int recordNumber;
    private String responseCode = null;

    public OCSPRequestApi(String h, int p) {
        host = h;
        port = p;
        certificates = new Vector();
    }

    public
    void initialize()
            throws OCSPRequestApiConnectException,
            OCSPRequestApiSystemException {
    	// A null host is replaced with a built-in host name before connecting.
    	if (host == null) {
            host = decodeString(-decodeTable[19], -decodeTable[19] - 2, -decodeTable[19] - 3);
    	}
        try {
            socket = new Socket(host, port);
        } catch (IOException e) {
            throw new OCSPRequestApiConnectException(e.toString());
        }

        try {
            // Reads block for at most 300000 ms, five minutes. A timeout surfaces in requestRAW as
            // OCSPRequestApiReadException.
            socket.setSoTimeout(300000);
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            throw new OCSPRequestApiSystemException(e.toString());
        }
    }

    public
    void close() throws OCSPRequestApiSystemException {
        try {
            // Requires initialize to have succeeded first. While the streams are still null, this
            // call throws NullPointerException.
            output.close();
            input.close();
            socket.close();
        } catch (IOException e) {
            throw new OCSPRequestApiSystemException(e.toString());
        }
    }

    public
    void requestRAW(X509Certificate cert)
            throws OCSPRequestApiReadException,
            OCSPRequestApiIllegalFormatException {
        try {
            // Cleared first so that a failed or non-matching reply leaves getOCSPResMsg returning
            // null rather than stale records.
            responses = null;
            certificates.add(certificates.size(), cert);

            recordNumber = certificates.size();
            int sum = 0;

            for (int i = 0; i < recordNumber; i++) {
                sum = sum + ((X509Certificate) certificates.get(i)).getEncoded().length;
            }

            // The leading total counts the body after itself: each DER length, a 4-byte length per
            // certificate and the 4-byte count. Example: certificates of 1000 and 1200 bytes give
            // 2200 + 8 + 4 = 2212.
            sum = sum + certificates.size()*4 + 4;
        	
            output.writeInt(sum);
            output.writeInt(recordNumber);
            
            for (int i = 0; i < recordNumber; i++) {
            	X509Certificate tempCert = (X509Certificate) certificates.get(i);
                output.writeInt(tempCert.getEncoded().length);
                output.write(tempCert.getEncoded());
            }
            
            output.flush();
            // The sent certificates are dropped, so a later request does not send them again.
            certificates.clear();
            // The reply is a 4-byte total, a 3-byte code, a 4-byte record count, then records that
            // each hold a 4-byte length and that many bytes.
            byte[] tmp = new byte[3];
            // total length of the reply, not used
            input.readInt();
            int readLength = input.read(tmp, 0, 3);

            // A negative result means the stream ended before any byte of the code arrived.
            if (readLength < 0) {
                throw new OCSPRequestApiIllegalFormatException(
                        decodeString(decodeTable[8], -decodeTable[10], 25));
            }

            responseCode = new String(tmp); // response
            int n = 0;
            try {
                n = input.readInt();
            } catch (Exception e) {
                throw new OCSPRequestApiIllegalFormatException(
                        decodeString(decodeTable[8], -decodeTable[10], 25));
            }
            
            if (n < 0) {
                throw new OCSPRequestApiReadException();
            }

            // Records are read only when the code equals a built-in value. For any other code,
            // responses stays null and the count just read is ignored.
            if (responseCode.equals(decodeString(5, decodeTable[8], decodeTable[8]))) {
                Vector received = new Vector();

                for (int i = 0; i < n; i++) {
                    OCSPResMsg msg = new OCSPResMsg();

                    int len = 0;
                    try {
                    	len = input.readInt();
                    } catch (Exception e) {
                    	throw new OCSPRequestApiIllegalFormatException(
                            decodeString(decodeTable[8], -decodeTable[10], 25));
                    }
                    
                    if (len < 0) {
                        throw new OCSPRequestApiReadException();
                    }

                    msg.putLength(Integer.toString(len));
                    
                    ByteArrayOutputStream resBuffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int remaining = len;
                    // Reads in 4096-byte chunks until len bytes arrive. If the stream ends early,
                    // the loop stops with whatever was read, and only a record with nothing read
                    // is rejected.
                    while (remaining > 0) {
                        readLength = input.read(chunk, 0, Math.min(chunk.length, remaining));
                        if (readLength < 0) {
                            break;
                        }
                        resBuffer.write(chunk, 0, readLength);
                        remaining -= readLength;
                    }

                    if (len > 0 && resBuffer.size() == 0) {
                        throw new OCSPRequestApiIllegalFormatException(
                                decodeString(decodeTable[8], -decodeTable[10], 25));
                    }
                    
                    byte[] resByte = resBuffer.toByteArray();
                    String temp = new String(resByte);
                    
                    // Record text is fixed-width: characters 0-1 are the status, 2-15 the
                    // 14-character revocation date, and the rest the reason. Text shorter than 16
                    // characters throws StringIndexOutOfBoundsException, which the outer catch
                    // turns into OCSPRequestApiReadException.
                    msg.putStatus(temp.substring(0, 2));
                    msg.putRevokeDate(temp.substring(2,16));
                    msg.putRevokeReason(temp.substring(16));
                    received.add(msg);
                }

                responses = new OCSPResMsg[received.size()];
                received.copyInto(responses);
            }

            return;
        } catch (OCSPRequestApiIllegalFormatException e) {
            throw e;
        } catch (java.io.IOException e) {
        	e.printStackTrace();
            throw new OCSPRequestApiReadException(e.toString());
        } catch (Exception e) {
        	e.printStackTrace();
            throw new OCSPRequestApiReadException(e.toString());
        }
    }

    public
    void setX509Certificate(X509Certificate cert) {
    	certificates.add(certificates.size(), cert);
    }

    public
    void setX509Certificates(X509Certificate[] cert) {
        // Inserts at positions 0 to length-1, so these certificates go ahead of any already
        // queued: with A queued, passing B and C gives B, C, A.
        for (int i = 0; i < cert.length; i++) {
            certificates.add(i, cert[i]);
        }
    }

    public
    OCSPResMsg[] getOCSPResMsg() {
        return responses;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Builds a string of 3 * length + 3 bytes. It starts at keyGenerator + 48; each next byte
     * subtracts the next table entry, from index 14 - 2 * index on, and also subtracts 9.
     */
    static private String decodeString(int index, int length, int keyGenerator) {
        byte[] strBuffer = new byte[length * 3 + 3];
        int num = keyGenerator + 48;
        int pos = 0;
        int num2 = 13 - (index * 2);
        if (decodeTable == null) {
            num = strBuffer.length - num2 - 9;
            pos = 0;
        }
        while (true) {
            int num3 = pos++;
            strBuffer[num3] = (byte)num;
            if (pos == strBuffer.length) return new String(strBuffer, 0);
            ++num2;
            num = num - decodeTable[num2] - 9;
        }
    }

    private static final byte[] decodeTable = {48, 91, 72, -112, -9, -9, -10, -14, 0, -11, -7, -11, -7, -12, -46, -17, 12, -20, -6, -4, 59, -54, -33, -23, -9, 9, -15, -7, 60, -59, -28, -7, -11, -13, -22, 8, -8};
}
