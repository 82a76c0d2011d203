/*
 * Sends an OCSP request over HTTP on a background thread and keeps the parsed reply. run opens a
 * connection to url and sets the method and headers from decodeString. It then writes
 * request.getEncoded() as the body, reads the response body into memory and replaces content with
 * an OCSPResponse built from those bytes. Last it records responseCode. Any Exception is printed
 * and swallowed and finished is then set, so callers poll finished before reading responseCode and
 * content.
 */
package com.lordara.core.ocsp.net;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.INISAFECore;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one OCSP request over HTTP on its own thread. Callers poll finished, then read responseCode
 * and content.
 */
final class OcspHttpThread extends Thread {
    /**
     * Holds what connection.getContent() returned. It is replaced by an OCSPResponse only when
     * that value is an InputStream and the body parses; otherwise it keeps the raw content object.
     */
    public Object content;
    // Encoded string data used by decodeString
	private final static short[] lookupTable = {127, 25, -85, 109, -699, -694, -697, -683, -698, -702, -701, -704, -700, -679,
            -709, -692, -699, -761, -634, -710, -682, -701, -765, -629, -711, -686, -694, -714, -684, -697, -671, -690,
            -695, -705, -699, -766, -615, -712, -689, -708, -766, -651, -710, -682, -701, -746, -630, -701, -679, -717,
            -763, -698, -668, -698, -728, -710, -682, -701, -746, -645, -701, -704, -742, -15049, -7375, 20330, -14814,
            -2602, 15322, -672, -724, -671, -690, -695, -705, -699, -766, -627, -700, -683, -782, -651, -710, -682,
            -701, -746, -630, -701, -679, -717, -763, -698, -668, -698, -728, -671, -690, -695, -705, -699, -766, -627,
            -700, -683, -782, -651, -710, -682, -701, -746, -630, -701, -679, -717, -763, -698, -668, -698, -728, -651,
            -710, -682, -701, -746, -15241, -5910, 19057, -20330, 4426, 1794, 11318, -622, -705, -689, -705, -685, -710,
            -770, -672, -724, -654, -698, -702, -725, -701, -704, -707, -654, -699, -698, -707, -700, -681, -709, -692,
            -699, -776, -630, -693, -688, -714, -686, -699, -698, -707, -700, -681, -768, -679, -684, -701, -699, -699,
            -693, -712, -732, -654, -709, -697, -767, -668, -698, -698, -728, -654, -699, -692, -713, -689, -692, -769,
            -667, -673, -689, -705, -685, -710, -689, -695, -694, -712, -654, -699, -692, -713, -689, -692, -769, -659,
            -661, -707, -709, -654, -699, -698, -707, -700, -681, -709, -692, -699, -701, -704, -774, -619, -695, -780,
            -616, -711, -686, -779, -625, -688, -781, -620, -691, -707, -698, -760, -712, -671, -690, -695, -705, -699,
            -766, -614, -703, -777, -630, -697, -700, -686, -709, -697, -767, -651, -710, -682, -701, -746, -630, -701,
            -679, -717, -763, -672, -724};
	/**
	 * Combined with masks and offsets at call sites to form decodeString arguments.
	 */
	private static int key = 220;

    /**
     * Assigned only inside run. disconnect dereferences it without a null check, so disconnect
     * must be called only after run has opened the connection.
     */
    private HttpURLConnection connection = null;

    private String url = null;

    /**
     * Set as the last step of run, after either success or a caught Exception. responseCode and
     * content mean something only once this is true.
     */
    public boolean finished = false;

    /**
     * Stays 0 when run fails before getResponseCode is reached.
     */
    public int responseCode = 0;

    private OCSPRequest request = null;

    public OcspHttpThread(final String url, final OCSPRequest request) {
        this.url = url;
        this.request = request;
    }

    public final void disconnect() {
    	INISAFECore.CoreLogger(4, decodeString(17,key&0x3aa,45));
        connection.disconnect();
    }

