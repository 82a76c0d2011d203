/*
 * Fetches a CRL over a URL connection for one accepted protocol and can send the inherited
 * crlformat value as a request header. getCRL() converts the string address to a URL and delegates
 * to getCRL(URL). That method parses the CRL with a CertificateFactory from the provider named by
 * the core class. Other protocols are refused with an UnsupportedOperationException whose message
 * suffix depends on the protocol.
 */
package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

public class HttpTransporter extends AbstractCRLDataTransporter
{
    private static final byte[] encodedBytes={(byte)73,(byte)224,(byte)59,(byte)40,(byte)221,(byte)7,(byte)247,(byte)17,(byte)4,(byte)253,(byte)246,(byte)2,(byte)6,(byte)255,(byte)185,(byte)248,(byte)85,(byte)180,(byte)1,(byte)253,(byte)86,(byte)175,(byte)0,(byte)7,(byte)2,(byte)3,(byte)255,(byte)0,(byte)17,(byte)3,(byte)56,(byte)44,(byte)251,(byte)7,(byte)249,(byte)185,(byte)248,(byte)85,(byte)180,(byte)1,(byte)253,(byte)86,(byte)175,(byte)0,(byte)7,(byte)2,(byte)3,(byte)255,(byte)0,(byte)17,(byte)3,(byte)70,(byte)169,(byte)22,(byte)243,(byte)72,(byte)214,(byte)3,(byte)252,(byte)17,(byte)249,(byte)252,(byte)73,(byte)187,(byte)253,(byte)11,(byte)13,(byte)246,(byte)2,(byte)6,(byte)224,(byte)5,(byte)253,(byte)7,(byte)14,(byte)246,(byte)5,(byte)78};
    
    /**
     * Builds 22-op2 bytes: the first is 104-len1, and each next one is the previous value minus
     * encodedBytes[pindex] plus 2, with pindex starting at i+4 and rising by one each time.
     */
    private static String decodeString(int op2, int len1, int i) {
        int pindex = i + 4;
        byte[] vdecoded = new byte[22 - op2];
        int rval = 104 - len1;
        int rmask = vdecoded.length - 1;
        for (int d = -1; true;) {
          vdecoded[++d] = (byte)rval;
          if (d == rmask) return new String(vdecoded, 0);
          rval = rval - encodedBytes[pindex++] + 2;
        }
      }

	
	private static int instanceCount=0;
	
	/**
	 * @param  cdpUrl		location of the CRL
	 */
	public HttpTransporter(String cdpUrl)
	{
		super(cdpUrl);
	}

	/**
	 * The format type goes to the superclass, and getCRL(URL) sends a header only when the
	 * inherited crlformat field is non-null.
	 */
	public HttpTransporter(String cdpUrl, String crlFormatType)
	{
		super(cdpUrl, crlFormatType);
	}

	public HttpTransporter(URL url)
	{
		super(url);
	}

	public HttpTransporter(URL url, String crlFormatType)
	{
		super(url, crlFormatType);
	}
	
	// interface abstract method
	@Override
	public X509CRL getCRL()
		throws TransportException
	{
		URL url=null;
		try {
    		url=new URL(this.cdpUrl);
    		// Converting the string to a URL turns a malformed address into TransportException,
    		// and exceptions from getCRL(URL) are logged again before being rethrown.
    		return getCRL(url);
    	} catch (MalformedURLException e) {
			Debug.handleException(e);
    		throw new TransportException(e);
    	} catch (TransportException e) {
			Debug.handleException(e);
    		throw e;
		}
	}

	public X509CRL getCRL(URL url)
		throws TransportException
	{
		String protocol = url.getProtocol();
	
		if (protocol.toLowerCase().equals(decodeString(18, 0, 63))) {
			InputStream is = null;
			
			try {
				URLConnection conn = url.openConnection();
				if(this.crlformat != null) {
					// The property must be set before getInputStream opens the connection, and
					// when crlformat is null no extra header is sent.
					conn.setRequestProperty(decodeString(-encodedBytes[10], 37, 52), crlformat);
				}
				is = conn.getInputStream();

				// A NoSuchProviderException, raised when no provider of the looked-up name is
				// registered, is wrapped like the other failures.
				X509CRL crl =  (X509CRL) CertificateFactory.getInstance(decodeString(encodedBytes[7]
                	, encodedBytes[7] - 1, encodedBytes[7] | 11), com.lordara.core.INISAFECore.getProviderName()).generateCRL(is);
				return crl;
				
			} catch (CertificateException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} catch (CRLException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} catch (NoSuchProviderException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} catch (IOException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
		} else {

			// One specific protocol gets its own message suffix, and every other refused protocol
			// shares the same prefix with a different suffix. Both paths throw an unchecked
			// exception that bypasses the TransportException handling in getCRL().
			if (url.getProtocol().toLowerCase().equals(
                decodeString(encodedBytes[7], 0, encodedBytes[12]))) 
			{
				throw new UnsupportedOperationException(decodeString(encodedBytes[66], 24, 66)
                                                        + protocol
                                                        + decodeString(0, encodedBytes[55], 31));
			}
			throw new UnsupportedOperationException(decodeString(encodedBytes[66], 24, 66)
                                                        + protocol
                                                        + decodeString(encodedBytes[8],encodedBytes[55], -encodedBytes[10]));
		}
	}
	

}
