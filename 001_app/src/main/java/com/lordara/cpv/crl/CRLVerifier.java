/*
 * Checks that a CRL may be used to decide the revocation status of a certificate. The constructor
 * stores the CRL, a distribution point, a certificate and a TrustManager. When a distribution
 * point is given, verify first matches the CRL against it, covering the indirect-CRL rules and the
 * issuing distribution point's name and scope, and then always calls checkCrlIssuer.
 * checkCrlIssuer rejects an expired CRL, finds its signer through the TrustManager, checks key
 * usage and verifies the signature. Every failure surfaces as CRLVerifyException, with other
 * exceptions wrapped, and error texts and identifiers are rebuilt at run time by decodeString from
 * byteTable.
 */
package com.lordara.cpv.crl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.asn1.useful.RDN;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.DistPoint;
import com.lordara.x509.extensions.IssuingDistPoint;
import com.lordara.x509.extensions.KeyUsage;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

public class CRLVerifier {
	/**
	 * Entries consumed by decodeString; each call reads one consecutive run of them, starting at
	 * index 796 - num.
	 */
	private static final byte byteTable[] = {18, 66, 42, 83, -28, -9, -4, 6, 0, 67, -85, 4, 78, -72, 1, -16, 83, -35, -32, -19,
		9, 5, 31, -45, 0, -6, -2, 1, 16, -9, -6, -7, 0, 82, -70, -20, 3, 14, -10, -6, 9, -7, 0, 63, -16, 5, 43, -74,
		-11, -1, -3, 15, -14, 74, -77, 82, -79, 12, -13, 7, 68, -74, -11, 82, -69, -6, 2, -1, 0, -14, 12, -10, -7,
		83, -88, 13, -12, 11, 71, -68, -3, -14, -3, 10, 2, -4, 5, 1, -20, 14, 68, -74, -11, -1, -3, 15, -14, 74,
		-77, 82, -79, 12, -13, 7, -42, -7, 10, -12, -6, 81, -77, 82, -68, -3, -14, 8, -12, 10, 2, -4, 5, 1, -20, 14,
		68, -83, 12, -13, -5, 11, -10, 12, 0, 67, -85, 4, 78, -87, 16, -14, 8, 2, -20, 88, -36, -16, 5, 29, -21, -2,
		-11, 82, -36, -16, 5, 43, -74, -11, 82, -71, -10, -4, 81, -80, 0, 1, -14, 88, -36, 1, 32, -68, -3, -14, -3,
		71, 11, -67, -20, 0, 83, -68, -3, -14, -3, 10, 2, -4, 5, 1, -20, 14, 68, -74, -11, 82, -79, -2, -6, 83, -71,
		-10, -4, 81, -36, 1, 18, -21, -2, -11, 82, -36, -16, 5, 43, -74, -11, 82, -71, -10, -4, 81, -80, 0, 1, -14,
		88, -86, 1, 13, -14, 81, -68, -3, -14, -3, 71, 11, -67, -20, 0, 83, -68, -3, -14, -3, 10, 2, -4, 5, 1, -20,
		14, 68, -74, -11, 82, -71, -10, -4, 81, -36, 1, 18, 3, -8, 6, -5, -8, 10, -5, -7, -16, 5, 43, -74, -11, 82,
		-79, -2, -6, 83, -74, -6, 9, -6, -10, 12, 1, -18, 83, -36, -16, 5, 29, 13, -56, -18, 2, -10, 77, -37, -38,
		-11, -2, 1, 8, 6, -20, 0, 10, -7, 0, 29, -32, 5, -6, -7, 83, -68, -13, 0, -7, 18, -9, -6, -6, 82, -68, 16,
		5, 2, -43, -1, -3, 15, -14, 81, -71, -4, 3, -8, 7, 55, 11, -42, 4, -13, 47, -78, -9, 1, -2, 83, -73, 6, -22,
		16, 68, -74, -6, 9, -6, -10, 12, 1, -18, 48, -16, 5, 43, -71, -4, 3, -8, 7, 53, -16, 5, 43, -74, -11, -1,
		-3, 15, -14, 81, -68, -3, -14, -3, 10, 2, -4, 5, 1, -20, 14, 61, -77, 82, -76, 5, -21, 88, -86, 1, 17, -7,
		1, 68, -74, -11, 82, -79, -2, -6, 83, -68, -13, -4, -1, 12, 1, -18, 83, -27, 25, -44, -27, -21, 88, -86, 1,
		17, -7, 1, 68, -69, -12, 9, -15, 82, -79, -2, -6, 83, -74, -6, 10, -10, -10, 16, -2, 68, -68, 16, 5, -8,
		-23, 1, -8, 77, -67, -8, -12, 69, -28, -9, -4, 6, 0, 67, -85, 4, 78, -87, 16, -14, 8, 2, -20, 88, -36, -16,
		5, 36, -77, 82, -84, 9, 1, -8, 12, -20, -2, 2, 12, 41, -8, 4, -10, -38, -11, -2, 1, 8, 6, -20, 0, 10, -7, 0,
		29, -32, 5, -6, -7, 83, -79, 12, -13, 7, -15, 82, -79, -2, -6, 83, -68, -13, 0, -7, 18, -9, -6, -6, 82, -36,
		-16, 5, 2, -43, -1, -3, 15, -14, 74, -77, 82, -79, 12, -13, 7, 3, -8, 6, -5, -8, 10, -4, -9, 4, -13, 40,
		-77, 82, -69, -6, -11, -2, 83, -81, 0, 5, -6, -7, 83, -79, 12, -13, 7, 68, -66, -14, 9, 67, -37, -13, 40,
		-77, 82, -69, -6, -11, -2, 83, -81, 0, 5, -6, -7, 83, -71, -4, 3, -8, 7, 67, -73, 6, -19, 82, -79, -2, 78,
		-74, -6, -7, 14, -14, -2, 13, 1, -18, 10, -7, 0, 63, -16, 5, 43, -74, -11, 82, -71, -10, -4, 81, -80, 0, 1,
		-14, 88, -66, -20, -1, 1, 8, 6, -20, 0, 14, 68, -68, -3, -14, -3, 10, 2, -4, 5, 1, -20, 14, -15, 68, 3, -8,
		6, -5, -8, 10, -4, -5, -16, 5, 43, -42, -43, -1, -3, 15, -14, 81, -68, -3, -14, -3, 10, -12, 10, 5, 1, -20,
		14, 68, -68, 1, -14, -1, -2, -6, 83, -67, -4, 68, -71, -10, -7, 6, 9, 53, -21, -2, -11, 82, -36, -16, 5, 43,
		-74, -11, 82, -70, -20, 7, 6, -10, 12, 0, 53, -28, -9, -4, 6, 0, 67, -85, 4, 78, -72, 1, -16, 83, -42, 4,
		-13, 47, -70, -20, 3, 14, -10, -6, 9, -7, 0, 63, 4, -13, 47, -70, -20, 3, 14, -10, -6, 9, -7, 0, 77, -83,
		12, -13, -5, 11, -10, 12, 0, 55, 11, -67, -20, 0, 83, -79, -2, -6, 83, -70, -20, 14, -11, -2, 69, -16, 5,
		43, -42, -43, -1, -3, 15, -14, 74, -77, 82, -68, -3, -14, 8, -12, 10, 2, -4, 5, 1, -20, 14, 68, -78, 11,
		-14, 12, -7, 1, -14, 81, -83, 12, -13, -5, 11, -10, 12, 0, 67, -85, 4, 78, -87, 16, -14, 8, 2, -20, 88, -36,
		-16, 5, 29};

