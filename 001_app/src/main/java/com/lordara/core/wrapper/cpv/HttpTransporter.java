/*
 * Fetches a certificate revocation list from a distribution-point URL and parses it into an
 * X509CRL. The no-argument getCRL turns the stored URL text into a URL and hands it to
 * getCRL(URL). That method accepts one protocol, optionally sends the stored CRL format as a
 * request header, and parses the response with a CertificateFactory for a named type and provider.
 * Each checked failure is passed to Debug.handleException and rethrown as TransportException,
 * while any other protocol raises UnsupportedOperationException.
 */
package com.lordara.core.wrapper.cpv;

import com.lordara.cpv.crl.fetcher.impl.AbstractCRLDataTransporter;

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
	/**
	 * Byte-difference table read by decodeString. The protocol names, header name, factory type,
	 * provider and messages are rebuilt from it, and some entries also serve as decodeString
	 * arguments.
	 */
	private static final byte []encodedBytes = {87, 57, -100, -108, 35, -7, 9, -17, -4, 3, -44, 5, -7, 7, 71, 8, -85, 76, -1, 3,
			-86, 81, 0, -7, -2, -3, 1, 0, -17, -3, -70, 87, -22, 13, -72, 10, -2, -6, 1, 42, -3, 4, -17, 7, 4, -73, 69,
			3, -11, -13, 71, 8, -85, 76, -1, 3, -86, 81, 0, -7, -2, -3, 1, 0, -17, -3, -56, 10, -2, -6, 32, -5, 3, -7,
			-14, 10, -5, -78};

	private static int k1 = 227;

	public HttpTransporter(String cdpUrl){ super(cdpUrl); }
	public HttpTransporter(String cdpUrl,String crlformat){ super(cdpUrl,crlformat); }
	public HttpTransporter(java.net.URL cdpUrl){ super(cdpUrl); }
	public HttpTransporter(java.net.URL cdpUrl,String crlformat){ super(cdpUrl,crlformat); }

	public X509CRL getCRL()
	throws com.lordara.cpv.crl.fetcher.TransportException
	{
		// A malformed stored URL is reported and wrapped. A TransportException from getCRL(URL) is
		// reported again here and rethrown unchanged.
		try
		{return getCRL(new URL(this.cdpUrl));}
		catch(MalformedURLException e)
		{
			com.lordara.cpv.util.Debug.handleException(e);
			throw new com.lordara.cpv.crl.fetcher.TransportException(e);
		}
		catch(com.lordara.cpv.crl.fetcher.TransportException e)
		{
			com.lordara.cpv.util.Debug.handleException(e);
			throw e;
		}
	}

	public X509CRL getCRL(java.net.URL cdpUrl)
	throws com.lordara.cpv.crl.fetcher.TransportException
	{
		String lProtocol = cdpUrl.getProtocol();
		// Lower-casing makes the protocol check case-insensitive, while lProtocol keeps the
		// original spelling for the error message.
		String protocols = lProtocol.toLowerCase();
		String protocolBuf = decodeString(encodedBytes[22],encodedBytes[22],encodedBytes[22]|0x3e);

		if (protocols.equals(protocolBuf)){
			// Declared outside the try so the finally block can close it. Close errors are
			// swallowed so they never replace the returned CRL or the exception already being
			// thrown.
			InputStream is = null;
			try{
				URLConnection conn = cdpUrl.openConnection();
				// The header is sent only when a CRL format was passed to the constructor.
				if(crlformat!=null)
				{
					String header = decodeString(37,encodedBytes[15],((k1)&0x3e));
					conn.setRequestProperty(header,crlformat);
				}
				is = conn.getInputStream();
				// getInstance with a provider name throws NoSuchProviderException when that
				// provider is not installed; that case is wrapped below.
				CertificateFactory cf = CertificateFactory.getInstance(
						decodeString(16,encodedBytes[26],encodedBytes[11]),
						decodeString(encodedBytes[70]-1,encodedBytes[9],encodedBytes[18]));
				return (X509CRL) cf.generateCRL(is);
			}
			catch (CertificateException e)
			{
				com.lordara.cpv.util.Debug.handleException(e);
				throw new com.lordara.cpv.crl.fetcher.TransportException(e);
			}
			catch (CRLException e)
			{
				com.lordara.cpv.util.Debug.handleException(e);
				throw new com.lordara.cpv.crl.fetcher.TransportException(e);
			} catch (NoSuchProviderException e)
			{
				com.lordara.cpv.util.Debug.handleException(e);
				throw new com.lordara.cpv.crl.fetcher.TransportException(e);
			}
			catch (IOException e)
			{
				com.lordara.cpv.util.Debug.handleException(e);
				throw new com.lordara.cpv.crl.fetcher.TransportException(e);
			}
			finally
			{ if (is != null) {try{ is.close(); } catch (Exception e){ }}}
		}
		else if (cdpUrl.getProtocol().toLowerCase().equals(decodeString(encodedBytes[22],encodedBytes[26],0x1e)))
		{
			// Both rejected branches build the same prefix followed by the caller's protocol
			// spelling and differ only in their suffix. The second recognised protocol therefore
			// gets its own message.
			throw new UnsupportedOperationException(
					decodeString(24,encodedBytes[11],(k1&0x155))+lProtocol +
					decodeString(-encodedBytes[34],(-encodedBytes[34])>>>2,encodedBytes[6]));
		}
		else
		{
			throw new UnsupportedOperationException(
					decodeString(24,encodedBytes[11],(k1&0x155))+lProtocol +
					decodeString(-encodedBytes[34],-encodedBytes[74],45));
		}
	}

	private static String decodeString(int offset, int len, int start)
	{
		// Builds len+4 bytes. The first is 0x68-offset, and each next adds encodedBytes[pos]+2,
		// with pos pre-incremented from start+4 so the first table read is at start+5. The
		// (byte[], int) String constructor sets each char's high byte to 0, so each byte maps to
		// one character from 0 to 255.
		int pos = start+4;
		int c = 0x68-offset;
		byte []str = new byte[len+4];

		for (int i = 0,l=str.length;; i++)
		{
			str[i] = (byte) c;
			if (i == l-1){break;}
			c = c + encodedBytes[++pos] + 2;
		}
		return new String(str, 0);
	}
}
