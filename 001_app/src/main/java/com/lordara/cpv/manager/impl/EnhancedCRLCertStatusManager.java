/*
 * Decides whether a certificate is unrevoked by consulting CRLs, configured by an
 * EnhancedCRLCertStatusManagerParameters captured at construction. The two engineIsValid overloads
 * run the same sequence, one on the inherited cert field and one on a passed certificate. Each
 * parses two extensions and rejects missing ones unless old-version certificates are ignored. It
 * then skips old-version and CA certificates when the settings allow. Otherwise it configures a
 * CRLChecker and maps its status code to true, false or UndeterminedCertStatusException.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.cpv.crl.CRLChecker;
import com.lordara.cpv.exception.CRLException;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.CRLDistPoints;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;

public class EnhancedCRLCertStatusManager extends CertStatusManagerSpi{

	private static final byte[] encodedData = {
	     124, -122,  -54, -80,   12,  -79,   68,   12,   -1,   -4,    2,  -83,   78,  -13,   -1,   17,
	      -4,   -1,  -14,   -2,  -69,   67,   16,   -4,  -10,    4,   -8,  -72,   76,  -13,    9,   -3,
	       4,   -8,  -72,   78,  -14,    7,   -6,   -3,   16,  -85,   78,  -10,  -71,   34,   14,   -7,
	     -10,   36,   -4,   -3,    7,   -7,   12,  -69,   33,   12,    1,  -12,   -4,    2,   -7,   -3,
	      18,  -16,  -70,   82,    0,  -20,   18,    0,   -3,  -84,   66,   -3,   12,   -1,    0,    4,
	     -85,   65,    2,  -70,   66,    4,   -4,   -3,    7,   -7,   -2,  -55,   -5,    6,   -8,    3,
	       6,  -12,    4,   -3,   16,   16,  -18,   11,   -9,   14,  -16,   12,    0,  -84,   76,    7,
	      -3,    0,  -85,   65,    2,  -70,   34,   14,   -7,  -10,   33,   12,    1,  -34,   32,  -20,
	      18,    0,   -3,  -49,   36,   -4,   -3,    7,   -7,   12,  -35,   16,   16,  -18,   11,   -9,
	      14,  -16,   12,    0,  -70,   33,   12,    1,  -12,   -4,    2,   -7,   -3,   18,  -16,  -70,
	      67,   10,  -11,   13,  -84,   77,    0,    4,  -85,   71,   -8,   20,  -18,  -70,   33,   30,
	      17,  -11,   -7,  -33,   43,   -2,    4,    0,   -3,  -18,    7,    4,    5,   -2,  -84,   68,
	      18,   -5,  -16,    8,    4,  -11,    5,   -2,  -65,   -7,   36,   19,   23,  -24,    2,  -70,
	      78,   -4,   -9,  -69,   85,  -18,   12,    0,  -11,    5,   -2,  -79,   66,    1,   12,    1,
	     -12,   -4,    2,   -7,   -3,   18,  -16,  -56,   -6,   -5,    6,   -8,    3,    6,  -12,    2,
	       7,   33,   12,    1,  -12,   -4,    2,   -7,   -3,   18,  -16,  -70,   67,   10,  -11,   13,
	     -84,   77,    0,    4,  -85,   71,   -8,   20,  -18,  -70,   34,   14,   -7,   -9,   36,    9,
	       0,   -3,  -10,   -8,   18,   -2,  -12,    5,   -2,  -31,   30,   -7,    4,    5,  -85,   68,
	      18,   -5,  -16,    8,    4,  -11,    5,   -2,  -65,   -7,   36,   19,   23,  -24,    2,  -70,
	      78,   -4,   -9,  -69,   85,  -18,   12,    0,  -11,    5,   -2,  -79,   66,    1,   12,    1,
	     -12,   -4,    2,   -7,   -3,   18,  -16,  -56,   -6, 
	  };
	private static int offset = 11;
	
	private EnhancedCRLCertStatusManagerParameters certStatusParameters;
	
	public EnhancedCRLCertStatusManager(CertStatusManagerParameters params) 
		throws InvalidAlgorithmParameterException{
		super(params);
		if (!(params instanceof EnhancedCRLCertStatusManagerParameters)) {
			// Rejects any parameters type other than EnhancedCRLCertStatusManagerParameters, null
			// included, so the cast below cannot fail.
			throw new InvalidAlgorithmParameterException(decodeString(41, 141, encodedData[175]));
		}
		certStatusParameters = (EnhancedCRLCertStatusManagerParameters)params;
	
	}
	
	/**
	 * Always reports usable; no setting is consulted.
	 */
	protected boolean engineIsUsable() {
		return true;
	}

	protected boolean engineIsValid() throws UndeterminedCertStatusException{
		CRLChecker certChecker;
		byte[] extData;
		
        // Works on the inherited cert field, which must be non-null here. The extension fetched is
        // parsed as BasicConstraints; a malformed value is logged and leaves bc null, exactly like
        // an absent one.
        extData = cert.getExtensionValue(decodeString(encodedData[68], encodedData[195], encodedData[68]));
		BasicConstraints bc = null;
		
		if(extData!=null) {
		    try{
		        bc = new BasicConstraints(extData); 
		    }catch(ASN1Exception e) {
				// Malformed extension; treated as absent.
		        Debug.handleException(e);
		    }
		}
		
		// Missing constraints are fatal only when ignoreOldVersionCert is false; with its default
		// of true, processing goes on with bc null, which also turns off the CA shortcut below.
		if(bc == null && !certStatusParameters.isIgnoreOldVersionCert()) {
			throw new UndeterminedCertStatusException(decodeString(encodedData[28], encodedData[28] | 16, encodedData[15]));
		}
		
		CRLDistPoints crlDisPoint = null;
		extData = cert.getExtensionValue(decodeString(encodedData[68], encodedData[68] | 149, encodedData[68]));
		if(extData!=null) {
			try{
				crlDisPoint = new CRLDistPoints(extData);
			}catch(ASN1Exception e) {
				// Malformed extension; treated as absent.
				Debug.handleException(e);
			}
		}
		
		// The parsed distribution points serve only this presence check; they are never handed to
		// the CRLChecker.
		if(crlDisPoint==null && !certStatusParameters.isIgnoreOldVersionCert()) {
			throw new UndeterminedCertStatusException(decodeString(-encodedData[3], encodedData[68], encodedData[15]));
		}
		
		int version = cert.getVersion();
		
		// Example: with defaults (ignoreOldVersionCert true, useUserDefinedCRL false), a version 1
		// certificate with no extensions returns true here without any CRL lookup; enabling
		// user-defined CRLs sends the same certificate through the checker instead.
		if((certStatusParameters.isIgnoreOldVersionCert()) && 
		   (version==1 || version==2) && 
		   (!certStatusParameters.isUseUserDefinedCRL())) {
			return true;
		}
		
		// A CA certificate passes unchecked only when its BasicConstraints parsed and ignoreCACert
		// is set, which it is by default.
		if(bc!=null && certStatusParameters.isIgnoreCACert() && bc.isCA()) {
		    return true;
		}
		
		// All checker options are copied from the parameters on every call, so a parameter change
		// takes effect at the next validation.
		certChecker = new CRLChecker(cert,certStatusParameters.getCrlIssuerManager(),certStatusParameters.isVerifyCRL(), certStatusParameters.isUseDeltaCRL());
		certChecker.setLookUpCRLWithNoDP(certStatusParameters.isLookUpCRLWithNoDP());
		certChecker.setDefaultDirectoryServerUrl(certStatusParameters.getDefaultDirectoryServerUrl());
		// A null reason array adds no reasons; otherwise each entry is passed to
		// setConcernedReason in array order.
		if(certStatusParameters.getConcernedReason()!=null) {
			for(int i=0; i<certStatusParameters.getConcernedReason().length; i++) {
				certChecker.setConcernedReason(certStatusParameters.getConcernedReason()[i]);
			}
		}
				
		if(certStatusParameters.isUseUserDefinedCRL()) {
			// These lookups return an empty CRLs for a certificate with nothing registered, so the
			// checker never receives null from them.
			certChecker.setUserCRLs(certStatusParameters.getUserDefinedCompleteCRLs(cert));
			certChecker.setUserDeltaCRLs(certStatusParameters.getUserDefinedDeltaCRLs(cert));
		}
		
		try{
			// Status -1 means valid, 255 raises UndeterminedCertStatusException, and any other
			// code reaches the false below; a CRLException is logged and rewrapped, so callers see
			// one exception type for lookup failures.
			switch(certChecker.getCertStatus()) {
				case -1: return true;
				case 255: throw new UndeterminedCertStatusException(decodeString(28, 185, encodedData[15]));
			}
		}catch(CRLException e){
			Debug.handleException(e);
			throw new UndeterminedCertStatusException(e);
		}
		return false;
	}

	protected boolean engineIsValid(X509Certificate subCert) throws UndeterminedCertStatusException{
		CRLChecker certChecker;
		byte[] extData;

		// Same sequence as the no-argument overload, applied to subCert instead of the inherited
		// field; a change to one overload needs the same change in the other.
		extData = subCert.getExtensionValue(decodeString(encodedData[68], encodedData[195], encodedData[68]));
		BasicConstraints bc = null;
		
		if(extData!=null) {
		    try{
		        bc = new BasicConstraints(extData); 
		    }catch(ASN1Exception e) {
				// Malformed extension; treated as absent.
		        Debug.handleException(e);
		    }
		}
		
		if(bc == null && !certStatusParameters.isIgnoreOldVersionCert()) {
			throw new UndeterminedCertStatusException(decodeString(encodedData[28], encodedData[28] | 16, encodedData[15]));
		}
		
		CRLDistPoints crlDisPoint = null;
		extData = subCert.getExtensionValue(decodeString(encodedData[68], encodedData[68] | 149, encodedData[68]));
		if(extData!=null) {
			try{
				crlDisPoint = new CRLDistPoints(extData);
			}catch(ASN1Exception e) {
				// Malformed extension; treated as absent.
				Debug.handleException(e);
			}
		}
		
		if(crlDisPoint==null && !certStatusParameters.isIgnoreOldVersionCert()) {
			throw new UndeterminedCertStatusException(decodeString(-encodedData[3], encodedData[68], encodedData[15]));
		}		
		
		int version = subCert.getVersion();
		
		if((certStatusParameters.isIgnoreOldVersionCert()) && 
		   (version==1 || version==2) && 
		   (!certStatusParameters.isUseUserDefinedCRL())) {
			return true;
		}
		
		if(bc!=null && certStatusParameters.isIgnoreCACert() && bc.isCA()) {
			return true;
		}
		
		certChecker = new CRLChecker(subCert,certStatusParameters.getCrlIssuerManager(),certStatusParameters.isVerifyCRL(), certStatusParameters.isUseDeltaCRL());
		certChecker.setLookUpCRLWithNoDP(certStatusParameters.isLookUpCRLWithNoDP());
		certChecker.setDefaultDirectoryServerUrl(certStatusParameters.getDefaultDirectoryServerUrl());
		if(certStatusParameters.getConcernedReason()!=null) {
			for(int i=0; i<certStatusParameters.getConcernedReason().length; i++) {
				certChecker.setConcernedReason(certStatusParameters.getConcernedReason()[i]);
			}
		}
			
		if(certStatusParameters.isUseUserDefinedCRL()) {
			certChecker.setUserCRLs(certStatusParameters.getUserDefinedCompleteCRLs(subCert));
			certChecker.setUserDeltaCRLs(certStatusParameters.getUserDefinedDeltaCRLs(subCert));
		}
			
		try{
			switch(certChecker.getCertStatus()) {
				case -1: return true;
				case 255: throw new UndeterminedCertStatusException(decodeString(28, 185, encodedData[15]));
			}
		}catch(CRLException e){
			Debug.handleException(e);
			throw new UndeterminedCertStatusException(e);
		}
		return false;
	}

	// Decodes an obfuscated string constant from encodedData.
	private static String decodeString(int i, int j, int k) {
		// Builds i+9 bytes: the first is k+50, and each next one adds encodedData[n]+1 to the
		// previous, with n starting at 241-j and rising by one per byte; each byte becomes a char
		// with high byte 0.
		int i0 = 241 - j;
		int i2 = k + 50;
		int i1 = i + 9;
		byte abyte0[] = new byte[i1];

		for (int i3 = i1 - 1, j3 = 0; j3 <= i3; j3++) {
			abyte0[j3] = (byte) i2;
			if (j3 == i3)
				return new String(abyte0, 0);
			i2+=encodedData[i0]+1;
			i0++;
	    }
    
		return null;
	}
}
