/*
 * Checks a certificate's revocation status against remote servers using a plain-text socket
 * protocol. Each constructor stores its parameters, then loadConfiguration fills static arrays on
 * OPPRACertStatusManagerParameters from a Properties source and registers each host with
 * SocketManager. engineIsUsable and both engineIsValid overloads match the certificate's issuer
 * DN, and optionally its subject DN, against those arrays. The configured version (4 or 5) picks a
 * request builder; the request is written to the socket, the reply is read to end of stream, and
 * isValidFromResponse_v40 or isValidFromResponse_v50 parses it. Every literal text comes from
 * decodeString over the static decodeTable, and policyCode and the parameter arrays are static, so
 * all instances share them.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.core.INISAFECore;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.SocketManager;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.PolicyInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Relies on the inherited fields cert, errorMessage and inefficacy: the engine methods read cert
 * and report their outcome through errorMessage and inefficacy as well as through the boolean
 * result.
 */
public class OPPRACertStatusManager extends CertStatusManagerSpi {

	/**
	 * Kept only so that loadConfiguration can read propertiesPath when no Properties object was
	 * passed in.
	 */
	private OPPRACertStatusManagerParameters parameters = null;
	/**
	 * Static, so one value is shared by every instance. Once it is non-empty, whether set by a
	 * constructor or by the first request build, every later request reuses it and skips reading
	 * the policy extension of its own certificate.
	 */
	private static String policyCode	= null;
	/**
	 * Stays null unless a constructor receives a non-null Properties. A null value makes
	 * loadConfiguration read the properties file instead.
	 */
	private Properties config			= null;

    /**
     * Source for every text this class uses: decodeString reads a run of consecutive entries from
     * here. Individual entries are also passed directly as arguments to decodeString, so changing,
     * inserting or removing any element shifts the meaning of many call sites at once.
     */
    private static final short[] decodeTable = {57, 122, -122, 23, -38, 15, 14, 31, -50, 4, 14, 82, 10981, 8305, 2277, -21527,
            12949, 8605, -2063, -4499, -14947, 14497, -559, -13911, 15071, 670, 4086, -19, -19777, 23, 19221, -7895,
            325, -11615, 21527, -6945, 3817, -18363, -26, -25, -4, 7, 45, -22, 12, 12, 15, -13, 98, 21527, -6953,
            -14547, 16094, -4529, -603, 8874, -19, -19777, 8, 829, -15871, 14947, 4923, -19843, 14513, -540, 2186,
            -16123, 16232, -4114, -12091, 12501, 6785, -19267, 7, 6, 5, 4, 3, 14569, -14559, 19869, -19852, 18, 10789,
            3681, -14443, -38, 8, 9, 7, 26, 42, 14937, 1213, -16123, 13929, 761, -3711, 2977, -13911, 15071, 4799,
            -19843, 17317, -2935, 136, 5318, -19, -19777, 8, 9, 7, 26, 42, -77, 75, 29, 14741, -1552, -13162, 14373,
            3285, -17660, -21, 68, 8, 9, 7, 26, 42, 16141, 1185, -17299, 14905, 6473, -6423, -14919, 15685, -4155, -599,
            4828, 4086, -19, -19777, 23, -32, 2, 28, -21, -31, -6, -4, 8, 19, 3, 10, 78, 18, -17, 35, 8, 9, 7, 26, 42,
            18093, -18075, 11892, -950, -10915, 14513, -540, 2186, -16123, 21417, -7444, 982, -14919, 15685, -4155,
            -599, 4828, 4086, -19, -19777, 23, 14552, 5221, -19746, 14373, 3285, -17631, -17, 35, 9, 9, 9, 9, 9, 8, 13,
            23, -38, 8, 9, 7, 26, 42, 14265, -3603, -10635, 14741, -1552, -13162, 14373, 3285, -17631, 16204, -75,
            -1174, -14919, 16120, 5189, -10378, 4828, 4086, -19, -19777, 10, 9, 9, 9, 20, -3, 9, 13, 6, -9, -4, 5, 26,
            -4, 87, -3, 8, 22, 8, 9, 7, 26, 42, -77, 74, 30, 14741, -1552, -13162, 14373, 3285, -17660, -21, 68, -10,
            -26, -9, 30, -4, 20, 7, 10, -52, 8, 9, 7, 26, 42, -77, 75, 29, 14552, 5221, -19746, 14373, 3285, -17660,
            -21, 68, 20, 11, -9, -13, 11, 2, 16, 23, -38, 8, 9, 7, 26, 42, 14265, -3603, -10635, 14552, 5221, -19746,
            14373, 3285, -3075, -14547, 15889, -191, -4736, 8874, -19, -19777, -28, -25, 28, 1, 14, 11, -8, 8, 9, 7, 26,
            42, 14937, 1213, -16123, 14849, -14831, 14552, 5221, -19746, 17877, -2175, -1755, 7625, -21527, 14356, 1885,
            -1847, 150, -579, -13911, 15071, 670, 4086, -19, -19777, 23, 14552, 5221, -19746, 14373, 3285, -17631, -17,
            35, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 4, 16, 6, 12, 6, 12, 2, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9,
            9, 4, 16, 6, 12, 6, 12, 6, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 4, 16, 6, 12, 6, 12, 5, 12, -25, -22,
            6, 7, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 4, 16, 6, 12, 6, 12, 1, 17, -1, -31, -6, -4, 8, 19, 3, 10,
            13, 2, 16, 5, 2, 20, 4, 10, 8, 9, 7, 26, 42, 18093, -18075, 14349, 6960, -10338, -10935, 15889, -15871,
            14497, 5373, -19843, 19256, -867, 1098, -19451, -26, 11, 34, -24, -33, 9, 7, 25, -4, 82, 18, 14356, 2858,
            4349, -21527, 16133, -1768, 5126, -5535, -13911, 15071, -5, 684, 4086, -19, -19777, 8, 9, 7, 26, 42, 17317,
            -2935, -14355, 10772, 4929, -1166, -14499, 14481, 3302, 1708, -4519, 796, 4086, -19, -19777, 23, 14500,
            3945, -4071, 2858, -17195, -30, 8, 9, 7, 26, 28, -21, 26, 6, 8, 27, -13, 11, 2, 15, 23, -38, 8, 9, 7, 26,
            42, 14265, -3603, -10635, 14741, -1552, -13162, 14373, 3285, -3075, -14547, 14373, 1644, -5055, 8874, -19,
            -19777, 13, 22, -26, 6, 1, 24, -4, 40, 6, 13, 8, 9, 7, 26, 42, -77, 75, 29, 14937, 1213, -16123, 14849,
            -14831, 14552, 5221, -19746, 17877, -2175, -1755, 7625, -21527, 14356, 1885, -1847, 150, -579, -13911,
            15071, 670, 4086, -19, -1399, -1975, -10939, 14513, -540, 2186, 5413, -21527, 11353, 9641, -20967, 19473,
            -4519, 796, 4086, -19, -19763, -5, 14, 23, -38, 8, 9, 7, 26, 42, 16141, 737, -1111, -15731, 19641, -1843,
            -2843, -14919, 14360, 1677, -5058, 10033, -20967, 14629, -3663, -10939, 16029, -3454, 2008, -14547, 16204,
            -75, -5167, 8874, -19, -19777, 58, 21, -39, 10, 6, 7, 32, -21, 19, 11, 2, 48, 15, -10, 24, 18, 23, -38, 8,
            9, 7, 26, 42, 14552, 5221, -19746, 14373, 3285, -3075, -14547, 11549, 4132, -15654, 10597, -10579, 21369,
            -67, -3191, -18075, 18045, -6015, -1068, 8874, -19, -19777, 29, -5, 9, 19, 11, 2, -3, 9, 9, 21, -3, 9, 8,
            22, -3, 9, 9, 9, 8, 22, 9, 9, 9, 9, 9, 14, 9, 39, 14741, -1552, -13162, 14373, 3285, -17631, -17, 35, 12, 5,
            13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 5, 15, 2, 16, 3, 15, 6, 12, 5, 18, 14500, 5318, -19, -19777, 23, 14552,
            5221, -19746, 14373, 3285, -17631, -17, 35, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 5, 15, 2, 16, 3, 15,
            6, 12, 6, 3681, -14443, 14513, -540, 2186, 3729, -19843, -38, 8, 9, 7, 26, 42, 14937, -14919, 19256, -867,
            1098, -19451, -26, 11, 34, -24, -33, 9, 7, 25, -4, 82, 14946, 1213, -16123, 17421, 3612, -10058, -10939,
            14513, -540, 2186, 5413, -21527, 15077, 4724, 26, -19, -19777, 9, 39, 14552, 5221, -19746, 14373, 3285,
            -17631, -17, 35, 8, 9, 7, 26, 42, 11325, 317, -11615, 10772, 4929, -1166, -14499, 14481, 3302, 1708, -4519,
            796, 4086, -19, -19777, 23, 14500, 3945, -4071, 2858, -17195, -30, 8, 9, 7, 26, 28, 8, 9, 7, 26, 28, 8, 9,
            7, 26, 42, -77, 74, 30, 14937, 1213, -16123, 14849, -14831, 14552, 5221, -19746, 17877, -2175, -1755, 7625,
            -21527, 14356, 1885, -1847, 150, -579, -13911, 15071, 670, 4086, -19, -25, -22, 6, 7, 84, 18, -17, 35, 11,
            6, 25, 8, 9, 7, 26, 42, 14513, -540, 2186, -16123, 16232, -4114, -12091, 14265, -3603, -10635, 14741, -1552,
            -13162, 14373, 3285, -17631, 16204, -75, -1174, -14919, 15685, -4155, -599, 4828, 4086, -19, -19777, -1399,
            -1975, -10939, 14513, -540, 2186, 5413, -21527, 11353, 9641, -1503, -4519, 796, 4086, -19, -19777, 23, 7, 8,
            9, 7, 26, 42, -77, 74, 30, 14552, 5221, -19746, 14373, 3285, -17660, -21, 68, 8, 9, 7, 26, 42, 16141, 1185,
            1073, -18363, 14513, -540, 2186, -16123, 16232, -4114, -12091, 14265, -3603, -10635, 14741, -1552, -13162,
            14373, 3285, -17631, 16008, -310, -743, -14919, 15685, -4155, -599, 4828, 4086, -19, -19777, 23, 14741,
            -1552, -13162, 14373, 3285, -17631, -17, 35, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 5, 15, 2, 16, 6, 12,
            6, 12, 2, 12, 5, 13, 3, 12, 10, 11, 5, 11, 9, 9, 9, 5, 15, 2, 16, 6, 12, 6, 12, 0, 12, 23, -38, 8, 9, 7, 26,
            42, 17317, -2935, -14355, 14356, 2858, 897, -18075, 13173, -943, -1268, 8874, -19, -19777, -38, 12, 5, 9,
            57, -25, -4, 7, -18, 2, -3, 9, 9, 21, -3, 9, 8, 22, 8, 9, 7, 26, 42, -26, -32, 12, 13, 0, 3, -8, -8, 26, -3,
            17, -6, 24, -4, 8, 92, -68, 1, 11, 8, 93, -57, 6, 78, -38, 8, 9, 7, 26, 7, -25, -4, 7, 42, -24, 28, -10, 8,
            11, 47, -11, -4, 22, 3, 11, -4, 43, -8, -8, 26, -3, 17, -6, 24, -4, 8, 78, -1399, -1975, -10939, 14513,
            -540, 2186, 5413, -21527, 10625, 7820, -4071, -418, -13911, 19473, -4519, 796, 4086, -19, -19777, 23, 8, 9,
            7, 26, 42, -77, 74, 30, 14552, 5221, -19746, 9, 14373, 3285, -17660, -21, 68, 14, -2, 2, 23, 17, 23, -38, 8,
            9, 7, 26, 42, 16029, -3454, -12548, 11892, 3806, -1115, -14547, 14244, 4034, -7316, 8874, -19, -19777, 8, 9,
            7, 26, 42, 16141, 1185, 1073, -18363, 17065, -5031, -12007, 14513, -540, 2186, -16123, 16232, -4114, -12091,
            14265, -3603, -10635, 14552, 5221, -19746, 14373, 3285, -17631, 15889, -191, -15671, 14104, -14086, 14853,
            3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, 14552, 5221, -19746, 14373, 3285,
            -17631, -17, 35, -7444, -3002, -10935, 16253, -1524, -222, -14471, 14513, -540, 2186, 5413, -21527, 16133,
            -1768, 5126, -5535, -13911, 15071, -5, 684, 4086, -19, -19777, 8, 9, 7, 26, 28, -27, 26, 7, -35, 20, 8, 8,
            9, 7, 26, 42, 14937, 1213, -16123, 14849, -14831, 14552, 5221, -19746, 17877, -2175, -1755, -13911, 20977,
            -6451, 7037, -21527, -7, 25, 14500, 5318, -19, -19777, -13, 11, 2, 44, -27, 6, 22, 13, -2935, -14355, -18,
            -33, 9, 7, 25, -4};
    /**
     * Combined with constants by bitwise OR to form some of the offsets passed to decodeString.
     */
    private static int decodeKey    = 138;

