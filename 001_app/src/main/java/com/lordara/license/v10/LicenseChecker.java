/*
 * Decides whether an X.509 license certificate was issued to this machine. It reads the
 * certificate's subject alternative name extension and asks LocalSystem whether any name in it is
 * an address of the local host. checkSystemLicenseB64 parses the certificate text and passes the
 * result to checkSystemLicense, which walks the names returned by getSubjectAltNames. The
 * extension identifier and the error text are built by decodeString.
 */
package com.lordara.license.v10;

import com.lordara.core.crypto.CryptoVerification;
import com.lordara.license.LicenseException;
import com.lordara.license.LocalSystem;
import com.lordara.x509.X509CertificateFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

public class LicenseChecker extends CryptoVerification
{
    private static final short[] encodedData = {
        64, 32, 33, -58, -20, -31, -17, -28, -31, -13,
        -27, -30, -53, -18, -26, -33, -29, -10, 45, 11516,
        2936, 404, -14952, -65, -31, 21560, -21560, 14323, 165, 4904,
        -4532, -14980, 14464, -592, -13944, 15038, 637, 4053, -52, -19810,
        -10, -68, -53, -18, -26, -33, -29, -10, 45, 11516,
        2936, 32, -14580, 10675, 3781, -3604, 3168, 1964, -1396
    };

    // decodes an obfuscated string from encodedData.
    private static String decodeString(int k, int l, int m)
    {
        // Output length is 9+39m chars, the read offset starts at 12-8k and the first char is
        // 76-26l. Each step adds the negated entry minus 24, e.g. k=1,l=1,m=0 gives 9 chars with
        // increments read from index 4 on.
        char[] c = new char[9+m*39];
        int a = 12-k*8;
        int j = 76-l*26;
        int i=0, n = c.length-1;
        while(true) {
            c[i] = (char) j;
            if(i == n) return new String(c);
            i++;
            j += -encodedData[a++]-24;
        }
    }
    /**
     * Checks whether any subject alternative name of the certificate is an address of this host.
     */
    public boolean checkSystemLicense(X509Certificate cert)
            throws SocketException, IOException, LicenseException
    {
        // A missing extension raises LicenseException inside getSubjectAltNames, so false here
        // means the extension held no matching name.
        Vector newvector = getSubjectAltNames(cert);
        
        for (int i=0; i< newvector.size(); i++)
        {
            String targethostname =(String)newvector.get(i);
            // Names are tried in the order they appear in the extension, and the first local match
            // ends the search.
            if (LocalSystem.isLocalHostAddress(targethostname))
            {
            	return true;
            }
        }
        return false;
    }

    public boolean checkSystemLicenseB64(String certText)
            throws SocketException, IOException, LicenseException
    {
        X509Certificate cert = null;
        try {
            X509CertificateFactory cf = new X509CertificateFactory();
            // getBytes uses the platform default charset. On a CertificateException the trace is
            // printed and cert remains null going into checkSystemLicense.
            cert = (X509Certificate)cf.engineGenerateCertificate(new ByteArrayInputStream(certText.getBytes()));
        }
        catch (CertificateException e) {
            e.printStackTrace();
        }
        
        return checkSystemLicense(cert);
    }
    
    /*
     * SubjectAltName ::= GeneralNames
     *
     * GeneralNames ::= SEQUENCE SIZE (1..MAX) OF GeneralName
     *
     * GeneralName ::= CHOICE {
     *      otherName                       [0]     OtherName,
     *      rfc822Name                      [1]     IA5String,
     *      dNSName                         [2]     IA5String,
     *      x400Address                     [3]     ORAddress,
     *      directoryName                   [4]     Name,
     *      ediPartyName                    [5]     EDIPartyName,
     *      uniformResourceIdentifier       [6]     IA5String,
     *      iPAddress                       [7]     OCTET STRING,
     *      registeredID                    [8]     OBJECT IDENTIFIER}
     *
     *      OtherName ::= SEQUENCE {
     *          type-id OBJECT IDENTIFIER,
     *          value [0] EXPLICIT ANY DEFINED BY type-id }
     *
     *      EDIPartyName ::= SEQUENCE {
     *          nameAssigner            [0]     DirectoryString OPTIONAL,
     *          partyName               [1]     DirectoryString }
     */
    protected Vector getSubjectAltNames(X509Certificate cert)
            throws IOException, LicenseException
    {
    	// getExtensionValue returns the DER-encoded extension value, still wrapped in its OCTET
    	// STRING, or null when the certificate lacks the extension.
    	byte[] altNameOctets = cert.getExtensionValue(decodeString(1,1,0));

		if ( altNameOctets == null )
        {
        	throw new LicenseException(LicenseException.INVALID_LICENSEFILE, decodeString(0,0,1));
        }

        ByteArrayInputStream in = new ByteArrayInputStream(altNameOctets);

		Vector newvector = new Vector();
        ByteArrayOutputStream bout = null;
        
		// The bytes are scanned raw rather than DER-decoded. Tag 0x86 is context tag [6],
		// uniformResourceIdentifier in the table above, and is the only type collected. Bytes
		// before the first 0x86, such as the outer wrapper headers, are dropped because bout is
		// still null. Example: 04 0B 30 09 86 03 'a' 'b' 'c' 86 02 'x' 'y' yields "abc" and "xy".
		while (true)
        {
			int b = in.read();			
			if (b == -1) break;
			
			// tag 0x86 starts a new name; its single length byte is skipped
			if (b == 0x86)
			{						
				// The length is treated as a single short-form byte and discarded. A name runs
				// until the next 0x86 byte or the end of the input, so a 0x86 inside a name also
				// starts a new one.
				in.read();

                if (bout != null)
                {
                    newvector.add(new String(bout.toByteArray()));
                }
				bout = new ByteArrayOutputStream();
				continue;
			}

            if (bout != null)
            {
                bout.write(b);               
            } 
		}

		// The last name is kept only if non-empty, while names closed by a following 0x86 are kept
		// even when empty.
		if(bout != null && (bout.size() > 0))
        {
			newvector.add(new String(bout.toByteArray()));
		}

        return newvector;
    }
}
