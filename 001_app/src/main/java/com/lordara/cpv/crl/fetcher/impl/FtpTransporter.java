/*
 * Fetches a CRL over a URL connection for a small set of protocols. getCRL() turns the string
 * cdpUrl into a URL and hands it to getCRL(URL), which checks the protocol, opens the connection's
 * input stream and parses the CRL with a named CertificateFactory provider. Checked failures are
 * logged and wrapped in TransportException.
 */
package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

public class FtpTransporter extends AbstractCRLDataTransporter
{
    private static final byte[] encodedBytes={(byte)68,(byte)208,(byte)37,(byte)239,(byte)37,(byte)251,(byte)11,(byte)241,(byte)254,(byte)5,(byte)73,(byte)10,(byte)173,(byte)78,(byte)1,(byte)5,(byte)172,(byte)83,(byte)2,(byte)251,(byte)0,(byte)255,(byte)3,(byte)2,(byte)241,(byte)255,(byte)202,(byte)3,(byte)3,(byte)249,(byte)14,(byte)252,(byte)214,(byte)7,(byte)251,(byte)9,(byte)34,(byte)253,(byte)5,(byte)251,(byte)244,(byte)12,(byte)253,(byte)180};
        
    /**
     * Produces op3+3 bytes: the first is op2+32, and each later one adds the next table entry,
     * starting at encodedBytes[36-len1], to the running value.
     */
    private static String decodeString(int op2, int len1, int op3) {
        byte[] vdecoded = new byte [op3 + 3];
        int rmask = vdecoded.length - 1;
        int op1 = 36 - len1;
        int pindex = op2 + 32;                 
        int rval = op1;
        for (int d = -1; true;) {
          vdecoded[++d] = (byte)pindex;
          if (d == rmask) return new String(vdecoded, 0);
          pindex = encodedBytes[rval++] + pindex;
        }
      }
	
	
	public FtpTransporter(String cdpUrl)
	{
		super(cdpUrl);
	}

	public FtpTransporter(URL url)
	{
		super(url);
	}

	// interface abstract method
	@Override
	public X509CRL getCRL()
		throws TransportException
	{
        URL url=null;
        try {
            url=new URL(this.cdpUrl);
            // A TransportException from getCRL(URL) was already logged there, and it is logged
            // again here before being rethrown unchanged.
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

		// Only two protocol names, compared in lower case, are accepted, and the check runs before
		// any connection is opened.
		if (!protocol.toLowerCase().equals(decodeString(70, 6, encodedBytes[20])) && !protocol.toLowerCase().equals(decodeString(70, encodedBytes[35], encodedBytes[14])))
		{
            // This exception is unchecked, so getCRL() does not catch it and it reaches the caller
            // directly, with the refused protocol embedded between the decoded prefix and suffix.
            throw new UnsupportedOperationException(decodeString(-encodedBytes[1], encodedBytes[20], encodedBytes[20]| 6) + protocol + decodeString(encodedBytes[20],encodedBytes[20] | 26, -encodedBytes[7]));
		}

		InputStream is = null;

		// The stream comes straight from the URL's default connection, and whatever the server
		// returns is handed to the CertificateFactory.
		try
		{
			is = url.openConnection().getInputStream();
			X509CRL crl = (X509CRL) CertificateFactory.getInstance(decodeString(56, -encodedBytes[31], encodedBytes[18])
        		, decodeString(41, 32, -encodedBytes[31])).generateCRL(is);
			return crl;
		}
		catch (CertificateException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		catch (CRLException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		catch (NoSuchProviderException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		catch (IOException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		finally
		{
			if (is != null)
			{
				// Close failures are ignored so that they never mask the parsed CRL or the wrapped
				// exception.
				try { is.close(); } catch (Exception e) {}
			}
		}
	}

}
