/*
 * Chooses a CRL transporter by comparing the start of the trimmed, lower-cased address with
 * decoded prefixes. Two prefixes select HttpTransporter and two others select FtpTransporter, and
 * anything else, including an empty string, falls through to FileTransporter.
 */
package com.lordara.cpv.crl.fetcher;

import com.lordara.cpv.crl.fetcher.impl.FileTransporter;
import com.lordara.cpv.crl.fetcher.impl.FtpTransporter;
import com.lordara.cpv.crl.fetcher.impl.HttpTransporter;

public class TransporterFactory
{

    private static final byte[] encodedBytes={
        (byte)11,(byte)166,(byte)251,(byte)166,(byte)12,(byte)0,(byte)252,(byte)3,(byte)3,(byte)3,(byte)249,(byte)14,(byte)252,(byte)12,(byte)0,(byte)252,(byte)1,(byte)12,(byte)208,(byte)85,(byte)253,
    	(byte)250,(byte)180,(byte)77,(byte)8,(byte)254,(byte)1,(byte)172,(byte)66,(byte)3,(byte)187,(byte)80,(byte)2,(byte)243,(byte)14,(byte)242,(byte)9,(byte)6,(byte)186
        };
    
    /**
     * Returns len2+3 characters: the first byte is 104-op2, and each later one adds the next table
     * entry, starting at encodedBytes[16-len1], to the running value.
     */
    private static String decodeString(int op2, int len1, int len2) {
        int pindex = 104 - op2;               
        int rval = 16 - len1;
        byte[] vdecoded = new byte [len2 + 3];
        int rmask = vdecoded.length - 1;
        for (int d = -1; true;) {
          vdecoded[++d] = (byte)pindex;
          if (d == rmask) return new String(vdecoded, 0);
          pindex = encodedBytes[rval++] + pindex;
        }
      }

	public static CRLDataTransporter getInstance(String addr)
	{
		if(addr==null)
		{
			// A null address is rejected here, and every other value reaches one of the three
			// transporters.
			throw new IllegalArgumentException(decodeString(37, encodedBytes[5], encodedBytes[5] | 21));
		}
		// Only the comparisons use the lower-cased form, so the transporter receives the trimmed
		// address with its original case.
		String trim = addr.trim();
		if (trim.toLowerCase().startsWith(decodeString(encodedBytes[5],encodedBytes[7] ,encodedBytes[16] )))
		{
			return new HttpTransporter(trim);
		}
		else if (trim.toLowerCase().startsWith(decodeString(encodedBytes[5],encodedBytes[4] ,encodedBytes[32] )))
		{
			return new HttpTransporter(trim);
		}
		else if (trim.toLowerCase().startsWith(decodeString(encodedBytes[32],-encodedBytes[2] ,encodedBytes[5] ))
			|| trim.toLowerCase().startsWith(decodeString(encodedBytes[32],encodedBytes[24] ,encodedBytes[16])))
		{
			return new FtpTransporter(trim);
		}

		return new FileTransporter(trim);
	}
	
}