    @Override
    public final void run() {
        try {
        	INISAFECore.CoreLogger(4, decodeString(29,51,38)+this.url);
            // Both checks throw into the outer catch. A missing url or request therefore ends with
            // finished true and responseCode 0.
            if (url == null) {
                throw new IOException(decodeString(lookupTable[1]+1,key-3,0));
            }

            if (request == null) {
                throw new IOException(decodeString(lookupTable[1]+1,key-3,0));
            }

            URL url_ = new URL(url);
            connection = (HttpURLConnection) url_.openConnection();

            // Output must be enabled before getOutputStream, or the request body cannot be
            // written.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            connection.setRequestMethod(decodeString(42,0,37));
            connection.setRequestProperty(decodeString(34,197,50), decodeString(22,3,key&0x37));
        	// This header carries the byte length of the encoded request, which is the same array
        	// written to the body below.
        	connection.setRequestProperty(decodeString(32,180,50), Integer.toString(request.getEncoded().length));
        	connection.setRequestProperty(decodeString(36,key&0x3f0,50), decodeString(41,193,18));

            final DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (request.getEncoded().length < -1) {
            	INISAFECore.CoreLogger(1, decodeString(key&0x37,lookupTable[1]+1,47)+request.getEncoded().length);
                throw new IOException(decodeString(key&0x37,lookupTable[1]+1,47)+request.getEncoded().length);
            }
            out.write(request.getEncoded());
            out.flush();
            out.close();

            content = connection.getContent();
            if (content instanceof InputStream) {
                final int conlen = connection.getContentLength();
                // getContentLength returns -1 when the length is unknown, so only values below -1
                // are rejected here.
                if (conlen < -1) {
            		INISAFECore.CoreLogger(1, decodeString(0,91,47)+conlen);
                    throw new IOException(decodeString(21,67,47)+conlen);
                }
                final InputStream in = connection.getInputStream();
                try {
                    final ByteArrayOutputStream received = new ByteArrayOutputStream();
                    final byte[] chunk = new byte[4096];
   
                    int total = 0;
                    // Reads until conlen bytes arrive, or until end of stream when conlen is -1.
                    // Example: conlen 10000 reads 4096, 4096, then 1808 bytes.
                    while (conlen < 0 || total < conlen) {
                        int want = chunk.length;
                        if (conlen >= 0 && conlen - total < want) {
                            want = conlen - total;
                        }
                        final int r = in.read(chunk, 0, want);
                        if (r == -1) {
                            // A known length that ends early is treated as an error, not as a
                            // short response.
                            if (conlen >= 0) {
                                throw new IOException("Unexpected end of OCSP response: " + total + "/" + conlen);
                            }
                            break;
                        }
                        received.write(chunk, 0, r);
                        total += r;
                    }
                    final byte[] ocspStream = received.toByteArray();

                    // A parse failure raises ASN1Exception. It is logged and rethrown as
                    // IOException, which the outer catch then swallows.
                    content = new OCSPResponse(ocspStream);
                } catch (final ASN1Exception ae) {
                    ae.printStackTrace();
            		INISAFECore.CoreLogger(1, decodeString(17,236,47)+ae.getMessage());
                    throw new IOException(decodeString(17,236,47)+ae.getMessage());
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
            // Reached only when no exception was thrown above, so a failed exchange leaves
            // responseCode at 0.
            responseCode = connection.getResponseCode();
       		INISAFECore.CoreLogger(4, decodeString(29,164,35)+responseCode);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        finished = true;
    }

// Decodes an obfuscated string from the lookup table.
private static String decodeString(int lengthKey, int indexKey, int valueKey) {
	// Builds 46 - lengthKey characters. The first code is 117 - valueKey, and each next code adds
	// lookupTable[k] + 698, with k starting at indexKey + 4. Example: lengthKey 44 gives two
	// characters and reads one table entry.
	int i = 0;
	int len = 46 - lengthKey;
	int k = indexKey + 4;
	int plus = 117 - valueKey;
	
	short temp[] = lookupTable;
	
	char buffer[] = new char[len];
	int idx = len - 1;
	
	if(temp == null) {
		i = 0;
		plus = k + idx + 698;
		k++;
	}
	while(true) {
		buffer[i] = (char)plus;
		if(i == idx) break;
		
		i++;
		plus = plus + temp[k] + 698;
		k++;
	}
	
	return new String(buffer);
}
}
