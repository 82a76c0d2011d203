/*
 * Supplies issuer lookups over the trusted certificates held in a DefaultTrustManagerParameters
 * captured by the constructor. Both engineFindIssuerCert overloads walk the same
 * trusted-certificate iterator. Each first pairs the subject's authority key identifier with a
 * candidate's subject key identifier, and otherwise compares the issuer name with the candidate's
 * subject name. Extension identifiers and the error message are built at run time by decodeString
 * from encodedData.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.asn1.useful.Name;
import com.lordara.cpv.manager.TrustManagerParameters;
import com.lordara.cpv.manager.TrustManagerSpi;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DefaultTrustManager extends TrustManagerSpi{
	
	/**
	 * Read only by decodeString; each string comes from a starting value plus a run of consecutive
	 * entries, so editing an entry changes every string whose run covers it.
	 */
	private static final byte[] encodedData = {
		     123,   77, 102,   51,    1,  -10,    4,   -7,  -10,    8,   -8,   -5,    1,  -10,    4,   -7,
		     -10,    8,   -6,   -6,  -20,  -20,   14,  -15,    5,  -18,   12,  -16,   -4,   80,  -80,  -11,
		      -1,   -4,   81,  -69,   -6,   66,  -39,  -36,   -4,    2,  -23,    6,  -11,   29,  -33,   -6,
		      -1,   -4,   36,  -23,  -16,   10,   -9,   -1,  -16,   31,  -20,  -20,   14,  -15,    5,  -18,
		      12,  -16,   -4,   66
		  };	
    private DefaultTrustManagerParameters trustManagerParameters;

	public DefaultTrustManager(TrustManagerParameters params) 
		throws InvalidAlgorithmParameterException {
		super(params);	
		// Any argument that is not a DefaultTrustManagerParameters, null included, is rejected, so
		// the cast below and later calls can rely on its type.
		if(!(params instanceof DefaultTrustManagerParameters)) {
			throw new InvalidAlgorithmParameterException(decodeString(encodedData[4], encodedData[4], encodedData[4]-1));
		}
		trustManagerParameters = (DefaultTrustManagerParameters)params;
	}
	
	/*
	   Return matched parent cert for pCert, or pCert itself if none matches.
	   We utilize AKID for identifying issuer, falling back to the subject DN.
	 */
	protected X509Certificate engineFindIssuerCert(X509Certificate pCert) {
		Name subjectName = new Name(pCert.getIssuerDN().getName());	
		X509Certificate issuerCert = null;
		byte[] subjectKID;
		byte[] authorityKID;
		
		// Later name matches overwrite earlier ones: when several trusted certificates carry the
		// issuer's name and no key identifier decides, the last one the iterator yields wins.
		for(Iterator i=trustManagerParameters.elements(); i.hasNext(); ) {
			X509Certificate cert = (X509Certificate)i.next();

			// getExtensionValue gives null for an absent extension, which sends this candidate
			// straight to the name comparison.
			subjectKID = cert.getExtensionValue(decodeString(encodedData[4]-1, encodedData[4]-1, encodedData[4]));
			authorityKID = pCert.getExtensionValue(decodeString(encodedData[4]-1, encodedData[4]-1, encodedData[41]));
			if(authorityKID != null && subjectKID != null) {
				try {
					SubjectKeyIdentifier subjectKeyID = new SubjectKeyIdentifier(subjectKID);
					AuthorityKeyIdentifier authorityKeyID = new AuthorityKeyIdentifier(authorityKID);
					
					if(Arrays.equals(subjectKeyID.getKID(), authorityKeyID.getKID())) {
						return cert;
					}
					// A candidate whose key identifier parses but differs is skipped here even if
					// its subject name would match; only a parse failure in the catch falls
					// through to the name test.
					continue;
				}catch(Exception e) {}
			}
			
			Name issuerName = new Name(cert.getSubjectDN().getName());
			if(issuerName.equals(subjectName)) {
				issuerCert = cert;
				continue;
			}
		}		
		if(issuerCert!=null) return issuerCert;
		// With no match the input certificate itself is returned rather than null, unlike the CRL
		// overload.
		return pCert;
	}

	/* 
	   Return matched parent cert for pCRL, or null if none matches.
	   We utilize AKID for identifying issuer, falling back to the subject DN.
	 */
	protected X509Certificate engineFindIssuerCert(X509CRL pCRL) {
		Name subjectName = new Name(pCRL.getIssuerDN().getName());	
		X509Certificate issuerCert = null;
		byte[] subjectKID;
		byte[] authorityKID;
		
		for(Iterator i=trustManagerParameters.elements(); i.hasNext(); ) {
			X509Certificate cert = (X509Certificate)i.next();

			subjectKID = cert.getExtensionValue(decodeString(encodedData[4]-1, encodedData[4]-1, encodedData[4]));
			// The authority key identifier comes from the CRL's own extensions; matching otherwise
			// follows the certificate overload.
			authorityKID = pCRL.getExtensionValue(decodeString(encodedData[4]-1, encodedData[4]-1, encodedData[41]));

			if(authorityKID != null && subjectKID != null) {
				try {
					SubjectKeyIdentifier subjectKeyID = new SubjectKeyIdentifier(subjectKID);
					AuthorityKeyIdentifier authorityKeyID = new AuthorityKeyIdentifier(authorityKID);
					
					if(Arrays.equals(subjectKeyID.getKID(), authorityKeyID.getKID())) {
						return cert;
					}
					continue;
				}catch(Exception e) {}
			}
			
			Name issuerName = new Name(cert.getSubjectDN().getName());
			if(issuerName.equals(subjectName)) {
				issuerCert=cert;
				continue;
			}
		}		
		if(issuerCert!=null) return issuerCert;
		return null;
	}

	protected List engineGetTurstedCertificate() {
		return trustManagerParameters.getTrustCertList();
	}
	
    // Decodes an obfuscated string constant from encodedData.
    private static String decodeString(int i, int j, int k) {
    	// Builds 40*j+9 bytes: the first is 30*i+50, and each next one is the previous minus
    	// (encodedData[n]+3), with n starting at 20-8*k and rising by one per byte; each byte
    	// becomes a char with high byte 0.
    	int i2 = j * 40 + 9;
    	int i0 = 19 - 8 * k;
    	byte[] encodedData = DefaultTrustManager.encodedData;
    	int i1 = 30 * i + 50;
    	byte abyte0[] = new byte[i2];
    	int i3 = i2 - 1;
    	int j3 = 0;

    	if (encodedData == null) {
    		i1 = i3 - i1 - 3;
    	}

    	while (true) {
    		i0++;
    		abyte0[j3] = (byte) i1;

    		if (j3 == i3)
    			return new String(abyte0, 0);

    		j3++;
    		i1 -= encodedData[i0] + 3;
	    }
    }
}