	private X509CRL crl;
	private DistPoint distPoint;
	/**
	 * Source of issuer certificates, both for the CRL signer and for the ancestor walk in
	 * checkCrlIssuer.
	 */
	private TrustManager trustManager;
	/**
	 * verify treats this as the certificate under check: its issuer DN is compared with the CRL
	 * issuer and its basic constraints with the CRL scope, while the CRL signer is looked up
	 * separately.
	 */
	private X509Certificate issuerCert;

	/**
	 * Constructor.
	 *
	 * @param crl X509CRL
	 * @param distPoint DistPoint 
	 * @param issuerCert X509Certificate 
	 * @param trustManager TrustManager
	 */
	public CRLVerifier(X509CRL crl, DistPoint distPoint, X509Certificate issuerCert, TrustManager trustManager) throws CRLVerifyException {
		// Only issuerCert and trustManager are rejected when null; distPoint may be null, which
		// makes verify skip all distribution point matching.
		this.crl = crl;
		this.distPoint = distPoint;
		this.trustManager = trustManager;
		this.issuerCert = issuerCert;

		if (this.issuerCert == null) {
			throw new CRLVerifyException(decodeString(-byteTable[19], byteTable[564], 0x2b4));
		}
		if (this.trustManager == null) {
			throw new CRLVerifyException(decodeString(byteTable[407], byteTable[376]-1, byteTable[8]));
		}
	}