	/**
	 * Leaves the static policyCode untouched, so a value set by an earlier instance, or derived
	 * during an earlier request, stays in force.
	 */
	public OPPRACertStatusManager(CertStatusManagerParameters managerParameters)
			throws InvalidAlgorithmParameterException {
		super(managerParameters);

		// A null argument also fails this instanceof test, so the cast below runs only on the
		// expected parameter type and cannot throw ClassCastException.
		if (!(managerParameters instanceof OPPRACertStatusManagerParameters)) {
			throw new InvalidAlgorithmParameterException(this.decodeString(1135, this.decodeTable[675], this.decodeTable[78]));
		}

		this.parameters = (OPPRACertStatusManagerParameters)managerParameters;

		// Must run after parameters is assigned, because loadConfiguration reads
		// parameters.propertiesPath when config is still null.
		this.loadConfiguration();
	}

	/**
	 * Also overwrites the static policyCode for every instance. A null or empty code makes the
	 * request builders derive one from the certificate's policy extension on the next request.
	 */
	public OPPRACertStatusManager(CertStatusManagerParameters managerParameters, String policyCode)
			throws InvalidAlgorithmParameterException {
		super(managerParameters);

		if (!(managerParameters instanceof OPPRACertStatusManagerParameters)) {
			throw new InvalidAlgorithmParameterException(this.decodeString(1135, this.decodeTable[675], this.decodeTable[78]));
		}

		this.parameters = (OPPRACertStatusManagerParameters)managerParameters;
		OPPRACertStatusManager.policyCode = policyCode;

		this.loadConfiguration();
	}

	/**
	 * Combines an explicit policy code with a ready Properties object. A null config falls back to
	 * reading the file named by the parameters.
	 */
	public OPPRACertStatusManager(CertStatusManagerParameters managerParameters, String policyCode, Properties config)
			throws InvalidAlgorithmParameterException {
		super(managerParameters);

		if (!(managerParameters instanceof OPPRACertStatusManagerParameters)) {
			throw new InvalidAlgorithmParameterException(this.decodeString(1135, this.decodeTable[675], this.decodeTable[78]));
		}

		this.parameters = (OPPRACertStatusManagerParameters)managerParameters;
		OPPRACertStatusManager.policyCode = policyCode;

		// Only a non-null argument replaces the field, so null leaves config null and
		// loadConfiguration then loads from disk.
		if (config != null) this.config = config;	

		this.loadConfiguration();
	}


