/*
 * Loads X.509 certificates and CRLs from streams, byte arrays, text, files and URLs, and reads
 * certificate extensions such as policies, key identifiers, authority info access, CRL
 * distribution points, extended key usage and subject alternative names. Every literal it needs is
 * rebuilt at run time by decodeString from the encodedData table. checkCertStatus tries a
 * caller-ordered list of status managers and reports the outcome as a Hashtable, while the
 * validate overloads hand path validation to CPVWrapper and verifyCert or verifyServerCert check
 * one signature directly. Static state (certOID, sbufTxt, sbufOid, x509Extnull) is shared by all
 * callers and instances. checkVID must succeed before the VID getters return data.
 */
package com.lordara.core.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.AnotherName;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.CryptoVerification;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.util.ArrayComparator;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.cpv.CertPathValidateResult;
import com.lordara.cpv.crl.manager.CRLManager;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.impl.CRLCertStatusManagerParameters;
import com.lordara.cpv.manager.impl.OCSPGDCertStatusManagerParameters;
import com.lordara.cpv.manager.impl.OPPRACertStatusManagerParameters;
import com.lordara.cpv.manager.impl.VFSVRCertStatusManagerParameters;
import com.lordara.cpv.wrapper.CPVWrapper;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.extensions.AccessDescription;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.DistPoint;
import com.lordara.x509.extensions.ExtKeyUsage;
import com.lordara.x509.extensions.PolicyInfo;
import com.lordara.x509.extensions.SubjectAltName;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class x509CertificateInfo extends CryptoVerification
{
	public static final String PEM_BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
	public static final String PEM_END_CERTIFICATE = "-----END CERTIFICATE-----";

	/**
	 * Source table for decodeString. A string is a run of consecutive entries, addressed by a
	 * start index and a length. Many call sites also take their arguments from entries of this
	 * table, often negated, so changing one entry can alter several unrelated strings at once. The
	 * static fields that call decodeString must stay declared after this array, because static
	 * initialisers run in text order.
	 */
	private static final short[] encodedData = {123, 87, -6, 42, -9, -41, -62, -20, -36, -10, -23, -30, -14, -18, -9, -574, 2152,
            -1229, 1179, -16157, -72, -19, -20, 21529, -6987, -14581, 14474, 5328, -19877, 14070, -14120, 14819, 3251,
            3391, -21561, 17387, -1242, -5316, 4794, 4052, -53, -19811, 10, -20, -34, 10763, 4895, -1172, -14561, 14479,
            -574, 2152, 2215, -18397, 17223, -6577, -10721, 14070, -14120, 14819, 3251, 3391, -21561, 17387, -1242,
            -5316, 4794, 4052, -53, 231, 1175, -19485, 14479, -574, 2152, -16157, 14483, 6891, -1089, -20385, 14567,
            -4001, 311, 2943, -13945, 15037, -527, -14585, 14479, -574, 2152, -16157, 14466, 5284, -53, -19811, 36,
            14466, 5284, -53, -19811, 18347, -18397, 14479, -574, 2152, -16157, 16198, -4148, -12133, 14575, -4001,
            5470, -16145, -16, 21383, -7478, 948, -14953, 16086, 5155, -10412, 4794, 4052, -53, -19811, -11, 14567,
            -4001, 307, -10973, 14479, -574, 2152, -16157, 14466, 5284, -53, -19811, -26, -25, -27, -8, 8, -60, -59,
            -38, -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11, 10899, 8802, -19776, 14322, -1097, -13300,
            16099, -1802, 556, 1179, -16157, -60, -59, -38, -27, 12, -19, -20, -72, 58, 14802, 1220, -1589, -14533,
            16807, -2545, 151, 6911, -1089, -20397, -13, -72, -19, -20, -3, -84, -30, -20, 48, 11515, 2935, -14525,
            20307, -5646, 192, -14953, 17615, -3325, 7171, -21561, 14463, 1210, 4052, -53, -19811, -38, 53, -94, -38,
            -25, -22, -28, 57, -104, -13, -25, -43, -22, -25, -12, -24, 43, -93, -42, -22, -16, -30, -18, 46, -94, -44,
            -21, -23, -8, -27, -42, -14, -30, -18, 46, -94, -44, -21, 16, -51, -45, 11, -55, -7, -31, -23, 44, -95, -37,
            -22, -23, 52, -109, -13, -22, 44, -110, -23, -11, -38, 57, -92, -27, -38, -27, -14, -22, -28, -19, -23, -44,
            -10, 30, -1433, 6503, -19485, 14479, -574, 2152, -1229, 1179, -16157, -25, 10674, 3735, -14484, 12131,
            -12181, 14686, 4812, -19581, -86, -44, -21, 16, -51, -45, 11, -55, -7, -31, -23, 35, 14540, -14581, 12915,
            -33, -2005, 8875, -19877, 19523, -5478, -14120, 14819, 3251, 3391, -21561, 17387, -1242, -5316, 4794, 4052,
            -53, -19811, -38, 53, -94, -38, -25, -22, -28, 57, -104, -13, -25, -43, -22, -25, -12, -24, 43, -93, -42,
            -22, -16, -30, -18, 46, -101, -28, -11, -28, -30, -30, -18, 46, -90, 40, -92, -27, -38, -27, -14, -22, -28,
            -19, -23, -44, -10, 44, -105, -24, -22, -22, -19, -47, 50, -8, -38, -16, -22, -44, -3, -27, -38, -27, 47,
            -13, -50, -14, -11, 14479, -574, 2152, -16157, 16198, -4148, -12125, 21383, -7478, 948, -14953, 15651,
            -4189, -633, 4794, 4052, -53, -19811, -11, -84, -4001, 307, -10973, 14479, -574, 2152, -16157, 14466, 5284,
            -53, -19811, -27, -38, -27, 11, -42, -44, -13, 47, -98, -35, 58, -103, -32, -16, -25, -22, -29, -21, -31,
            -22, -24, -23, -29, -23, -25, -25, -25, -29, -19, -28, -24, -23, -28, -22, -28, -26, -25, -27, -8, 8, -60,
            -59, -38, -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11, 14315, -1433, -2005, 4703, -15705,
            14479, -574, 2152, 3695, -19877, -84, -59, -38, -27, 33, 1, -84, -22, -29, -21, -31, -22, -24, -23, -29,
            -23, -25, -25, -25, -29, -19, -28, -24, -23, -28, -22, -29, -7478, 3433, -2882, -14581, 14479, -574, 2152,
            -16157, 14322, 2824, -17250, -55, 10, -20, -34, 10763, 4895, -1172, -14561, 14479, -574, 2152, 2215, -18397,
            17223, -6577, -10721, 14070, -14120, 14819, 3251, 3391, -21561, 17387, -1242, -5316, 4794, 4052, -53,
            -19811, -11, -26, -25, -27, -8, 8, -60, -59, -38, -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11,
            -72, -19, -20, -3, -84, -30, -20, 48, 11515, 2935, 403, 1179, -16157, 14479, -574, 2152, -16157, 14322,
            -1097, -13300, 12467, 6751, -19301, -65, -56, -22, -22, -19, -47, 64, -60, -69, -14, -26, 35, 21520, -21561,
            16099, -1802, 5092, -4533, -14981, 14463, -593, -13945, 15037, 636, 4052, -53, -19811, -11, 14322, -1097,
            -13300, 12467, 6751, -1209, -18109, 12915, 8571, -21561, 10563, 4315, -14953, 19747, -4113, -15709, 13891,
            -3038, -4, 3167, 1963, -1397, -14771, -25, -25, -13, -22, 44, -98, -20, -26, -34, -31, -14, -22, -28, -19,
            -23, -44, -14, -31, -24, 53, -111, -4, -36, -34, -9, 44, -95, -34, -28, 57, -92, -30, -22, -23, -33, -23,
            -30, -18, 46, -98, -20, 43, -93, -36, -15, -39, 58, -103, -26, -30, 59, -94, -44, -10, -35, -26, 45, -46,
            -33, 52, -109, -30, -16, -14, 14548, -574, 2152, 1927, -18109, 17395, -2937, 5715, -2237, 311, -18397,
            17395, 3139, -757, -5782, -14120, 14903, 3531, 3027, -21561, 17387, -1242, -5268, 3903, 818, 4052, -53,
            -19811, -9, -38, -28, -21, -76, -21, -10, -34, -15, -26, -24, 43, -100, -19, -45, 64, -110, -23, -7, -31,
            -23, 36, -35, -21, -32, -18, -29, -32, -14, -30, -29, -11, 21502, -7035, -14533, 14227, 175, -3525, 2943,
            -13945, 15037, 636, 4052, -53, -19811, -8, -38, -16, -22, -44, -3, -27, -38, -27, 47, -13, -50, -14, -11,
            -45, -26, -35, 58, -60, -59, -38, -27, -14, -22, -28, -19, -23, -44, -10, 44, -98, -35, 58, -94, -44, -10,
            -35, -26, -10, -24, 43, -76, -59, -6, -33, -20, -23, -42, 26, -68, -33, -10, -38, -21, -12, -44, -14, -38,
            -8, -2, -44, -37, -17, 44, -94, -44, -21, -10, -34, -30, -15, -31, -24, 53, -91, -44, -24, 59, -103, -26,
            -30, 59, -94, -44, -10, -35, -26, -10, -24, 43, -94, -44, -21, -10, -34, -30, -15, -31, -24, 53, -95, -34,
            -28, 57, -111, -8, -38, -16, -22, -28, -19, -23, -44, -14, -31, -24, 53, -104, -16, 45, -25, -114, -15, -31,
            -22, 57, -98, -20, -26, -34, -31, -14, -19, -23, -44, -14, -31, -24, -26, -25, -27, -8, 8, -60, -59, -38,
            -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11, 19187, -7929, 291, 6723, -18397, 13167, 4819,
            1403, 363, -19877, -72, -19, -20, 11, 19719, -3546, -1688, -14585, 15043, 3475, -3777, -14841, 21486, -5813,
            4052, -53, -19811, 14527, 5284, -53, -19811, -574, 2152, -1229, 1179, -16157, 21266, 192, -9377, -12181,
            14322, 2824, 863, -18109, 14474, 5328, -19877, 14070, -14120, 14819, 3251, 3391, -21561, 17387, -1242,
            -5316, 4794, 4052, -53, -19811, -19, 12475, 3223, -3289, -12501, 11291, 6620, -3450, -14561, 21266, 192,
            -9377, -12181, 14322, 2824, -17230, -2937, 5715, -2237, -18061, 14479, -574, 2152, -16157, 21493, -6987,
            -14581, -59, -56, -43, -11, 22, -23, -5, 14479, -2037, 6674, -19216, 14070, -14120, 14819, 3251, 3391,
            -21561, 17387, -1242, -5316, 4794, 4052, -53, -19811, -11, -92, -27, -38, -27, 23, -54, -44, -6, 11, -55,
            18347, -18397, 10755, 3647, -14477, 14479, -574, 2152, -16157, 16198, -4148, 5959, -18109, 21383, -7478,
            -3028, 8875, -19877, 19523, -5478, -14120, 14819, 3251, 3391, -21561, 17387, -1242, -5316, 4794, 4052, -53,
            -19811, -8, -38, -16, -22, -44, -3, -27, -38, -27, 47, -13, -50, -14, -11, 14479, -574, 2152, 5379, -21561,
            10591, 7786, -18452, 14322, -452, 5519, -4533, -14981, 10755, 3647, 5375, -19877, 16219, -1558, -3792,
            -10969, 15855, -15905, 14913, 760, 4052, -53, -19811, -11, 13167, 4819, -18061, -73, -59, -22, -32, -12,
            -20, -26, -38, 57, -51, 1, -38, 53, -94, -38, -25, -22, -28, 57, -104, -13, -25, -43, -22, -25, -12, -24,
            43, -93, -42, -22, -16, -30, -18, 46, -92, -37, -24, -33, -8, -38, -27, -14, -30, -18, 46, -109, -13, -22,
            44, -73, -14, -33, 20, -92, -27, -38, -27, -14, -22, -28, -19, -23, -44, -10, 44, -98, -30, -31, -20, 54,
            -91, -32, -30, -12, -42, -32, 64, -95, -34, -28, -20, -13, -44, 45, -55, -28, -23, -26, 59, -58, -70, -14,
            -30, -32, -28, 57, -51, 1, -19, -30, -19, -31, -8, -38, -16, -22, -44, -3, -27, -38, -27, 47, -13, -55, -25,
            5, 16198, -144, -16129, 14322, 2824, -17221, -51, 1, -38, 53, -94, -38, -25, -22, -28, 57, -104, -13, -25,
            -43, -22, -25, -12, -24, 43, -93, -42, -22, -16, -30, -18, 46, -109, -13, -22, 44, -79, -12, -20, 11, -111,
            -4, -36, -22, -20, -22, -44, -14, -31, -24, 39, -12, -40, -26, -22, -21, -42, -7, -31, -13, -21, -32, -18,
            -29, -32, -14, -30, -23, -26, -25, -27, -8, 8, -60, -59, -38, -27, 11, -56, -22, -22, -19, -47, 52, -13,
            -50, -14, -11, -84, 17, -22, -29, -21, -31, -22, -24, -23, -29, -23, -25, -25, -25, -30, -18, -28, -22, -28,
            -22, -32, -65, 24, -13, -84, 17, -22, -29, -21, -31, -22, -24, -23, -29, -23, -25, -25, -25, -29, -19, -32,
            -18, -28, -22, -28, -22, -34, -63, 24, -13, -84, 17, -22, -29, -21, -31, -22, -24, -23, -29, -23, -25, -25,
            -25, -29, -19, -32, -18, -31, -19, -28, -22, -29, -68, 24, -13, -84, 17, -22, -29, -21, -31, -22, -24, -23,
            -29, -23, -25, -25, -25, -30, -18, -28, -22, -28, -22, -29, -68, 24, -13, -84, 17, -22, -29, -21, -31, -22,
            -24, -23, -29, -23, -25, -25, -25, -30, -18, -28, -22, -28, -22, -28, -69, 24, -13, -84, 17, -22, -29, -21,
            -31, -22, -24, -23, -29, -23, -25, -25, -25, -29, -19, -32, -18, -28, -22, -28, -22, -32, -65, 24, -13, -84,
            17, -22, -29, -21, -31, -22, -24, -23, -29, -23, -25, -25, -25, -29, -19, -32, -18, -31, -19, -28, -22, -28,
            -69, 24, -13, -84, 17, -22, -29, -21, -31, -22, -24, -23, -29, -23, -25, -25, -25, -30, -18, -28, -22, -28,
            -22, -33, -17, -35, -62, -21, -32, -18, -29, -32, -14, -30, -24, -14, -33, 17, -59, -38, -27, 33, 1, -59,
            -38, -27, -14, -22, -28, -19, -23, -44, -10, 44, -73, -56, -22, -22, -19, -31, -21, -39, 50, -35, -21, -32,
            -18, -29, -32, -14, -30, -24, -16, 21502, -7035, -14533, 14227, 175, -3525, 2943, -13945, 15037, 636, 4052,
            -53, -19811, -22, -19, 0, -58, -23, 31, 1, -13, -41, -22, -16, -22, -36, -21, -32, -18, -29, -32, -14, -30,
            -27, -21, -32, -18, -29, -32, -14, -30, -29, -58, 3, -59, -7, -30, -1, -59, -22, -32, -12, -20, -26, -38,
            20, -76, -4, -27, -36, -29, -14, -31, -24, 53, -51, 1, -2713, -3830, 3780, 182, -14736, 18539, 1055, 1849,
            -7035, -14533, 14227, 175, -3525, 2943, -13945, 15037, 636, 4052, -53, -19811, -20, -21, -574, 2152, -16157,
            20307, -5429, -14953, -76, -59, -6, -33, -20, -23, -42, 26, -68, -33, -10, -38, -21, -12, -44, -14, -38, -8,
            -2, -44, -37, -17, 36, -103, -12, -20, 10742, 3780, -14529, 14686, -14745, 21502, -7035, -14533, 14227, 175,
            -3525, 2943, -13945, 15037, 636, 4052, -53, -19811, -16, -10, -26, -25, -27, -8, 18347, -18397, 10755, 3647,
            -14477, 14479, -574, 2152, -16157, 16198, -4148, -12125, 21383, -7478, 948, -14953, 15651, -4189, -585,
            3923, -14925, 19747, -5249, -14573, -73, -59, -22, -32, -12, -20, -26, -38, 57, 18347, -18397, 13167, 4819,
            23, -18109, 20207, 702, -1184, -53, -19811, -11, 14707, 254, -15036, 14322, 2824, -17221, -51, 1, -14, -11,
            14479, -574, 2152, -16157, 16198, -4148, -12125, 21383, -7478, 576, -14581, 14595, -3697, -10973, -60, -41,
            -9, 10, -73, -59, -22, -32, -12, -20, -26, -38, 57, 13055, 7871, -10301, 4203, -14953, 15651, -4189, -633,
            4794, 4052, -53, -19811, -11, 16198, -144, -16129, 14819, 3251, -18145, -51, 1, 17, -32, -20, -34, 18347,
            1455, -19877, 10755, 3647, -14477, 14479, -574, 2152, -16157, 16198, -4148, 5959, -18109, 21383, -7478,
            -3036, -10969, 15855, -15905, 14913, 760, 4052, -53, -19811, -11, 16219, -1677, -14617, -51, 1, -33, -8,
            -38, -16, -22, -44, -3, -27, -38, -27, 47, -13, -50, -14, -11, 10755, 3647, -14477, 16099, -1802, 5088,
            -19485, 17759, 1455, -19289, -73, -59, -22, -32, -12, -20, -26, -38, 57, 18347, -18397, 16198, -4148, 5959,
            -18109, 21383, -7478, -3036, -10969, 15855, -15905, 14913, 4889, -19877, 14479, -574, 2152, -1649, 2971,
            843, -18397, 14819, 3251, 227, -18397, 13167, 4819, -7126, 8840, -53, -19811, -11, 16219, -1677, -14617,
            -51, 1, -33, -8, -38, -16, -22, -44, -3, -27, -38, -27, 47, -13, -50, -14, -11, 14479, -574, 2152, 5379,
            -21561, 11319, 9607, -21001, 19439, -4533, -14981, 19635, -5177, 1690, -16248, 16219, -1558, -3792, -10969,
            15855, -15905, 14913, 760, 4052, -53, -19811, -11, 13167, 4819, -18061, -73, -59, -22, -32, -12, -20, -26,
            -38, 57, -51, 1, -12, -24, -30, -34, -12, -23, -42, -36, -15, -22, -19, -30, -17, -34, -25, -25, -25, -25,
            -46, -28, -27, -27, -30, 21, -60, -27, -38, -27, -14, -22, -28, -19, -23, -44, -10, -1, -25, -25, -25, -25,
            -22, -30, -20, -33, -17, -28, -22, -32, -18, -32, -18, -34, -16, -31, -29, -15, -28, 36, -109, -13, -22, 44,
            -95, -28, -28, -18, 44, -93, -36, -15, -39, 58, -103, -26, -30, 59, -94, -44, -10, -35, -26, 59, -104, -28,
            57, -92, -23, -38, -25, -26, -30, 59, -107, -12, -21, -28, 43, -98, -36, 45, -11, 18347, 1455, -19877,
            10755, 3647, -14477, 14479, -574, 2152, -16157, 16198, -4148, 5959, -18109, 21383, -7478, -3036, -10969,
            15855, -15905, 14913, -7, -14981, 19747, -5249, -14573, -73, -59, -22, -32, -12, -20, -26, -38, 57, 18347,
            -18397, 13167, 4819, 23, -18109, 20207, 702, -1184, -53, -19811, -11, 16219, -1677, -14617, -51, 1, -33,
            -23, 14512, -574, 2152, -16157, 14322, 2824, -17250, -55, -8, -38, -16, -22, -44, -3, -27, -38, -27, 47,
            -13, -50, -14, -11, 14479, -574, 2152, -16157, 16198, -4148, -12125, 21383, -7478, 576, -14581, 14595,
            -3697, -10973, -60, -41, -9, 10, -73, -59, -22, -32, -12, -20, -26, -38, 57, 13055, 7871, -10301, 4203,
            -14953, 15651, -4189, -633, 4794, 4052, -53, -19811, -11, 16198, -144, -16129, 14819, 3251, -18145, -51, 1,
            -26, -25, -27, -8, 8, -60, -59, -38, -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11, 14315, -1433,
            -2005, 4703, -15705, 14479, -574, 2152, -1621, -14561, -104, -19, -20, 21561, -6983, -14585, -84, -574,
            2152, -16157, 17223, -6577, -10729, -65, -14, -33, 11, -16, 14070, 808, -14953, 14819, 3251, 3391, -21561,
            17387, -1242, -5316, 4794, 4052, -53, -19811, -28, -28, -18, -4, -42, -44, -13, 21, 1, -36, -36, -22, -20,
            43, -73, -56, -22, -22, -19, -47, 64, -77, -55, -12, -25, 44, -51, 1, -26, -25, -27, -8, 8, -60, -59, -38,
            -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11, -84, -29, -45, -14, -37, -25, -21, -8, -29, -34,
            -22, -21, -34, -31, -4, -29, -27, -38, -27, -4, -42, -24, -22, -22, -19, -47, 1, -46, -10, -44, -21, -4,
            -23, 21554, -6987, -14581, 21511, -7249, 507, -949, -13945, 17740, -6866, 5183, -16157, 19187, -7929, 291,
            -11649, 21493, -6979, 3783, -18397, 13167, 4819, 1386, 328, -53, -19811, -22, -19, 14575, -14581, 11858,
            -984, -10949, 14479, -574, 2152, 1927, -18109, 14474, 5328, -19877, 14070, -14120, 14819, 3251, 3391,
            -21561, 17387, -1242, -5316, 4794, 4052, -53, -19811, -11, -110, -22, -19, 0, -58, -23, 28, -55, -21, -32,
            -18, -29, -32, -14, -28, -31, 14903, -14953, 14511, -3637, -10949, 12103, -1250, -10943, 12118, 8823, 279,
            -21305, 14479, -574, 2152, -16157, 19222, -901, -18396, 11375, 3083, -613, 4427, -18397, 14483, 4994, -8617,
            8840, -53, -19811, -19, -99, -12, -24, -30, -34, -12, -23, -42, 50, -26, -25, -27, -8, 8, -60, -59, -38,
            -27, 11, -56, -22, -22, -19, -47, 52, -13, -50, -14, -11, -72, -26, -25, -27, -8, 8, 20951, -1166, -5304,
            -14581, 16219, -1558, -3784, 9999, -21001, 14595, -3721, 5183, 3695, -19877, 17391, 1827, -3609, -15710,
            -25, -25, -24, -60, -59, -38, -27, 12, -19, -20, -72, 58, 14802, 1220, -1541, -14581, 12915, 8571, -10637,
            3167, 1543, 5715, -1089, -20385, -72, -19, -20, -3, -84, -30, -20, 48, 11515, 2935, -14525, 20307, -5646,
            -180, -14581, 10674, 3780, -14529, 10563, -10613, 14811, 2559, 647, 3279, -21421, 15855, -1558, -3448, 3167,
            1963, -1397, -14771, -31, -15, -76, -4, -27, -36, -29, -14, -31, -24, 53, -51, 1, -14, -11, -72, -19, -20,
            -3, -84, -30, -20, 48, 11515, 2935, 403, 1179, -16157, 14479, -574, 2152, -16157, 14322, -1097, -13300,
            12467, 6751, -19301, -65, -56, -22, -22, -19, -47, 64, -60, -69, -14, -26, 35, 21520, -21561, 16099, -1802,
            5092, -4533, -14981, 14463, -593, -13945, 15037, 636, 4052, -53, -19811, -11, 14322, -1097, -13300, 12467,
            6751, -1209, -18109, 12915, 8571, -21561, 10563, 4315, -14953, 19747, -4113, -15709, 13891, -3038, -4, 3167,
            1963, -1397, -14771, -27, -22, -32, -12, -20, -26, -38, 18141, -18109, 13257, 1249, -14581, 15855, -15905,
            14913, 760, 4052, -53, -19811, -11, -33, -97, -27, -22, -32, -12, -20, -26, -38, 31, 1, -66, -62, -20, -36,
            -10, -23, -30, 38, -23, -27, -59, -38, -27, -14, -11, -21, -32, -18, -29, -32, -14, -28, -28, 10, -20, -34,
            10763, 4895, -1172, -14561, 14479, -574, 2152, 2215, -18397, 17223, -6577, -10721, 14070, -14120, 14819,
            3251, 3391, -21561, 17387, -1242, -5316, 4794, 4052, -53, -19811, -11, -92, -27, -38, -27, 23, -54, -44, -6,
            11, -55, -574, 2152, -16157, 14322, -1097, -13308, -97, -24, -22, -22, -19, -47, 55, 14540, -14581, 21511,
            -7249, 507, 4983, -19877, 14070, -14120, 14819, 3251, 3391, -21561, 17387, -1242, -5316, 4794, 4052, -53,
            -19811, -23, 14512, -574, 2152, 2215, -18397, 14466, 3911, -1039, -2878, -14585, 14479, -574, 2152, 1927,
            -18109, 21383, -7478, -3028, 8875, -19877, 14070, -14120, 14819, 3251, 3391, -21561, 17387, -1242, -5316,
            4794, 4052, -53, -19811, -58, -30, 59, -62, -76, -10, -35, -26, -24, 44, -40, -19, -43, -20, 4, -8, -62,
            -66, -14, -37, -14, -26, 44, -94, -44, -4, -27, -36, -29, -14, -31, -24, 53, -104, -13, -25, -43, -22, -12,
            -24, -574, 2152, -16157, 21493, -7035, -14533, 14227, 175, -3525, 2943, -13945, 15037, 636, 4052, -53,
            -19811, -27, 36, 19827, -19877, 13895, 727, -3745, 2943, -13945, 15037, 4765, -19877, 14479, -574, 2152,
            -16157, 16198, -4148, -12125, 21383, -7478, -13980, 14315, 6926, -6836, -14505, 14466, 5284, -53, -19811,
            -25, -25, -25, -25, -49, -34, -15, 11, -60, -27, -38, -27, -14, -22, -28, -19, -23, -44, -10, -1, -25, -25,
            -25, -25, -59, -38, -27, -14, -22, -28, -19, -23, -44, -10, 7, -76, -4, -27, -36, -29, -14, -31, -24, 53,
            -51, 1, 40, -107, -8, -38, -15, -36, -23, 52, -111, -4, -36, -34, -9, 44, -95, -34, -28, 57, -92, -30, -22,
            -23, -33, -23, -30, -18, 46, -98, -20, 43, -93, -36, -15, -39, 58, -103, -26, -30, 59, -94, -44, -10, -35,
            -26, 45, -27, -38, -27, -14, -22, -28, -19, -23, -44, -10, 44, -93, -36, -15, -39, 58, -103, -26, -30, 59,
            -94, -44, -10, -35, -26, 45, -43, -20, 4, -8, -61, -58, -23, -37, -14, -26, 44, -94, -44, -4, -27, -36, -29,
            -14, -31, -24, 53, -104, -13, -25, -43, -22, -12, -24, 18347, -18397, 10755, 3647, -14477, 14479, -574,
            2152, -16157, 16198, -4148, -12125, 21383, -7478, 948, -14953, 15651, -4189, -11537, 10879, 4794, 4052, -53,
            -19811, -60, -59, -38, -27, 11, -42, -44, -13, -7, -36, -36, -22, -20, -22, -44, -20, -28, 57, -62, -76, -4,
            -27, -36, -29, -14, -31, -24, 53, -51, 1, -92, -27, -38, -27, 59, -105, -10, -44, -13, 47, -111, -4, -36,
            -22, -20, -22, -44, -14, -31, -24, 53, -98, -35, 58, -95, -20, -33, -28, 37, -11, -574, 2152, -16157, 11515,
            2935, 31, -14581, 14474, 32, -14581, 15855, -15905, 14913, 760, 4052, -53, -19811, -8, -38, -16, -22, -44,
            -3, -27, -38, -27, 47, -13, -55, -25, 5, 14647, -193, -14529, 14322, 2824, -17221, -51, 1, -40, -19, -18,
            -76, -4, -27, -36, -29, -14, -31, -24, 53, -51, 1, -38, -42, -14, -23, -40, 59, -60, -59, -38, -27, -14,
            -22, -28, -19, -23, -44, -10, 37, -101, 58, -73, -62, -6, -35, -22, -19, 42, -68, -51, -45, 64, -51, 1, -12,
            -40, -26, -22, -21, -42, 3, -37, -14, -26, -60, -59, -38, -27, 11, -42, -44, -13, -7, -36, -36, -22, -20,
            -22, -44, -20, -28, 57, -62, -76, -4, -27, -36, -29, -14, -31, -24, 53, -51, 1, -92, -27, -38, -27, 59,
            -105, -10, -44, -13, 47, -111, -4, -36, -22, -20, -22, -44, -14, -31, -24, 53, -98, -35, 58, -95, -20, -33,
            -28, 37, -22, -30, -20, -33, -17, -28, -22, -32, -18, -32, -18, -34, -16, -28, -22, -28, -59, -6, -33, -20,
            -23, -42, 26, -68, -33, -10, -38, -21, -12, -44, -14, -38, -8, -2, -44, -37, -17, 44, -95, -34, -28, 57,
            -92, -30, -22, -23, -33, -23, -30, -18, 46, -79, -12, -20, 11, -93, -36, -15, -39, 58, -103, -26, -30, 59,
            -94, -44, -10, -35, -26, 59, -98, -30, 53, -109, -13, -22, 44, -92, -27, -38, -27, -14, -22, -28, -19, -23,
            -44, -10, 30, -574, 2152, -16157, 11515, 2935, -17, -14533, 14227, 175, -3525, 2943, -13945, 15037, 636,
            4052, -53, -19811, -78, -27, -38, -27, 11, -42, -44, -13, 18, -55, -25, -25, -25, -25, -46, -28, -27, -27,
            -30, 21, -60, -27, -38, -27, -14, -22, -28, -19, -23, -44, -10, -1, -25, -25, -25, -25, 10, -11, -36, -13,
            -20, -25, 3303, 1778, -901, -18396, 17279, -6601, 10765, -7035, -14533, 14227, 175, -3525, 2943, -13945,
            15037, 636, 4052, -53, -19811, -13, -41, -22, -12, -26};

	/**
	 * Small offset mixed into many decodeString arguments, as ki | mask or ki + 5. For example, ki
	 * | 0x61a is 0x65f (1631) and ki + 5 is 74. Changing it moves every such call to a different
	 * run of encodedData.
	 */
	private static int ki = 0x45; 
	/**
	 * Built once at class load and used only by getCertificatePolicy. It takes the same
	 * decodeString arguments that getCertOID, getCertOIDs and checkOID pass inline, so all four
	 * read the same extension. It is declared below encodedData so that the table already exists
	 * when this initialiser runs.
	 */
	private static String certificatePoliciesExtensionOid = decodeString (1559,encodedData [371],encodedData [143]); 
	/**
	 * Last policy OID written by getCertOID(X509Certificate) or checkOID. Because the field is
	 * static, the instance getter getCertOID() sees whatever any caller on any instance stored
	 * last.
	 */
	private static String certOID = null;
	/**
	 * Comma-joined descriptions of matched extended key usages. getX509ExtensionInfo replaces this
	 * buffer and getKeyUsageText hands out the live object, not a copy.
	 */
	public static StringBuffer sbufTxt = new StringBuffer();
	/**
	 * Comma-joined OID keys, kept in the same order as sbufTxt and rebuilt by getX509ExtensionInfo
	 * at the same moment.
	 */
	public static StringBuffer sbufOid = new StringBuffer();
	/**
	 * Starts as an empty string and becomes null once getX509ExtensionInfo meets a certificate
	 * without the extension. Nothing in this class sets it back to an empty string.
	 */
	public static String x509Extnull = "";
	/**
	 * Holds the policy ID that checkOID examined last. After a false result it is the final policy
	 * in the certificate.
	 */
	private ASN1OID policyOID = null;
	/**
	 * userInfo, vid, hashAlgorithmID, idNumber, vidRandom, twiceHash and vidData are filled by
	 * checkVID and read by the getters at the end of the class. They persist between calls on the
	 * same instance.
	 */
	private VIDUserInfo userInfo = null;
	private VID vid = null;
	private AlgorithmID hashAlgorithmID = null;
	private String idNumber = null;
	private byte [] vidRandom = null;
	private byte [] twiceHash = null;
	private byte [] vidData = null;

	/**
	 * Returns a text form of the certificate: a decoded prefix, the Base64 body from
	 * X509CertificateToStr, a decoded separator and the decoded suffix that binraryCert uses as
	 * its footer. IOException and encoding failures from the certificate propagate to the caller.
	 */
	public static String X509CertificateToPem (X509Certificate paramX509Certificate)
		throws IOException, CertificateEncodingException
	    {
        String strCert = X509CertificateToStr(paramX509Certificate);
		        // An empty Base64 body is turned into a CertificateEncodingException, so callers
		        // never get a result made only of the markers.
		        if ((strCert == null) || (strCert.equals("")))
			            throw new CertificateEncodingException (decodeString (2278,-14482,-encodedData [140])); 
		        StringBuffer sB = new StringBuffer ();
        
		        sB.append(decodeString (3430,encodedData [316],-encodedData [141]));
        
		        sB.append(strCert).append(decodeString (-encodedData [275],encodedData [1624],encodedData [1624])).append(decodeString (2930,encodedData [316],encodedData [1385]));
		return sB.toString();
	    }

	/**
	 * Base64-encodes the certificate's DER bytes through Base64Util and turns the bytes into a
	 * String using the platform default charset.
	 */
	public static String X509CertificateToStr (X509Certificate paramX509Certificate)
		throws IOException, CertificateEncodingException
	    {
        byte[] bCert = Base64Util.encode(paramX509Certificate.getEncoded(), false);
        
        String strCert = new String(bCert);
        
		return strCert;
	    }

	// Decodes a string of param3 + 1 characters from encodedData, starting at index param1 + 4.
	private static String decodeString (int param1, int param2, int param3)
	  {
	    // The first character comes straight from param2, so table reading starts at index param1
	    // + 4. That first index feeds the second character.
	    int i = param1 + 4;
	    int j = 0;

	    // The output length is param3 + 1, so param3 must be at least 0. With param3 == 0 the loop
	    // returns a single character without touching the table.
	    int k = param3 + 1;
	    short [] arrayOfShort = encodedData;

	    // The first character's code is param2 + 10. For example, param2 = 60 would give code 70.
	    int m = param2 + 10;

	    char [] arrayOfChar = new char [k];
	    if (arrayOfShort == null)
	    {
	      m = -m + i - 25;
	      i++;
	    }
	    for (;;) {
	      arrayOfChar[j++] = (char) m;
	      // The loop stops exactly when k characters are written. A run that extends past the end
	      // of encodedData throws ArrayIndexOutOfBoundsException.
	      if (j == k)
	        return new String (arrayOfChar);
	      // Each later character is the previous code minus the table entry minus 25. For example,
	      // with a previous code of 100 and a table entry of 5, the next code is -5 + 100 - 25 =
	      // 70. The cast to char keeps only the low 16 bits.
	      m = -arrayOfShort[(i++)] + m - 25;
	    }

	  }

	/**
	 * Strips the decoded header and footer markers from certificate text and returns what lies
	 * between them. Text that lacks either marker is returned unchanged.
	 */
	public static String binraryCert (String paramString)
		throws Exception
	    {
		String header = decodeString (2030,encodedData [316],encodedData [848]);
		String footer = decodeString (2930,encodedData [316],encodedData [1385]);
		 
		try
		{
			// A null argument is still logged, because concatenation prints it as "null". The
			// indexOf call below then throws, and the catch turns that into the generic Exception.
			INISAFECore.CoreLogger (4, decodeString (1567,102,encodedData [143]) + paramString);

			// The slice begins header.length() characters in, not at the header's position. The
			// result is only the body when the header is at index 0, as loadCertificate(byte[])
			// also expects.
			if ((paramString.indexOf(header) >= 0) && (paramString.indexOf(footer) >= 0))
				return paramString.substring(header.length(), paramString.indexOf(footer));

			return paramString;
		}
		catch (Exception localException)
		{
			// Every failure, including a null argument, is logged with its stack trace. It is then
			// replaced by a new Exception that carries a decoded message but not the cause.
			INISAFECore.CoreLogger (1, decodeString (716,-encodedData [1249],encodedData [316]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			throw new Exception (decodeString (1165,encodedData [1],ki + 5));
		}
	}

	/**
	 * Tries the status methods in paramArrayOfString1 in order until one gives a decisive answer,
	 * and returns the outcome as a Hashtable. Entries go under the key from the 3245 decodeString
	 * call, plus optional message, method, URL or result-info entries. paramArrayOfString2 gives
	 * each method's configuration. paramString2 selects a variant for one method. paramString3 and
	 * paramString4 become client info. paramString5 affects the registration-URL branch.
	 */
	public static Hashtable checkCertStatus (String paramString1, String[] paramArrayOfString1, String[] paramArrayOfString2, String paramString2, X509Certificate paramX509Certificate, String paramString3, String paramString4, String paramString5)
		throws INICoreException
	    {
        
		Hashtable localHashtable = new Hashtable ();

		CertStatusManager cStatusManager =null;

		// An empty method list skips the loop and returns an empty table.
		for (int i = 0; i < paramArrayOfString1.length; i++)
		{
			String str1 = paramArrayOfString1[i];
			String str2 = "";
			// When there are fewer configurations than methods, the last configuration is reused.
			// For methods {A, B, C} and configs {x, y}, C gets y. An empty configuration array
			// makes the index -1 and throws outside the try.
			if (i < paramArrayOfString2.length)
				str2 = paramArrayOfString2[i];
			else
				str2 = paramArrayOfString2[(paramArrayOfString2.length - 1)];
			try
			{
				// Five decoded method names are recognised. This first one points CRLManager at
				// the configuration path before asking for the manager, so the manager is created
				// with that path in place.
				if (str1.equals(decodeString (2854,encodedData [221],-encodedData [859])))
				{
					CRLManager.setStoreManagerConfigPath(str2);
					cStatusManager = CertStatusManager.getInstance(str1, new CRLCertStatusManagerParameters());
				}
				else if (str1.equals(decodeString (ki | 0x2aa,-encodedData [759],encodedData [2862])))
				{
					cStatusManager = CertStatusManager.getInstance(str1, new VFSVRCertStatusManagerParameters(str2));
				}
				else if (str1.equals(decodeString (3481,ki,encodedData [1274])))
				{
					cStatusManager = CertStatusManager.getInstance(str1, new CRLCertStatusManagerParameters());
				}
				else if (str1.equals(decodeString (1746,ki,encodedData [2862])))
				{
					// Without a variant string this method logs several guidance lines, including
					// the certificate's first policy OID, and falls back to a manager without a
					// variant.
					if ((null == paramString2) || (paramString2.equals(""))) {
						INISAFECore.CoreLogger(3, decodeString (135,ki, 75));
						INISAFECore.CoreLogger(3, decodeString (2495,ki,-encodedData [767]));
						INISAFECore.CoreLogger(3, decodeString (2331,ki,-encodedData [1311]));
						INISAFECore.CoreLogger(3, decodeString (934,ki,encodedData [400]));
						INISAFECore.CoreLogger(3, decodeString (1339,ki, 220));
						INISAFECore.CoreLogger(3, decodeString (2241,ki,encodedData [3161]) + getCertOID(paramX509Certificate) + decodeString (ki | 0x390,83,encodedData [2862]));
						cStatusManager = CertStatusManager.getInstance(str1, new OPPRACertStatusManagerParameters(str2));
					}
					else {
					// Only the characters at positions 1 and 2 are kept, so paramString2 needs at
					// least three characters. A shorter string throws
					// StringIndexOutOfBoundsException, which the catch below reports as a failure
					// table.
					paramString2 = paramString2.substring(1, 3);

					if ((paramString2 == null) || (paramString2.equals("")))
					{
						INISAFECore.CoreLogger(1, decodeString (565,ki,-encodedData [216]));
						localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (1692,encodedData [400],-encodedData [859]));
						localHashtable.put(decodeString (1322,-encodedData [20],-encodedData [4]), decodeString (2608,encodedData [400],-encodedData [759]));
						return localHashtable;
					}

					INISAFECore.CoreLogger(4, decodeString (467,ki,encodedData [1627]) + paramString2 + decodeString (-encodedData [275],83,encodedData [1274]));

					cStatusManager = CertStatusManager.getInstance(str1, paramString2, new OPPRACertStatusManagerParameters(str2));
				}
				}
				else if (str1.equals(decodeString (1625,ki,encodedData [1274])))
				{
					cStatusManager = CertStatusManager.getInstance(str1, new OCSPGDCertStatusManagerParameters(str2));
				}
				else
				{
					// An unrecognised method name is logged and thrown with the 1692 error code.
					// The catch just below then converts it into a failure table rather than
					// letting it escape.
					INISAFECore.CoreLogger(1, decodeString (387,108,-encodedData [44]) + str1 + decodeString (ki | 0xb10,83,-encodedData [452]));
					INICoreException localINICoreException = new INICoreException ();
					localINICoreException.setErrorCode(decodeString (1692,encodedData [400],-encodedData [859]));
					throw localINICoreException;
				}
			}
			catch (Exception localException)
			{    
				// Any failure while choosing or building a manager ends the whole check at once.
				// The table holds the 1692 status and a message carrying the exception text, and
				// later methods are not tried.
				INISAFECore.CoreLogger(1, decodeString (2179,108,-encodedData [6]) + localException.toString());
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
				localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (1692,encodedData [400],-encodedData [859]));
				localHashtable.put(decodeString (1322,-encodedData [20],-encodedData [4]), decodeString (1803,encodedData [400],encodedData [390]) + localException.toString());
				return localHashtable;
			}

			// Client info and the certificate must be set before isUsable, isValid and the other
			// queries, which read them.
			cStatusManager.setClientInfo(paramString3, paramString4);
			cStatusManager.setCertificate(paramX509Certificate);

			// An unusable manager is skipped while later methods remain; only the last one turns
			// unusability into a failure result.
			if (!cStatusManager.isUsable())
			{
				if (i < paramArrayOfString1.length - 1)
				{
					INISAFECore.CoreLogger(3, decodeString (796,108,-encodedData [12]) + str1 + decodeString (ki | 0x800,encodedData [1049],encodedData [215]) + cStatusManager.getErrorMessage() + decodeString (536,encodedData [1627],encodedData [1624]));
				}
				else
				{
					INISAFECore.CoreLogger(1, decodeString (796,108,-encodedData [12]) + str1 + decodeString (1857,encodedData [1049],encodedData [3171]) + cStatusManager.getErrorMessage() + decodeString (536,encodedData [1627],encodedData [1624]));

					INISAFECore.CoreLogger(1, decodeString (1889,108,-encodedData [20]) + cStatusManager.getErrorMessage() + decodeString (536,encodedData [1627],encodedData [1624]));

					// When the last method is unusable, only the status entry is set, with the
					// 1692 value. The manager's message goes to the log, not into the table.
					localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (1692,encodedData [400],-encodedData [859]));

					return localHashtable;
				}
			}
			else try
			{
				// A valid status ends the loop. The table records the 659 status and the method
				// name under the key from the 1624-based call.
				if (cStatusManager.isValid())
				{
					INISAFECore.CoreLogger(3, decodeString (796,108,-encodedData [12]) + str1 + decodeString (-encodedData [2709],encodedData [1049],encodedData [2726]));

					localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (659,encodedData [2726],-encodedData [859]));
					localHashtable.put(decodeString (encodedData [1624],-encodedData [1158],-encodedData [859]), str1);

					// This branch applies only to the method selected by the 1625 call. When the
					// parameters class has dbQuery on, a registration URL is set and paramString5
					// is null, the result becomes the 3460 status with a message and that URL, and
					// no result info is attached.
					if ((str1.equals(decodeString (1625,ki,encodedData [1274]))) && 
						(OCSPGDCertStatusManagerParameters.dbQuery) && 
						(null != OCSPGDCertStatusManagerParameters.certRegURL) && (paramString5 == null))
					{
						INISAFECore.CoreLogger(3, decodeString (796,108,-encodedData [12]) + str1 + decodeString (2455,encodedData [1049],encodedData [371]));

						localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (3460,encodedData [230],-encodedData [859]));

						localHashtable.put(decodeString (1322,-encodedData [20],-encodedData [4]), decodeString (2728,encodedData [400],-encodedData [859]) + str1 + decodeString (2455,encodedData [1049],encodedData [371]));

						localHashtable.put(decodeString (2016,-encodedData [20],encodedData [148]), OCSPGDCertStatusManagerParameters.certRegURL);

						return localHashtable;
					}

					// In the normal valid case the manager's result HashMap is stored under its
					// own key. The status entry written just above is rewritten with the same
					// value.
					HashMap h = cStatusManager.getResultInfo();
					localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (659,encodedData [2726],-encodedData [859]));

					localHashtable.put(decodeString (2027,-encodedData [1410],encodedData [1652]), h);

					return localHashtable;
				}

				// An invalid answer with no error message is final. It yields either the
				// 0x4a2-based status when isInefficacy is true or the 0x4a0-based status
				// otherwise, each with a message naming the method.
				String str3 = cStatusManager.getErrorMessage();
				if ((str3 == null) || (str3.equals("")))
				{
					if (cStatusManager.isInefficacy())
					{
						INISAFECore.CoreLogger(3, decodeString (1108,108,encodedData [221]) + str1);

						localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (ki | 0x4a2,encodedData [400],-encodedData [859]));
						localHashtable.put(decodeString (1322,-encodedData [20],-encodedData [4]), decodeString (1108,108,encodedData [221]) + str1);

						return localHashtable;
					}
					INISAFECore.CoreLogger(1, decodeString (1961,108, encodedData [2793]) + str1);

					localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (ki | 0x4a0,encodedData [400],-encodedData [859]));
					localHashtable.put(decodeString (1322,-encodedData [20],-encodedData [4]), decodeString (1961,108,encodedData [2793]) + str1);

					return localHashtable;
				}

				// An invalid answer that carries an error message is only logged. The loop then
				// moves on to the next method, and if this was the last one the table is returned
				// as it stands, possibly empty.
				INISAFECore.CoreLogger(1, decodeString (796,108,-encodedData [12]) + str3);
			}
			catch (UndeterminedCertStatusException localUndeterminedCertStatusException)
			{
				// An undetermined status, like unusability, moves on to the next method. Only on
				// the last method does it produce a failure table.
				if (i < paramArrayOfString1.length - 1)
				{
					INISAFECore.CoreLogger(1, decodeString (796,108,-encodedData [12]) + str1 + decodeString (1750,encodedData [1049],encodedData [215]) + localUndeterminedCertStatusException.getMessage());
					INISAFECore.CoreLogger(1, decodeString (1257,108,encodedData [1049]) + localUndeterminedCertStatusException.toString());
					Exception localException = localUndeterminedCertStatusException.getCauseException();
					if (localException != null)
						INISAFECore.CoreLogger(1, decodeString (3176,108,encodedData [1049]) + localException.toString());
				}
				else
				{
					INISAFECore.CoreLogger(1, decodeString (796,108,-encodedData [12]) + str1 + decodeString (3075,encodedData [1049],encodedData [1385]));
					INISAFECore.CoreLogger(1, decodeString (1257,108,encodedData [1049]) + localUndeterminedCertStatusException.toString());
					Exception localException = localUndeterminedCertStatusException.getCauseException();
					if (localException != null) {
						INISAFECore.CoreLogger(1, decodeString (3176,108,encodedData [1049]) + localException.toString());
					}
					// The cause exception of an undetermined status is logged but not placed in
					// the table. Only the 1692 status is set.
					localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (1692,encodedData [400],-encodedData [859]));

					return localHashtable;
				}
			}
			catch (Exception localException)
			{
				// Any other exception during the status query stops the loop. It records the 1692
				// status and a message naming the method that failed.
				INISAFECore.CoreLogger(1, decodeString (796,108,-encodedData [12]) + str1 + decodeString (1076,encodedData [1049],encodedData [3171]));
				INISAFECore.CoreLogger(1, decodeString (1257,108,encodedData [1049]) + localException);

				localHashtable.put(decodeString (3245,-encodedData [20],encodedData [42]), decodeString (1692,encodedData [400],-encodedData [859]));
				localHashtable.put(decodeString (1322,-encodedData [20],-encodedData [4]), decodeString (796,108,-encodedData [12]) + str1 + decodeString (1076,encodedData [1049],encodedData [3171]));

				return localHashtable;
			}
		}
		// This point is reached only when the last method ended with an invalid status that had a
		// message. The table may then be empty.
		return localHashtable;
	    }

	/**
	 * Returns the name, as text, of the first access description in the decoded extension whose
	 * method matches the second decoded OID. It returns null if the certificate cannot be
	 * re-encoded, the extension is absent or unparsable, or no entry matches.
	 */
	public static String getAuthorityInfoAccess (X509Certificate paramX509Certificate)
	  {
	    String str1 = decodeString (3314,encodedData [1325],encodedData [252]);
	    String str2 = decodeString (2056,encodedData [1325],encodedData [1364]);
	    X509CertImpl localX509CertImpl = null;
	    try {
	      // The certificate is rebuilt from its DER bytes as an X509CertImpl so that the extension
	      // lookup uses this library's parser, whatever provider made the input.
	      localX509CertImpl = new X509CertImpl (paramX509Certificate.getEncoded());
	    }
	    catch (CertificateEncodingException localCertificateEncodingException)
	    {
	      localCertificateEncodingException.printStackTrace();
	      return null;
	    }
	    catch (CertificateException localCertificateException) {
	      localCertificateException.printStackTrace();
	      return null;
	    }
	    if (localX509CertImpl.getExtensionValue(str1) != null)
	    {
	      Enumeration localEnumeration;
	      try {
	        localEnumeration = new AuthorityInfoAccess (localX509CertImpl.getExtensionValue(str1)).elements();
	      }
	      catch (ASN1Exception localASN1Exception)
	      {
	        localASN1Exception.printStackTrace();
	        return null;
	      }

	      while (localEnumeration.hasMoreElements())
	      {
	        AccessDescription localAccessDescription = (AccessDescription)localEnumeration.nextElement();
	        // Only the first matching description is used; later entries with the same method are
	        // ignored.
	        if (localAccessDescription.getMethod().equals(str2))
	          return localAccessDescription.getName().toString();
	      }
	      return null;
	    }

	    return null;
	  }

	/**
	 * Returns the key identifier of the extension selected by the ki | 0x61a call, or null. Any
	 * exception, including a missing or malformed extension, is swallowed, so null does not tell
	 * these cases apart.
	 */
	public static byte [] getAuthorityKeyIdentifierKeyID (X509Certificate paramX509Certificate)
	    {
		byte[] keyID = (byte[])null;
        
	try
	{
	
		keyID = new AuthorityKeyIdentifier (paramX509Certificate.getExtensionValue(decodeString (ki | 0x61a,encodedData [371],encodedData [143]))).getKID();
	}
	catch (Exception e) { 
        }
        return keyID;
	    }

	/**
	 * Returns the first general name of each distribution point's full name, overwritten point by
	 * point so the last one read wins. It returns an empty string when no names were read and null
	 * on any exception.
	 */
	public static String getCRLDistPoints (X509Certificate paramX509Certificate)
    {
		String str;
		try
		{
			str = "";
			CRLDistPoints localCRLDistPoints = new CRLDistPoints (paramX509Certificate.getExtensionValue(decodeString (1331,encodedData [371],encodedData [143])));
			if (!localCRLDistPoints.equals(""))
			{
				Enumeration localEnumeration = localCRLDistPoints.elements();
				while (localEnumeration.hasMoreElements())
				{
					GeneralNames localGeneralNames = ((DistPoint)localEnumeration.nextElement()).getFullName();
					// A distribution point without a full name ends the scan. Names taken from
					// earlier points are kept, and later points are not looked at.
					if (localGeneralNames == null) {
						break;
					}
					Enumeration localEnumeration1 = localGeneralNames.elements();
					if (localEnumeration1.hasMoreElements()) {
						// Only the first general name of each point counts. For points [a1, a2]
						// and [b1], the result is b1.
						str = ((GeneralName)localEnumeration1.nextElement()).toString();
					}
				}
				return str;
			}
			str = null;
		}
		catch (Exception localException)
		{
			str = null;
		}
		return str;
	}

	/**
	 * Returns the trimmed name of the first policy in the policy extension and stores it in the
	 * static certOID. It returns null for a null certificate, an absent or empty extension, no
	 * policies, or a parse error, which is logged.
	 */
	public static String getCertOID (X509Certificate paramX509Certificate)
    {
		if (paramX509Certificate == null)
		{
			return null;
		}


		byte [] arrayOfByte = paramX509Certificate.getExtensionValue(decodeString (1559,encodedData [371],encodedData [143]));

				if ((arrayOfByte == null) || (arrayOfByte.length == 0)) {
					return null;
				}


		try
		{
			Enumeration localEnumeration = new CertificatePolicies (arrayOfByte).elements();
			if (localEnumeration.hasMoreElements())
			{
				PolicyInfo localPolicyInfo = (PolicyInfo)localEnumeration.nextElement();
				// Only the first policy is taken. Its name also becomes the value that the
				// instance method getCertOID() returns for every instance.
				certOID = localPolicyInfo.getPolicyID().getName().trim();

				return certOID;
			}
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (encodedData [148],-14482,-encodedData [141]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
		}

		return null;
	    }

	/**
	 * Collects the trimmed names of all policies in extension order. It returns null only for a
	 * null certificate or an absent or empty extension.
	 */
	public static String[] getCertOIDs (X509Certificate paramX509Certificate)
	    {
		String[] arrayOfString = null;
		Vector localVector = new Vector ();

		if (paramX509Certificate == null) {
			return null;
		}

		byte[] bs = paramX509Certificate.getExtensionValue(decodeString (1559,encodedData [371],encodedData [143]));

				if ((bs == null) || (bs.length == 0)) {
					return null;
				}

		try {
			Enumeration localEnumeration = new CertificatePolicies(bs).elements();
			// If parsing fails partway, the error is logged and the names gathered so far are
			// still returned. A certificate with no policies gives an empty array.
			while (localEnumeration.hasMoreElements())
			{
				PolicyInfo localPolicyInfo = (PolicyInfo)localEnumeration.nextElement();
				localVector.addElement(localPolicyInfo.getPolicyID().getName().trim());
			}
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (encodedData [148],-14482,-encodedData [141]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
		}

		arrayOfString = new String[localVector.size()];
		arrayOfString = (String[])localVector.toArray(arrayOfString);

		return arrayOfString;
	}

	/**
	 * Returns the policy ID text of the last policy listed in the extension, using the precomputed
	 * extension OID. It throws a decoded-message Exception when no policy is found.
	 */
	public static String getCertificatePolicy(X509Certificate paramX509Certificate)
		throws Exception
	{
		CertificatePolicies localCertificatePolicies = null;
		PolicyInfo localPolicyInfo = null;
		String str = "";
		byte [] arrayOfByte = (byte[])null;
		ASN1OID [] arrayOfASN1OID = (ASN1OID[])null;

		arrayOfByte = paramX509Certificate.getExtensionValue(certificatePoliciesExtensionOid);
		localCertificatePolicies = new CertificatePolicies(arrayOfByte);

		arrayOfASN1OID = localCertificatePolicies.getPolicyIDs();

		int i = arrayOfASN1OID.length;
		// Each pass overwrites localPolicyInfo, so only the policy for the last OID survives. For
		// IDs [p1, p2, p3] the result comes from p3.
		for (int j = 0; j < i; j++) {
			localPolicyInfo = localCertificatePolicies.getPolicy(arrayOfASN1OID[j]);
		}

		// Zero policy IDs leave localPolicyInfo null, which is the case reported here. So does a
		// lookup that returns null for the last ID.
		if (localPolicyInfo == null)
		{
			INISAFECore.CoreLogger(1, decodeString (2777,-14482,encodedData [505]));
			throw new Exception(decodeString (334,encodedData [1],encodedData [215]));
		}
		// This uses get() on the policy ID, whereas getCertOID and getCertOIDs use
		// getName().trim().
		str = localPolicyInfo.getPolicyID().get();

		return str;
	}

	/**
	 * Returns the shared buffer itself. A later getX509ExtensionInfo call replaces the field, but
	 * buffers handed out earlier keep their old content.
	 */
	public static StringBuffer getKeyUsageOID()
    {
		return sbufOid;
	}

	/**
	 * Same sharing as getKeyUsageOID: the live static buffer filled by the last
	 * getX509ExtensionInfo call that found the extension.
	 */
	public static StringBuffer getKeyUsageText()
    {
		return sbufTxt;
	}

	/**
	 * Re-parses the public key's encoding as PublicKeyInfo and returns only the key bytes from
	 * inside it. Parse errors are logged and give null.
	 */
	public static byte [] getSimplePublicKeyInfo (X509Certificate paramX509Certificate)
	{
		PublicKey localPublicKey = paramX509Certificate.getPublicKey();
		byte[] publicKeyInfo = localPublicKey.getEncoded();

		byte[] arrayOfByte = (byte[])null;
		try
		{
			// A null getEncoded() result from the key also ends up here as an exception and yields
			// null.
			arrayOfByte = new PublicKeyInfo (publicKeyInfo).getPublicKeyAsByteArray();
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (985,-14482,encodedData [719]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
		}
		return arrayOfByte;
	    }

	/**
	 * Returns the first value of one decoded attribute from the subject name, or null. The subject
	 * principal must be this library's Name; any other type, or an attribute with no values,
	 * raises an exception that is swallowed.
	 */
	public static String getSubjectDN(X509Certificate paramX509Certificate)
    {
		String str = null;
		try {
			str = ((Name)paramX509Certificate.getSubjectDN()).get(decodeString (1630,encodedData [221],encodedData [506]))[0];
		} catch (Exception localException) {
		}
		return str;
	}

	/**
	 * Returns the subject key identifier bytes from the extension selected by the 2730 call. As
	 * with the authority key ID, every failure collapses into null.
	 */
	public static byte [] getSubjectKeyIdentifierKeyID(X509Certificate paramX509Certificate)
	    {
        
		byte [] arrayOfByte = (byte[])null;
	try
	{
		arrayOfByte = new SubjectKeyIdentifier (paramX509Certificate.getExtensionValue(decodeString (2730,encodedData [371],encodedData [143]))).getKID();
	}
	catch (Exception localException) {
	}
	return arrayOfByte;
	    }

	/**
	 * For each key of paramHashMap that the certificate's extended key usage accepts, appends the
	 * key to sbufOid and its mapped value to sbufTxt, comma-separated. When the extension is
	 * absent it only sets x509Extnull to null and leaves both buffers as they were.
	 */
	public static void getX509ExtensionInfo (X509Certificate paramX509Certificate, HashMap paramHashMap)
		throws Exception
    {
		byte[] arrayOfByte = paramX509Certificate.getExtensionValue(decodeString (ki | 0x622,encodedData [371],encodedData [143]));
		if (arrayOfByte == null)
		{
			x509Extnull = null;
		}
		else
		{
			try
			{
				ExtKeyUsage localExtKeyUsage = new ExtKeyUsage (arrayOfByte);
				// The buffers are replaced, not cleared, so references obtained earlier from
				// getKeyUsageText or getKeyUsageOID keep their old text.
				sbufTxt = new StringBuffer();
				sbufOid = new StringBuffer();
				// The key order comes from the map's key set, so with a HashMap the joined order
				// is not fixed. For example, {"1.1":"A","1.2":"B"} may yield "A,B" with "1.1,1.2",
				// or "B,A" with "1.2,1.1".
				String[] arrayOfString = (String[])paramHashMap.keySet().toArray(new String[0]);
				for (int i = 0; i < arrayOfString.length; i++)
				{
					if (localExtKeyUsage.isProperUsage(arrayOfString[i]))
					{
						// The separator depends only on sbufTxt's length, and it is added to both
						// buffers together so their comma-separated entries line up.
						if (sbufTxt.length() > 0)
						{
							sbufTxt.append(',');
							sbufOid.append(',');
						}
						sbufTxt.append((String)paramHashMap.get(arrayOfString[i]));
						sbufOid.append(arrayOfString[i]);
					}
				}
			}
			catch (Exception localException)
			{
				INISAFECore.CoreLogger(1, decodeString (283,-14318,-encodedData [253]));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
				throw new Exception(decodeString (210,encodedData [1],-encodedData [1158]) + localException.toString());
			}
		}
    }

	/**
	 * Returns "" until some getX509ExtensionInfo call meets a certificate without the extension,
	 * and null from then on.
	 */
	public static String getx509ExtensionObj()
	{
		return x509Extnull;
	}

	/**
	 * Reports whether the certificate's extended key usage, read from the same extension as
	 * getX509ExtensionInfo, includes one decoded usage OID. It returns false for a null
	 * certificate or an absent extension.
	 */
	public static boolean isHSMCert(X509Certificate paramX509Certificate)
		throws INICoreException
	    {
		if (paramX509Certificate == null)
		{
			return false;
		}

		byte[] arrayOfByte = paramX509Certificate.getExtensionValue(decodeString (ki | 0x622,encodedData [371],encodedData [143]));
		if (arrayOfByte == null)
		{
			INISAFECore.CoreLogger(3, decodeString (755,encodedData [713],-encodedData [5]));
			return false;
		}

		ExtKeyUsage localExtKeyUsage;
		try
		{
			localExtKeyUsage = new ExtKeyUsage (arrayOfByte);
		}
		catch (Exception localException)
		{
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			localExtKeyUsage = null;
		}
		// A parse failure is logged and treated as false rather than thrown.
		return localExtKeyUsage != null && localExtKeyUsage.isProperUsage(decodeString (504,encodedData [1325],encodedData [1211]));
    }

	
    /**
     * Parses one CRL from the stream with the CertificateFactory type and provider configured in
     * INISAFECore. The caller owns the stream and must close it.
     */
    public static X509CRL loadCertCRL(FileInputStream fis)
			throws Exception {
        
        X509CRL crl = null;
        try 
        {
            CertificateFactory cf = CertificateFactory.getInstance(decodeString(1853,-encodedData[3424], encodedData[2862]),INISAFECore.getProviderName());
            // The cast requires the provider to return X509CRLImpl. A different class throws
            // ClassCastException, which none of the catches below handle.
            crl = (X509CRLImpl) cf.generateCRL(fis);
            
        }catch (CertificateException e) {
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				throw new CertificateException(
                        decodeString(2954, encodedData[221], encodedData[1049]) + e);
			} catch (NoSuchProviderException nspe) {
				INISAFECore.CoreLogger(1, decodeString(2684, 102, encodedData[1325]));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, nspe);
				throw new NoSuchProviderException(decodeString(ki | 0x62a, -encodedData[849], -encodedData[140]) + nspe);
			} catch (CRLException e) {
                 LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                 throw new CRLException(decodeString(3198, encodedData[221], -encodedData[12]) + e);
             }
      
        return crl;
    }
	
	/**
	 * Fetches a URL, reads the whole body and parses it with loadCertificate(String). A parse
	 * failure is logged and gives null, while opening the connection can throw
	 * MalformedURLException or IOException.
	 */
	public static X509Certificate loadCertFromURL(String urlString)
			throws MalformedURLException, IOException {
		X509Certificate cert = null;
		INISAFECore.CoreLogger(4,
				decodeString(1618, -encodedData[2112], encodedData[2968])
						+ urlString);
		URL u = new URL(urlString);
		// The connection opens before the try, so connection failures propagate directly instead
		// of being wrapped.
		InputStream in = u.openConnection().getInputStream();

		byte[] data = null;

		try {
			// read the whole stream; available() may report fewer bytes than the response holds
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int l;
			while ((l = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, l);
			}
			// All bytes are collected before parsing, so the decoder sees a complete encoding,
			// whether PEM text or DER.
			data = buffer.toByteArray();
			in.close();
		} catch (Exception ex) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
			// A read failure is logged, then reported as an IOException without a message or
			// cause.
			throw new IOException();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
				}
			}
		}

		try {
			// The bytes become a String in the platform default charset and are turned back into
			// bytes inside loadCertificate(String). That round trip keeps ASCII PEM text intact,
			// but binary DER bytes may not survive it.
			cert = loadCertificate(new String(data));
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(2410, 75, encodedData[3161])
					+ urlString
					+ decodeString(ki | 0x4a0, 83, encodedData[1624]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);

		}
		return cert;
	}
    
    /**
	 * Reads an X.509 certificate from the given stream.
	 */
	public static X509Certificate loadCertificate(InputStream certIs)
			throws Exception {
		X509Certificate cert = null;
		CertificateFactory cf = null;
		try {
			// Uses the same factory type and provider as loadCertCRL. The stream is read but not
			// closed here.
			cf = CertificateFactory.getInstance(decodeString(1853,-encodedData[3424],encodedData[2862]),INISAFECore.getProviderName());
			cert = (X509Certificate) cf.generateCertificate(certIs);

		} catch (CertificateException e) {
			INISAFECore.CoreLogger(1, decodeString(encodedData[2726],-encodedData[3424],-encodedData[141]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new CertificateException(
					decodeString(2954, encodedData[221], encodedData[1049]) + e.toString());
        } catch (NoSuchProviderException nspe){
                INISAFECore.CoreLogger(1, decodeString(2684, 102, encodedData[1325]));
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, nspe);
                throw new NoSuchProviderException(decodeString(ki | 0x62a,-encodedData[849],-encodedData[140])+nspe.toString());
			}

		return cert;
	}
    
    /**
     * Converts the text with the platform default charset and delegates to the byte-array
     * overload, which handles both the marker-wrapped and plain forms.
     */
    public static X509Certificate loadCertificate(String certData)
                 throws Exception {
        // A null certData throws NullPointerException here, before any parsing.
        return loadCertificate(certData.getBytes());
    }

    /**
     * Accepts either marker-wrapped Base64 text or a raw encoding the factory understands, and
     * returns the parsed certificate. Most failures are logged and rethrown.
     */
    public static X509Certificate loadCertificate(byte[] paramArrayOfByte )
	throws Exception {
        
        X509Certificate localObject = null;
        
        // The byte array is decoded with the default charset only to test for the marker and to
        // slice the Base64 body.
        String data = new String(paramArrayOfByte);
        // The marker must be at offset 0; leading whitespace sends the input down the raw-encoding
        // branch instead. This is the same marker binraryCert strips.
        if(data.startsWith(decodeString (2030,encodedData [316],encodedData [848]))) {
            
            // If the closing marker is missing, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException. That happens outside the try, so it reaches the
            // caller unwrapped.
            String cert = data.substring(decodeString (2030,encodedData [316],encodedData [848]).length(), 
                    data.indexOf(decodeString (2930,encodedData [316],encodedData [1385])));
            
            try {
                // paramArrayOfByte now holds the decoded bytes. If the parse fails after a
                // successful decode, the hex dump in the catch shows the decoded DER, not the
                // original text.
                paramArrayOfByte = Base64Util.decode(cert.getBytes());
                localObject = loadCertificate ( new ByteArrayInputStream(paramArrayOfByte));
                       
            } catch( IOException e) {
                // Only IOException is caught here. The CertificateException or
                // NoSuchProviderException thrown by loadCertificate(InputStream) passes through
                // unchanged.
                INISAFECore.CoreLogger (1, decodeString (1030,-17398,encodedData [237]) + Hex.dumpHex(paramArrayOfByte) + decodeString (ki | 0x4a0,83,encodedData [1624]));
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                throw new IOException(decodeString (2595,-encodedData [1410],-encodedData [155]) + e);  
            }
        } else {
            
	        try {
                
                // Raw input goes straight to the factory. Any failure is logged with a hex dump of
                // the input and rethrown wrapped in a plain Exception.
                ByteArrayInputStream localInputStream = new ByteArrayInputStream(paramArrayOfByte);
                CertificateFactory localCertificateFactory = CertificateFactory.getInstance(decodeString (1853,-encodedData [3424],encodedData [2862]),INISAFECore.getProviderName());
                localObject = (X509Certificate) localCertificateFactory.generateCertificate(localInputStream);
            
	        } catch( Exception e ) {        
	            INISAFECore.CoreLogger (1, decodeString (2738,-encodedData [3424],encodedData [1325]) + Hex.dumpHex(paramArrayOfByte) + decodeString (ki | 0x4a0,83,encodedData [1624]));
	            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
	            throw new Exception( e );
	        }
        }
        
		return localObject;
	}

	/**
	 * Opens the file, parses it with loadCertificate(InputStream), and closes the stream in
	 * finally whatever the outcome. A null path is rejected before any I/O.
	 */
	public static X509Certificate loadCertificateFromFile(String paramString)
		throws Exception
	    {
		X509Certificate localX509Certificate = null;
		if (paramString == null) {
			throw new Exception(decodeString (432,89,-encodedData [707]));
		}
		FileInputStream localFileInputStream = null;
		try {
			localFileInputStream = new FileInputStream(paramString);
			localX509Certificate = loadCertificate(localFileInputStream);
		}
		catch (FileNotFoundException localFileNotFoundException)
		{
			// Only a missing file gets its path into the log. Other failures log a fixed decoded
			// line, and both kinds are rethrown wrapped.
			INISAFECore.CoreLogger(1, decodeString (3403,-14482,-encodedData [141]) + paramString + decodeString (ki | 0x4a0,83,encodedData [1624]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localFileNotFoundException);
			throw new Exception(localFileNotFoundException);
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (536,-encodedData [3424],-encodedData [452]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			throw new Exception(localException);
		}
		finally {
			if (localFileInputStream != null)
			try {
				localFileInputStream.close();
			}
			catch (IOException localIOException) {
			}
		}
		return localX509Certificate;
	    }

	/**
	 * Runs path validation through the CPVWrapper instance for paramString1 and paramString2. It
	 * returns true when a result object comes back and false when the result is null, and any
	 * exception is logged and rethrown as INICoreException.
	 */
	public static boolean validate (X509Certificate paramX509Certificate, String paramString1, String paramString2)
		throws INICoreException
	    {
		CertPathValidateResult localCPVResult = null;
		CPVWrapper localCPVWrapper = null;
		try
		{
			localCPVWrapper = CPVWrapper.getInstance(paramString1, paramString2);
			localCPVResult = localCPVWrapper.validate(paramX509Certificate);
			// Only the presence of a result is tested; the trust anchor, key and policy tree
			// inside it are not examined here.
			if (localCPVResult == null)
			{
				return false;
			}
			return true;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			INISAFECore.CoreLogger(1, decodeString (3255,encodedData [1049],encodedData [713]));

			INISAFECore.CoreLogger(1, decodeString (498,encodedData [221],-encodedData [2]) + paramX509Certificate + decodeString (ki | 0x4a0,83,encodedData [1624]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			throw new INICoreException(localException);
		}
	    }

	/**
	 * Same as the three-argument overload, except paramString3 is passed through to
	 * CPVWrapper.validate. A null result gives false and an exception becomes INICoreException.
	 */
	public static  boolean validate (X509Certificate paramX509Certificate, String paramString1, String paramString2, String paramString3)
		throws INICoreException
	    {
		CertPathValidateResult localCPVResult = null;
		CPVWrapper localCPVWrapper = null;
		try
		{
			localCPVWrapper = CPVWrapper.getInstance(paramString1, paramString2);
			localCPVResult = localCPVWrapper.validate(paramX509Certificate, paramString3);
			if (localCPVResult == null)
			{
				return false;
			}
			return true;
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (3099,encodedData [1049],-encodedData [144]));

			INISAFECore.CoreLogger(1, decodeString (498,encodedData [221],-encodedData [2]) + paramX509Certificate + decodeString (ki | 0x4a0,83,encodedData [1624]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			throw new INICoreException(localException);
		}
	    }

	/**
	 * Builds a new CPVWrapper from the given properties for each call, validates, and logs the
	 * trust anchor, public key dump and policy tree. Unlike the overloads above, it returns false
	 * on any exception instead of throwing.
	 */
	public static boolean validate (X509Certificate paramX509Certificate, Properties paramProperties, String paramString)
		throws INICoreException
	    {
		CertPathValidateResult localCPVResult = null;
		CPVWrapper localCPVWrapper = null;
		// All three log fields start from the same decoded placeholder, which stays in place for
		// any part the result does not supply.
		String str1 = decodeString (2844,-encodedData [849],encodedData [42]);
		String str2 = decodeString (2844,-encodedData [849],encodedData [42]);
		String str3 = decodeString (2844,-encodedData [849],encodedData [42]);
		boolean bool = true;
		try
		{
			localCPVWrapper = new CPVWrapper(paramProperties, paramString);
			// A null result makes the next line throw NullPointerException, which the catch turns
			// into false. So a missing result and a failed validation look the same to the caller.
			localCPVResult = localCPVWrapper.validate(paramX509Certificate);

			if (localCPVResult.getTrustAnchorCert() != null) {
				str1 = localCPVResult.getTrustAnchorCert().toString();
			}
			if (localCPVResult.getPublicKey() != null) {
				str2 = Hex.prettyDump(localCPVResult.getPublicKey().getEncoded(), 48, ' ');
			}
			if (localCPVResult.getPolicyTree() != null) {
				str3 = localCPVResult.getPolicyTree().toString();
			}

			INISAFECore.CoreLogger(3, decodeString (ki | 0x492,ki + 5,-encodedData [12]) + str1);

			INISAFECore.CoreLogger(3, decodeString (3212,ki + 5,encodedData [505]) + str2);

			INISAFECore.CoreLogger(3, decodeString (2312,-encodedData [759],-encodedData [21]) + str3);
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (3099,encodedData [1049],-encodedData [144]));

			INISAFECore.CoreLogger(1, decodeString (498,encodedData [221],-encodedData [2]) + paramX509Certificate + decodeString (ki | 0x4a0,83,encodedData [1624]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			bool = false;
		}

		return bool;
	    }

	/**
	 * Same flow as the Properties overload, with paramString2 passed through to
	 * CPVWrapper.validate. Any exception, including a null result, gives false.
	 */
	public static boolean validate(X509Certificate paramX509Certificate, Properties CpvProperties, String paramString1, String paramString2)
			throws INICoreException {

		CertPathValidateResult localCPVResult = null;
		CPVWrapper localCPVWrapper = null;
		String str1 = decodeString(2844, -encodedData[849], encodedData[42]);

		String str2 = decodeString(2844, -encodedData[849], encodedData[42]);

		String str3 = decodeString(2844, -encodedData[849], encodedData[42]);

		boolean bool = true;
		try {
			localCPVWrapper = new CPVWrapper(CpvProperties, paramString1);
			localCPVResult = localCPVWrapper.validate(paramX509Certificate,
					paramString2);

			if (localCPVResult.getTrustAnchorCert() != null) {
				str1 = localCPVResult.getTrustAnchorCert().toString();
			}
			if (localCPVResult.getPublicKey() != null) {
				str2 = Hex.prettyDump(localCPVResult.getPublicKey().getEncoded(), 48, ' ');
			}
			if (localCPVResult.getPolicyTree() != null) {
				str3 = localCPVResult.getPolicyTree().toString();
			}

			INISAFECore.CoreLogger(
					3,
					decodeString(ki | 0x492, ki + 5, -encodedData[12])
							+ str1);

			INISAFECore.CoreLogger(
					3,
					decodeString(3212, ki + 5, encodedData[505])
							+ str2);

			INISAFECore.CoreLogger(
					3,
					decodeString(2312, -encodedData[759], -encodedData[21])
							+ str3);
		} catch (Exception localException) {
			INISAFECore.CoreLogger(1,
					decodeString(3099, encodedData[1049], -encodedData[144]));

			INISAFECore.CoreLogger(1, decodeString(498, encodedData[221],
					-encodedData[2]) + paramX509Certificate
					+ decodeString(ki | 0x4a0, 83, encodedData[1624]));

			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			bool = false;
		}

		return bool;
	}

	/**
	 * Checks that paramX509Certificate2's signature verifies under paramX509Certificate1's public
	 * key. It returns the verification result and wraps any exception after logging both subjects.
	 */
	public static boolean verifyCert (X509Certificate paramX509Certificate1, X509Certificate paramX509Certificate2)
		throws Exception
	    {
		boolean bool = false;
		try
		{
			String str1 = paramX509Certificate2.getSigAlgName();
			String str2 = "";
			// The algorithm name given to doVerify is the part of the subject certificate's
			// signature algorithm name before a decoded separator. For a name of the form
			// A<separator>B it is A.
			int i = str1.indexOf(decodeString (3457,-encodedData [266],encodedData [1652]));
			if (i >= 0)
				str2 = str1.substring(0, i);
			else {
				// When the separator is absent, a fixed decoded algorithm name is used instead of
				// the certificate's own name.
				str2 = decodeString (encodedData [143],-encodedData [1158],encodedData [1652]);
			}
			INISignature localINISignature = new INISignature ();
			// The signature is checked over the raw TBS bytes, so only the signature itself is
			// verified, not validity dates or extensions.
			bool = localINISignature.doVerify(paramX509Certificate1.getPublicKey(), paramX509Certificate2.getTBSCertificate(), paramX509Certificate2.getSignature(), str2);
		}
		catch (Exception localException)
		{
			INISAFECore.CoreLogger(1, decodeString (2810,encodedData [221],-encodedData [44]));
			INISAFECore.CoreLogger(1, decodeString (2170,encodedData [221],-encodedData [4]) + paramX509Certificate1.getSubjectDN().toString() + decodeString (ki | 0x4a0,83,encodedData [1624]));

			INISAFECore.CoreLogger(1, decodeString (524,-21386,encodedData [174]) + paramX509Certificate2.getSubjectDN().toString() + decodeString (ki | 0x4a0,83,encodedData [1624]));

			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			throw new Exception(localException);
		}

		return bool;
	    }

	/**
	 * Finds the issuer's certificate in a file named after a digest of the issuer name under
	 * paramString, checks the certificate's validity period against the current time, and then
	 * verifies its signature with the loaded issuer key. It returns false only for an
	 * out-of-period certificate or a failed signature check.
	 */
	public static boolean verifyServerCert (X509Certificate paramX509Certificate, String paramString)
		throws Exception
	    {
		String str1 = null;
		File localFile = null;
		try
		{
			// The issuer principal must be this library's Name so that its DER encoding can be
			// hashed. Any other type throws ClassCastException, which the catch wraps.
			byte[] arrayOfByte = ((Name)paramX509Certificate.getIssuerDN()).getEncoded();

			INIMessageDigest localINIMessageDigest = new INIMessageDigest();
			byte[] digest = localINIMessageDigest.doDigest(arrayOfByte, decodeString (1744,ki - 2,-encodedData [859]));

			// file name is the first four digest bytes in reverse order, as lowercase hex
			String str6 = "";
			// Bytes are taken from index 3 down to 0. For a digest starting 0A 1B 2C 3D, the name
			// is built from 3D, 2C, 1B and 0A in that order. The digest must be at least four
			// bytes long.
			for (int i = 3; i >= 0; i--) {
			      str6 = str6 + Hex.dumpHex(digest[i]);
			}
			str1 = str6.toLowerCase();
			// The path is paramString, a decoded subdirectory, then the digest name with a decoded
			// suffix, joined by the platform separator.
			localFile = new File(paramString+File.separatorChar+decodeString(2723,encodedData [221],encodedData [1274])
			+File.separatorChar+str1+decodeString(2900,encodedData [96],encodedData [506]));

			// An unreadable or missing file is logged with its full path and thrown, so the
			// validity-period check below never runs for it.
			if (!localFile.canRead())
			{
				INISAFECore.CoreLogger(1, decodeString (ki | 0x8ba,-encodedData [275],-encodedData [4]) + paramString + File.separatorChar + decodeString (2723,encodedData [221],encodedData [1274])+File.separatorChar+str1
				+decodeString (2900,encodedData [96],encodedData [506]));
				INISAFECore.CoreLogger(1, decodeString (ki | 0xc12,-14482,encodedData [1364]));
				throw new Exception(decodeString (ki | 0x4a0,81,encodedData [1624]) + paramString+ decodeString (2073,83,encodedData [260]));
			}
		}
		catch (Exception localException)
		{
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
			throw new Exception(localException);
		}

		Date localDate = new Date (System.currentTimeMillis());
		Date localDate1 = paramX509Certificate.getNotBefore();
		Date localDate2 = paramX509Certificate.getNotAfter();
		// Both bounds are strict: the current time must be after notBefore and before notAfter. A
		// certificate whose notBefore equals the current millisecond is rejected.
		if ((!localDate1.before(localDate)) || (!localDate2.after(localDate)))
		{
			INISAFECore.CoreLogger(4, decodeString (-encodedData [612],-17982,-encodedData [141]));
			return false;
		}
		INISAFECore.CoreLogger(4, decodeString (421,-14570,encodedData [148]));

		// The issuer certificate is loaded only after the period check passes. Load failures
		// propagate as the wrapped exceptions from loadCertificateFromFile.
		X509Certificate localCACert = loadCertificateFromFile(localFile.getPath());

		String str3 = paramX509Certificate.getSigAlgName();
		String str2 = "";
		int i = str3.indexOf(decodeString (3457,-encodedData [266],encodedData [1652]));
		if (i >= 0)
			str2 = str3.substring(0, i);
		else {
			str2 = decodeString (encodedData [143],-encodedData [1158],encodedData [1652]);
		}
		INISignature localINISignature = new INISignature ();
		// The algorithm name is taken with the same separator rule as verifyCert.
		return localINISignature.doVerify(localCACert.getPublicKey(), paramX509Certificate.getTBSCertificate(), paramX509Certificate.getSignature(), str2);
	    }

	/**
	 * Returns true as soon as any certificate policy's trimmed name appears in paramProperties as
	 * either a value or a key, and false when none does. It throws for a null certificate or an
	 * absent or empty policy extension.
	 */
	public boolean checkOID (X509Certificate paramX509Certificate, Properties paramProperties)
		throws INICoreException, Exception
	    {

		if (paramX509Certificate == null)
		{
			INISAFECore.CoreLogger(1, decodeString (2884,-14482,encodedData [252]));
			throw new INICoreException(decodeString (ki | 0xb88,89,encodedData [848]));
		}

			byte[] arrayOfByte = paramX509Certificate.getExtensionValue(decodeString (1559,encodedData [371],encodedData [143]));
			if ((arrayOfByte == null) || (arrayOfByte.length <= 0)) {
				INISAFECore.CoreLogger(1, decodeString (1575,encodedData [221],encodedData [230]));
				throw new INICoreException();
			}
			// policyOID and the static certOID are updated for each policy examined. After a true
			// result they hold the matching policy; after false, the last one.
			Enumeration localEnumeration = new CertificatePolicies (arrayOfByte).elements();

			while (localEnumeration.hasMoreElements()) {
				this.policyOID = ((PolicyInfo)localEnumeration.nextElement()).getPolicyID();

				certOID = this.policyOID.getName().trim();
				// Values are tested before keys. For properties {"x" -> "1.2"}, a policy named
				// "1.2" matches through containsValue and "x" through containsKey. A null
				// paramProperties throws NullPointerException.
				if (paramProperties.containsValue(certOID)) {
					return true;
				}
				if (paramProperties.containsKey(certOID)) {
					return true;
				}
			}
            
			// False also covers an extension that parses to no policies.
			return false;

	    }

	/**
	 * Checks that the VID stored in the certificate's subject alternative name equals the hash,
	 * applied twice, of a VID rebuilt from paramString and the Base64-decoded paramArrayOfByte. It
	 * returns false on a mismatch and throws INICoreException when the inputs or the certificate
	 * data are missing or malformed.
	 */
	public boolean checkVID (X509Certificate paramX509Certificate, String paramString, byte[] paramArrayOfByte)
		throws INICoreException, Exception
	    {
			if ((paramX509Certificate == null) || (paramX509Certificate.equals("")))
			{
				INISAFECore.CoreLogger(1, decodeString (2884,-14482,encodedData [252]));
				throw new INICoreException(decodeString (ki | 0xb88,89,encodedData [848]));
			}

			if ((paramString == null) || (paramString.equals("")))
			{
				INISAFECore.CoreLogger(1, decodeString (3462,-14094,-encodedData [21]));
				throw new INICoreException(decodeString (661,106,encodedData [2793]));
			}

			if ((paramArrayOfByte == null) || (paramArrayOfByte.equals(""))) {
				INISAFECore.CoreLogger(1, decodeString (1672,-17170,encodedData [1211]));
				throw new INICoreException(decodeString (2976,encodedData [1],encodedData [719]));
			}

			// idNumber and vidRandom are stored before the certificate is examined, so they keep
			// these values even if a later check throws.
			this.idNumber = paramString;
			this.vidRandom = Base64Util.decode(paramArrayOfByte);

			// A certificate without this extension throws with a decoded message rather than
			// returning false.
			byte[] arrayOfByte = paramX509Certificate.getExtensionValue(decodeString (2447,encodedData [371],encodedData [143]));

		boolean bool = false;
		Enumeration localEnumeration = null;
			if (arrayOfByte == null)
			{
				INISAFECore.CoreLogger(1, decodeString (1694,-14482,encodedData [390]));
				throw new INICoreException(decodeString (3330,-encodedData [1158],-encodedData [1158]));
			}

			localEnumeration = new SubjectAltName (arrayOfByte).elements();
			while (localEnumeration.hasMoreElements())
			{
				GeneralName localGeneralName = (GeneralName)localEnumeration.nextElement();
				// Type 0 is the otherName choice of GeneralName. That is why the interface is cast
				// to AnotherName on the next line.
				if (localGeneralName.getType() == 0)
				{
					AnotherName localAnotherName = (AnotherName)localGeneralName.getGeneralNameInterface();

					// Only the otherName with this decoded OID is decoded as IdentifyData. Each
					// required part, user info, VID, hash algorithm and hashed data, throws the
					// same decoded error if absent.
					if (localAnotherName.getOID().equals(decodeString (447,encodedData [1325],encodedData [1211])))
					{
						arrayOfByte = localAnotherName.getBytes();

						IdentifyData localIdentifyData = new IdentifyData ();
						try
						{
							localIdentifyData.decode(arrayOfByte);
						}
						catch (ASN1Exception localASN1Exception)
						{
							INISAFECore.CoreLogger(1, decodeString (ki | 0xba2,encodedData [2793],encodedData [2449]));

							LogUtil.writeStackTrace(INISAFECore.CoreLogger, localASN1Exception);

							throw new INICoreException(decodeString (ki | 0xba2,encodedData [2793],encodedData [2449]));
						}

						this.userInfo = localIdentifyData.getUserInfo();
						if (this.userInfo == null)
						{
							throw new INICoreException(decodeString (ki | 0xba2,encodedData [2793],encodedData [2449]));
						}

						this.vid = this.userInfo.getVID();
						if (this.vid == null)
						{
							throw new INICoreException(decodeString (ki | 0xba2,encodedData [2793],encodedData [2449]));
						}

						this.hashAlgorithmID = this.vid.getHashAlgorithmID();
						if (this.hashAlgorithmID == null)
						{
							throw new INICoreException(decodeString (ki | 0xba2,encodedData [2793],encodedData [2449]));
						}

						this.vidData = this.vid.getHashedData();
						if (this.vidData == null)
						{
							throw new INICoreException(decodeString (ki | 0xba2,encodedData [2793],encodedData [2449]));
						}

						// The first matching otherName ends the scan; any later entries with the
						// same OID are ignored.
						bool = true;

						break;
					}
				}
			}
			// userInfo and vid persist on the instance. On a reused instance this test can pass
			// using an earlier call's data, and in that case the bool check below rejects a
			// certificate with no match.
			if ((this.userInfo == null) || (this.vid == null)) {
				throw new INICoreException(decodeString (ki | 0x4ba,encodedData [1],encodedData [230]));
			}
			// bool is set only when this call's certificate supplied a VID, so the comparison
			// never uses stale data from a previous certificate.
			if (!bool)
			{
				INISAFECore.CoreLogger(1, decodeString (810,ki + 5,encodedData [0] + 1));
				throw new INICoreException(decodeString (810,ki + 5,encodedData [0] + 1));
			}

			DEREncoder locDEREncoder = new DEREncoder ();
			VID localVID = new VID ();
			// The expected VID is rebuilt from the caller's ID number and random value, then
			// DER-encoded for hashing.
			localVID.setIDNAndRandom(this.idNumber, this.vidRandom);
			try
			{
				localVID.encode(locDEREncoder);
			}
			catch (Exception localException)
			{
				INISAFECore.CoreLogger(1, decodeString (2856,encodedData [2793],encodedData [2449]));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, localException);
				throw new INICoreException(decodeString (2856,encodedData [2793],encodedData [2449]));
			}

			byte[] vidBytes = locDEREncoder.toByteArray();

			// hash the encoded VID, then hash that digest again
			MessageDigest digest = MessageDigest.getInstance(getVIDHashAlgorithm(), decodeString (-encodedData [859], -encodedData [1410],-encodedData [2]));
			// MessageDigest.digest() returns the hash and resets the digest, so the second update
			// hashes only the first hash. The result is H(H(encodedVID)), using the algorithm
			// named in the certificate's VID and a decoded provider name.
			digest.update(vidBytes);
			digest.update(digest.digest());

			// twiceHash is kept even when the comparison fails, so getTwiceHash shows the computed
			// value for a mismatch too.
			this.twiceHash = digest.digest();

			// Byte-for-byte equality with the certificate's hashed data is the only success
			// condition.
			if ((this.vidData == null) || (!ArrayComparator.equals(this.vidData, this.twiceHash))) {
				return false;
			}

		return true;
	    }

	/**
	 * Returns the static value set last by getCertOID(X509Certificate) or checkOID on any
	 * instance, not a value tied to this object.
	 */
	public String getCertOID()
	{
		return certOID;
	}

	public String getIDNumber()
	{
		return this.idNumber;
	}

	public byte [] getTwiceHash()
	{
		return this.twiceHash;
	}

	public byte [] getVID()
    {
		return this.vidData;
	}

	/**
	 * Needs a prior checkVID that reached the hash algorithm. Before that, hashAlgorithmID is null
	 * and this call throws NullPointerException.
	 */
	public String getVIDHashAlgorithm()
	{
		return this.hashAlgorithmID.getAlgName();
	}

	public byte [] getVIDRandom()
    {
		return this.vidRandom;
	}
}