	private void checkCrlIssuer() throws CRLVerifyException {
		X509CRL l_crl = null;
	
		try {
			l_crl = crl;

			// A CRL whose next update time has already passed is rejected. A CRL with no next
			// update gives a null date, and the resulting NullPointerException is wrapped by the
			// generic catch at the end.
			if (l_crl.getNextUpdate().before(new Date())) {
				throw new CRLVerifyException(decodeString(0x22, byteTable[51], byteTable[3]));
			}

			// The signer is looked up from the CRL itself through the TrustManager, not taken from
			// the issuerCert field; a null result means no known signer.
			X509Certificate issuerCert1 = trustManager.findIssuerCert(l_crl);
			if (issuerCert1 == null) {
				throw new CRLVerifyException(decodeString(byteTable[407], byteTable[407] << 1, 0x79));
			}

			byte[] extVal = issuerCert1.getExtensionValue(decodeString(byteTable[8], byteTable[11], 0x81));
			// Key usage is checked only when the signer carries the extension, so a signer without
			// it is accepted. The value 512 is passed as is to KeyUsage.isProperUsage.
			if (extVal != null) {
				KeyUsage key_usage = new KeyUsage(extVal);
				if (!key_usage.isProperUsage(512)) {
					throw new CRLVerifyException(decodeString(byteTable[407], -byteTable[227], 0x1a3));
				}
			}

			try {
				l_crl.verify(issuerCert1.getPublicKey());
			} catch (Exception e) {
				Debug.handleException(e);

				// Retry with the key parameters taken from an ancestor CA key
				if (e instanceof NullPointerException) {
					// Walks up the chain with findIssuerCert, one ancestor per pass, until it
					// returns null. An ancestor counts only when its key format equals the decoded
					// string and its algorithm equals the signer's; its algorithm parameters are
					// then copied into the signer's key info and the CRL is verified again.
					// Success returns at once, a second failure stops the walk, and ancestors
					// without parameters are skipped.
					X509Certificate tempIssuerCert = null;
					PublicKeyInfo tempUserCertKeyInfo = new PublicKeyInfo(issuerCert1.getPublicKey().getEncoded());
					tempIssuerCert = trustManager.findIssuerCert(issuerCert1);
					while (tempIssuerCert != null) {
						if (tempIssuerCert.getPublicKey().getFormat().equals(decodeString(-byteTable[302], byteTable[8], 0x12a))
								&& tempIssuerCert.getPublicKey().getAlgorithm().equals(issuerCert1.getPublicKey().getAlgorithm())) {
							PublicKeyInfo tempCaKeyInfo = new PublicKeyInfo(tempIssuerCert.getPublicKey().getEncoded());
							if (tempCaKeyInfo.getAlgParameter() != null) {
								tempUserCertKeyInfo.setAlgParameter(tempCaKeyInfo.getAlgParameter());
					
								try {
									l_crl.verify(tempUserCertKeyInfo.getPublicKey());
									return;	// Normal flow termination.
								} catch (Exception ee) {
									Debug.handleException(ee);
									break;
								}
							}
							else
								tempIssuerCert = trustManager.findIssuerCert(tempIssuerCert);
						} 
						else
							tempIssuerCert = trustManager.findIssuerCert(tempIssuerCert);
					}
				}

				// Reached when the first verification failed with anything other than a
				// NullPointerException, or when the ancestor walk found no usable key or its retry
				// failed.
				throw new CRLVerifyException(decodeString(-byteTable[35], -byteTable[426], 0x149));
			}
		} catch (CRLVerifyException cve) {
			// Rethrown unchanged so that the generic catch below does not wrap this class's own
			// errors a second time.
			throw cve;
		} catch (Exception e) {
			Debug.handleException(e);
			throw new CRLVerifyException(e);
		}
	}

