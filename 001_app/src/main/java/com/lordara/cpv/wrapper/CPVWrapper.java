package com.lordara.cpv.wrapper;

import com.lordara.cpv.CertPathValidateResult;
import com.lordara.cpv.crl.manager.CRLManager;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.impl.CRLCertStatusManagerParameters;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Validates certificate paths by one named configuration of a cpv properties file:
 * <ul>
 * <li>{@code <name>.trustAnchors}: comma-separated files of the trusted root certificates</li>
 * <li>{@code <name>.intermediates}: comma-separated files of CA certificates between them and the
 * users' certificates (optional)</li>
 * <li>{@code <name>.certStatus}: {@code CRL} to check each certificate of the path against the CRL
 * of its distribution point, or {@code NONE} (default)</li>
 * <li>{@code <name>.crlStoreConfig}: the CRL store's properties file (optional)</li>
 * </ul>
 */
public class CPVWrapper {

	private final Properties properties;
	private final String name;
	private Set<TrustAnchor> anchors;
	private List<X509Certificate> anchorCerts;
	private List<X509Certificate> intermediates;
	private String certStatus;

	public CPVWrapper(Properties properties, String name) throws Exception {
		this.properties = properties;
		this.name = name;
		reload();
	}

	/** The wrapper of the name in the properties file (kept and reloaded when the file changes). */
	public static CPVWrapper getInstance(String propertiesPath, String name) throws Exception {
		return CPVWrapperManager.getInstance().getWrapper(propertiesPath, name);
	}

	/** Reads the configuration again. */
	public synchronized void reload() throws Exception {
		anchorCerts = loadCerts(properties.getProperty(name + ".trustAnchors"));
		if (anchorCerts.isEmpty()) {
			throw new Exception("no trust anchors for " + name);
		}
		anchors = new HashSet<TrustAnchor>();
		for (X509Certificate c : anchorCerts) {
			anchors.add(new TrustAnchor(c, null));
		}
		intermediates = loadCerts(properties.getProperty(name + ".intermediates"));
		certStatus = properties.getProperty(name + ".certStatus", "NONE").trim();
		String store = properties.getProperty(name + ".crlStoreConfig");
		if (store != null) {
			CRLManager.setStoreManagerConfigPath(store.trim());
		}
	}

	private static List<X509Certificate> loadCerts(String files) throws Exception {
		List<X509Certificate> certs = new ArrayList<X509Certificate>();
		if (files == null) {
			return certs;
		}
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		for (String f : files.split(",")) {
			if (f.trim().length() == 0) {
				continue;
			}
			InputStream in = new FileInputStream(f.trim());
			try {
				certs.add((X509Certificate) cf.generateCertificate(in));
			} finally {
				in.close();
			}
		}
		return certs;
	}

	public CertPathValidateResult validate(X509Certificate cert) throws Exception {
		return validate(cert, null);
	}

	/**
	 * Validates the path from the certificate to a trust anchor, and with certStatus CRL the
	 * revocation status of each of its certificates.
	 * @param policy a certificate policy OID the path must allow; null or empty for any
	 * @throws Exception why the path is not valid
	 */
	public synchronized CertPathValidateResult validate(X509Certificate cert, String policy) throws Exception {
		List<X509Certificate> path = buildPath(cert);
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		CertPath certPath = cf.generateCertPath(path);
		PKIXParameters params = new PKIXParameters(anchors);
		params.setRevocationEnabled(false);
		if (policy != null && policy.length() > 0) {
			params.setInitialPolicies(Collections.singleton(policy));
			params.setExplicitPolicyRequired(true);
		}
		PKIXCertPathValidatorResult result =
				(PKIXCertPathValidatorResult) CertPathValidator.getInstance("PKIX").validate(certPath, params);

		if ("CRL".equalsIgnoreCase(certStatus)) {
			CertStatusManager csm = CertStatusManager.getInstance(certStatus, new CRLCertStatusManagerParameters());
			for (X509Certificate c : path) {
				csm.setCertificate(c);
				if (!csm.isValid()) {
					throw new Exception("certificate revoked: " + c.getSubjectX500Principal());
				}
			}
		}
		return new CertPathValidateResult(result.getTrustAnchor().getTrustedCert(), result.getPublicKey(),
				result.getPolicyTree());
	}

	// From the certificate up to (not including) a trust anchor, through the intermediates.
	private List<X509Certificate> buildPath(X509Certificate cert) throws Exception {
		List<X509Certificate> path = new ArrayList<X509Certificate>();
		X509Certificate current = cert;
		path.add(current);
		for (int depth = 0; depth < 10; depth++) {
			for (X509Certificate a : anchorCerts) {
				if (a.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
					return path;
				}
			}
			X509Certificate next = null;
			for (X509Certificate i : intermediates) {
				if (i.getSubjectX500Principal().equals(current.getIssuerX500Principal()) && !path.contains(i)) {
					next = i;
					break;
				}
			}
			if (next == null) {
				throw new Exception("no issuer for " + current.getSubjectX500Principal());
			}
			path.add(next);
			current = next;
		}
		throw new Exception("path too long");
	}
}
