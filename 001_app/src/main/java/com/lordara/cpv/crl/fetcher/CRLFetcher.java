/*
 * Fetches X.509 CRLs either from one address or from every distribution point listed in a
 * certificate extension that getCRLMap parses as CRLDistPoints. Each fetch asks TransporterFactory
 * for a transporter chosen from the address text, sets its delta flag, then calls its getCRL.
 * getCRLMap tries the names of each point in turn and keeps the first CRL that loads, and
 * getCRL(X509Certificate) only flattens that map into an array.
 */
package com.lordara.cpv.crl.fetcher;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.cpv.exception.CRLException;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.DistPoint;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class CRLFetcher
{
    private static final byte[] encodedBytes={
    	(byte)64,(byte)32,(byte)33,(byte)198,(byte)254,(byte)9,(byte)251,(byte)6,(byte)9,(byte)249,(byte)7,(byte)0 
    	};
    
    /**
     * Builds len*8+1 bytes, so len 2 gives 17: the first is op2*3+47, and each later one is the
     * previous value plus encodedBytes[opval1+5], then [opval1+6] and so on, minus 2.
     * String(bytes, 0) uses high byte 0, so each character takes the unsigned value of its byte.
     */
    private static String decodeString(int opval1, int op2, int len) {
        int pno = op2 * 3 + 47;                       
        int i = opval1 + 4;
        byte[] vdecoded = new byte [len * 8 + 1];
        int rmask = vdecoded.length - 1;
        for (int d = -1; true;) {
          vdecoded[++d] = (byte)pno;
          if (d == rmask) return new String(vdecoded, 0);
          pno = encodedBytes[++i] + pno - 2;
        }
      }

	/**
	 * @param  addr				location of the CRL
	 * @param  isDeltaCrl		whether a delta CRL is requested
	 */
	public static X509CRL getCRL(String addr, boolean isDeltaCrl)
		throws TransportException
	{	
		CRLDataTransporter transporter = TransporterFactory.getInstance(addr);
		transporter.setForDeltaCrl(isDeltaCrl);
		return transporter.getCRL();
	}

	/**
	 * Returns the CRLs fetched by getCRLMap for the given certificate.
	 */
	public static X509CRL[] getCRL(X509Certificate cert)
		throws TransportException , CRLException
	{
		Map map = getCRLMap(cert);
		// The array follows HashMap iteration order, not the order of the points in the extension.
		return (X509CRL[]) map.values().toArray(new X509CRL[0]);
	}

	/**
	 * Fetches a CRL from the location built from the host and the directory name.
	 */
	public static X509CRL getCRLByDirectoryName(String name, String hostname, boolean isDeltaCrl)
		throws TransportException
	{
		// The address is the host, a decoded middle part and the directory name joined in that
		// order, with nothing trimmed or escaped here.
		CRLDataTransporter transporter = TransporterFactory.getInstance(hostname + decodeString(encodedBytes[11] - 1, encodedBytes[11], encodedBytes[11]) + name);
		transporter.setForDeltaCrl(isDeltaCrl);
		return transporter.getCRL();
	}

	/**
	 * CRL Map Fetch
	 */
	public static Map getCRLMap(X509Certificate cert)
		throws TransportException , CRLException
	{
		Map map = new HashMap();
		int i = encodedBytes[11] - 1;
		// The extension identifier comes from decodeString; getExtensionValue returns that
		// extension's DER octets, or null when the certificate lacks it.
		byte[] crlDistExt = cert.getExtensionValue(decodeString(i, -i, -i));

		CRLDistPoints points = null;
		try
		{
			points = new CRLDistPoints(crlDistExt);
		}
		catch (ASN1Exception e)
		{
	    	Debug.handleException(e);
			// A parse failure is logged and rethrown as CRLException, so no partial map is
			// returned.
			throw new CRLException(e);
		}

		Enumeration pointEnum = points.elements();
		DistPoint dp = null;
		while (pointEnum.hasMoreElements())
		{
			dp = (DistPoint) pointEnum.nextElement();
			Enumeration subEnum = dp.getFullName().elements();
			GeneralName gn = null;

			while (subEnum.hasMoreElements())
			{
				gn = (GeneralName) subEnum.nextElement();
				try
				{
					// Each name is fetched as a plain address with isDeltaCrl false, and the break
					// keeps only the first CRL that loads. A point whose names all fail is left
					// out of the map and does not stop the other points.
					map.put(dp, getCRL(gn.toString(), false));
					break;
				}
				catch (Exception e)
				{
			    	// Any exception is only logged, including the unchecked
			    	// UnsupportedOperationException that transporters throw for refused protocols,
			    	// so the next name is still tried.
			    	Debug.handleException(e);
				}
			}
		}

		return map;
	}

}