	public void verify() throws CRLVerifyException {
		boolean matchingFlag = false;

		// With no distribution point all matching below is skipped and only checkCrlIssuer runs.
		if (distPoint != null) {
			try {
				Name issuerName = new Name(crl.getIssuerDN().getName());

				/* If the certificate uses indirect CRL, the issuing distribution point extension should exist. */
				IssuingDistPoint issuingDistPoint = null;
				try {
					// Only a malformed extension value is turned into an error here; an absent
					// extension leaves issuingDistPoint null, which later skips the name and scope
					// checks.
					byte[] extVal = crl.getExtensionValue(decodeString(byteTable[8], byteTable[11], 0x214));
					if (extVal != null) {
						issuingDistPoint = new IssuingDistPoint(extVal);
					}
				} catch (ASN1Exception ae) {
					Debug.handleException(ae);
					throw new CRLVerifyException(decodeString(-byteTable[35], -byteTable[459], byteTable[43]+1));
				}

				// A non-empty CRL issuer list in the distribution point means an indirect CRL: the
				// CRL issuer must be listed, and the CRL must carry an issuing distribution point
				// marked indirect.
				if ((distPoint.getIssuer() != null) && (distPoint.getIssuer().size() > 0)) {
					if (!distPoint.getIssuer().contains(issuerName)) {
						throw new CRLVerifyException(decodeString(byteTable[0], byteTable[367], 0x126));
					}

					if (issuingDistPoint == null) {
						throw new CRLVerifyException(decodeString(-byteTable[459], byteTable[170]+1, -byteTable[301]));
					}

					if (!(issuingDistPoint.isIndirect())) {
						throw new CRLVerifyException(decodeString(byteTable[407], 0x65, 0x20c));
					}
				} else {
					/* If the certificate does not use the "indirect CRL", the CRL issuer must equal the issuer of the certificate.
					 */
					if (!(issuerName.equals(new Name(issuerCert.getIssuerDN().getName())))) {
						throw new CRLVerifyException(decodeString(byteTable[407], -byteTable[296], 0x2f0));
					}
				}

				/* The CRL distribution point of the certificate must be equal to the full name or RDN 
				 * in the issuing distribution point extension.
				 */
				if (issuingDistPoint != null) {
					// Builds the names the certificate expects. A non-empty full name is used
					// directly; otherwise the RDN is appended to an issuer DN. With no CRL
					// issuers, this gives issuerCert's issuer DN plus the RDN; exactly one CRL
					// issuer gives a clone of it plus the RDN, replacing the list. Two or more
					// issuers, or no RDN, leave the issuer list as it is, possibly null.
					GeneralNames generalNames;
					if (distPoint.containsFullName() && (distPoint.getFullName().size()) > 0) {
						generalNames = distPoint.getFullName();
					} else {
						RDN rdn = distPoint.getRDN();
						generalNames = distPoint.getIssuer();

						if (rdn != null) {
							if ((generalNames == null) || (generalNames.size() == 0)) {
								if (generalNames == null) {
									generalNames = new GeneralNames();
								}
								Name tempIssuerDN = new Name(issuerCert.getIssuerDN().getName());
								tempIssuerDN.add(rdn);
								GeneralName tempGN = new GeneralName(tempIssuerDN);
								generalNames.add(tempGN);
	
							} else if (generalNames.size() == 1) {
								// The single CRL issuer must be a directory name; any other kind
								// fails the cast and is wrapped by the generic catch.
								Name tempIssuerDN = (Name)(((Name) (generalNames.elementAt(0).getGeneralNameInterface())).clone());
								tempIssuerDN.add(rdn);
								generalNames.clear();
								generalNames.add((new GeneralName(tempIssuerDN)));
							}
						}
					}

					// A match needs any one of the extension's full names to be present in the
					// expected list.
					if (issuingDistPoint.containsFullName() && (issuingDistPoint.getFullName().size()) > 0) {
						GeneralName distGN = null;
						Enumeration generalNameEnum = issuingDistPoint.elementDistPoint();
						while (generalNameEnum.hasMoreElements()) {
							distGN = (GeneralName)generalNameEnum.nextElement();
							if ((generalNames != null) && generalNames.contains(distGN)) {
								matchingFlag = true;
							}
						}
					} else {
						// Without a full name, the expected name is the CRL issuer DN, with the
						// extension's RDN appended when it has one.
						Name issuerDPName = (Name)issuerName.clone();
						RDN rdn = issuingDistPoint.getRDN();
						if (rdn != null) {
							issuerDPName.add(rdn);
						}
						GeneralName issuerDPGN = new GeneralName(issuerDPName);

						if ((generalNames != null) && generalNames.contains(issuerDPGN)) {
							matchingFlag = true;
						}
					}

					if (!matchingFlag) {
						throw new CRLVerifyException(decodeString(-byteTable[459], byteTable[43], 0xea));
					}

					// A CRL limited to user certificates rejects a certificate whose basic
					// constraints mark it as a CA; a certificate without the extension passes.
					if (issuingDistPoint.containOnlyUserCert()) {
						try {
							byte[] extVal = issuerCert.getExtensionValue(decodeString(byteTable[8], byteTable[11], 0xf2));
							if (extVal != null) {
								BasicConstraints bc = new BasicConstraints(extVal);
								if (bc.isCA()) {
									throw new CRLVerifyException(decodeString(0x22, byteTable[376], 0x24d));
								}
							}
						} catch (ASN1Exception ae) {
							Debug.handleException(ae);
							throw new CRLVerifyException(decodeString(-byteTable[35], byteTable[486], 0x318));
						}
					}

					// A CRL limited to CA certificates requires the basic constraints to mark the
					// certificate as a CA.
					if (issuingDistPoint.containOnlyCACert()) {
						try {
							byte[] extVal = issuerCert.getExtensionValue(decodeString(byteTable[8], byteTable[11], 0xf2));
							BasicConstraints bc = new BasicConstraints(extVal);
							if (!bc.isCA()) {
								throw new CRLVerifyException(decodeString(0x22, byteTable[343], 0x288));
							}
						} catch (ASN1Exception ae) {
							Debug.handleException(ae);
							throw new CRLVerifyException(decodeString(-byteTable[35], byteTable[486], 0x318));
						}
					}

					if (issuingDistPoint.containOnlyAttributeCert()) {
						// A CRL limited to attribute certificates is always rejected here.
						throw new CRLVerifyException(decodeString(byteTable[407], byteTable[407] << 1, (byteTable[407] << 1) | 0x85));
					}
				}
			} catch (CRLVerifyException cve) {
				throw cve;
			} catch (Exception e) {
				Debug.handleException(e);
				throw new CRLVerifyException(e);
			} 
		}

		// Runs whether or not a distribution point was given, and only after every matching check
		// above has passed.
		this.checkCrlIssuer();
	}

	/**
	 * Rebuilds a string from byteTable. The result has size + 5 characters: the first has code
	 * head + 50, and each next one is the previous value minus the table entry at the current
	 * position minus 1, reading forward from index 796 - num. For example, num 700 starts reading
	 * at index 96, and size 3 gives an 8-character string that consumes 7 entries.
	 */
	private static String decodeString(int head, int size, int num) {
		int length = size + 5;
		int n = head + 50;

		byte[] temp_data = byteTable;
		int pos = 796 - num;
		byte[] temp_str = new byte[length];
		int i = 0;

		if (temp_data == null) {
			n = length - pos - 1;
			pos++;
		}
		while (true) {
			temp_str[i++] = (byte)n;
			if (i == length) break;

			n    = n -temp_data[pos++] - 0x01;
		}

		// This hibyte constructor maps each byte to the character with that code in the 0 to 255
		// range, with no charset involved.
		return new String(temp_str, 0);
	}
}
