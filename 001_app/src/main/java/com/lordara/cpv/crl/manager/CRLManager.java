package com.lordara.cpv.crl.manager;

import com.lordara.cpv.crl.CRLDPEntry;

import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1OctetString;

import java.math.BigInteger;
import java.security.cert.X509CRL;

/**
 * Hands out the CRL of a distribution point: from the CRL store (a cached copy that is still
 * current) or fetched from the point and stored.
 */
public class CRLManager {

	private static String storeManagerConfigPath = null;

	/** The properties file of the CRL store (its folder, memory cache, ...); null for the defaults. */
	public static synchronized void setStoreManagerConfigPath(String path) {
		storeManagerConfigPath = path;
	}

	public static synchronized String getStoreManagerConfigPath() {
		return storeManagerConfigPath;
	}

	/** The current CRL of the distribution point. */
	public static X509CRL getCRL(CRLDPEntry entry) throws CRLManagerException {
		return CRLStoreManager.getInstance(getStoreManagerConfigPath()).loadCRL(entry);
	}

	/**
	 * Whether the delta CRL belongs to the complete CRL: the delta's base CRL number
	 * (2.5.29.27) is not above the complete CRL's number (2.5.29.20).
	 * @throws CRLManagerException when the two CRLs have different issuers
	 */
	public static boolean checkCRLMatch(X509CRL crl, X509CRL deltaCRL) throws CRLManagerException {
		if (crl == null || deltaCRL == null) {
			return false;
		}
		if (!crl.getIssuerX500Principal().equals(deltaCRL.getIssuerX500Principal())) {
			throw new CRLManagerException("the delta CRL is of another issuer");
		}
		BigInteger number = integerExtension(crl, "2.5.29.20");
		BigInteger base = integerExtension(deltaCRL, "2.5.29.27");
		return number != null && base != null && base.compareTo(number) <= 0;
	}

	private static BigInteger integerExtension(X509CRL crl, String oid) {
		byte[] value = crl.getExtensionValue(oid);
		if (value == null) {
			return null;
		}
		try {
			return ASN1Integer.getInstance(ASN1OctetString.getInstance(value).getOctets()).getValue();
		} catch (Exception e) {
			return null;
		}
	}
}
