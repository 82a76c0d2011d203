package com.lordara.xsafe.cert;

import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;

import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

/**
 * Tells a certificate's CA by its alias: the organization (O) of the certificate's issuer.
 */
public class AliasCA {

	public AliasCA() {
	}

	/** The issuer's organization, or null when the issuer has none. */
	protected String getAlias(X509Certificate cert) {
		RDN[] o = X500Name.getInstance(cert.getIssuerX500Principal().getEncoded()).getRDNs(BCStyle.O);
		return o.length == 0 ? null : IETFUtils.valueToString(o[0].getFirst().getValue());
	}

	/**
	 * A null or blank filter matches every certificate; otherwise the filter must contain the
	 * certificate's CA alias.
	 */
	public boolean isMatchedCertByFilter(X509Certificate cert, String filter) {
		if (filter == null || filter.trim().equals("")) {
			return true;
		}
		String alias = getAlias(cert);
		return alias != null && filter.toLowerCase().indexOf(alias.toLowerCase()) != -1;
	}

	/**
	 * A null or blank filter matches every certificate; otherwise one of the filter's entries
	 * (separated by '|', ',' or ';') must be the certificate's CA alias.
	 */
	public boolean isMatchedFullCertByFilter(X509Certificate cert, String filter) {
		if (filter == null || filter.trim().equals("")) {
			return true;
		}
		String alias = getAlias(cert);
		if (alias == null) {
			return false;
		}
		StringTokenizer st = new StringTokenizer(filter, "|,;");
		while (st.hasMoreTokens()) {
			if (st.nextToken().trim().equalsIgnoreCase(alias)) {
				return true;
			}
		}
		return false;
	}
}