	/**
	 * Like the previous constructor, but without setting policyCode, so any earlier static value
	 * is kept.
	 */
	public OPPRACertStatusManager(CertStatusManagerParameters managerParameters, Properties config) 
		throws InvalidAlgorithmParameterException {
		super(managerParameters);

		if (!(managerParameters instanceof OPPRACertStatusManagerParameters)) {
			throw new InvalidAlgorithmParameterException(this.decodeString(1135, this.decodeTable[675], this.decodeTable[78]));
		}

		this.parameters = (OPPRACertStatusManagerParameters)managerParameters;

		if (config != null) this.config = config;	

		this.loadConfiguration();
	}


	/**
	 * Builds a version-5 request as a header, then a four-character body length, then the body.
	 * The body holds an issuer code, policyCode, a fixed field and the padded serial number,
	 * separated by '$', followed by a fixed terminator.
	 */
	private static String buildRequest(X509Certificate cert) {
		String issuerDN = cert.getIssuerDN().toString();
		String iCode = "";
		// The issuer code comes from the first substring in this chain that occurs in the issuer
		// DN, so the order of the tests matters when several could match. If none matches, the
		// final else gives a default code.
		if (issuerDN.indexOf(decodeString(705,89,decodeTable[675])) >= 0) iCode = decodeString(54,decodeTable[294],decodeTable[294]|37);
		else if (issuerDN.indexOf(decodeString(535,-decodeTable[271],(decodeTable[1172]-1))) >= 0) iCode = decodeString(70,decodeTable[294],decodeTable[294]|37);
		else if (issuerDN.indexOf(decodeString(1106,decodeTable[160],(decodeTable[1172]-1))) >= 0) iCode = decodeString(71,decodeTable[294],decodeTable[294]|37);
		else if (issuerDN.indexOf(decodeString(1362,51,46)) >= 0) iCode = decodeString(72,decodeTable[294],decodeTable[294]|37);
		else if (issuerDN.indexOf(decodeString(668,(decodeTable[929]-1),decodeTable[1172])) >= 0) iCode = decodeString((decodeTable[253]-1),decodeTable[294],decodeTable[294]|37);
		else if (issuerDN.indexOf(decodeString(284,(decodeTable[1172]-1),decodeTable[675])) >= 0) iCode = decodeString(decodeTable[253],decodeTable[294],decodeTable[294]|37);
		else iCode = decodeString(226,decodeTable[488],53);


		// The serial number is written in decimal and left-padded to at least 12 characters by
		// prepending the pad text once per missing digit. For example, a 9-digit serial gets three
		// pads. A serial longer than 12 digits is kept whole, not truncated.
		String sNum = cert.getSerialNumber().toString(10).toUpperCase();
		int sNumLength = sNum.length();
		for (int i = 0; i < (12 - sNumLength); i++) {
			sNum = decodeString(227,decodeTable[294],(decodeTable[294]|38)) + sNum;
		}


		// Timestamp.toString yields the form yyyy-mm-dd hh:mm:ss.f with at least one fraction
		// digit. The fixed substrings taken below therefore always land on the year, month, day,
		// hour, minute and second digits.
		String nowDate = new Timestamp(System.currentTimeMillis()).toString() + decodeString(227,decodeTable[294],-decodeTable[271]);
		// This runs only while the static policyCode is unset. The value found here is stored back
		// into the static field, so it is derived once and then reused for all later certificates.
		if (policyCode == null || policyCode.equals("")) {
			INISAFECore.CoreLogger(4,decodeString(decodeTable[1088],decodeTable[1088],decodeTable[1088]));
			String policy = null;
			// X509Certificate.getExtensionValue takes the extension OID as a dotted string. It
			// returns the DER-encoded extension value, or null when the certificate lacks that
			// extension.
			byte[] policies =
				cert.getExtensionValue(decodeString(449,decodeTable[83],(decodeTable[1172]-1)));
			if (policies == null || policies.length == 0) policy = null;
			else {
				try {
					CertificatePolicies pl = new CertificatePolicies(policies);

					// Each pass overwrites policy, so when the extension lists several policies
					// the last one decides the code. For example, with two entries only the second
					// is used.
					for (Enumeration en = pl.elements(); en.hasMoreElements();) {
						PolicyInfo info = (PolicyInfo)en.nextElement();
						policy = info.getPolicyID().getName().trim();

					}
				} catch (Exception e) {
					policy = null;
				}	
			}

			// The missing-policy branch and the final unmatched-policy else pass identical
			// arguments to decodeString, so both give the same code.
			if (policy == null) {
				policyCode = decodeString(72,decodeTable[294],decodeTable[294]|37);
			} else {
				// Three policy identifiers share one code, and another group of three share a
				// second code. Comparison is exact equals on the trimmed identifier name, so any
				// other spelling falls through to the default.
				if (policy.equals(decodeString(359,decodeTable[444],decodeTable[160])) || 
					policy.equals(decodeString(1064,decodeTable[444],-decodeTable[485])) ||
					policy.equals(decodeString(741,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString((decodeTable[253]-1),decodeTable[294],decodeTable[294]|37);
				} else if (policy.equals(decodeString(397,decodeTable[444],decodeTable[160]))) {
					policyCode = decodeString(70,decodeTable[294],decodeTable[294]|37);
				} else if (policy.equals(decodeString(378,decodeTable[444],decodeTable[160])) ||
							policy.equals(decodeString(1043,decodeTable[444],-decodeTable[485])) ||
							policy.equals(decodeString(776,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString(54,decodeTable[294],decodeTable[294]|37);
				} else if (policy.equals(decodeString(421,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString((decodeTable[177]-1),decodeTable[246],53);
				}  else policyCode = decodeString(72,decodeTable[294],decodeTable[294]|37);
			}
		}

		// The header is a fixed prefix, then 14 digits in yyyyMMddHHmmss order cut from nowDate,
		// then a fixed suffix.
		StringBuffer sb = new StringBuffer();
		sb.append(decodeString((decodeKey|592),decodeTable[665],(decodeTable[665]|32))).append(nowDate.substring(0,4)).append(nowDate.substring(5,7))
		.append(nowDate.substring(8,10)).append(nowDate.substring(11,13)).append(nowDate.substring(14,16)).append(nowDate.substring(17,19))
		.append(decodeString(194,decodeTable[294],(decodeTable[294]|35)));
		StringBuffer body = new StringBuffer();
		// The body's fields are joined with '$'. The response parsers also split on '$', so a
		// field value containing '$' would shift the field positions.
		body.append(decodeString(229,51,decodeTable[578])).append(iCode).append('$').append(policyCode)
		.append('$').append(decodeString(229,decodeTable[444],54)).append('$').append(sNum).append(decodeString(1116,decodeTable[9],(decodeTable[9]|42)));
		// The body length is written in decimal and left-padded to four characters. For example, a
		// 57-character body becomes two pads followed by "57". A body of 10000 or more characters
		// yields five digits with no padding.
		String bLength = Integer.toString(body.toString().length());
		int bLength_length = bLength.length();
		for (int i = 0; i < (4 - bLength_length); i++) {
			bLength = decodeString(227,decodeTable[294],(decodeTable[294]|38)) + bLength;
		}
		sb.append(bLength);
		// The header and length go first, so the receiver can read the length before the body.
		return sb.toString() + body.toString();

	}


	/**
	 * Builds the same request as buildRequest, except that the flag chooses between two body
	 * terminators, and the finished request is logged before it is returned.
	 */
	private static String buildRequestWithFlag(X509Certificate cert, boolean isOveasDVOid) {
		String issuerDN = cert.getIssuerDN().toString();
		String iCode = "";
		if (issuerDN.indexOf(decodeString(705,89,decodeTable[675])) >= 0) iCode = decodeString(54,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(535,-decodeTable[271],(decodeTable[1172]-1))) >= 0) iCode = decodeString(70,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(1106,decodeTable[160],(decodeTable[1172]-1))) >= 0) iCode = decodeString(71,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(1362,51,46)) >= 0) iCode = decodeString(72,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(668,(decodeTable[929]-1),decodeTable[1172])) >= 0) iCode = decodeString((decodeTable[253]-1),decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(284,(decodeTable[1172]-1),decodeTable[675])) >= 0) iCode = decodeString(decodeTable[253],decodeTable[294],(decodeTable[294]|37));
		else iCode = decodeString(226,decodeTable[488],53);


		String sNum = cert.getSerialNumber().toString(10).toUpperCase();
		int sNumLength = sNum.length();
		for (int i = 0; i < (12 - sNumLength); i++) {
			sNum = decodeString(227,decodeTable[294],(decodeTable[294]|38)) + sNum;
		}


		String nowDate = new Timestamp(System.currentTimeMillis()).toString() + decodeString(227,decodeTable[294],-decodeTable[271]);
		if (policyCode == null || policyCode.equals("")) {
			INISAFECore.CoreLogger(4,decodeString(decodeTable[1088],decodeTable[1088],decodeTable[1088]));
			String policy = null;
			byte[] policies =
				cert.getExtensionValue(decodeString(449,decodeTable[83],(decodeTable[1172]-1)));
			if (policies == null || policies.length == 0) policy = null;
			else {
				try {
					CertificatePolicies pl = new CertificatePolicies(policies);

					for (Enumeration en = pl.elements(); en.hasMoreElements();) {
						PolicyInfo info = (PolicyInfo)en.nextElement();
						policy = info.getPolicyID().getName().trim();

					}
				} catch (Exception e) {
					policy = null;

				}	
			}

			if (policy == null) {
				policyCode = decodeString(72,decodeTable[294],(decodeTable[294]|37));
			} else {
				if (policy.equals(decodeString(359,decodeTable[444],decodeTable[160])) || 
					policy.equals(decodeString(1064,decodeTable[444],-decodeTable[485])) ||
					policy.equals(decodeString(741,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString((decodeTable[253]-1),decodeTable[294],(decodeTable[294]|37));
				} else if (policy.equals(decodeString(397,decodeTable[444],decodeTable[160]))) {
    				policyCode = decodeString(70,decodeTable[294],(decodeTable[294]|37));
				} else if (policy.equals(decodeString(378,decodeTable[444],decodeTable[160])) ||
							policy.equals(decodeString(1043,decodeTable[444],-decodeTable[485])) ||
							policy.equals(decodeString(776,decodeTable[444],-decodeTable[485]))) {
    				policyCode = decodeString(54,decodeTable[294],(decodeTable[294]|37));
				} else if (policy.equals(decodeString(421,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString((decodeTable[177]-1),decodeTable[246],53);
				}  else policyCode = decodeString(72,decodeTable[294],(decodeTable[294]|37));
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append(decodeString((decodeKey|592),decodeTable[665],(decodeTable[665]|32)));
		sb.append(nowDate.substring(0,4));
		sb.append(nowDate.substring(5,7));
		sb.append(nowDate.substring(8,10));
		sb.append(nowDate.substring(11,13));
		sb.append(nowDate.substring(14,16));
		sb.append(nowDate.substring(17,19));
		sb.append(decodeString(194,decodeTable[294],(decodeTable[294]|35)));
		StringBuffer body = new StringBuffer();
		body.append(decodeString(229,51,decodeTable[578]));
		body.append(iCode);
		body.append('$');
		body.append(policyCode);
		body.append('$');
		body.append(decodeString(229,decodeTable[444],54));
		body.append('$');
		body.append(sNum);

		// The flag comes from engineIsValid(), which compares the entry's advanced setting
		// case-insensitively against a fixed text.
		if (isOveasDVOid) {
			body.append(decodeString(711,decodeTable[9],decodeTable[160]));
		} else {
			body.append(decodeString(1116,decodeTable[9],(decodeTable[9]|42)));
		}
		
		// The length is taken after the terminator is appended, so it counts the whole body
		// including the terminator.
		String bLength = Integer.toString(body.toString().length());
		int bLength_length = bLength.length();
		for (int i = 0; i < (4 - bLength_length); i++) {
			bLength = decodeString(227,decodeTable[294],(decodeTable[294]|38)) + bLength;
		}
		sb.append(bLength);

	// Logs the full outgoing request at level 4, wrapped in fixed prefix and suffix texts.
	INISAFECore.CoreLogger(4, decodeString(243,decodeTable[1172],-decodeTable[4])+sb.toString()+body.toString()+decodeString(267,decodeTable[1088],(decodeTable[1088]|53)));

		return sb.toString() + body.toString();
	}


	/**
	 * Fills the static arrays on OPPRACertStatusManagerParameters from config, reading the
	 * properties file first if no Properties object was supplied. It also re-registers every
	 * configured host with SocketManager.
	 */
	private void loadConfiguration() {
		if (config==null) {
			config = new Properties();
			FileInputStream in = null;

			// If the file is missing or unreadable, the error is only printed. config stays an
			// empty Properties object, no entry passes the checks below, and the arrays end up
			// empty.
			try {
				in = new FileInputStream(this.parameters.propertiesPath);
				config.load(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// Closing in finally releases the file handle even when load throws; any error
					// raised by close is ignored.
					if (in != null) in.close();
				} catch (Exception e) {

				}
			}
		}

        	// These six vectors are parallel: the same index in each refers to one configured
        	// server entry. They stay aligned only because an entry is added to all six together
        	// or to none.
        	Vector versions 	= new Vector();
       		Vector ipAddrsList  = new Vector();
        	Vector ports 		= new Vector();
        	Vector issuers  	= new Vector();
        	Vector subjects     = new Vector();
		Vector advanced		= new Vector();

		// raCode is static and trimmed, and falls back to a built-in default when the key is
		// absent. Only buildRequestV40 uses it.
		OPPRACertStatusManagerParameters.raCode = ((String) config.getProperty(decodeString(1324,decodeTable[1172],decodeTable[1179]), decodeString(-decodeTable[313],decodeTable[294],(decodeTable[294]|35)))).trim();

		// Keys are formed as a prefix, then the index 1 to 100, then a per-field suffix. A gap
		// does not stop the scan. For example, complete entries 1 and 3 become array slots 0 and
		// 1, and any index above 100 is never read.
		for (int i = 1; i <= 100; i++) {
			String version 	= config.getProperty(decodeString(885,decodeTable[1172],(decodeTable[1172]+2))+i+decodeString((decodeKey|304),decodeTable[6],decodeTable[1172]),"");
			String ipaddr	= config.getProperty(decodeString(885,decodeTable[1172],(decodeTable[1172]+2))+i+decodeString(1114,decodeTable[6],-decodeTable[271]),"");
			String port 	= config.getProperty(decodeString(885,decodeTable[1172],(decodeTable[1172]+2))+i+decodeString(417,decodeTable[6],-decodeTable[8]),"");
			String issuer 	= config.getProperty(decodeString(885,decodeTable[1172],(decodeTable[1172]+2))+i+decodeString(1372,decodeTable[6],decodeTable[675]),"");
			String subject  = config.getProperty(decodeString(885,decodeTable[1172],(decodeTable[1172]+2))+i+decodeString(314,decodeTable[6],decodeTable[1172]),"");
			String advan	= config.getProperty(decodeString(885,decodeTable[1172],(decodeTable[1172]+2))+i+decodeString(259,decodeTable[6],(decodeTable[6]|32)),decodeString(1223,70,-decodeTable[8]));

			// Version, address, port, issuer and advanced setting are all required. Subject may be
			// empty, which engineIsValid treats as matching any subject. advanced has a non-empty
			// default, so it is empty only when set explicitly to an empty value.
			if (version.equals("") || ipaddr.equals("") ||
				port.equals("") || issuer.equals("") || advan.equals("")) continue;

			int pTemp 		= 0;
			int vTemp	= 0;
			// A non-numeric version is logged at level 2 with its entry index and the entry is
			// skipped, so a bad entry never leaves the vectors misaligned.
			try {
				vTemp 	= (Integer.parseInt(version)) ;
			} catch (Exception e) {
				e.printStackTrace();
				INISAFECore.CoreLogger(2,decodeString(503,decodeTable[1172],decodeTable[246])+i+decodeString(146,decodeTable[6],decodeTable[1179])+version);
				continue;
			}
	
			// A non-numeric port is handled the same way: it is logged and the entry is skipped
			// before anything is added.
			try {
				pTemp = (Integer.parseInt(port));
			} catch (Exception e) {
				e.printStackTrace();
				INISAFECore.CoreLogger(2,decodeString(853,decodeTable[1172],decodeTable[246])+i+decodeString(921,decodeTable[6],(decodeTable[6]|32))+port);
				continue;
			}

            // Values are added only after both numbers have parsed, which keeps all six vectors
            // the same length.
            versions.add(new Integer(vTemp));
			ipAddrsList.addElement(ipaddr);
			ports.addElement(new Integer(pTemp));
			issuers.addElement(issuer);
            subjects.addElement(subject);
			advanced.addElement(advan);
		}

		// Called with the same text argument that the addHost calls below use, before any of them
		// run.
		SocketManager.removeHost(decodeString(1124,decodeTable[1172],decodeTable[1179]));

    	// The static arrays are replaced wholesale. All instances therefore see the configuration
    	// of whichever instance loaded last. All six sizes are equal because the vectors grow in
    	// step.
    	OPPRACertStatusManagerParameters.versions  			= new int[ipAddrsList.size()];
        OPPRACertStatusManagerParameters.ipAddrs    		= new String[ipAddrsList.size()];
        OPPRACertStatusManagerParameters.ports      		= new int[ipAddrsList.size()];
        OPPRACertStatusManagerParameters.issuers    		= new String[issuers.size()];
        OPPRACertStatusManagerParameters.subjects   		= new String[subjects.size()];
        OPPRACertStatusManagerParameters.advanced			= new String[advanced.size()];

		// Copies each entry into the arrays and registers its address and port with SocketManager
		// under the same text used in the removeHost call.
		for (int i = 0; i < OPPRACertStatusManagerParameters.ipAddrs.length; i++) {

            OPPRACertStatusManagerParameters.versions[i] = ((Integer)versions.elementAt(i)).intValue();
            OPPRACertStatusManagerParameters.ipAddrs[i]  = (String)ipAddrsList.elementAt(i);
            OPPRACertStatusManagerParameters.ports[i]  	 = ((Integer)ports.elementAt(i)).intValue();
            OPPRACertStatusManagerParameters.issuers[i]  = (String)issuers.elementAt(i);
            OPPRACertStatusManagerParameters.subjects[i] = (String)subjects.elementAt(i);
            OPPRACertStatusManagerParameters.advanced[i] = (String)advanced.elementAt(i);
            SocketManager.addHost(OPPRACertStatusManagerParameters.ipAddrs[i], OPPRACertStatusManagerParameters.ports[i], decodeString(1124,decodeTable[1172],decodeTable[1179]));
		}
	}


	/**
	 * Builds a version-4 request. The header, serial padding, policy derivation and length prefix
	 * are the same as in buildRequest, but the body starts with the static raCode and a fixed
	 * field instead of the issuer code.
	 */
	private static String buildRequestV40(X509Certificate cert) {
		String issuerDN = cert.getIssuerDN().toString();
		String iCode = "";
		if (issuerDN.indexOf(decodeString(705,89,decodeTable[675])) >= 0) iCode = decodeString(54,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(535,-decodeTable[271],(decodeTable[1172]-1))) >= 0) iCode = decodeString(70,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(1106,decodeTable[160],(decodeTable[1172]-1))) >= 0) iCode = decodeString(71,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(1362,51,46)) >= 0) iCode = decodeString(72,decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(668,(decodeTable[929]-1),decodeTable[1172])) >= 0) iCode = decodeString((decodeTable[253]-1),decodeTable[294],(decodeTable[294]|37));
		else if (issuerDN.indexOf(decodeString(284,(decodeTable[1172]-1),decodeTable[675])) >= 0) iCode = decodeString(decodeTable[253],decodeTable[294],(decodeTable[294]|37));
		else iCode = decodeString(226,decodeTable[488],53);


		String sNum = cert.getSerialNumber().toString(10).toUpperCase();
		int sNumLength = sNum.length();
		for (int i = 0; i < (12 - sNumLength); i++) {
			sNum = decodeString(227,decodeTable[294],(decodeTable[294]|38)) + sNum;
		}


		String nowDate = new Timestamp(System.currentTimeMillis()).toString() + decodeString(227,decodeTable[294],-decodeTable[271]);
		if (policyCode == null || policyCode.equals("")) {
			INISAFECore.CoreLogger(4,decodeString(decodeTable[1088],decodeTable[1088],decodeTable[1088]));
			String policy = null;
			byte[] policies =
				cert.getExtensionValue(decodeString(449,decodeTable[83],(decodeTable[1172]-1)));
			if (policies == null || policies.length == 0) policy = null;

			else {
				try {
					CertificatePolicies pl = new CertificatePolicies(policies);

					for (Enumeration en = pl.elements(); en.hasMoreElements();) {
						PolicyInfo info = (PolicyInfo)en.nextElement();
						policy = info.getPolicyID().getName().trim();

					}
				} catch (Exception e) {
					policy = null;

				}	
			}

			if (policy == null) {
				policyCode = decodeString(72,decodeTable[294],(decodeTable[294]|37));
			} else {
				if (policy.equals(decodeString(359,decodeTable[444],decodeTable[160])) || 
					policy.equals(decodeString(1064,decodeTable[444],-decodeTable[485])) ||
					policy.equals(decodeString(741,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString((decodeTable[253]-1),decodeTable[294],(decodeTable[294]|37));
				} else if (policy.equals(decodeString(397,decodeTable[444],decodeTable[160]))) {
	    			policyCode = decodeString(70,decodeTable[294],(decodeTable[294]|37));
				} else if (policy.equals(decodeString(378,decodeTable[444],decodeTable[160])) ||
							policy.equals(decodeString(1043,decodeTable[444],-decodeTable[485])) ||
							policy.equals(decodeString(776,decodeTable[444],-decodeTable[485]))) {
	    			policyCode = decodeString(54,decodeTable[294],(decodeTable[294]|37));
				} else if (policy.equals(decodeString(421,decodeTable[444],-decodeTable[485]))) {
					policyCode = decodeString((decodeTable[177]-1),decodeTable[246],53);
				} else policyCode = decodeString(72,decodeTable[294],(decodeTable[294]|37));
			}
		}


		StringBuffer sb = new StringBuffer();
		sb.append(decodeString((decodeKey|592),decodeTable[665],(decodeTable[665]|32)));
		sb.append(nowDate.substring(0,4));
		sb.append(nowDate.substring(5,7));
		sb.append(nowDate.substring(8,10));
		sb.append(nowDate.substring(11,13));
		sb.append(nowDate.substring(14,16));
		sb.append(nowDate.substring(17,19));
		sb.append(decodeString(194,decodeTable[294],(decodeTable[294]|35)));
		StringBuffer body = new StringBuffer();
		// The body layout is raCode, separator, fixed field, separator, policyCode, '$', fixed
		// field, '$', then the serial. raCode is whatever loadConfiguration stored last.
		body.append(OPPRACertStatusManagerParameters.raCode).append(decodeString(227,decodeTable[9],(decodeTable[9]|50))).append(decodeString(568,51,decodeTable[42]));
		body.append(decodeString(227,decodeTable[9],(decodeTable[9]|50)));
		body.append(policyCode).append('$');
		body.append(decodeString(229,decodeTable[444],54));
		body.append('$').append(sNum).append(decodeString(1116,decodeTable[9],(decodeTable[9]|42)));

		String bLength = Integer.toString(body.toString().length());
		int bLength_length = bLength.length();
		for (int i = 0; i < (4 - bLength_length); i++) {
			bLength = decodeString(227,decodeTable[294],(decodeTable[294]|38)) + bLength;
		}
		sb.append(bLength);

		// Logs the complete request at level 4 before it is returned.
		INISAFECore.CoreLogger(4,decodeString(106,decodeTable[1172],-decodeTable[4])+sb.toString()+body.toString()+decodeString(267,decodeTable[1088],(decodeTable[1088]|53)));

		return sb.toString() + body.toString();
	}


    /**
     * Splits target on key, treating text between double quotes as one field and dropping the
     * quotes. Null or empty input returns null. For example, "a$b$" with '$' gives ["a","b",""].
     */
    public static String[] split (String target, char key) {
		if (target==null || target.equals("")) return null;
		Vector v = new Vector();

		char[] temp = target.toCharArray();

		// quot is true while inside a quoted run. equot is set for one step when the closing quote
		// is seen, which forces the quoted field to be emitted at once.
		boolean quot = false;
		boolean equot = false;

		int start = 0;
		int length = 0;

		for (int i = 0; i < temp.length; i++) {
			length++;
			// An opening quote moves start past the quote and undoes the length increment, so the
			// quote character is not copied into the field.
			if (temp[i] == '"') {
				if (quot == false) {
					quot = true;
					start++;
					length--;
					equot = false;
				} else {
					equot = true;
					quot = false;
				}
			}

			// length counts the current character, so length-1 excludes the separator or closing
			// quote. Tracing "\"x$y\"$z": the closing quote emits "x$y", the following '$' emits
			// "", and the tail gives "z".
			if ((temp[i] == key && quot == false) || equot == true) {
				v.addElement(new String(temp,start,(length-1)));
				start = (i+1);
				length = 0;
				equot = false;
			}
		}

		// Adds the text after the last separator, if any remains.
		if (start < temp.length) v.addElement(target.substring(start));
		// A trailing key adds an empty last field, because the loop has already moved start past
		// the end of the string.
		if (target.charAt(target.length()-1) == key) v.addElement("");
		return (String[])v.toArray(new String[0]);
	}


	/**
	 * Reports whether some loaded entry could serve the current certificate. It returns false and
	 * sets errorMessage when there is no certificate, no entries were loaded, or no configured
	 * issuer text occurs in the issuer DN. Unlike engineIsValid, it does not check the subject
	 * filter.
	 */
	@Override
	protected boolean engineIsUsable() {

		if (cert == null) {
    		errorMessage = decodeString(1301,-21408,decodeTable[7]);
			return false;
		}

		if (OPPRACertStatusManagerParameters.issuers == null || OPPRACertStatusManagerParameters.issuers.length == 0) {
            errorMessage = decodeString(457,decodeTable[1172],decodeTable[58]);
			return false;
		}

		String issuerDN = cert.getIssuerDN().toString();
		for (int i = 0; i < OPPRACertStatusManagerParameters.issuers.length; i++) {
			if (issuerDN.indexOf(OPPRACertStatusManagerParameters.issuers[i]) >= 0) return true;
		}
        errorMessage = decodeString((decodeTable[523]+1),-10780,decodeTable[58]);
		return false;
	}

	/**
	 * Checks the inherited cert. Only the first entry whose issuer and subject filters both match
	 * is contacted, and its answer is final. No later entry is tried, even on failure. If no entry
	 * matches at all, this overload throws instead of returning false.
	 */
	@Override
	protected boolean engineIsValid() throws UndeterminedCertStatusException {

		String reqString = null;
		// Cleared before each check so that a true value left by an earlier certificate cannot
		// carry over. Only the response parsers set it to true.
		inefficacy = false;

		String issuerDN = cert.getIssuerDN().toString();
		String subjectDN = cert.getSubjectDN().toString();
		for (int i = 0; i < OPPRACertStatusManagerParameters.issuers.length; i++) {
			if (issuerDN.indexOf(OPPRACertStatusManagerParameters.issuers[i]) >= 0) {
				// An empty subject filter accepts every subject. A non-empty filter must occur as
				// a substring of the subject DN, or the scan moves on to the next entry.
				if (OPPRACertStatusManagerParameters.subjects[i].equals("")) {
					//pass
				} else if (subjectDN.indexOf(OPPRACertStatusManagerParameters.subjects[i]) < 0) {
					continue;
				}

				int version = OPPRACertStatusManagerParameters.versions[i];

				String ipaddr = OPPRACertStatusManagerParameters.ipAddrs[i];
				int port      = OPPRACertStatusManagerParameters.ports[i];
                String advan  = OPPRACertStatusManagerParameters.advanced[i];

				// Version 5 picks the request terminator by comparing the advanced setting
				// case-insensitively to a fixed text. Version 4 uses the v4.0 layout. Any other
				// version throws before any connection is opened.
				if (version == 5) {
					if (advan.equalsIgnoreCase(decodeString(929,decodeTable[929],51))) {
						reqString = buildRequestWithFlag(cert, true);
					} else {
						reqString = buildRequestWithFlag(cert, false);
					}
				} else if (version == 4) {
					reqString = buildRequestV40(cert);
				} else {
					throw new UndeterminedCertStatusException(decodeString(1370,-17308,-decodeTable[271])+version+decodeString(decodeTable[116],decodeTable[1088],decodeTable[3]));
				}

				if (reqString == null) throw new UndeterminedCertStatusException(decodeString(932,decodeTable[1172],decodeTable[246]));
				INISAFECore.CoreLogger(4,decodeString(197,decodeTable[83],decodeTable[91]));
				INISAFECore.CoreLogger(4,decodeString((decodeKey|593),decodeTable[254],decodeTable[1369])+reqString);

				// 연결 시작
				Socket socket = null;
				InputStream in = null;

				OutputStream os = null;
				INISAFECore.CoreLogger(4,decodeString(626,decodeTable[154],decodeTable[233]));
				try {
					// The 15000 ms read timeout bounds each blocking read. SO_LINGER enabled with
					// a zero timeout makes close abort the connection immediately instead of
					// waiting for unsent data to drain.
					socket = SocketManager.getSocket(ipaddr, port);
					socket.setSoTimeout(15000);
					socket.setSoLinger(true,0);
					in = socket.getInputStream();
					os = socket.getOutputStream();
				} catch (Exception e) {
					try {
						if (socket != null) socket.close();
					} catch (Exception closeError) {}
					try {
						if (in != null) in.close();
					} catch (Exception closeError) {}
					
					throw new UndeterminedCertStatusException(decodeString(decodeTable[1],decodeTable[1172],decodeTable[254])+ipaddr+decodeString(660,61,(decodeTable[1172]-1))+port+decodeString(416,61,54));
				}
				INISAFECore.CoreLogger(4,decodeString(543,decodeTable[233],decodeTable[254]));
				try {
					// String.getBytes without a charset argument encodes with the platform default
					// charset, so any non-ASCII text in the request depends on that setting.
					os.write(reqString.getBytes());
				} catch (Exception e) {
					try {
						if (socket != null) socket.close();
					} catch (Exception closeError) {}
					try {
						if (in != null) in.close();
					} catch (Exception closeError) {}
					try {
						if (os != null) os.close();
					} catch (Exception closeError) {}
					
					throw new UndeterminedCertStatusException(decodeString(998,decodeTable[1172],decodeTable[89])+reqString);
				}	
				INISAFECore.CoreLogger(4,decodeString(290,decodeTable[665],decodeTable[254]));

				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				int fragment = -1;
				try {
					byte[] bytes = new byte[512];
					// Reads until read returns -1, so the server must close its side after
					// replying. If it stays open, the 15-second timeout fires, and the catch below
					// throws with whatever bytes arrived so far.
					while (true) {
						fragment = in.read(bytes);
						if (fragment > 0) {
							buffer.write(bytes, 0, fragment);
						}

						if (fragment <= 0) break;
					}

				} catch (Exception e) {
					byte[] bytes = buffer.toByteArray();
					if (bytes == null) bytes = new byte[0];
					throw new UndeterminedCertStatusException(decodeString(1248,decodeTable[1172],decodeTable[321])+(new String(bytes)));
				} finally {
					try {
						if (socket != null) socket.close();
					} catch (Exception e) {}

					try {
						if (in != null) in.close();
					} catch (Exception e) {}

					try {
						if (os != null) os.close();
					} catch (Exception e) {}
				}
				INISAFECore.CoreLogger(4,decodeString(843,decodeTable[254],decodeTable[1369])+buffer);
				INISAFECore.CoreLogger(4,decodeString((decodeKey|1089),decodeTable[246],-decodeTable[485]));
				try {
					socket.close();
					in.close();
					os.close();
				} catch (Exception e) {
				}

        		INISAFECore.CoreLogger(4, decodeString(675,decodeTable[3],decodeTable[576]));
				// Parses the reply with the parser for this entry's version and returns true only
				// for a good status. Any other outcome returns false from this entry, with
				// errorMessage and possibly inefficacy set by the parser.
				if (version == 5) {
					if (isValidFromResponse_v50(buffer.toByteArray())) return true;
				} else if (version == 4) {
					if (isValidFromResponse_v40(buffer.toByteArray())) return true;
				} else {
					throw new UndeterminedCertStatusException(decodeString(1370,-17308,-decodeTable[271])+version+decodeString(decodeTable[116],decodeTable[1088],decodeTable[3]));
				}
				return false;
			}
        }

        // Reached only when no entry's issuer and subject filters matched. It sets the same
        // message as engineIsUsable and then throws.
        errorMessage = decodeString((decodeTable[523]+1),-10780,decodeTable[58]);
        throw new UndeterminedCertStatusException(errorMessage);
    }


    /**
     * Checks the given certificate, which shadows the inherited cert field. Version 5 always uses
     * buildRequest, ignoring the advanced setting, and the parser's result is returned directly.
     * When no entry matches, it returns false with errorMessage set instead of throwing.
     */
    @Override
    protected boolean engineIsValid(X509Certificate cert) throws UndeterminedCertStatusException {

         String reqString = null;
		inefficacy = false;

        String issuerDN = cert.getIssuerDN().toString();
        String subjectDN = cert.getSubjectDN().toString();
        for (int i = 0; i < OPPRACertStatusManagerParameters.issuers.length; i++) {
            if (issuerDN.indexOf(OPPRACertStatusManagerParameters.issuers[i]) >= 0) {
				// Uses the same subject rule as the other overload: an empty filter matches any
				// subject, and otherwise the filter must occur in the subject DN.
				if (OPPRACertStatusManagerParameters.subjects[i].equals("")) {
					//pass
				} else if (subjectDN.indexOf(OPPRACertStatusManagerParameters.subjects[i]) < 0) {
					continue;
				}

				int version = OPPRACertStatusManagerParameters.versions[i];

                String ipaddr = OPPRACertStatusManagerParameters.ipAddrs[i];
                int port      = OPPRACertStatusManagerParameters.ports[i];

				INISAFECore.CoreLogger(4,decodeString(1085,decodeTable[444],-decodeTable[485]));

				if (version == 5) {
                	reqString = buildRequest(cert);
				} else if (version == 4) {
					reqString = buildRequestV40(cert);
				} else {
					throw new UndeterminedCertStatusException(decodeString(1370,-17308,-decodeTable[271])+version+decodeString(decodeTable[116],decodeTable[1088],decodeTable[3]));
				}

				if (reqString == null) throw new UndeterminedCertStatusException(decodeString(932,decodeTable[1172],decodeTable[246]));
				INISAFECore.CoreLogger(4,decodeString(197,decodeTable[83],decodeTable[91]));
				INISAFECore.CoreLogger(4,decodeString((decodeKey|593),decodeTable[254],decodeTable[1369])+reqString);

				// 연결 시작
				Socket socket = null;
				InputStream  in = null;
				OutputStream os = null;
				INISAFECore.CoreLogger(4,decodeString(626,decodeTable[154],decodeTable[233]));
				try{
                	socket = SocketManager.getSocket(ipaddr, port);
					socket.setSoTimeout(15000);
					socket.setSoLinger(true,0);
					in = socket.getInputStream();
					os = socket.getOutputStream();
                }catch(Exception e){
					// On a connection failure only the socket is closed here. The stack trace is
					// printed before the exception is thrown.
					try {
						if (socket != null) socket.close();
					} catch (Exception closeError) {}
                    e.printStackTrace();
				    throw new UndeterminedCertStatusException(decodeString(decodeTable[1],decodeTable[1172],decodeTable[254])+ipaddr+decodeString(660,61,(decodeTable[1172]-1))+port+decodeString(416,61,54));
                }
				INISAFECore.CoreLogger(4,decodeString(543,decodeTable[233],decodeTable[254]));
				try {
					os.write(reqString.getBytes());
				} catch(Exception e) {
					try {
						if (socket != null) socket.close();
					} catch (Exception closeError) {}
					e.printStackTrace();
				    throw new UndeterminedCertStatusException(decodeString(998,decodeTable[1172],decodeTable[89])+reqString);
				}
				INISAFECore.CoreLogger(4,decodeString(290,decodeTable[665],decodeTable[254]));

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int fragment = -1;
				try {
					byte[] bytes = new byte[512];
					// Uses the same read loop as the other overload: it ends at end of stream, and
					// a read timeout turns into an exception carrying the partial response.
					while (true) {
						fragment = in.read(bytes);
						if (fragment > 0) {
							buffer.write(bytes, 0, fragment);
						}

						if (fragment <= 0) break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					byte[] bytes = buffer.toByteArray();
					if (bytes == null) bytes = new byte[0];
					throw new UndeterminedCertStatusException(decodeString(1248,decodeTable[1172],decodeTable[321])+(new String(bytes)));
				}
				finally {
					try {
						if (socket != null) socket.close();
					} catch (Exception e) {}

					try {
						if (in != null) in.close();
					} catch (Exception e) {}

					try {
						if (os != null) os.close();
					} catch (Exception e) {}
				}
				INISAFECore.CoreLogger(4,decodeString(843,decodeTable[254],decodeTable[1369])+buffer);
				INISAFECore.CoreLogger(4,decodeString((decodeKey|1089),decodeTable[246],-decodeTable[485]));
				try {
					socket.close();
					in.close();
					os.close();
				} catch (Exception e) {
				}
                
       			INISAFECore.CoreLogger(4, decodeString(675,decodeTable[3],decodeTable[576]));
				// Picks the parser by version. The version was already checked before connecting,
				// so the final else is reached only for values the earlier check also rejected.
				if (version == 5) {
					return isValidFromResponse_v50(buffer.toByteArray());
				} else if (version == 4) {
					return isValidFromResponse_v40(buffer.toByteArray());
				} else {
					throw new UndeterminedCertStatusException(decodeString(1370,-17308,-decodeTable[271])+version+decodeString(decodeTable[116],decodeTable[1088],decodeTable[3]));
				}

            }
        }

        errorMessage = decodeString((decodeTable[523]+1),-10780,decodeTable[58]);
        return false;
	}


	/**
	 * Parses a version-4 reply. It needs at least 27 bytes. Bytes 24 to 26 form a three-character
	 * result code that must equal a fixed text. The text from byte 28 onward is split on '$', and
	 * field 10 holds the status. Byte 27 is skipped.
	 */
	public boolean isValidFromResponse_v40(byte[] buf) {
		if (buf == null) {
			this.errorMessage = decodeString(1335,decodeTable[1172],decodeTable[543]);
			return false;
		}
		INISAFECore.CoreLogger(4, decodeString(268,decodeTable[1172],-decodeTable[4])+new String(buf)+decodeString(267,decodeTable[1088],(decodeTable[1088]|53)));
		// Replies shorter than 27 bytes cannot contain the result code at bytes 24 to 26. They are
		// rejected with the raw reply in errorMessage.
		if (buf.length < 27) {//메시지 최소 길이 체크
			this.errorMessage = decodeString(321,decodeTable[1172],decodeTable[294])+(new String(buf));
			INISAFECore.CoreLogger(4,decodeString(577,decodeTable[1172],decodeTable[3]));
			return false;	
		}

		// new String(byte[], int, int) decodes with the platform default charset. Offsets 24 and
		// 28 are byte positions, so the header must be single-byte text for these positions to
		// line up.
		String oid = new String(buf, 24, 3);
		if (oid.equals(decodeString(227,decodeTable[294],-decodeTable[271]))) {
			// For example, a 40-byte reply gives a 12-byte payload here. That payload must split
			// into at least 11 fields for the status at index 10 to be read.
			String[] resp = split(new String(buf, 28, (buf.length - 28)), '$');
			if (resp == null) {
				this.errorMessage = decodeString(321,decodeTable[1172],decodeTable[294])+(new String(buf));
				return false;
			}
			if (resp.length > 10) {
				String state = resp[10];

				// Three status values are recognized. The first returns true and clears
				// errorMessage. The second returns false with inefficacy false. The third returns
				// false with inefficacy true. Any other value returns false, and errorMessage
				// includes the status and the raw reply.
				if (state.equals(decodeString(225,decodeTable[444],(decodeTable[444]|36)))) {
					this.errorMessage = null;
					return true;
				} else if (state.equals(decodeString(416,decodeTable[154],53))) {
					this.inefficacy = false;
					this.errorMessage = decodeString(608,-14340,36);
					return false;
				} else if (state.equals(decodeString(567,decodeTable[233],(decodeTable[233]|33)))) {
					this.inefficacy = true;
					this.errorMessage = decodeString((decodeTable[132]+1),-14340,decodeTable[483]);
					return false;
				} else {
					this.errorMessage = decodeString(55,-15060,decodeTable[736])+state+decodeString((decodeKey|624),decodeTable[89],decodeTable[578])+(new String(buf));
					return false;
				}
			} else {
				this.errorMessage = decodeString(321,decodeTable[1172],decodeTable[294])+(new String(buf));
				return false;
			}
		}
		// A result code other than the expected one is treated as failure, and the raw reply is
		// kept in errorMessage.
		this.errorMessage = decodeString(157,decodeTable[1172],decodeTable[233])+(new String(buf));
		return false;	
	}


	/**
	 * Parses a version-5 reply using the same layout and status rules as isValidFromResponse_v40.
	 * Only the message text for the second status and the log calls differ; a too-short reply is
	 * logged at level 2 here.
	 */
	public boolean isValidFromResponse_v50(byte[] buf) {
		if (buf == null) {
			this.errorMessage = decodeString(1335,decodeTable[1172],decodeTable[543]);
			return false;
		}
		INISAFECore.CoreLogger(4, decodeString(decodeTable[177],decodeTable[1172],-decodeTable[4])+new String(buf)+decodeString(267,decodeTable[1088],(decodeTable[1088]|53)));
		if (buf.length < 27) {//메시지 최소 길이 체크
			this.errorMessage = decodeString(321,decodeTable[1172],decodeTable[294])+(new String(buf));
			INISAFECore.CoreLogger(2,decodeString(1206,decodeTable[1172],(decodeTable[1172]&245))+(new String(buf))+decodeString(267,decodeTable[1088],(decodeTable[1088]|53)));
			return false;	
		}

		String oid = new String(buf, 24, 3);
		if (oid.equals(decodeString(227,decodeTable[294],-decodeTable[271]))) {
			// The payload starts at byte 28, just as in the version-4 parser. Field 10 of the
			// '$'-split list is again the status.
			String[] resp = split(new String(buf, 28, (buf.length - 28)), '$');
			if (resp == null) {
				this.errorMessage = decodeString(321,decodeTable[1172],decodeTable[294])+(new String(buf));
				INISAFECore.CoreLogger(4,decodeString(890,decodeTable[1172],decodeTable[3]));
				return false;
			}
			if (resp.length > 10) {
				String state = resp[10];

				// The status values tested here match those in isValidFromResponse_v40, and so do
				// the inefficacy settings for each.
				if (state.equals(decodeString(225,decodeTable[444],(decodeTable[444]|36)))) {
					this.errorMessage = null;
					return true;
				} else if (state.equals(decodeString(416,decodeTable[154],53))) {
					this.inefficacy = false;
					this.errorMessage = decodeString(964,-14340,37);
					return false;
				} else if (state.equals(decodeString(567,decodeTable[233],(decodeTable[233]|33)))) {
					this.inefficacy = true;
					this.errorMessage = decodeString((decodeTable[132]+1),-14340,decodeTable[483]);
					return false;
				} else {
					this.errorMessage = decodeString(55,-15060,decodeTable[736])+state+decodeString((decodeKey|624),decodeTable[89],decodeTable[578])+(new String(buf));
					return false;
				}
			} else {
				this.errorMessage = decodeString(321,decodeTable[1172],decodeTable[294])+(new String(buf));
				return false;
			}
		}
		this.errorMessage = decodeString(157,decodeTable[1172],decodeTable[233])+(new String(buf));
		return false;	
	}

	// Decodes a string from decodeTable: each char is derived from the previous one and the next table entry.
	private static String decodeString(int offset, int seed, int lengthKey) {
		// The output length is 55 minus lengthKey. For example, lengthKey 50 gives five
		// characters. A lengthKey of 55 makes the first store into out fail, and a larger one
		// makes the array allocation throw.
		final int length = 55-lengthKey;
		// Table reading starts four entries past the given offset, and seed is shifted by 32 to
		// give the first character. A result of n characters reads n-1 table entries. For example,
		// three characters from offset 0 read entries 4 and 5.
		offset += 4;
		seed += 32;
		int last = length-1;
		short[] table = decodeTable;
		int i = 0;
		char[] out = new char[length];

		while (true) {
			// The int is narrowed to a 16-bit char, so values outside 0 to 65535 wrap around.
			out[i] = (char)seed;
			if (i == last) return new String(out);
			i++;
			// Each later character is the previous value minus the current table entry plus 9.
			// Every character therefore depends on all the entries read before it.
			seed = seed - table[offset] + 9; 
			offset++;
		}
	}
}
