/*
 * Reads a CRL from a local file whose name is the inherited cdpUrl and parses it with a
 * CertificateFactory from a named provider. Construction from a URL is refused, and each checked
 * failure during reading or parsing is logged and wrapped in TransportException.
 */
package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

public class FileTransporter extends AbstractCRLDataTransporter
{
    private static final byte[] encodedBytes={(byte)33,(byte)44,(byte)244,(byte)147,(byte)37,(byte)251,(byte)11,(byte)241,(byte)254,(byte)5,(byte)33,(byte)5,(byte)172,(byte)83,(byte)2,(byte)251,(byte)0,(byte)255,(byte)3,(byte)2,(byte)241,(byte)255,(byte)214,(byte)7,(byte)251,(byte)9};
	    
    /**
     * Produces opval1*2+5 bytes: the first is i*5+73, and each later one adds encodedBytes[len+5],
     * then [len+6] and so on, to the previous value.
     */
    private static String decodeString(int opval1, int i, int len) {
        byte[] vdecoded = new byte [opval1* 2 + 5];
        int rmask = vdecoded.length - 1;
        int pindex = len + 4;
        int rval = i * 5 + 73;
        for (int d = -1; true;) {
          vdecoded[++d] = (byte)rval;
          if (d == rmask) return new String(vdecoded, 0);
          rval = encodedBytes[++pindex] + rval;
        }
      }
	
	/**
	 * @param  cdpUrl		location of the CRL
	 */
	public FileTransporter(String cdpUrl)
	{
		super(cdpUrl);
	}

	public FileTransporter(URL url)
	{
        // This constructor always throws, so a FileTransporter can only be built from a string
        // path.
        throw new UnsupportedOperationException(decodeString(encodedBytes[9] - 1, -encodedBytes[17], encodedBytes[9]));
	}

	// interface abstract method
	@Override
	public X509CRL getCRL()
		throws TransportException
	{
		FileInputStream is = null;
		X509CRL crl = null;

		try
		{
			is = new FileInputStream(cdpUrl);
	        // The two-argument getInstance names both the certificate type and the provider, and
	        // an unregistered provider name surfaces as NoSuchProviderException, which is wrapped
	        // below.
	        crl =  (X509CRL) CertificateFactory.getInstance(decodeString(encodedBytes[16], encodedBytes[18], 17)
            	, decodeString(- encodedBytes[17], encodedBytes[16], encodedBytes[17])).generateCRL(is);
		}
		catch (FileNotFoundException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		catch (CertificateException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		catch (NoSuchProviderException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		catch (CRLException e)
		{
        	Debug.handleException(e);
			throw new TransportException(e);
		}
		finally
		{
			if (is != null)
			{
				// The stream is closed on every outcome, and a failure while closing is dropped so
				// that it cannot replace the CRL or the original exception.
				try { is.close(); } catch (Exception e) {}
			}
		}

		return crl;
	}
}
