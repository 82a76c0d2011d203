package com.lordara.cpv.manager;

import com.lordara.cpv.exception.UndeterminedCertStatusException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Checks the status (revoked or not) of a certificate by one method. The method's implementation
 * is chosen by the kind of its parameters, as registered below.
 */
public class CertStatusManager {

	/** parameters class name -> implementation class name */
	private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<String, String>();

	static {
		IMPLEMENTATIONS.put("com.lordara.cpv.manager.impl.EnhancedCRLCertStatusManagerParameters",
				"com.lordara.cpv.manager.impl.EnhancedCRLCertStatusManager");
		IMPLEMENTATIONS.put("com.lordara.cpv.manager.impl.VFSVRCertStatusManagerParameters",
				"com.lordara.cpv.manager.impl.VFSVRCertStatusManager");
		IMPLEMENTATIONS.put("com.lordara.cpv.manager.impl.OPPRACertStatusManagerParameters",
				"com.lordara.cpv.manager.impl.OPPRACertStatusManager");
		IMPLEMENTATIONS.put("com.lordara.cpv.manager.impl.OCSPGDCertStatusManagerParameters",
				"com.lordara.cpv.manager.impl.OCSPGDCertStatusManager");
	}

	private final String method;
	private final CertStatusManagerSpi spi;

	protected CertStatusManager(String method, CertStatusManagerSpi spi) {
		this.method = method;
		this.spi = spi;
	}

	private static String implementationFor(CertStatusManagerParameters params) throws NoSuchAlgorithmException {
		for (Class<?> c = params.getClass(); c != null; c = c.getSuperclass()) {
			String impl = IMPLEMENTATIONS.get(c.getName());
			if (impl != null) {
				return impl;
			}
		}
		throw new NoSuchAlgorithmException("no status check for " + params.getClass().getName());
	}

	private static CertStatusManager create(String method, CertStatusManagerParameters params, Object[] extra,
			Class<?>[] extraTypes) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		if (params == null) {
			throw new InvalidAlgorithmParameterException("no parameters");
		}
		String impl = implementationFor(params);
		try {
			Class<?> c = Class.forName(impl);
			Class<?>[] types = new Class<?>[1 + extraTypes.length];
			Object[] args = new Object[1 + extra.length];
			types[0] = CertStatusManagerParameters.class;
			args[0] = params;
			System.arraycopy(extraTypes, 0, types, 1, extraTypes.length);
			System.arraycopy(extra, 0, args, 1, extra.length);
			Constructor<?> ctor = c.getConstructor(types);
			return new CertStatusManager(method, (CertStatusManagerSpi) ctor.newInstance(args));
		} catch (ClassNotFoundException e) {
			throw new NoSuchAlgorithmException(method + " is not available");
		} catch (NoSuchMethodException e) {
			throw new NoSuchAlgorithmException(method + " does not take these parameters");
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof InvalidAlgorithmParameterException) {
				throw (InvalidAlgorithmParameterException) t;
			}
			throw new InvalidAlgorithmParameterException(t.toString());
		} catch (Exception e) {
			throw new NoSuchAlgorithmException(e.toString());
		}
	}

	/** The status check of the method, with its parameters. */
	public static CertStatusManager getInstance(String method, CertStatusManagerParameters params)
			throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		return create(method, params, new Object[0], new Class<?>[0]);
	}

	/** The status check of the method for the policy code, with its parameters. */
	public static CertStatusManager getInstance(String method, String policyCode, CertStatusManagerParameters params)
			throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		return create(method, params, new Object[] {policyCode}, new Class<?>[] {String.class});
	}

	public String getMethod() {
		return method;
	}

	public void setClientInfo(String clientName, String clientInfo) {
		spi.clientInfo = clientName;
		spi.req_URI = clientInfo;
	}

	public void setCertificate(X509Certificate cert) {
		spi.cert = cert;
	}

	public boolean isUsable() {
		return spi.engineIsUsable();
	}

	/** Whether the set certificate is valid (not revoked). */
	public boolean isValid() throws UndeterminedCertStatusException {
		spi.errorMessage = null;
		return spi.engineIsValid();
	}

	/** Whether the certificate is valid (not revoked). */
	public boolean isValid(X509Certificate cert) throws UndeterminedCertStatusException {
		spi.errorMessage = null;
		return spi.engineIsValid(cert);
	}

	public String getErrorMessage() {
		return spi.errorMessage;
	}

	public boolean isInefficacy() {
		return spi.inefficacy;
	}

	public HashMap getResultInfo() {
		return spi.resultInfo;
	}
}
