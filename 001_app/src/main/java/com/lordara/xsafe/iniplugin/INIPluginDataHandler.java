/*
 * Builds the encrypted, and in some modes signed, request strings that a client sends to a server,
 * and decrypts the server's replies. Every public makeIniPluginData and makeIniPluginDataExt
 * overload fills in defaults and ends in buildPluginDataCore. That method checks the server
 * certificate once per instance, picks or derives a symmetric key, and appends URL-encoded Base64
 * fields whose layout depends on the protocol-type string. Keys are kept in sessionMap by session
 * id and in instance fields (sessionKey, symmetricIv, challenge, chainChecked), which the Decrypt,
 * IDecrypt and vf21forIdecrypt calls read back. A reply must therefore be read on the same
 * instance that built the request. Every literal is rebuilt at run time by decodeString from the
 * ENCODED table.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.util.Base64Util;
import com.lordara.core.x509.x509CertificateInfo;
import javax.crypto.SecretKey;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.CertUtil;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.INIXSAFEProtocolException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Instances are stateful and nothing here is synchronized. Concurrent calls on one instance
 * overwrite each other's sessionKey, symmetricIv, challenge and sessionId. The static
 * symmetricMode is shared by all instances and is reassigned by the Decrypt methods.
 */
public class INIPluginDataHandler {

	// 문자열 복원에 쓰이는 테이블
	private static final short[] ENCODED = {111, 71, -36, -17, -44, -67, -133, 3, -62, -51, -62, -75, -67, -61, -70, -66, -45,
			-79, -133, 9, -54, -147, -18, -63, -59, -116, 22, -85, -53, -67, -69, -132, 25, -84, -49, -134, -75, -71,
			-79, -61, -63, -78, 8, -62, -77, -88, -44, -46, -63, -79, -51, -95, -46, -66, -49, -77, -49, -86, -110, 8,
			-114, -64, -88, -64, -64, -40, -64, -93, -47, -90, -5, -53, -69, -106, -42, -78, -64, -65, -87, -42, -65,
			-63, -93, -2, -48, -119, -117, -37, -56, -61, -140, 20, -69, -143, 7, -66, -55, -73, -51, -81, -45, -79,
			-133, 19, -78, -50, -64, -74, -58, -65, -142, 11, -70, -44, -65, -59, -69, -54, -82, -59, -65, -101, -16,
			-69, -66, -105, 22, -133, -67, -61, -67, -62, -80, -14572, -1779, 1603, 14492, -14431, -408, 3695, -5188,
			1000, 14948, -10999, -8929, -36, 19722, -64, -63, -82, -80, -105, -75, -65, -37, -56, -61, -140, 20, -69,
			-143, 13, -76, -54, -70, -133, 22, -85, -53, -67, -69, -59, -53, -59, -153, 4, -67, -45, -83, -37, -56, -61,
			-140, 20, -69, -143, 13, -76, -54, -70, -133, 19, -78, -50, -64, -74, -58, -65, -142, 11, -70, -44, -72,
			-63, -49, -82, -112, -37, -56, -61, -140, 20, -69, -143, 22, -81, -51, -73, -67, -45, -153, -29, -66, -97,
			-29, -30, -51, -62, -75, -67, -61, -70, -66, -45, -79, -119, -75, -71, -79, -61, -63, 1, -78, -53, -76, -86,
			-63, -82, -1, -51, -117, -87, 14, -65, -118, -37, -56, -61, -140, 20, -69, -143, 7, -66, -49, -148, 19, -58,
			-70, -63, -79, -56, -141, 20, -75, -60, -72, -65, -37, -56, -61, -140, 20, -69, -143, 12, -61, -78, -61,
			-132, 1, -53, -64, -140, -29, -66, -97, 3, -62, -51, -62, -65, -16, -51, -126, -37, -56, -61, -140, 20, -69,
			-143, 4, -63, -66, -49, -57, -73, -60, -37, -56, -61, -140, 20, -69, -143, 5, -55, -75, -49, -57, -73, -60,
			-148, 19, -78, -50, -64, -74, -58, -65, -142, 11, -70, -44, -8, -76, -109, -44, -67, -133, 3, -62, -51, -62,
			-75, -67, -61, -70, -66, -45, -79, -133, 9, -54, -147, 5, -45, -72, -71, -55, -77, -65, -118, -77, -50,
			-132, -3, -67, -54, -63, -134, 2, -62, -67, -63, -75, -51, -62, -75, -68, -50, -63, -82, -82, -42, -66, -65,
			-83, -32, -78, -60, -53, -94, -66, -32, -47, -61, -64, -59, -59, -71, -62, -83, -56, -69, -66, -47, -112,
			-54, -84, -90, -97, -81, -21472, 7389, -1037, 14864, -15740, 4100, 544, -4883, -4141, -36, 19722, -58, -76,
			-115, -58, -74, -13, -85, -62, -53, -60, -75, -58, -65, -37, -56, -61, -140, 20, -69, -143, 5, -55, -75,
			-52, -75, -63, -133, 1, -53, -69, -56, -61, -73, -53, -76, -59, -141, 19, -63, -66, -73, -59, -71, -135, 2,
			-61, -66, -66, -44, -66, -78, -133, 15, -73, -134, 20, -76, -67, -133, 16, -62, -67, -77, -54, -71, -56,
			-141, 15, -73, -134, -11, -67, -70, -108, -27, -23, -75, -52, -75, -63, -133, 15, -61, -146, -30, -65, -46,
			-78, -79, -66, -84, -27, -23, -75, -52, -75, -63, -80, -105, -76, -65, -74, 16, -82, -103, -87, 13, -72,
			-110, -37, -56, -61, -140, 20, -69, -143, 12, -61, -78, -61, -132, 3, -62, -51, -62, -75, -67, -61, -70,
			-66, -45, -79, -37, -56, -61, -140, 20, -69, -143, 13, -76, -54, -70, -133, 19, -74, -66, -57, -77, -45,
			-63, -67, -77, -64, -64, -64, -64, -43, -61, -62, -62, -59, -110, -29, -62, -51, -62, -75, -67, -61, -70,
			-66, -45, -79, -88, -64, -64, -64, -64, 13, -76, -106, -3736, 14388, -23, -59, -69, -54, -82, -59, -65,
			-101, -29, -20, -61, -77, -133, -17372, 2880, 14326, -90, 4024, -1656, 296, 15676, -21472, 7389, -1037,
			14864, -15740, 4100, 544, -4883, -4141, -36, 19722, 3, -51, -81, -51, -117, -59, -69, -54, -82, -59, -65,
			-101, -29, -17, -57, -73, -60, -69, -143, 22, -130, -70, -62, -66, -62, -80, -14572, -1779, 1603, 14492,
			-14431, -408, 3695, -5188, 1000, 14948, -10999, -8929, -36, 19722, 1692, 1728, -8964, 19788, -29, -66,
			-14601, 485, -2241, -5468, 21472, -15002, 326, -37, -56, -61, -140, 20, -69, -143, 7, -66, -55, -73, -51,
			-81, -45, -79, -133, 13, -76, -46, -63, -79, -51, -146, 19, -78, -66, -49, -77, -49, -80, -105, -76, -64,
			-16, -51, -80, -110, -23, -67, -68, -55, -58, -148, -51, -47, -94, -13, -46, -51, -60, -81, -51, -146,
			-12220, 12092, -16259, 20, -37, -56, -61, -140, 20, -69, -143, 12, -61, -78, -61, -132, 1, -53, -64, -140,
			-29, -66, -97, 3, -62, -51, -62, -65, -147, 12, -67, -54, -63, -79, -65, -132, 6, -52, -67, -66, -141, 12,
			-67, -54, -63, -134, 2, -62, -67, -63, -75, -51, -62, -75, -68, -50, -147, 6, -61, -61, -71, -21, -148, 3,
			-66, -51, -64, -63, -59, -148, 7, -66, -49, -148, -10, -77, -69, -100, -14, -49, -51, -74, -53, -66, -141,
			22, -85, -53, -55, -80, -119, -64, -71, -46, -98, -59, -70, 7, -78, -53, -76, -93, -72, -63, -49, -82, -3,
			-64, -102, -87, 13, -76, -106, -87, -5, -53, -69, -106, 13, -72, -110, -37, -56, -61, -140, 20, -69, -143,
			5, -55, -75, -52, -75, -63, -118, -11, -63, -66, -52, -75, -63, -133, 3, -62, -51, -62, -75, -67, -61, -70,
			-66, -45, -79, -63, -82, -80, -60, -64, -46, -63, -82, -79, -66, -63, -82, -79, -65, -59, -69, -54, -82,
			-59, -65, -101, -29, -20, -61, -77, -133, 22, -132, -68, -61, -67, -62, -80, -14572, -1779, 1603, 14492,
			-14431, -408, 3695, -5188, 1000, 14948, -10999, -8929, -36, 19722, -37, -56, -61, -140, 20, -69, -143, 7,
			-66, -55, -73, -51, -81, -45, -79, -133, 18, -81, -51, -74, -53, -66, -141, 14, -57, -72, -75, -61, -51, -5,
			-53, -69, -106, -75, -71, -80, -1240, 2316, -1268, 16068, -17477, 2281, 164, 14776, -14, -97, -55, -90, -80,
			-105, -76, -65, -74, 13, -72, -110, -37, -56, -61, -140, 20, -69, -143, 12, -61, -78, -61, -132, 16, -62,
			-73, -51, -85, -45, -79, -133, 11, -70, -44, -6456, 4024, -508, 3264, -3368, -1268, 16068, -16259, 20, 5099,
			10884, -14, -97, -55, -90, -37, -56, -61, -140, 20, -69, -143, 5, -55, -75, -49, -57, -73, -60, -148, 4,
			-67, -45, -83, -129, 20, -69, -143, 2, -61, -133, 21, -66, -78, -65, -132, -24, -39, -51, -74, -49, -75,
			-71, -54, -70, -70, -54, -59, -69, -53, -64, -86, -59, -69, -21, -65, -84, -64, -98, 5, -70, -66, -64, -102,
			4024, -1656, 296, 15676, -21472, 7389, -1037, 14864, -16175, -5244, 10323, -4883, -4141, -36, 19722, -63,
			-143, 13, -76, -45, -81, -59, -136, 3, -66, -129, 3, -62, -51, -62, -75, -67, -61, -70, -66, -45, -79, -50,
			-147, 23, -78, -53, -76, -136, 19, -78, -51, -60, -81, -51, -146, 3, -62, -51, -62, -75, -67, -61, -70, -66,
			-45, -79, -46, -51, -60, -81, -51, -146, -51, -47, -94, -29, -23, -67, -68, -55, -58, -148, -12220, 12092,
			-16259, 20, -3, -64, -102, -87, 13, -76, -106, -87, -5, -53, -69, -106, -42, -78, -64, -65, -87, -42, -65,
			-63, -93, -2, -48, -119, -75, -71, -79, -61, -63, 1, -78, -53, -76, -93, -72, -63, -49, -82, -125, 9, -54,
			-147, -18, -63, -59, -116, 19, -62, -69, -64, -65, -61, -62, -79, -65, -63, -82, -82, -42, -66, -65, -83,
			-31, -69, -72, -48, -98, -33, -47, -61, -64, -59, -59, -71, -59, -69, -53, -79, -66, -59, -104, -16, -68,
			-55, -78, -62, -59, -96, -64, -1, -51, -117, -63, -82, -82, -42, -66, -65, -83, -32, -78, -60, -53, -94,
			-65, -33, -47, -61, -64, -59, -59, -71, -1240, 2316, -1268, 16068, -16259, 20, 5099, 10884, -14, -97, -55,
			-90, -37, -56, -61, -140, 20, -69, -143, 13, -76, -54, -70, -133, 1, -53, -69, -56, -61, -73, -53, -76, -59,
			-141, 19, -63, -66, -73, -59, -71, -135, 2, -61, -66, -66, -44, -66, -78, -133, 15, -73, -134, 20, -76, -67,
			-133, 16, -62, -67, -77, -54, -71, -56, -141, 15, -73, -134, -11, -67, -70, -108, -27, -23, -75, -52, -75,
			-63, -133, 15, -61, -146, -30, -65, -46, -78, -79, -66, -84, -27, -23, -75, -52, -75, -63, -39, -59, -62,
			-69, -64, -65, -61, -62, -79, -65, -132, -11, -67, -70, -108, -27, -23, -75, -52, -75, -59, -59, -71, -71,
			-46, -98, -59, -70, -75, -71, -80, 6, -78, -53, -76, -93, -72, -63, -49, -82, -3736, 14388, -23, -59, -69,
			-54, -82, -59, -65, -101, -16, -69, -66, -105, -17372, 2880, 14326, -90, -37, -56, -61, -140, 20, -69, -143,
			-30, -65, -46, -78, -79, -66, -84, 4, -63, -66, -52, -75, -63, -76, -72, -63, -49, -82, -30, -39, -51, -74,
			-49, -75, -71, -54, -70, -70, -54, -59, -69, -53, -119, -21, -148, 3, -66, -51, -64, -63, -59, -148, 13,
			-76, -54, -70, -133, 19, -78, -50, -64, -74, -58, -65, -142, 11, -70, -44, -21, -148, 3, -66, -51, -64, -63,
			-59, -148, 12, -61, -78, -61, -132, -29, -30, -51, -62, -75, -67, -61, -70, -66, -45, -79, -119, -78, 3,
			-62, -51, -62, -119, -34, -62, -77, -88, -44, -46, -63, -79, -51, -95, -46, -66, -49, -77, -49, -122, -90,
			-78, -64, -65, -85, -44, -65, -63, -84, -31, -69, -72, -48, -94, -37, -47, -61, -64, -59, -59, -71, -8, -76,
			-63, -110, -75, -71, -79, -61, -63, -78, 8, -62, -77, -88, -44, -46, -63, -79, -51, -95, -46, -66, -49, -77,
			-49, -139, -47, -90, -54, -64, -62, -80, -51, -110, -54, -84, -90, -3736, 14388, -23, -59, -69, -54, -82,
			-59, -65, -101, -29, -17, -57, -73, -60, -69, -143, -17372, 2880, 14326, -90, -58, -65, -78, -89, -53,
			-10822, -3869, 14440, -16308, 5249, 10928, 14, -65, -118, -37, -56, -61, -140, 20, -69, -143, 3, -52, -65,
			-56, -81, -51, -62, -148, 3, -62, -51, -62, -75, -67, -61, -70, -66, -45, -79, -133, 20, -69, -143, -16,
			-75, -56, -37, -56, -61, -140, 20, -69, -143, 7, -66, -49, -148, 19, -78, -51, -60, -81, -51, -146, 20, -75,
			-60, -72, -133, 6, -52, -67, -66, -141, 21, -67, -70, -114, -21, -69, -56, -61, -73, -53, -76, -59, -141,
			-5, -77, -50, -132, -80, -105, -75, -65, -75, 16, -82, -103, -64, -64, -64, -64, -40, -55, -74, -100, -29,
			-62, -51, -62, -75, -67, -61, -70, -66, -45, -79, -88, -64, -64, -64, -64, -78, -64, -65, -87, -42, -65,
			-63, -63, -59, -148, 3, -52, -61, -64, -77, -66, -47, -148, 3, -62, -51, -62, -75, -67, -61, -70, -66, -45,
			-79, -70, -57, -92, -37, -56, -77, -17409, 2880, -260, 14496, -47, -67, -58, -14592, -1779, 1603, 14492,
			-16308, 1469, 3695, -5188, 1000, 14948, -10999, -8929, -36, 19722, -80, -105, -76, -75, 16, -82, -103, -80,
			-105, -76, -64, -75, 16, -82, -103, -2, -48, -119, -37, -56, -61, -140, 20, -69, -143, 5, -55, -75, -49,
			-57, -73, -60, -148, -12, -33, -139, 12, -75, -60, -72, -124, -73, 4, -67, -45, -83, -75, -71, -80, 6, -78,
			-53, -76, -86, -63, -82, -80, -105, -77, -74, 16, -82, -103, -87, 13, -72, -110, -37, -56, -61, -140, 20,
			-69, -143, 5, -55, -75, -49, -57, -73, -60, -148, 4, -67, -45, -83, -3, -64, -102, -75, -71, -79, -61, -63,
			-62, -77, -88, -44, -46, -63, -79, -51, -95, -46, -66, -49, -77, -49, -86, -110, 8, -114, -64, -88, -64,
			-64, -40, -64, -76, -90, -46, -51, -60, -81, -51, -146, 20, -75, -60, -72, -54, -58, -65, -122, -90};
	/**
	 * Not final. It is combined with | and << to form index keys: encodedMask | 0x681 is 0x6E9
	 * (1769) and encodedMask << 1 is 208. Assigning any other value changes every string decoded
	 * from those expressions.
	 */
	private static int encodedMask = 104;

	/**
	 * Algorithm name used by encryptKeyWithPublicKey, encryptDataWithPublicKey and
	 * encryptAsymmetricPayload when they are given a null keyExAlg.
	 */
	private static String asymmetricAlg = decodeString(-ENCODED[118], 1800, -10830);
	/**
	 * Static, so one value serves every instance. It is set in the static block and passed through
	 * stripSuffix for key generation. It is the mode used by encryptWithSessionKey, by the field
	 * encryptions of the simpler protocol types and by all Decrypt paths.
	 */
	private static String symmetricMode;

	/**
	 * Created once when the class is initialized and exposed as a public static; nothing else in
	 * this class reads it.
	 */
	public static INISAFEXSAFE xsafe_logger;

	/**
	 * Defaults for every overload that takes no algorithm arguments; the setters below replace
	 * them for this instance only. keyExAlg and signAlg decode from identical arguments and so
	 * start as the same string, and so do keyExHash and sigHashAlg. The default symAlg uses the
	 * same arguments as the single obsolete name in mapSymmetricMode, so by default it is
	 * translated into symmetricMode.
	 */
	public String symAlg = decodeString(-ENCODED[44], 176, -10831);
	public String keyExAlg = decodeString(-ENCODED[132], 1038, -10830);
	public String keyExHash = decodeString(-ENCODED[99], 958, -10831);
	public String signAlg = decodeString(-ENCODED[132], 1038, -10830);
	public String sigHashAlg = decodeString(-ENCODED[99], 958, -10831);

	/**
	 * Most recent key produced by createSessionKey, createSessionKeyFromSecret or ReSession.
	 * Decrypt(byte[]) falls back to it when sessionId is null, and encryptDataWithPublicKey
	 * encrypts its encoded bytes for two of its key-exchange options.
	 */
	private SecretKey sessionKey = null;
	/**
	 * Written by buildPluginDataCore before any key is created, so that the Session records built
	 * by the key methods carry the protocol type of the current build.
	 */
	private String protocolType = null;
	/**
	 * The idx of the current build. createSessionKeyFromSecret stores it in the Session, and
	 * Decrypt(sessionId, …) uses a stored value of 100 or more to choose the derived-key path.
	 */
	private int ivVersion = 0;
	/**
	 * Starts as the default-charset bytes of a decoded string. createSessionKeyFromSecret replaces
	 * it with 16 digest-derived bytes, and the new value then stays in force for every later
	 * encryption on this instance, including ones keyed by createSessionKey.
	 */
	private byte[] symmetricIv = decodeString(-ENCODED[30], 682, ENCODED[1653] + 1).getBytes();
	/**
	 * Values are Session objects when written by createSessionKey or createSessionKeyFromSecret,
	 * and SecretKey objects when written by ReSession or Decrypt(byte[]). Each reader casts to the
	 * type it expects.
	 */
	private HashMap sessionMap = null;
	/**
	 * The id last passed to createSessionKey or createSessionKeyFromSecret; read by
	 * Decrypt(byte[]) and ReSession, which take no id of their own.
	 */
	private String sessionId = null;
	/**
	 * Zero means fetchServerTime leaves the time manager's own timeout in place; setServerTimeout
	 * changes it.
	 */
	private int serverTimeout = 0;

	/**
	 * Once true, buildPluginDataCore skips certificate verification for the rest of this
	 * instance's life. Both verify methods set it before comparing anything, so it stays true even
	 * after a check that throws or returns false.
	 */
	private boolean chainChecked = false;
	/**
	 * When true, encryptWithSessionKey and encryptAsymmetricPayload treat their serverUrl argument
	 * as the Base64 time value itself and make no network call.
	 */
	private boolean fixTimeMode = false;

	/**
	 * Random bytes from the last build of the type decoded from (-ENCODED[178], 1671, -10798): 32
	 * bytes when idx is 100 or more, otherwise 8. decryptVf21Response compares the server's reply
	 * against it, and it is null until such a build has run.
	 */
	private byte[] challenge = null;

	/**
	 * One cipher, signer and random source per instance, reused by every helper method.
	 */
	private INICipher cipher = new INICipher();
	private INISignature signer = new INISignature();
	private INISecureRandom random = new INISecureRandom();


	static{ 
		// These are the same decode arguments that mapSymmetricMode uses for
		// supportedSymmetricModes[0], so the static mode already starts in its translated form.
		int offset = -ENCODED[61];
		symmetricMode = decodeString(offset, offset | 0x13a, -10831);
		
		xsafe_logger = new INISAFEXSAFE();	

		// Only the first three characters are parsed. For example, "4.2.1" becomes "4.2" and gives
		// 4.2, while "10.3" becomes "10." and gives 10.0. A version string shorter than three
		// characters, or one that is not numeric there, throws during class initialization, and
		// the class then cannot be used.
		float cryptoVersion = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
		float pkiVersion = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
		float xsafeVersion = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));
				
		// A version below the minimum only writes error lines to the log; class loading still
		// finishes and no exception is raised.
		if( ( cryptoVersion < Float.parseFloat( "4.0" ) ) || 
				( pkiVersion < Float.parseFloat( "1.1" ) ) || 
				( xsafeVersion < Float.parseFloat( "2.1" ) ) ){
			IniSafeLog.error( "" );
			IniSafeLog.error( decodeString( -ENCODED[41] , ENCODED[638] - 1 , -10839 ) );
			IniSafeLog.error( decodeString( -ENCODED[34] , 1292 , ENCODED[1653] + 1 ) );
			IniSafeLog.error( decodeString( -ENCODED[458] , 1833 , ENCODED[1653] + 1 ) );
			IniSafeLog.error( decodeString( -ENCODED[9] , 1024 , -10821 ) );
			IniSafeLog.error( decodeString( -ENCODED[316] , -ENCODED[21] , ENCODED[1653] ) );
			IniSafeLog.error( decodeString( -ENCODED[23] , 321 , ENCODED[241] - 1 ) + cryptoVersion );
			int pkiOffset = -ENCODED[15];
			IniSafeLog.error( decodeString( pkiOffset , pkiOffset | 0x1bc , ENCODED[241] - 1 ) + pkiVersion );
			IniSafeLog.error( decodeString( -ENCODED[77] , 1331 , ENCODED[241] - 1 ) + xsafeVersion );
			IniSafeLog.error( "" );
		}
	    
		// Runs once per class load, after the version check, whatever its outcome.
		IniSafeLog.info( INISAFEXSAFE.getProductInfo() );
	    
	} 
	
	/**
	 * Skips the license check that the other two constructors perform; only the session map is
	 * created.
	 */
	public INIPluginDataHandler(){
		sessionMap = new HashMap();
	}
	
	/**
	 * Reads the license from the stream. On rejection it logs and throws a plain Exception with
	 * the same message, so no instance is created; on success it only writes a debug line.
	 */
	public INIPluginDataHandler(InputStream licenseFile) throws Exception{

		if( !INISAFEXSAFE.CheckLicense(licenseFile) ){
			IniSafeLog.error(decodeString( -ENCODED[30] , 1312 , 7816 ) );
			throw new Exception(decodeString( -ENCODED[30] , 1312 , 7816 ));
		}else{ 
			IniSafeLog.debug(decodeString( -ENCODED[30] , 838 , 7816 ));	
		}
		
		sessionMap = new HashMap();
	}
	
	/**
	 * Same as the stream constructor but checks a license at a file path; the map is created only
	 * after the check passes.
	 */
	public INIPluginDataHandler(String path_license) throws Exception{
		// 라이센스 체크!
		if(!INISAFEXSAFE.CheckLicense(path_license)){
			IniSafeLog.error(decodeString( -ENCODED[30] , 1312 , 7816 ));
			throw new Exception(decodeString( -ENCODED[30] , 1312 , 7816 ) );  
		}else{ IniSafeLog.debug(decodeString( -ENCODED[30] , 838 , 7816 ));	}
		
		sessionMap = new HashMap();
	}

	// 테이블의 차분 값을 누적해 문자열을 복원한다.
	private static String decodeString( int lengthKey, int indexKey, int seedKey ){
		short[] table = ENCODED;
		int value = -10748 - seedKey;
		int index = 1948 - indexKey;
		int length = 85 - lengthKey;
		char[] chars = new char[length];
		int pos;
		if( table == null ){
			index++;
			value = value + length + 64;
			pos = 0;
		}else{
			pos = 0;
		}
		// Writes the current code first and returns as soon as the array is full, so a string of
		// length n reads exactly n - 1 table entries.
		while( true ){
			int next = pos + 1;
			chars[pos] = (char)value;
			if( next == length ){
				return new String(chars);
			}
			short delta = table[index];
			index++;
			value = delta + value + 64;
			pos = next;
		}
	}

	/**
	 * Loads the server certificate from its path, then hands everything to
	 * buildPluginDataWithCert. A load failure surfaces as the 5001 exception from loadCert.
	 */
	private String buildPluginDataFromCertPath( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, char[] certPwd, String encTargetData, String serverUrl, String symAlg , String keyExAlg , String keyExHash , String signAlg , String sigHashAlg )throws INIXSAFEProtocolException{
		return buildPluginDataWithCert( sessionId, data_protocolType, caCertPath, loadCert( serverCertPath ), userCertPath, keyPath, certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );	    	
	}

	/**
	 * Finishes the challenge exchange and decrypts the server's reply. It decrypts the pre-secret
	 * with the private key read from serverCertPath, checks that its leading bytes equal
	 * challenge, stores the pre-secret in the Session, derives a key and IV with
	 * deriveKeyMaterial, and decrypts returnValue. Every failure inside the try is printed and
	 * turned into an empty string, so callers cannot tell a bad challenge from a bad password.
	 */
	private String decryptVf21Response( String sessionId, String returnValue, String preSecretValue, String serverCertPath, char[] certPwd ){
		
		// Outside the try: an unknown sessionId gives a null here and a NullPointerException that
		// reaches the caller. The VF21 flag is set before any check and stays set even if the
		// decryption below fails.
		Session sessionInfo = (Session)sessionMap.get( sessionId );	
		sessionInfo.setVF21( true );
		String returnData;
		try{
			PrivateKey key = loadPrivateKey( serverCertPath, certPwd );
			byte[] decKeyVal = Base64Util.decode( preSecretValue.getBytes() );
			byte[] encVal = Base64Util.decode( returnValue.getBytes() );
			
			// Uses the same algorithm string with which buildPluginDataCore encrypted the
			// challenge to the server certificate.
			byte[] dec = cipher.Asymmetric_decrypt( key, decodeString( -ENCODED[77] , 701 , -10830 ), decKeyVal );   
			
			// 보낸 challenge와 같아야 이후 작업을 진행하고, 다르면 에러로 빠진다.
			int length = challenge.length;
			// Only the first challenge.length bytes are compared; a decrypted value shorter than
			// that throws in arraycopy, which the catch turns into "". If no challenge has been
			// generated on this instance, challenge is null and the same thing happens.
			byte[] tmp_challenge = new byte[ length ];
			System.arraycopy( dec , 0, tmp_challenge, 0, length );
			
			for( int i=0; i<length; i++ ){
				if( challenge[i] != tmp_challenge[i] ){
					
					IniSafeLog.error( decodeString( ENCODED[1] , 1526 , -10830 ) );
					IniSafeLog.error( decodeString( -ENCODED[30] , 912 , 1424 ) );					
					IniSafeLog.error( decodeString( -ENCODED[202] , 955 , encodedMask | 0x1480 ) );
					
					throw new Exception( decodeString( ENCODED[1] , 1526 , -10830 ) );
				}
			}
			// Stores the whole decrypted value as the VF21 key. A later buildPluginDataCore call
			// with idx of 100 or more then reuses it as the pre-master secret instead of
			// generating a fresh one.
			sessionInfo.setVF21Key( dec );
			sessionMap.put( sessionId, sessionInfo );
			
			// deriveKeyMaterial reads exactly 64 bytes, so the decrypted pre-secret must be at
			// least that long. The first 16 digest bytes become the key and the next 16 the IV.
			byte[] symmetricKey = deriveKeyMaterial( dec );            
			byte[] secure_secret_key = new byte[16];
			byte[] secure_init_vector = new byte[16];
			System.arraycopy( symmetricKey , 0, secure_secret_key, 0, 16 );
			System.arraycopy( symmetricKey , 16 , secure_init_vector, 0, 16 );
			byte[] result = cipher.Symmetric_decrypt( secure_secret_key, secure_init_vector, symmetricMode, encVal);
			String resultToString = new String(result);
			// Keeps what follows the decoded marker. If the marker is absent, indexOf gives -1,
			// and -1 + 4 = 3, so only the first three characters are dropped.
			returnData = resultToString.substring( resultToString.indexOf( decodeString( -ENCODED[33] , encodedMask | 0x681 , -10786 ) )+4 );
		}catch( Exception e ){
			e.printStackTrace();
			returnData = "";
		}
		return returnData;
	}
	
		
	/**
	 * For the two signing types decoded from (-ENCODED[33], 1741, -10797) and (-ENCODED[178],
	 * 1801, -10797), it loads the user certificate and may replace the signing choices to suit its
	 * key. For every other type it leaves userCert null and passes the given algorithms through.
	 */
	private String buildPluginDataWithCert(String sessionID, String data_protocolType, String caCertPath, 
            X509Certificate serverCert, String userCertPath, String keyPath, char[] certPwd, String encTargetData, String serverUrl,
            String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)throws INIXSAFEProtocolException{
		
		X509Certificate userCert = null;
		String signAlgReset;
		String hashAlgReset;  
		
		// 사용자 인증서의 공개키 알고리즘에 따라 서명 알고리즘을 다시 정한다.
		if( ( decodeString( -ENCODED[33] , 1741 , -10797 ).equals( data_protocolType.trim() ) ) 
				|| ( decodeString( -ENCODED[178] , 1801 , -10797 ).equals( data_protocolType.trim()) ) ) {
			
			userCert = loadCert( userCertPath );
			String certAlg = userCert.getPublicKey().getAlgorithm();
			int offset = -ENCODED[132];
			
			// When the certificate's key algorithm contains the decoded marker, the signature
			// algorithm is forced to the one name that signData treats specially. The hash is then
			// taken from the certificate's own signature algorithm.
			if (certAlg.indexOf( decodeString( offset , offset | 0x187 , ENCODED[1653] - 1 ) ) >= 0) {
				signAlgReset = decodeString( -ENCODED[17] , 1746 , -10855 );
				if( userCert.getSigAlgName().equalsIgnoreCase( decodeString( -ENCODED[202] , 1712 , -10831 ) ) ){
					// Uses the same arguments as signData's second hash test, so signData signs
					// with its matching combined name; the value set in the else branch matches
					// neither hash test and falls to signData's last case.
					hashAlgReset = decodeString( -ENCODED[17] , -ENCODED[1254] , -10831 );
				}else{
					hashAlgReset = decodeString( -ENCODED[17] , 527 , -10820 );
				}	
			}else{
				hashAlgReset = sigHashAlg;
				signAlgReset = signAlg;
			}
		}else{
			hashAlgReset = sigHashAlg;
			signAlgReset = signAlg;
		}
		
		// Passes a null key so that buildPluginDataCore creates or derives the session key itself.
		return buildPluginDataWithKeys(sessionID, data_protocolType, caCertPath, serverCert, 
				userCert, keyPath, certPwd, encTargetData, serverUrl, null, symAlg, keyExAlg, keyExHash, signAlgReset, hashAlgReset);
	}

	
	/**
	 * Thin forwarding layer that adds an index of 0 to the call.
	 */
	private String buildPluginDataWithKeys(String sessionID, String data_protocolType, String caCertPath, 
            X509Certificate serverCert, X509Certificate userCert, String keyPath, char[] certPwd, 
            String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key,
            String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)throws INIXSAFEProtocolException{
		
	    return buildPluginDataWithIndex(sessionID, data_protocolType, caCertPath, serverCert, 
	    									userCert, keyPath, certPwd, 
	    									encTargetData, serverUrl, vidRandom_key, 
	    									symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, 0);
	        	
	}
	
	
	/**
	 * The idx parameter is not forwarded; the core builder is always called from here with index 0
	 * and a null idn.
	 */
	private String buildPluginDataWithIndex(String sessionID, String data_protocolType, String caCertPath, 
            X509Certificate serverCert, X509Certificate userCert, String keyPath, char[] certPwd, 
            String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key,
            String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx)throws INIXSAFEProtocolException{
	    return buildPluginDataCore(sessionID, data_protocolType, caCertPath, serverCert, 
				userCert, keyPath, certPwd, 
				encTargetData, serverUrl, vidRandom_key, 
				symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, 0, null);	
	
	}

	/**
	 * Core builder. It records protocolType and ivVersion, verifies the server certificate if this
	 * instance has not yet done so, and obtains keyinfo. It then appends prefixed fields chosen by
	 * the protocol type, most of them encrypted, signed or encoded by the helper methods below. A
	 * protocol string that matches none of the branches yields an empty result after the key has
	 * been created.
	 */
	private String buildPluginDataCore(String sessionID, String data_protocolType, String caCertPath, 
            X509Certificate serverCert, X509Certificate userCert, String keyPath, char[] certPwd, 
            String encTargetData, String serverUrl, javax.crypto.SecretKey keyinfo,
            String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx, String idn)throws INIXSAFEProtocolException{
	    StringBuffer strBuf = new StringBuffer();
	    // Set before any key method runs, because createSessionKey and createSessionKeyFromSecret
	    // copy these fields into the Session they store.
	    this.protocolType = data_protocolType;
	    this.ivVersion = idx;
	    
	    try {
	        if( !chainChecked ){
	            boolean b_chainResult;
	            try{
	            	// With a CA path, the server certificate must be issued directly by that CA.
	            	// With a null or empty path, the issuer is looked up among the bundled issuer
	            	// certificates.
	            	if( caCertPath != null && !caCertPath.equals("") ){
	            		b_chainResult = verifyCertSignature( loadCert( caCertPath ) , serverCert );
	            	}else{
	            		b_chainResult = verifyIssuerChain( serverCert );
	            	}
	            }catch( INIXSAFEProtocolException ipe ){
	         		// Error code 5022 means no issuer matched. It is logged here, and every
	         		// failure of this check, whatever its code, is reported to the caller as 5003
	         		// below.
	         		if( ipe.getErrorCode() == 5022 ){
	         			int offset = -ENCODED[87];
	         			IniSafeLog.error( decodeString( offset , offset | 0x312 , -10858 ) );
	         		}
	         		b_chainResult = false;
	            }
	            if( !b_chainResult ){
	                IniSafeLog.error( decodeString( -ENCODED[8] , 169 , -10858 ) );
	                throw new INIXSAFEProtocolException( decodeString( -ENCODED[96] , 1741 , -10818 ), 5003);
	            }
	        }
	        
	        byte[] b_vidRandom_key;
	        
	        // A key passed in by the caller is used as is, and no pre-master secret is produced in
	        // that case.
	        if( keyinfo == null ){
	        	
	        	// A fresh random key is made unless the type is one of the three decoded from
	        	// -ENCODED[178] and idx is at least 100. For example, idx 99 always takes the
	        	// random path, while idx 100 with any of those three types takes the derived path
	        	// below.
	        	if( ( !data_protocolType.equals( decodeString( -ENCODED[178] , 1834 , -10797 ) ) 
	        		&& !data_protocolType.equals( decodeString( -ENCODED[178] , 1801 , -10797 ) )
	        		&& !data_protocolType.equals( decodeString( -ENCODED[178] , 1671 , -10798 ) ) ) || idx < 100 ){
	        		keyinfo = createSessionKey( sessionID );    //여기서 sessionkey 생성
	        		b_vidRandom_key = null;
	        	}else{
	        		Session sessionInfo = (Session)sessionMap.get( sessionID );
	        		// Reuses the pre-secret already accepted by decryptVf21Response for this
	        		// session. Otherwise it draws a new 64-byte secret, which is also what gets
	        		// encrypted to the server in the idx ≥ 100 branches.
	        		if(sessionInfo != null && sessionInfo.isVF21() ){ //pre_secret 가 있는 경우.
	        			b_vidRandom_key = sessionInfo.getVF21Key( );
	        			keyinfo = createSessionKeyFromSecret( sessionID, b_vidRandom_key );   //여기서 sessionkey 생성
	        		}else{
	        			b_vidRandom_key = generateRandomKey();
	        			keyinfo = createSessionKeyFromSecret( sessionID, b_vidRandom_key );   //여기서 sessionkey 생성
	        		}
	        	}
	        }else{
	        	b_vidRandom_key = null;
	        }
	        
	        // The type decoded with seed -10796 differs from the signed type (seed -10797) only in
	        // its first character code, which is one higher. This branch carries no user
	        // certificate or signature: it sends the session key encrypted to the server, then the
	        // data encrypted under symmetricMode.
	        if( data_protocolType.equals( decodeString( -ENCODED[33] , 1741 , -10796 ) ) ){
	        	strBuf.append( decodeString( -ENCODED[97] , -ENCODED[61] , -10866 ) );
	        	strBuf.append( encryptKeyWithPublicKey( serverCert.getPublicKey(), keyinfo, null, null) );
	        	strBuf.append( decodeString( -ENCODED[275] , 756 , -10786 ) );
	        	// Uses the static symmetricMode, not symAlg, and adds no random prefix. A reader
	        	// of this field only has to strip the prefix markers.
	        	strBuf.append( encryptBytesWithSessionKey(keyinfo, encTargetData.getBytes(), symmetricMode) );    
	        	strBuf.append( decodeString( -ENCODED[99] , 667 , -10786 ) );
	        }else if( data_protocolType.equals( decodeString( -ENCODED[178] , 1834 , -10797 ) ) ){
	        	
	        	// With idx of 100 or more, the server receives the 64-byte pre-master secret and
	        	// derives the key itself. Below 100 it receives the random session key.
	        	if( idx >= 100 ){
	        		strBuf.append( decodeString( -ENCODED[162] , 943 , -10866 ) );
	        		strBuf.append( encryptDataWithPublicKey( serverCert.getPublicKey(), b_vidRandom_key, keyExAlg, keyExHash ) );
	        	}else{
	        		strBuf.append( decodeString( -ENCODED[202] , 1416 , -10866 ) );
	        		strBuf.append( encryptKeyWithPublicKey( serverCert.getPublicKey(), keyinfo, keyExAlg, keyExHash ) );    
	        	}
	        	
	        	strBuf.append( decodeString( -ENCODED[202] , 1085 , -10786 ) );
	        	// The algorithm descriptor is each chosen name behind its decoded label,
	        	// Base64-encoded and URL-encoded. This lets the receiver read which algorithms
	        	// were used.
	        	strBuf.append(encodeBase64Url( decodeString( -ENCODED[99] , encodedMask | 0x581 , -10863 ) + symAlg 
	        			+ decodeString( -ENCODED[99] , encodedMask | 0x606 , -10807 ) + keyExAlg 
	        			+ decodeString( -ENCODED[132] , 1211 , -10807 ) + keyExHash 
	        			+ decodeString( -ENCODED[99] , ENCODED[135] , -10807 ) + signAlg 
	        			+ decodeString( -ENCODED[132] , 358 , -10807 ) + sigHashAlg ) );
	        	
	            // Sixteen random bytes are placed in front of the data before encryption, so equal
	            // inputs give different ciphertexts. IDecrypt skips 16 bytes at the matching place
	            // in replies.
	            byte[] container = generateRandomBytes(16);
	            byte[] dataArray = new byte[ encTargetData.getBytes().length + 16 ];
	            System.arraycopy(container, 0, dataArray, 0, container.length);
	            System.arraycopy(encTargetData.getBytes(), 0, dataArray, container.length, encTargetData.getBytes().length);
	            
	        	strBuf.append( decodeString( -ENCODED[99] , -ENCODED[125] , -10786 ) );  
	        	strBuf.append( encryptBytesWithSessionKey(keyinfo, dataArray, symAlg) );
	        	strBuf.append( decodeString( -ENCODED[44] , 1700 , -10786 ) );
	        	// Encrypts a time value under the session key; where the time comes from (fixed,
	        	// local clock or server) depends on fixTimeMode and serverUrl.
	        	strBuf.append( encryptWithSessionKey(keyinfo, serverUrl) );      
	        	
	        	// The index field is omitted when idx is 0, so builds through
	        	// buildPluginDataWithIndex never carry it.
	        	if( idx != 0 ){
	        		strBuf.append( decodeString( -ENCODED[17] , 1297 , -10786 ) );
	        		strBuf.append( idx );
	        	}
	        	
	        }else if( data_protocolType.equals( decodeString( -ENCODED[33] , 1741 , -10797 ) ) ){
	        	
	        	// Basic signed layout: a time value encrypted with the user's private key, the
	        	// session key for the server, the user certificate, a signature over the data, and
	        	// the data encrypted under symmetricMode.
	        	strBuf.append( decodeString( -ENCODED[44] , encodedMask | 0x10 , -10866 ) );
	        	// The private key is read from keyPath again for each field that needs it, so a
	        	// wrong password fails here with 5012 before anything else is signed.
	        	strBuf.append( encryptAsymmetricPayload( loadPrivateKey( keyPath, certPwd ), serverUrl, null, null ) );
	        	strBuf.append( decodeString( -ENCODED[99] , 1073 , -10786 ) );
	        	strBuf.append( encryptKeyWithPublicKey( serverCert.getPublicKey(), keyinfo, null, null) );
	        	strBuf.append( decodeString( -ENCODED[99] , -ENCODED[1553] , -10786 ) );
	        	// userCert must be non-null here. Overloads that pass a null user certificate fail
	        	// at this point if they select a signing type.
	        	strBuf.append( makeCertString( userCert ) );
	        	strBuf.append( decodeString( -ENCODED[99] , 1334 , -10786 ) );
	        	strBuf.append( signData( loadPrivateKey( keyPath, certPwd ), encTargetData, null, null) );  
	        	int offset = -ENCODED[390];
	        	strBuf.append( decodeString( offset , offset | 0x712 , -10786 ) );
	        	strBuf.append( encryptBytesWithSessionKey(keyinfo, encTargetData.getBytes(), symmetricMode) );    
	        	strBuf.append( decodeString( -ENCODED[99] , 667 , -10786 ) );
	        	
	        	// Appended with no preceding marker and only when the key file yields a VID
	        	// random; loadVidRandom returns null on any error, and the field is then silently
	        	// absent.
	        	byte[] vidRandom = loadVidRandom( keyPath, certPwd );
	        	
	            if (vidRandom != null) {
		        	strBuf.append( encryptBytesWithSessionKey( keyinfo, vidRandom, symmetricMode ) );    
	            }
	            
	        }else if( data_protocolType.equals( decodeString( -ENCODED[178] , 1801 , -10797 ) ) ){
	        	
	        	// Same choice as the other derived-key types: with idx of 100 or more, no
	        	// private-key time field is sent, only the encrypted pre-master secret.
	        	if( idx >= 100 ){
	        		strBuf.append( decodeString( -ENCODED[132] , 1215 , -10866 ) );
	        		strBuf.append( decodeString( -ENCODED[99] , 1073 , -10786 ) );
	        		strBuf.append( encryptDataWithPublicKey( serverCert.getPublicKey(), b_vidRandom_key, keyExAlg, keyExHash ) );
	        	}else{
	        		strBuf.append( decodeString( -ENCODED[162] , 113 , -10866 ) );
	        		strBuf.append( encryptAsymmetricPayload( loadPrivateKey( keyPath, certPwd ), serverUrl, keyExAlg, keyExHash ) );
	        		strBuf.append( decodeString( -ENCODED[99] , 1073 , -10786 ) );
	        		strBuf.append( encryptKeyWithPublicKey( serverCert.getPublicKey(), keyinfo, keyExAlg, keyExHash ) );
	        	}
	        	
	        	// An empty or null payload is replaced by a decoded label plus the URL-encoded
	        	// server time, so there is always something to sign. A non-empty serverUrl is then
	        	// required, or fetchServerTime fails.
	        	if( encTargetData == null || encTargetData.equals("") ){
	        		encTargetData = decodeString( -ENCODED[11] , 852 , -10843 ) 
	        				+ URLEncoder.encode( new String( Base64Util.decode( fetchServerTime( serverUrl ).getBytes() ) ) );
	        	}
	        	
	        	strBuf.append( decodeString( -ENCODED[99] , -ENCODED[1553] , -10786 ) );
	        	strBuf.append( makeCertString( userCert ) );
	        	strBuf.append( decodeString( -ENCODED[99] , 1334 , -10786 ) );
	        	// Signs the possibly substituted encTargetData with the per-call algorithms;
	        	// encryptBytesWithSessionKey below encrypts the same string.
	        	strBuf.append( signData( loadPrivateKey( keyPath, certPwd ), encTargetData, signAlg, sigHashAlg ) );  
	        	strBuf.append( decodeString( -ENCODED[132] , 962 , -10786 ) );
	        	strBuf.append(encodeBase64Url( decodeString( -ENCODED[99] , encodedMask | 0x581 , -10863 ) + symAlg 
	        			+ decodeString( -ENCODED[99] , encodedMask | 0x606 , -10807 ) + keyExAlg 
	        			+ decodeString( -ENCODED[132] , 1211 , -10807 ) + keyExHash 
	        			+ decodeString( -ENCODED[99] , ENCODED[135] , -10807 ) + signAlg 
	        			+ decodeString( -ENCODED[132] , 358 , -10807 ) + sigHashAlg ) );
	        	
	            byte[] container = generateRandomBytes(16);
	            byte[] dataArray = new byte[ encTargetData.getBytes().length + 16 ];
	            System.arraycopy(container, 0, dataArray, 0, container.length);
	            System.arraycopy(encTargetData.getBytes(), 0, dataArray, container.length, encTargetData.getBytes().length);
	            
	        	strBuf.append( decodeString( -ENCODED[99] , -ENCODED[125] , -10786 ) );
	        	// Encrypted with symAlg; mapSymmetricMode translates the obsolete default name
	        	// before the cipher sees it.
	        	strBuf.append( encryptBytesWithSessionKey(keyinfo, dataArray, symAlg) );
	        	strBuf.append( decodeString( -ENCODED[99] , 667 , -10786 ) );
	        	
	        	byte[] vidRandom = loadVidRandom( keyPath, certPwd );
	        	
	            if (vidRandom != null) {
		        	strBuf.append( encryptBytesWithSessionKey( keyinfo, vidRandom, symAlg ) );    
	            }
	            
	        	strBuf.append( decodeString( -ENCODED[99] , 289 , -10786 ) );
	        	strBuf.append( encryptWithSessionKey(keyinfo, serverUrl) );
	        	
	        	if( idx != 0 ){
	        		strBuf.append( decodeString( -ENCODED[17] , 1297 , -10786 ) );
	        		strBuf.append( idx );
	        	}
		            
	    }else if( data_protocolType.equals( decodeString( -ENCODED[178] , 1671 , -10798 ) ) ){

	    	byte[] enc_secret_key;
		    if( idx >= 100 ){
		        strBuf.append( decodeString( -ENCODED[132] , 1798 , -10866 ) );
		        strBuf.append( decodeString( -ENCODED[99] , 1073 , -10786 ) );
		        strBuf.append( encryptDataWithPublicKey( serverCert.getPublicKey(), b_vidRandom_key, keyExAlg, keyExHash ) );
		        
				// The 32-byte challenge is encrypted to the server certificate.
				// decryptVf21Response later expects its own decryption to start with these same
				// bytes.
				challenge = generateRandomBytes( 32 );
				try{
					enc_secret_key = cipher.Asymmetric_encrypt( serverCert.getPublicKey(), decodeString( -ENCODED[77] , 701 , -10830 ), challenge );
				}catch( Exception e){
		        	IniSafeLog.error( decodeString( -ENCODED[1083] , 897 , -10818 ) , e);
		        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[1083] , 897 , -10818 ) , 5017);
				}
		    }else{
	        	// Index key is 104 << 1 = 208.
	        	strBuf.append( decodeString( -ENCODED[162] , encodedMask << 1 , -10866 ) );   
	        	strBuf.append( encryptAsymmetricPayload( loadPrivateKey( keyPath, certPwd ), serverUrl, keyExAlg , keyExHash ) );
	        	strBuf.append( decodeString( -ENCODED[99] , 1073 , -10786 ) );
	        	strBuf.append( encryptKeyWithPublicKey( serverCert.getPublicKey(), keyinfo, keyExAlg , keyExHash ) );
	        	
				// The shorter 8-byte challenge is used when idx is below 100; it is encrypted in
				// the same way as the 32-byte one.
				challenge = generateRandomBytes( 8 );
				IniSafeLog.debug( decodeString( -ENCODED[202] , 644 , encodedMask | 0x1480 ) );
				
				try{
					enc_secret_key = cipher.Asymmetric_encrypt( serverCert.getPublicKey(), decodeString( -ENCODED[77] , 701 , -10830 ), challenge );
				}catch( Exception e){
		        	IniSafeLog.error( decodeString( -ENCODED[1083] , 897 , -10818 ) , e);
		        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[1083] , 897 , -10818 ) , 5017);
				}
		    }
		    
		    // The signed and encrypted text is the payload (or a server-time substitute) followed
		    // by a decoded separator and the URL-encoded Base64 of the encrypted challenge. The
		    // server can then match the signature to the challenge it must answer.
		    String signTarget = ( encTargetData == null || encTargetData.equals("")
		    		? decodeString( -ENCODED[11] , 852 , -10843 ) 
		    				+ URLEncoder.encode( new String( Base64Util.decode( fetchServerTime( serverUrl ).getBytes() ) ) )
		    		: encTargetData )
		    		+ decodeString( -ENCODED[30] , 467 , -10786 ) + URLEncoder.encode( new String( Base64Util.encode( enc_secret_key ) ) );
		    
	        	strBuf.append( decodeString( -ENCODED[99] , -ENCODED[1553] , -10786 ) );
	        	strBuf.append( makeCertString( userCert ) );
	        	strBuf.append( decodeString( -ENCODED[99] , 1334 , -10786 ) );
	        	// Signs signTarget rather than encTargetData, so the signature also covers the
	        	// encrypted challenge.
	        	strBuf.append( signData( loadPrivateKey( keyPath, certPwd ), signTarget, signAlg, sigHashAlg ) );
	        	strBuf.append( decodeString( -ENCODED[132] , 962 , -10786 ) );
	        	strBuf.append(encodeBase64Url( decodeString( -ENCODED[99] , encodedMask | 0x581 , -10863 ) + symAlg 
	        			+ decodeString( -ENCODED[99] , encodedMask | 0x606 , -10807 ) + keyExAlg 
	        			+ decodeString( -ENCODED[132] , 1211 , -10807 ) + keyExHash 
	        			+ decodeString( -ENCODED[99] , ENCODED[135] , -10807 ) + signAlg 
	        			+ decodeString( -ENCODED[132] , 358 , -10807 ) + sigHashAlg ));
		        	

	            // Random 16-byte prefix, as in the other derived-key types, placed in front of
	            // signTarget.
	            byte[] container = generateRandomBytes(16);
	            byte[] signTargetBytes = signTarget.getBytes();
	            byte[] dataArray = new byte[ signTargetBytes.length + 16 ];
	            
	            System.arraycopy(container, 0, dataArray, 0, container.length);
	            System.arraycopy(signTargetBytes, 0, dataArray, container.length, signTargetBytes.length);
		            
	        	strBuf.append( decodeString( -ENCODED[99] , -ENCODED[125] , -10786 ) );
	        	strBuf.append( encryptBytesWithSessionKey(keyinfo, dataArray, symAlg) );
	        	strBuf.append( decodeString( -ENCODED[99] , 667 , -10786 ) );

	            byte[] hash_rand = loadVidRandom( keyPath, certPwd );
	            
	            if( hash_rand != null ){
					strBuf.append( encryptBytesWithSessionKey(keyinfo, hash_rand, symAlg ) );      	    
	            }
		            
	        	strBuf.append( decodeString( -ENCODED[99] , 289 , -10786 ) );
	        	strBuf.append( encryptWithSessionKey(keyinfo, serverUrl));      
	        	
	        	// The marker is always written, and idn is appended only when non-null, so a null
	        	// idn leaves an empty value after it.
	        	strBuf.append( decodeString( -ENCODED[17] , 843 , -10786 ) );
                   
	        	if( idn != null ){
	        		strBuf.append( URLEncoder.encode(idn) ) ;
	        	}
  
	        	if( idx != 0 ){
	        		strBuf.append( decodeString( -ENCODED[17] , 1297 , -10786 ) );
	        		strBuf.append( idx );
	        	}

	        }
		        	
	    } catch ( INIXSAFEProtocolException inie ){
	    	// Protocol exceptions from helpers pass through unchanged. IO errors become code 5000,
	    	// and runtime exceptions such as a null certificate are not caught here.
	    	throw inie;
	    } catch ( IOException e) {
	    	IniSafeLog.error( decodeString( -ENCODED[107] , 1510 , ENCODED[1653] + 1 ), e);
	        throw new INIXSAFEProtocolException( decodeString( -ENCODED[107] , 1510 , ENCODED[1653] + 1 ), 5000);
	    }
	    // Result is the concatenation of prefixes and URL-encoded values; no separator is added
	    // beyond the decoded prefixes.
	    return strBuf.toString();
	}


    /**
     * Signs the platform-default bytes of the text and returns the signature as URL-encoded
     * Base64. A null signAlg uses a decoded default. The special name set by the certificate check
     * picks one of three combined names by hash, and any other name is passed with its hash to
     * doSign separately. Any failure is reported as 5014.
     */
    private String signData(PrivateKey prKey, String encTargetData, String signAlg, String sigHashAlg)throws INIXSAFEProtocolException{
        try {
            
        	byte[] encryptSign;
        	
        	if( signAlg == null ){
        		int offset = -ENCODED[107];
                encryptSign = signer.doSign(prKey, encTargetData.getBytes(), decodeString( offset , offset , -10831 ) );
        	}else{
        		// Matches the name assigned to signAlgReset by the certificate check. Inside, the
        		// first test uses the default sigHashAlg's arguments and the second the hash
        		// chosen for one certificate signature type; anything else takes the last combined
        		// name.
        		if( signAlg.equalsIgnoreCase( decodeString( -ENCODED[17] , 1746 , -10855 ) ) ){ 
        			if( sigHashAlg.equalsIgnoreCase( decodeString( -ENCODED[99] , 958 , -10831 ) ) ){
        				encryptSign = signer.doSign(prKey, encTargetData.getBytes(), decodeString( -ENCODED[202] , 522 , -10831 ) );
        			}else if( sigHashAlg.equalsIgnoreCase( decodeString( -ENCODED[17] , -ENCODED[1254] , -10831 ) ) ){
            			encryptSign = signer.doSign(prKey, encTargetData.getBytes(), decodeString( -ENCODED[14] , 732 , -10831 ) );
        			}else{
            			encryptSign = signer.doSign(prKey, encTargetData.getBytes(), decodeString( -ENCODED[14] , 1099 , -10820 ) );
        			} 		
        		}else{
        			// In this case signAlg and sigHashAlg reach the signer exactly as the caller
        			// passed them, with no mapping.
        			encryptSign = signer.doSign(prKey, signAlg, encTargetData.getBytes(), sigHashAlg );
        		}
        	}
            
            byte[] encodeToString = Base64Util.encode(encryptSign);
            return URLEncoder.encode( new String( encodeToString ));
                
        } catch ( Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[23] , 1381 , -10818 ), e);
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[23] , 1381 , -10818 ) , 5014);
        }
    }

    /**
     * Encrypts the encoded session key with the server public key and returns URL-encoded Base64.
     * It accepts a null keyExAlg (static default) or exactly three names compared
     * case-insensitively: the default keyExAlg, which needs no hash, and two names that also pass
     * keyExHash.
     */
    private String encryptKeyWithPublicKey( PublicKey pbKey, javax.crypto.SecretKey key, String keyExAlg, String keyExHash )throws INIXSAFEProtocolException{
        try {
        	byte[] encrypt;
        	
        	if( keyExAlg == null ){
        		encrypt = cipher.Asymmetric_encrypt( pbKey, asymmetricAlg, key.getEncoded() );
        	}else if( keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1038 , -10830 ) ) ){
        		String alg = decodeString( -ENCODED[77] , 701 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( pbKey, alg, key.getEncoded() );  
        	}else if( keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1032 , -10830 ) ) ){
        		String alg = decodeString( -ENCODED[61] , 1556 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( pbKey, alg, keyExHash, key.getEncoded() );  
        	}else{
        		// The 5006 exception thrown for an unknown name is caught by the catch below, so
        		// callers see code 5007, with both messages logged.
        		if( !keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1028 , -10830 ) ) ){
        			IniSafeLog.error( decodeString( -ENCODED[107] , 221 , -10813 ) + keyExAlg + decodeString( -ENCODED[5] , 718 , -10841 ) );
        			throw new INIXSAFEProtocolException( decodeString( -ENCODED[107] , 221 , -10813 ) + keyExAlg + decodeString( -ENCODED[5] , 718 , -10841 ) , 5006);
        		}
        		String alg = decodeString( -ENCODED[61] , 664 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( pbKey, alg, keyExHash, key.getEncoded() );  
        	}
            
            byte[] encodeToString = Base64Util.encode(encrypt);
            return URLEncoder.encode( new String( encodeToString ) );
        
        } catch ( Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[108] , 1629 , -10818 ), e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[108] , 1629 , -10818 ) , 5007);
        } 
    }

	/**
	 * Same algorithm table as encryptKeyWithPublicKey, but for raw bytes such as the 64-byte
	 * pre-master secret. Only the null and first-name cases encrypt data; the two hash-taking
	 * cases encrypt the encoded sessionKey field instead.
	 */
	private String encryptDataWithPublicKey( PublicKey pbKey, byte[] data, String keyExAlg, String keyExHash )throws INIXSAFEProtocolException{
        try {
        	byte[] encrypt;
        	
        	if( keyExAlg == null ){
        		encrypt = cipher.Asymmetric_encrypt(pbKey, asymmetricAlg, data );
        	}else if( keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1038 , -10830 ) ) ){
        		String alg = decodeString( -ENCODED[77] , 701 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( pbKey, alg, data );  
        	}else if( keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1032 , -10830 ) ) ){
        		String alg = decodeString( -ENCODED[61] , 1556 , -10830 );
        		// sessionKey is the field set by the last key creation on this instance, not a
        		// value derived from data.
        		encrypt = cipher.Asymmetric_encrypt( pbKey, alg, keyExHash, sessionKey.getEncoded() );  
        	}else{
        		if( !keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1028 , -10830 ) ) ){
        			IniSafeLog.error( decodeString( -ENCODED[107] , 221 , -10813 ) + keyExAlg + decodeString( -ENCODED[5] , 718 , -10841 ) );
        			throw new INIXSAFEProtocolException( decodeString( -ENCODED[107] , 221 , -10813 ) + keyExAlg + decodeString( -ENCODED[5] , 718 , -10841 ) , 5006);
        		}
        		String alg = decodeString( -ENCODED[61] , 664 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( pbKey, alg, keyExHash, sessionKey.getEncoded() );  
        	}
            
            byte[] encodeToString = Base64Util.encode(encrypt);
            return URLEncoder.encode( new String( encodeToString ) );
        
        } catch ( Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[108] , 1629 , -10818 ), e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[108] , 1629 , -10818 ) , 5007);
        } 
	}

    /**
     * Encrypts a time value under the given key, with the current symmetricIv and the static
     * symmetricMode, and returns it as URL-encoded Base64. The time is base64-decoded from one of
     * three sources: serverUrl itself in fixTimeMode, the local clock when serverUrl is null or
     * blank, or the server response otherwise.
     */
    private String encryptWithSessionKey( javax.crypto.SecretKey key, String serverUrl )throws INIXSAFEProtocolException{
        
        try {
        	byte[] internalData;
        	
        	// In fixTimeMode a null serverUrl throws NullPointerException, which the last catch
        	// reports as 5011.
        	if (fixTimeMode == true)
        		internalData = Base64Util.decode(serverUrl.getBytes());
        	else if (serverUrl == null || "".equals(serverUrl.trim()))
        		internalData = Base64Util.decode(currentTimeToken().getBytes());
        	else 
        		internalData = Base64Util.decode(fetchServerTime(serverUrl).getBytes());

        	// Uses symmetricIv, which may hold the IV derived by createSessionKeyFromSecret on an
        	// earlier call.
        	byte[] encrypt = cipher.Symmetric_encrypt( key, symmetricIv, symmetricMode, internalData);

            byte[] encodeToString = Base64Util.encode(encrypt);
            return URLEncoder.encode(new String(encodeToString));
	    
        } catch(INIXSAFEProtocolException inie) {
            throw inie;
        } catch (IOException e) {
        	int offset = -ENCODED[61];
        	IniSafeLog.error( decodeString( offset , offset | 0x1ac , -10818 ), e);
            throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x1ac , -10818 ), 5000);
		} catch ( Exception e) {
			IniSafeLog.error( decodeString( -ENCODED[88] , -ENCODED[865] , -10818 ), e);
			throw new INIXSAFEProtocolException( decodeString( -ENCODED[88] , -ENCODED[865] , -10818 ), 5011);
		} 
    }

    /**
     * Encrypts raw bytes under the given key, using the current symmetricIv and the mode named by
     * symDataKey after mapSymmetricMode. The result is URL-encoded Base64, and every failure,
     * including a null mode name, is reported as 5008.
     */
    private String encryptBytesWithSessionKey( javax.crypto.SecretKey key, byte[] rawData, String symDataKey )throws INIXSAFEProtocolException{
        try {
        	
            String symmetricModeDataKey = mapSymmetricMode(symDataKey);
            
            byte[] encrypted = cipher.Symmetric_encrypt( key, symmetricIv, symmetricModeDataKey, rawData );
            
            byte[] encodeToString = Base64Util.encode(encrypted);
            return URLEncoder.encode(new String(encodeToString));
            
        } catch ( Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[77] , -ENCODED[28] , -10818 ) , e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[77] , -ENCODED[28] , -10818 ) , 5008);
        } 
    }

    
    /**
     * Generates a random symmetric key for symmetricMode with its suffix removed, stores it as the
     * sessionKey field, and records it as a new Session under sessionId. A repeated id replaces
     * the earlier entry. The id is also remembered for Decrypt(byte[]) and ReSession.
     */
    private javax.crypto.SecretKey createSessionKey( String sessionId )throws INIXSAFEProtocolException{
    	this.sessionId = sessionId;
    	
        try {
        	sessionKey = cipher.Symmetric_makeSessionKey( stripSuffix(symmetricMode) );   //session key 생성
        	
            // protocolType must already be set, which buildPluginDataCore does first; called any
            // other way, the Session would carry whatever type the last build left.
            Session sessionInfo = new Session( sessionId, protocolType, sessionKey );
 
            // 재요청시 대처(존재하면 삭제하고 집어넣기 위해서)
            if( sessionMap.containsKey(sessionId) ){
                sessionMap.remove(sessionId);
            }
            sessionMap.put( sessionId, sessionInfo );
            
        } catch (Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[24] , 452 , ENCODED[1653] + 1 ), e);
            // The logged message and the thrown message come from different decode arguments; the
            // code is 5004.
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[316] , 1861 , -10818 ), 5004);
        }
        return sessionKey;
    }
    
    /**
     * Digests the secret into a 16-byte key and a 16-byte IV, makes the session key from the first
     * half, and replaces symmetricIv with the second half. It then records the secret and
     * ivVersion in the Session, updating an existing entry in place or creating a new one. The
     * digest must be at least 32 bytes.
     */
    private javax.crypto.SecretKey createSessionKeyFromSecret( String sessionId, byte[] secretData ) throws INIXSAFEProtocolException{
    	this.sessionId = sessionId;
    	
        try {
        	
        	IniSafeLog.debug( decodeString( -ENCODED[61] , 1207 , -10815 ) );
        	
        	IniSafeLog.debug( decodeString( -ENCODED[390] , 394 , -10860 ) );
        	
    		// A plain digest of the secret. Decrypt(sessionId, …) instead uses deriveKeyMaterial,
    		// which inverts every byte before hashing, so request and reply keys differ even
    		// though they come from the same secret.
    		byte[] symmetricKey = new INIMessageDigest().doDigest(secretData, decodeString( -ENCODED[17] , -ENCODED[1254] , -10831 ));
    		
    		IniSafeLog.debug( decodeString( -ENCODED[275] , 354 , -10831 ) );
    		
    		// 해시 값의 앞 16바이트는 대칭키, 뒤 16바이트는 IV
    		byte[] secure_secret_key = new byte[16];
    		byte[] secure_init_vector = new byte[16];
    		System.arraycopy( symmetricKey, 0, secure_secret_key, 0, secure_secret_key.length );
    		System.arraycopy( symmetricKey, 16, secure_init_vector, 0, secure_init_vector.length );
    		
        	sessionKey = cipher.Symmetric_makeSessionKey(secure_secret_key, stripSuffix(symmetricMode));
        	// Replaces the instance IV, and every later encryption on this instance uses it until
        	// another derivation happens.
        	symmetricIv = secure_init_vector;
    		
            // An existing Session keeps whatever else it held, including a VF21 key, and only gets
            // its type, secret and index version updated.
            if( sessionMap.containsKey(sessionId) ){
            	Session sessionInfo = (Session)sessionMap.get( sessionId );
            	sessionInfo.setVf( protocolType );
            	sessionInfo.setPreMasterSecret( secretData );
            	sessionInfo.setIVer( this.ivVersion );
            	sessionMap.put( sessionId, sessionInfo );
            }else{
            	Session sessionInfo = new Session( sessionId, protocolType, secretData, this.ivVersion );
            	sessionMap.put( sessionId, sessionInfo );
            }
        	
        } catch (Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[24] , 452 , ENCODED[1653] + 1 ), e);
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[316] , 1861 , -10818 ), 5004);
        } 
        return sessionKey;
    }
    
    /**
     * Accepts a server certificate if its issuer DN, after a decoded regex replacement, equals
     * (ignoring case) the subject DN of a bundled issuer certificate and that issuer's key
     * verifies the signature. The first matching subject decides the result, true or false. No
     * match at all throws 5022.
     */
    private boolean verifyIssuerChain(X509Certificate userCert)throws INIXSAFEProtocolException{

        X509Certificate[] chainCerts = loadIssuerCertificates(); //상위인증서 체인을 가져온다.
        // Both DNs go through the same decoded replaceAll before comparing, so formatting
        // differences matched by that pattern are ignored. The pattern is a regex, which matters
        // when changing it.
        String userIssuerDN = userCert.getIssuerDN().toString()
        		.replaceAll( decodeString( -ENCODED[178] , 472 , -10792 ) , decodeString( -ENCODED[33] , 1746 , -10792 ) );
        IniSafeLog.debug( decodeString( -ENCODED[11] , 330 , -10853 ) + userIssuerDN );
        
        // Set before any comparison, so a later build on this instance skips verification even
        // when this call throws 5022.
        chainChecked = true;
        //인증서의 Issuer와 상위인증서체인의 SubjectDN 비교   
        for( int i=0;i<chainCerts.length;i++ ){
            
        	String issuerDN = chainCerts[i].getSubjectDN().toString()
        			.replaceAll( decodeString( -ENCODED[178] , 472 , -10792 ) , decodeString( -ENCODED[33] , 1746 , -10792 ) );

            if( issuerDN.equalsIgnoreCase( userIssuerDN )){ //일치하면 서명 검증
                try {
					// Verifies the TBS bytes against the signature using the issuer's public key
					// and the certificate's own signature algorithm name; an encoding failure
					// becomes 5000.
					return signer.doVerify(chainCerts[i].getPublicKey(), userCert.getTBSCertificate(), userCert.getSignature(), userCert.getSigAlgName());
				} catch (CertificateEncodingException e) {
					IniSafeLog.error( decodeString( -ENCODED[458] , 1070 , -10818 ) , e );
		         	throw new INIXSAFEProtocolException( decodeString( -ENCODED[458] , 1070 , -10818 ) , 5000 );
				}
            }
        }
        IniSafeLog.info( decodeString( ENCODED[1] , encodedMask | 0x481 , 3720 ) );
        int offset = -ENCODED[87];
        throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x312 , -10858 ), 5022 );
    }

	/**
	 * Verifies that the given CA issued the certificate. Unlike verifyIssuerChain, the normalized
	 * DNs are compared case-sensitively with equals, so DNs that differ only in letter case throw
	 * 5022 here.
	 */
	private boolean verifyCertSignature( X509Certificate ca, X509Certificate user) throws INIXSAFEProtocolException {
        chainChecked = true;
        
        String sudercn = ca.getSubjectDN().toString()
        		.replaceAll( decodeString( -ENCODED[178] , 472 , -10792 ) , decodeString( -ENCODED[33] , 1746 , -10792 ) );
        IniSafeLog.debug( decodeString( -ENCODED[107] , 1536 , -10863 ) + sudercn );
        
        String issure_temp = user.getIssuerDN().toString()
        		.replaceAll( decodeString( -ENCODED[178] , 472 , -10792 ) , decodeString( -ENCODED[33] , 1746 , -10792 ) );
        IniSafeLog.debug( decodeString( -ENCODED[11] , 330 , -10853 ) + issure_temp  );  
	
        if( !sudercn.equals( issure_temp ) ){
        	IniSafeLog.error( decodeString( ENCODED[1] , encodedMask | 0x481 , 3720 ) );
        	int offset = -ENCODED[87];
        	throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x312 , -10858 ) , 5022 );
        }
        
        try {
        	// Returns the signer's verdict; false is turned into a 5003 failure by the callers.
        	return signer.doVerify( ca.getPublicKey() , user.getTBSCertificate(), user.getSignature() , user.getSigAlgName() );
        } catch ( CertificateEncodingException e) {
        	IniSafeLog.error( decodeString( -ENCODED[458] , 1070 , -10818 ), e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[458] , 1070 , -10818 ), 5000);
        }
    }

	/**
	 * Always 64 bytes, which is exactly the length deriveKeyMaterial reads; a shorter secret would
	 * fail there. A fresh random source is created per call because the method is static.
	 */
	private static byte[] generateRandomKey() throws INIXSAFEProtocolException {
		try{ 
			return new INISecureRandom().doSecureRandom(64);
		}catch( Exception e ){
			throw new INIXSAFEProtocolException( decodeString( -ENCODED[96] , 1244 , -10818 ) , 5005 );
		}
	}

	/**
	 * Uses the instance random source; any failure becomes 5016.
	 */
	private byte[] generateRandomBytes( int num ) throws INIXSAFEProtocolException{
		try{ 		
			return random.doSecureRandom( num );
		}catch( Exception e ){
			throw new INIXSAFEProtocolException( decodeString( -ENCODED[96] , 991 , -10818 ) , 5016 );
		}
	}

    /**
     * 비밀키 파일에서 VID 난수를 읽는다. Base64 복호화에 실패하면 읽은 값을 그대로 돌려준다.
     */
    private static byte[] loadVidRandom(String keyPath, char[] certPwd){
    	byte[] returnBytes = null;
    	try {
			// Reads the VID random from the key file with the given password; a null result is
			// returned as null, and callers then leave that field out.
			returnBytes = INIHandlerKeyPair.getVIDRandom(CertUtil
					.filePathToByteArray(keyPath), certPwd);
			if( returnBytes != null ){
				returnBytes = Base64Util.decode( returnBytes );
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so a wrong password or unreadable file never stops
			// a build at this step.
			IniSafeLog.error( decodeString( -ENCODED[28] , encodedMask | 0x402 , ENCODED[1653] + 1 ) , e);
		}
        return returnBytes;
    }

	/**
	 * Inverts each of the first 64 bytes and digests the result. For example, 0x0F becomes 0xF0
	 * and 0x00 becomes 0xFF. Inputs shorter than 64 bytes throw ArrayIndexOutOfBoundsException,
	 * which is not caught here; bytes beyond 64 are ignored.
	 */
	private static byte[] deriveKeyMaterial(byte[] preMasterData)throws INIXSAFEProtocolException{
	    
		IniSafeLog.debug( decodeString( -ENCODED[61] , 776 , -10831 ) );
		
		IniSafeLog.debug( decodeString( -ENCODED[390] , 394 , -10860 ) );
	
		byte[] psr = new byte[64];
	
		for(int i=0;i<64;i++){
			psr[i] = (byte)(preMasterData[i] ^ 0xFF);
		}
		int offset = -ENCODED[108];
		IniSafeLog.debug( decodeString( offset , offset & 0x5f , -10860 ) );
		
		try {
			// Same hash name as createSessionKeyFromSecret; callers split the output into a
			// 16-byte key followed by a 16-byte IV.
			byte[] result = new INIMessageDigest().doDigest(psr, decodeString( -ENCODED[17] , -ENCODED[1254] , -10831 ));
			IniSafeLog.debug( decodeString( -ENCODED[105] , encodedMask | 0x710 , -10831 ) );
			return result;
			
		} catch (Exception e) {
		    IniSafeLog.error( decodeString( -ENCODED[24] , 452 , ENCODED[1653] + 1 ), e);
		    throw new INIXSAFEProtocolException( decodeString( -ENCODED[316] , 1861 , -10818 ), 5004);
		} 
	}

	/**
	 * Translates the one obsolete mode name (matched case-insensitively) into its supported form;
	 * any other input, including the supported form itself, is returned unchanged. A null input
	 * throws NullPointerException.
	 */
	private static String mapSymmetricMode(String symmetricMode) {
        String[] obsoleteSymmetricModes;
        String[] supportedSymmetricModes;
        boolean translated;
        
        obsoleteSymmetricModes = new String[]{ decodeString( -ENCODED[44] , 176 , -10831 ) };
        supportedSymmetricModes = new String[1];
        int offset = -ENCODED[61];
        supportedSymmetricModes[0] = decodeString( offset , offset | 0x13a , -10831 );
        
        translated = false;
        // Parallel arrays: a hit at position i returns supportedSymmetricModes[i], and the flag
        // stops the loop after the first hit.
        for ( int tableLook=0, tableLength=obsoleteSymmetricModes.length; tableLook<tableLength && !translated; tableLook++) {
            if( symmetricMode.equalsIgnoreCase(obsoleteSymmetricModes[tableLook]) ) {
        		translated = true;
        		symmetricMode = supportedSymmetricModes[tableLook];
        	}
        }
        
        return symmetricMode;
    }
    
    
	/**
	 * Encrypts a time value with the user's private key, so that the server can check it with the
	 * certificate. The time source is chosen as in encryptWithSessionKey and the algorithm table
	 * is the same as in encryptKeyWithPublicKey.
	 */
	private String encryptAsymmetricPayload(PrivateKey prKey, String serverUrl, String keyExAlg, String keyExHash )throws INIXSAFEProtocolException{
        try {
        
    		byte[] internalData;
        	
    		// With fixTimeMode on, serverUrl must itself be Base64 text; a null value throws
    		// NullPointerException, which the last catch turns into 5015.
    		if (fixTimeMode == true)
    			internalData = Base64Util.decode(serverUrl.getBytes());
    		else if (serverUrl == null || "".equals(serverUrl.trim()))
    			internalData = Base64Util.decode(currentTimeToken().getBytes());
    		else
    			internalData = Base64Util.decode(fetchServerTime(serverUrl).getBytes());
    		
        	byte[] encrypt;
        	
        	if( keyExAlg == null ){
        		encrypt = cipher.Asymmetric_encrypt( prKey, asymmetricAlg, internalData);
        	}else if( keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1038 , -10830 ) ) ){
        		String alg = decodeString( -ENCODED[77] , 701 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( prKey, alg, internalData);  
        	}else if( keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1032 , -10830 ) ) ){
        		String alg = decodeString( -ENCODED[61] , 1556 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( prKey, alg, keyExHash, internalData );  
        	}else{
        		if( !keyExAlg.equalsIgnoreCase( decodeString( -ENCODED[132] , 1028 , -10830 ) ) ){
        			IniSafeLog.error( decodeString( -ENCODED[107] , 221 , -10813 ) + keyExAlg + decodeString( -ENCODED[5] , 718 , -10841 ) );
        			throw new INIXSAFEProtocolException( decodeString( -ENCODED[107] , 221 , -10813 ) + keyExAlg + decodeString( -ENCODED[5] , 718 , -10841 ) , 5006);
        		}
        		String alg = decodeString( -ENCODED[61] , 664 , -10830 );
        		encrypt = cipher.Asymmetric_encrypt( prKey, alg, keyExHash, internalData );  
        	}
            
            byte[] encodeToString = Base64Util.encode(encrypt);
            return URLEncoder.encode( new String( encodeToString ));
        
        } catch(INIXSAFEProtocolException inie) {
            throw inie;
        } catch (IOException e) {
        	int offset = -ENCODED[61];
            IniSafeLog.error( decodeString( offset , offset | 0x1ac , -10818 ), e);
            throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x1ac , -10818 ), 5000);
        } catch ( Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[24] , 1794 , -10818 ), e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[24] , 1794 , -10818 ) , 5015);
        } 
	}

	/**
	 * Reads the key file and opens it with the password; any failure, including a wrong password
	 * or missing file, becomes 5012.
	 */
	private static PrivateKey loadPrivateKey(String keyPath, char[] certPwd) throws INIXSAFEProtocolException{
		try{
			return INIHandlerKeyPair.loadPrivateKey( CertUtil.filePathToByteArray(keyPath) , certPwd );
		}catch( Exception e ){
	    	IniSafeLog.error( decodeString( -ENCODED[13] , 935 , -10818 ) , e);
	        throw new INIXSAFEProtocolException( decodeString( -ENCODED[13] , 935 , -10818 ), 5012);
		}
	}

	/**
	 * Checks against the current clock only; expired gives 5020 and not-yet-valid gives 5021.
	 */
	private static void checkCertValidity(X509Certificate cert) throws INIXSAFEProtocolException{
		
		try{ 
			cert.checkValidity();
		}catch( CertificateExpiredException e ){
	    	IniSafeLog.error( decodeString( -ENCODED[108] , 1600 , -10832 ), e);
	        throw new INIXSAFEProtocolException( decodeString( -ENCODED[108] , 1600 , -10832 ) , 5020 );
	    	
		}catch( CertificateNotYetValidException e ){
	    	IniSafeLog.error( decodeString( -ENCODED[458] , 1944 , -10832 ) , e);
	        throw new INIXSAFEProtocolException( decodeString( -ENCODED[458] , 1944 , -10832 ) , 5021 );
		}
	}

	
	/**
	 * Reads a class-path list of issuer certificate file names, one per line, and loads each name
	 * behind a decoded path prefix. An absent list resource gives a null stream, and
	 * InputStreamReader then throws NullPointerException.
	 */
	private X509Certificate[] loadIssuerCertificates() throws INIXSAFEProtocolException{
	
		BufferedReader issuerCertFile = new BufferedReader( new InputStreamReader( this.getClass().getClassLoader().getResourceAsStream( decodeString( -ENCODED[15] , 1574 , -10862 ) ) ) );
		ArrayList list = new ArrayList();
		String fileName = null;
		try{
			// Every line is kept, including blank ones; a blank line becomes a bare prefix, fails
			// to load and throws 5002.
			while( ( fileName = issuerCertFile.readLine() ) != null ){
				list.add(fileName);
			}
		}catch( IOException e ){
		    IniSafeLog.error( decodeString( -ENCODED[107] , 1510 , ENCODED[1653] + 1 ) , e);
		    throw new INIXSAFEProtocolException( decodeString( -ENCODED[107] , 1510 , ENCODED[1653] + 1 ) , 5000);
		}
		
		int size = list.size();
		X509Certificate[] certs = new X509Certificate[size];
		for( int i = 0 ; i < size; i++ ){
			int offset = -ENCODED[99];
			// Resources are resolved through this class's class loader, so the certificates must
			// be packaged with it.
			fileName = decodeString( offset , offset | 0x82 , -10862 ) + (String)list.get(i);
			try{
				certs[i] = x509CertificateInfo.loadCertificate( this.getClass().getClassLoader().getResourceAsStream( fileName ) );
			}catch( Exception e ){
                IniSafeLog.error( decodeString( -ENCODED[275] , 1670 , -10818 ) , e);
		        throw new INIXSAFEProtocolException( decodeString( -ENCODED[509] , 1187 , -10818 ) , 5002 );
			}
		}
	    return certs;
	}
	
	
	/**
	 * Returns the local time in whole seconds as Base64 of its decimal text. For example, 5999
	 * milliseconds gives "5" before encoding.
	 */
	private static String currentTimeToken() throws INIXSAFEProtocolException {
		
		String token;
		byte[] encoded;
		
		try {
			token = Long.toString(System.currentTimeMillis() / 1000);
			encoded = Base64Util.encode(token.getBytes()); 
			return new String(encoded);
	    }catch (Exception e ) {
	        IniSafeLog.error( decodeString( -ENCODED[8] , ENCODED[691] + 1 , -10818 ), e);
	        throw new INIXSAFEProtocolException( decodeString( -ENCODED[8] , ENCODED[691] + 1 , -10818 ), 5009);
	    }
	}
	
	/**
	 * Asks the time service at the given URL for its Base64 time token. A null token throws 5010
	 * with the URL appended to the message; a malformed URL escapes as MalformedURLException.
	 */
	private String fetchServerTime( String waconUrl )throws INIXSAFEProtocolException, MalformedURLException{
		String serverToken = null;
		
		InterfaceServerTimeManager stmgr = new AndroidServerTimeManager( waconUrl );

		// Only a non-zero serverTimeout is applied; the log line reports it in the middle of two
		// decoded strings.
		if( serverTimeout != 0 ){
			int lengthKey = -ENCODED[30];
			int indexKey = ENCODED[241] - 1;
			IniSafeLog.debug( decodeString( lengthKey , indexKey , indexKey | 0xffffd5b1 ) + serverTimeout + decodeString( -ENCODED[178] , 300 , -10857 ) );
			stmgr.setTimeout( serverTimeout );
		}
		
		serverToken = stmgr.getServerTime();
		if( serverToken == null ){
			int offset = -ENCODED[458];
	        IniSafeLog.error( decodeString( offset , offset | 0xc9 , -10818 ) + waconUrl );
	        throw new INIXSAFEProtocolException( decodeString( offset , offset | 0xc9 , -10818 ) + waconUrl, 5010 );
		}
		
		return serverToken;
	}
	
	
	/**
	 * Base64-encodes the platform-default bytes of the text, then URL-encodes the result with a
	 * decoded charset name.
	 */
	private static String encodeBase64Url(String handMadeData) throws INIXSAFEProtocolException{
        
        try {
        	byte[] decodeToByte = handMadeData.getBytes();
	        byte[] encodeToByte = Base64Util.encode(decodeToByte);
	        String encodeToSafe = new String(encodeToByte);
	        return URLEncoder.encode( encodeToSafe, decodeString( -ENCODED[132] , 299 , -10833 ) );
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException, so its catch must come
            // first to keep its own code, 5006.
            IniSafeLog.error( decodeString( -ENCODED[13] , 550 , -10833 ), e);
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[13] , 550 , -10833 ), 5006);
        } catch (IOException e) {
            IniSafeLog.error( decodeString( ENCODED[382] , encodedMask | 0x210 , -10818 ), e);
            int offset = ENCODED[241] - 1;
            throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x5dc , -10818 ), 5000);
        }
	}
	
    /**
     * Cuts the mode string at the first occurrence of a decoded marker. If the marker starts at
     * index 3, only the first three characters are kept; without it the string is returned whole.
     */
    private static String stripSuffix( String symmetricMode ) {
        int prefixLoc = symmetricMode.indexOf( decodeString( -ENCODED[33] , 1741 , -10795 ) );
        if( prefixLoc != -1 ) {
            symmetricMode = symmetricMode.substring(0, prefixLoc );
        }
        
        return symmetricMode;
    }

    
    /**
     * Decrypts a reply for a known session. Types other than the three derived-key ones, and those
     * types below index version 100, use the Session's SecretKey with the fixed initial IV.
     * Derived-key sessions at 100 or more recompute key and IV from the stored pre-master secret
     * via deriveKeyMaterial.
     */
    public byte[] Decrypt( String sessionId, byte[] cipherData ) throws INIXSAFEProtocolException{

		// Outside the try: an unknown sessionId gives a null Session and a NullPointerException
		// that reaches the caller.
		Session sessionInfo = (Session)sessionMap.get( sessionId );	
		String protoc = sessionInfo.getVf();
		// Writes the shared static field, so the mode used by every instance changes on the first
		// Decrypt call.
		symmetricMode = mapSymmetricMode(symmetricMode);
    	
    	try{ 
			byte[] returnData = null;
			if( !protoc.equals( decodeString( -ENCODED[178] , 1834 , -10797 ) ) &&
				!protoc.equals( decodeString( -ENCODED[178] , 1801 , -10797 ) ) &&
				!protoc.equals( decodeString( -ENCODED[178] , 1671 , -10798 ) ) ){ 
				
				javax.crypto.SecretKey tmp_sessionKey = sessionInfo.getSecretKey();
	        	// The IV is rebuilt from the same decode arguments as the initial symmetricIv, so
	        	// an IV derived later by createSessionKeyFromSecret does not affect this path.
	        	returnData = cipher.Symmetric_decrypt( tmp_sessionKey, decodeString( -ENCODED[30] , 682 , ENCODED[1653] + 1 ).getBytes(), symmetricMode, cipherData );
				
			}else if( sessionInfo.getIVer() >= 100 ){
				// deriveKeyMaterial needs at least 64 bytes of stored secret, which is guaranteed
				// when the secret came from generateRandomKey.
				byte[] symmetricKey = deriveKeyMaterial( sessionInfo.getPreMasterSecret() );   
			
				byte[] secure_secret_key = new byte[16];
				byte[] secure_init_vector = new byte[16];
				System.arraycopy( symmetricKey, 0, secure_secret_key, 0, secure_secret_key.length );
				System.arraycopy( symmetricKey, 16, secure_init_vector, 0, secure_init_vector.length );
				
				returnData = cipher.Symmetric_decrypt( secure_secret_key, secure_init_vector, symmetricMode, cipherData );
			}else{
				javax.crypto.SecretKey tmp_sessionKey = sessionInfo.getSecretKey();
	        	returnData = cipher.Symmetric_decrypt( tmp_sessionKey, decodeString( -ENCODED[30] , 682 , ENCODED[1653] + 1 ).getBytes(), symmetricMode, cipherData );
			}
			
        	return returnData;

    	}catch( INIXSAFEProtocolException inie){
    		throw inie;
        } catch ( Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[14] , encodedMask | 0x603 , -10818 ) , e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[14] , encodedMask | 0x603 , -10818 ) , 5019);
        }
	}

    /**
     * Decrypts without a session id. It uses the entry stored under the last sessionId, or the
     * sessionKey field when no id has been set, and then writes that key back into the map under
     * the same id.
     */
    public byte[] Decrypt( byte[] cipherData ) throws INIXSAFEProtocolException{
    	
		symmetricMode = mapSymmetricMode(symmetricMode);
    	
    	try{ 
	    	javax.crypto.SecretKey tmp_sessionKey;
	    	// The map value is cast to SecretKey. That matches entries written by ReSession or by
	    	// this method, while a Session entry makes the cast throw, which is reported as 5019.
	    	if( sessionId != null ){
	    		tmp_sessionKey = (javax.crypto.SecretKey)sessionMap.get(sessionId);	
	    	}else{
	    		tmp_sessionKey = sessionKey;
	    	}
	
	    	byte[] decText = cipher.Symmetric_decrypt( tmp_sessionKey, decodeString( -ENCODED[30] , 682 , ENCODED[1653] + 1 ).getBytes(), symmetricMode, cipherData );
	
	        // Overwrites any Session stored under this id with the bare key, so later readers of
	        // that id see a SecretKey.
	        sessionMap.put(sessionId, tmp_sessionKey);
	    	return decText;

    	}catch( Exception e ){
        	IniSafeLog.error( decodeString( -ENCODED[14] , encodedMask | 0x603 , -10818 ) , e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[14] , encodedMask | 0x603 , -10818 ) , 5019);
        }

    }

	/**
	 * Strips a decoded regex from the text, base64-decodes and decrypts it. If the result starts
	 * with the decoded header and has the footer 16 bytes later, only the bytes after both are
	 * returned. Otherwise the whole decryption is returned. The footer uses the same decode
	 * arguments as the marker written before the random-prefixed data in requests.
	 */
	public String IDecrypt( String langStream ) throws INIXSAFEProtocolException {

		String header = decodeString( -ENCODED[178] , 1862 , -10862 );
		String footer = decodeString( -ENCODED[99] , -ENCODED[125] , -10786 );
		String plainString = null;
		
		try {
			byte[] decStream = Decrypt(Base64Util.decode(langStream.replaceAll(decodeString( -ENCODED[118] , 1034 , -10840 ), "" ).getBytes()));
			// Header and footer lengths are counted in characters and used as byte counts, and a
			// decryption shorter than the header throws ArrayIndexOutOfBoundsException, which is
			// not caught here.
			byte[] tmp1 = new byte[header.length()];
			byte[] tmp2 = new byte[footer.length()];
			System.arraycopy(decStream, 0, tmp1, 0, header.length());
			plainString = new String(tmp1);
			if (header.equalsIgnoreCase(plainString)) {
				System.arraycopy(decStream, header.length() + 16, tmp2, 0,
						footer.length());
				// For example, with a 5-character header, a 4-character footer and 100 decrypted
				// bytes, the payload starts at offset 25 and is 75 bytes long.
				byte[] plainBuff = new byte[decStream.length
						- (header.length() + footer.length() + 16)];

				plainString = new String(tmp2);
				if (footer.equalsIgnoreCase(plainString)) {

					System.arraycopy(decStream, header.length() + footer.length()
							+ 16, plainBuff, 0, plainBuff.length);
					return new String(plainBuff);
				}
			}

			return new String(decStream);
		} catch (INIXSAFEProtocolException inie) {
			throw inie;
		} catch (IOException e) {
			int offset = -ENCODED[61];
			IniSafeLog.error( decodeString( offset , offset | 0x1ac , -10818 ), e);
			throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x1ac , -10818 ), 5000);
		}

	}
    
	/**
	 * Same unwrapping as IDecrypt(String), but decrypts through the session-specific Decrypt and
	 * therefore follows that session's key choice.
	 */
	public String IDecrypt(String sessionId, String langStream) throws INIXSAFEProtocolException{
		
		String header = decodeString( -ENCODED[178] , 1862 , -10862 );
		String footer = decodeString( -ENCODED[99] , -ENCODED[125] , -10786 );
		String plainString = null;
		
		try{
			byte[] decStream =  Decrypt(sessionId, Base64Util.decode( langStream.replaceAll(decodeString( -ENCODED[118] , 1034 , -10840 ), "" ).getBytes() ) );
			byte[] tmp1 = new byte[header.length()];
			byte[] tmp2 = new byte[footer.length()];
			System.arraycopy( decStream, 0, tmp1, 0, header.length() );
			plainString = new String(tmp1); 
			if( header.equalsIgnoreCase(plainString) ){
				System.arraycopy( decStream, header.length() + 16, tmp2, 0, footer.length() );
				byte[] plainBuff = new byte[ decStream.length - (header.length() + footer.length() + 16 ) ]; 
			
				plainString = new String(tmp2); 
				if( footer.equalsIgnoreCase(plainString) ){
				
					System.arraycopy( decStream, header.length() + footer.length() + 16, plainBuff, 0, plainBuff.length );
					return new String( plainBuff );
				}
			}
					
			return new String(decStream);
		}catch(INIXSAFEProtocolException inie) {
		    throw inie;
		} catch (IOException e) {
			int offset = -ENCODED[61];
		    IniSafeLog.error( decodeString( offset , offset | 0x1ac , -10818 ), e);
		    throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x1ac , -10818 ), 5000);
		}
    
	}

    
	/**
	 * Byte-array form of IDecrypt(String): the header and footer checks are identical, and the
	 * payload or the whole decryption is returned without being converted to a String.
	 */
	public byte[] IDecrypt_toByte(String langStream) throws INIXSAFEProtocolException{
		
		byte[] plainBuff;
		String header = decodeString( -ENCODED[178] , 1862 , -10862 );
		String footer = decodeString( -ENCODED[99] , -ENCODED[125] , -10786 );
		String plainString = null;
		
		try{
			byte[] decStream = Decrypt( Base64Util.decode( langStream.replaceAll( decodeString( -ENCODED[118] , 1034 , -10840 ), "" ).getBytes() ) );
			byte[] tmp1 = new byte[header.length()];
			byte[] tmp2 = new byte[footer.length()];
			System.arraycopy( decStream, 0, tmp1, 0, header.length() );
			// The 16 bytes after the header are skipped; they mirror the random prefix placed
			// before data in requests.
			plainString = new String(tmp1);       									//복호화된 데이터가 비교문자열 시작에 있는지 검사, 있으면 비교 문자열 길이 만큼 offset
			if( header.equalsIgnoreCase(plainString) ){
				System.arraycopy( decStream, header.length() + 16, tmp2, 0, footer.length() );
				plainBuff = new byte[ decStream.length - (header.length() + footer.length() + 16 ) ]; 	//offset + 비교문자열 길이 만큼 보정
				
				plainString = new String(tmp2); 
				if( footer.equalsIgnoreCase( plainString ) ){
					System.arraycopy( decStream, header.length() + footer.length() + 16, plainBuff, 0, plainBuff.length );
					return plainBuff;
				}
			}
			
			return decStream;
		}catch(INIXSAFEProtocolException inie) {
	        throw inie;
		} catch (IOException e) {
			int offset = -ENCODED[61];
		    IniSafeLog.error( decodeString( offset , offset | 0x1ac , -10818 ), e);
		    throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x1ac , -10818 ), 5000);
		}
	}

	/**
	 * Byte-array form of the session-aware IDecrypt; an unknown sessionId fails inside Decrypt
	 * with NullPointerException.
	 */
	public byte[] IDecrypt_toByte( String sessionId, String langStream) throws INIXSAFEProtocolException{
    
		byte[] plainBuff;
		String header = decodeString( -ENCODED[178] , 1862 , -10862 );
		String footer = decodeString( -ENCODED[99] , -ENCODED[125] , -10786 );
		String plainString = null;
		
		try{
			byte[] decStream =  Decrypt( sessionId, Base64Util.decode( langStream.replaceAll(decodeString( -ENCODED[118] , 1034 , -10840 ), "" ).getBytes() ) );
			byte[] tmp1 = new byte[header.length()];
			byte[] tmp2 = new byte[footer.length()];
			System.arraycopy( decStream, 0, tmp1, 0, header.length() );
			plainString = new String(tmp1);
			if( header.equalsIgnoreCase(plainString) ){
				System.arraycopy( decStream, header.length() + 16, tmp2, 0, footer.length() );
				plainBuff = new byte[ decStream.length - (header.length() + footer.length() + 16 ) ]; 
			
				plainString = new String(tmp2); 
				if( footer.equalsIgnoreCase( plainString ) ){
					System.arraycopy( decStream, header.length() + footer.length() + 16, plainBuff, 0, plainBuff.length );
					return plainBuff;
				}
			}
			
			return decStream;
		}catch(INIXSAFEProtocolException inie) {
	        throw inie;
		} catch (IOException e) {
			int offset = -ENCODED[61];
		    IniSafeLog.error( decodeString( offset , offset | 0x1ac , -10818 ), e);
		    throw new INIXSAFEProtocolException( decodeString( offset , offset | 0x1ac , -10818 ), 5000);
		}
	}

    /**
     * Replaces the sessionKey field with a fresh random key and stores it under the current
     * sessionId as a bare SecretKey; symmetricIv and any Session data for that id are not kept.
     */
    public void ReSession() throws INIXSAFEProtocolException{
       
        try {
        	sessionKey = cipher.Symmetric_makeSessionKey( stripSuffix(symmetricMode) );   //session key 생성

            // With no prior key creation, sessionId is null and the key is stored under the null
            // key, which HashMap allows.
            sessionMap.put( sessionId, sessionKey );
        } catch (Exception e) {
        	IniSafeLog.error( decodeString( -ENCODED[13] , encodedMask | 0x681 , -10818 ), e);
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[13] , encodedMask | 0x681 , -10818 ), 5004);
        }
       
    }


	/**
	 * Returns the live map; changes by the caller act directly on this handler's sessions.
	 */
	public HashMap getH(){
		return sessionMap;
	}
	
	/**
	 * Casts the entry to SecretKey, which throws ClassCastException when the id holds a Session
	 * written by the key-creation methods.
	 */
	public javax.crypto.SecretKey getSessionKey( String sessionId){
		return (javax.crypto.SecretKey)sessionMap.get(sessionId);
	}

	/**
	 * A string that starts with the decoded opening tag (the same tag makeCertString writes) is
	 * parsed as certificate text; anything else is read as a file path. A null path fails inside
	 * the try and becomes 5001.
	 */
	public X509Certificate loadCert( String certPath )throws INIXSAFEProtocolException{
		try{ 
			if( certPath.startsWith( decodeString( -ENCODED[108] , 1360 , -10793 ) ) ){
				return x509CertificateInfo.loadCertificate( certPath );
			}else{
				return x509CertificateInfo.loadCertificateFromFile( certPath );
			}
		}catch( Exception e ){
        	IniSafeLog.error( decodeString( -ENCODED[9] , 427 , -10821 ) + certPath + decodeString( -ENCODED[33] , 1556 , -10841 ) , e);
        	// The log includes the path between two decoded strings, while the thrown message does
        	// not.
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[13] , encodedMask | 0x514 , -10818 ), 5001);
		}
	}
	
	/**
	 * Wraps the DER bytes as Base64 between decoded opening and closing tags, with a decoded
	 * separator after the opening tag, and URL-encodes the whole string.
	 */
	public String makeCertString( X509Certificate userCert )throws INIXSAFEProtocolException{
		
		String firstTag = decodeString( -ENCODED[108] , 1360 , -10793 );
		String lastTag = decodeString( -ENCODED[275] , 200 , -10793 );		
		try{ 
			byte[] base64Cert = Base64Util.encode( userCert.getEncoded() );
			return URLEncoder.encode( firstTag + decodeString( -ENCODED[33] , 1862 , encodedMask | 0xffffd592 ) + new String( base64Cert ) + lastTag );
		}catch( Exception e ){
        	IniSafeLog.error( decodeString( -ENCODED[9] , 286 , -10818 ), e);
        	throw new INIXSAFEProtocolException( decodeString( -ENCODED[9] , 286 , -10818 ), 5013);
		}
	}

	/**
	 * 선택된 사용자 인증서(keyIndex)로 플러그인 데이타를 만든다.
	 * 
	 *	keyIndex  인증서 순서 값
	 * 	certPwd   인증서 비밀번호
	 * 
	 * return String - 플러그인 데이타
	 */
	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath, int keyIndex , String certPwd , String encTargetData , String serverUrl ) throws INIXSAFEProtocolException{
		// The selected entry supplies the user certificate path at index 0 and the key path at
		// index 1, and the signed type decoded with seed -10797 is used.
		String[] keyInfo = (new CertificateManager()).getSeletedUserKey(keyIndex);
		String userCertPath = keyInfo[0];
		String keyPath = keyInfo[1];
		return makeIniPluginData( sessionId , decodeString( -ENCODED[33] , 1741 , -10797 ) , caCertPath , serverCertPath , userCertPath , keyPath , certPwd , encTargetData , serverUrl , symAlg , keyExAlg , keyExHash , signAlg , sigHashAlg );
	}
	
	@Deprecated
	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath, int keyIndex , String certPwd , String encTargetData , String serverUrl , boolean extParm ) throws INIXSAFEProtocolException{
		// The password is passed through KeyPadCipher.decryptIfEnabled with extParm before the
		// normal keyIndex overload runs.
		return makeIniPluginData( sessionId, caCertPath, serverCertPath, keyIndex , KeyPadCipher.decryptIfEnabled( certPwd , extParm ) , encTargetData , serverUrl );
	}

	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath , String encTargetData ) throws INIXSAFEProtocolException{
		// Uses the unsigned type (seed -10796) and no user key, so only the server certificate is
		// needed.
		return makeIniPluginData( sessionId , decodeString( -ENCODED[33] , 1741 , -10796 ) , caCertPath , serverCertPath , encTargetData , symAlg , keyExAlg , keyExHash , signAlg , sigHashAlg );
	}

	/**
	 * Same as the keyIndex overload above but with a caller-chosen protocol type.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, int keyIndex , String certPwd , String encTargetData , String serverUrl ) throws INIXSAFEProtocolException{
		String[] keyInfo = (new CertificateManager()).getSeletedUserKey(keyIndex);
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, keyInfo[0], keyInfo[1], certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, int keyIndex , String certPwd , String encTargetData , String serverUrl , boolean extParm ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, keyIndex, KeyPadCipher.decryptIfEnabled( certPwd , extParm ), encTargetData, serverUrl );
	}

	/**
	 * No user certificate or key is supplied, so this suits the unsigned types; a signing type
	 * fails when the certificate string is built.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String encTargetData ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, encTargetData, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String encTargetData, int idx ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, encTargetData, idx, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	/**
	 * Loads the server certificate and carries idx and explicit algorithms to the user-less
	 * overload.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String encTargetData, int idx, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, loadCert( serverCertPath ), encTargetData, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx );
	}

	/**
	 * Fixes the protocol to the signed type decoded with seed -10797.
	 */
	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, decodeString( -ENCODED[33] , 1741 , -10797 ), caCertPath, serverCertPath, userCertPath, keyPath, certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, userCertPath, keyPath, certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl, int idx ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, userCertPath, keyPath, certPwd, encTargetData, serverUrl, idx, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	/**
	 * Loads the server certificate, then takes the path through the certificate-dependent
	 * signature choice with idx kept.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl, int idx, String symAlg , String keyExAlg , String keyExHash , String signAlg , String sigHashAlg ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, loadCert( serverCertPath ), userCertPath, keyPath, certPwd, encTargetData, serverUrl, idx, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String encTargetData, String symAlg , String keyExAlg , String keyExHash , String signAlg , String sigHashAlg ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, loadCert( serverCertPath ), encTargetData, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	/**
	 * Main string-path entry without idx; it loads the server certificate and continues with the
	 * certificate-object overload that performs the signature choice.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl, String symAlg , String keyExAlg , String keyExHash , String signAlg , String sigHashAlg ) throws INIXSAFEProtocolException{
	    return makeIniPluginData( sessionId, data_protocolType, caCertPath, loadCert( serverCertPath ), userCertPath, keyPath, certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );	    	
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl, String symAlg , String keyExAlg , String keyExHash , String signAlg , String sigHashAlg, boolean extParm ) throws INIXSAFEProtocolException{
	    return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, userCertPath, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl, boolean extParm ) throws INIXSAFEProtocolException{
	    return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCertPath, userCertPath, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd , String encTargetData , String serverUrl, boolean extParm ) throws INIXSAFEProtocolException{
	    return makeIniPluginData( sessionId, caCertPath, serverCertPath, userCertPath, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl );
	}

	/**
	 * Certificate-object form that uses this instance's default algorithms.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String encTargetData ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, encTargetData, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String encTargetData, int idx ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, encTargetData, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx );
	}

	/**
	 * The user certificate is given as an object, so no signature choice is made from it; the
	 * signed type and the default algorithms are used.
	 */
	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl ) throws INIXSAFEProtocolException{
		X509Certificate serverCert = loadCert( serverCertPath );
		return makeIniPluginData( sessionId, decodeString( -ENCODED[33] , 1741 , -10797 ), caCertPath, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCertPath, keyPath, certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	/**
	 * Performs the same key-algorithm check as buildPluginDataWithCert and keeps idx. The
	 * certificate-dependent signing choice therefore applies to every string-path overload that
	 * reaches here.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, int idx, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		X509Certificate userCert = null;
		String hashAlgReset;
		String signAlgReset;
		
		// 사용자 인증서의 공개키 알고리즘에 따라 서명 알고리즘을 다시 정한다.
		if( decodeString( -ENCODED[33] , 1741 , -10797 ).equals( data_protocolType.trim() ) 
				|| decodeString( -ENCODED[178] , 1801 , -10797 ).equals( data_protocolType.trim() ) ){
			userCert = loadCert( userCertPath );
			String certAlg = userCert.getPublicKey().getAlgorithm();
			int offset = -ENCODED[132];
			if( certAlg.indexOf( decodeString( offset , offset | 0x187 , ENCODED[1653] - 1 ) ) >= 0 ){
				signAlgReset = decodeString( -ENCODED[17] , 1746 , -10855 );
				if( userCert.getSigAlgName().equalsIgnoreCase( decodeString( -ENCODED[202] , 1712 , -10831 ) ) ){
					hashAlgReset = decodeString( -ENCODED[17] , -ENCODED[1254] , -10831 );
				}else{
					hashAlgReset = decodeString( -ENCODED[17] , 527 , -10820 );
				}
			}else{
				hashAlgReset = sigHashAlg;
				signAlgReset = signAlg;
			}
		}else{
			hashAlgReset = sigHashAlg;
			signAlgReset = signAlg;
		}
		// Passes a null key so the core decides between random and derived keys based on type and
		// idx.
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, idx, null, symAlg, keyExAlg, keyExHash, signAlgReset, hashAlgReset );
	}

	/**
	 * Goes straight to the object overloads with null user certificate and key path, an empty
	 * password and an empty serverUrl. Time fields then fall back to the local clock unless
	 * fixTimeMode is on.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String encTargetData, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, null, null, "", encTargetData, "", null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	/**
	 * Same user-less defaults as the overload above, with idx carried through.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String encTargetData, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, null, null, "", encTargetData, "", null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx );
	}

	/**
	 * User-less form that also carries an idn, which is only written by the challenge type.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String encTargetData, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx, String idn ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, null, null, "", encTargetData, "", null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx, idn );
	}

	/**
	 * Same signature choice as the idx variant above, followed by a build with idx 0.
	 */
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		X509Certificate userCert = null;
		String hashAlgReset;
		String signAlgReset;
		
		// 사용자 인증서의 공개키 알고리즘에 따라 서명 알고리즘을 다시 정한다.
		if( decodeString( -ENCODED[33] , 1741 , -10797 ).equals( data_protocolType.trim() ) 
				|| decodeString( -ENCODED[178] , 1801 , -10797 ).equals( data_protocolType.trim() ) ){
			userCert = loadCert( userCertPath );
			String certAlg = userCert.getPublicKey().getAlgorithm();
			int offset = -ENCODED[132];
			if( certAlg.indexOf( decodeString( offset , offset | 0x187 , ENCODED[1653] - 1 ) ) >= 0 ){
				signAlgReset = decodeString( -ENCODED[17] , 1746 , -10855 );
				if( userCert.getSigAlgName().equalsIgnoreCase( decodeString( -ENCODED[202] , 1712 , -10831 ) ) ){
					hashAlgReset = decodeString( -ENCODED[17] , -ENCODED[1254] , -10831 );
				}else{
					hashAlgReset = decodeString( -ENCODED[17] , 527 , -10820 );
				}
			}else{
				hashAlgReset = sigHashAlg;
				signAlgReset = signAlg;
			}
		}else{
			hashAlgReset = sigHashAlg;
			signAlgReset = signAlg;
		}
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, null, symAlg, keyExAlg, keyExHash, signAlgReset, hashAlgReset );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, boolean extParm ) throws INIXSAFEProtocolException{
		// Resolves the password with KeyPadCipher.decryptIfEnabled, then continues with the
		// certificate-object overload above.
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCertPath, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, boolean extParm ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCertPath, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String caCertPath, String serverCertPath, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, boolean extParm ) throws INIXSAFEProtocolException{
		return makeIniPluginData( sessionId, caCertPath, serverCertPath, userCert, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, int idx, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		// Only reorders arguments so that idx comes last.
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		// Fills in idx 0.
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, 0 );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx ) throws INIXSAFEProtocolException{
		// Fills in a null idn.
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx, null );
	}

	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx, String idn ) throws INIXSAFEProtocolException{
		// A null password becomes an empty char array rather than an error, so a wrong key file
		// still fails only when the key is read.
		if( certPwd != null ){
			return buildPluginDataCore( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, certPwd.toCharArray(), encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx, idn );
		}
		return buildPluginDataCore( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, new char[0], encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx, idn );
	}

	@Deprecated
	public String makeIniPluginData( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx, String idn, boolean extParm ) throws INIXSAFEProtocolException{
		// Resolves the password with KeyPadCipher.decryptIfEnabled before the full overload.
		return makeIniPluginData( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx, idn );
	}

	public String makeIniPluginData( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key ) throws INIXSAFEProtocolException{
		// Uses an empty session id and a null CA path, so the server certificate is checked
		// against the bundled issuers, and the caller's symAlg is ignored in favour of the
		// instance default.
		return makeIniPluginData( "", data_protocolType, null, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg ) throws INIXSAFEProtocolException{
		// The passed symAlg is forwarded here, unlike in the overload above.
		return makeIniPluginData( "", data_protocolType, null, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg ) throws INIXSAFEProtocolException{
		// All algorithms come from the caller; session id empty, CA path null.
		return makeIniPluginData( "", data_protocolType, null, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	@Deprecated
	public String makeIniPluginData( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, boolean extParm ) throws INIXSAFEProtocolException{
		// Password first goes through KeyPadCipher.decryptIfEnabled with extParm.
		return makeIniPluginData( data_protocolType, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), userCert, serverCert, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	@Deprecated
	public String makeIniPluginData( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, boolean extParm ) throws INIXSAFEProtocolException{
		return makeIniPluginData( data_protocolType, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), userCert, serverCert, encTargetData, serverUrl, vidRandom_key, symAlg );
	}

	@Deprecated
	public String makeIniPluginData( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, boolean extParm ) throws INIXSAFEProtocolException{
		return makeIniPluginData( data_protocolType, keyPath, KeyPadCipher.decryptIfEnabled( certPwd, extParm ), userCert, serverCert, encTargetData, serverUrl, vidRandom_key );
	}

	public String makeIniPluginData( String sessionId, String caCertPath, X509Certificate serverCert, String encTargetData ) throws INIXSAFEProtocolException{
		// Unsigned type (seed -10796) with a certificate object for the server.
		return makeIniPluginData( sessionId, decodeString( -ENCODED[33] , 1741 , -10796 ), caCertPath, serverCert, encTargetData, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	public String makeIniPluginData( String data_protocolType, String keyPath, char[] certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key ) throws INIXSAFEProtocolException{
		// Char-array password variant that goes directly to the builder without the
		// certificate-dependent signature choice.
		return buildPluginDataWithKeys( "", data_protocolType, null, serverCert, userCert, keyPath, certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
	}

	/**
	 * The password is resolved into a char array by KeyPadCipher.resolveChars using cipherType and
	 * wiped in finally. Callees must not keep that array after returning, because its contents
	 * become '\0'.
	 */
	public String makeIniPluginDataExt( String sessionId, String caCertPath, String serverCertPath, int keyIndex, String certPwd, String encTargetData, String serverUrl, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			String[] keyInfo = (new CertificateManager()).getSeletedUserKey(keyIndex);
			String userCertPath = keyInfo[0];
			String keyPath = keyInfo[1];
			return buildPluginDataFromCertPath( sessionId, decodeString( -ENCODED[33] , 1741 , -10797 ), caCertPath, serverCertPath, userCertPath, keyPath, c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			// An INIXSAFEException from resolving the password or selecting the key is replaced by
			// the exception from KeyPadCipher.newProtocolException.
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			// Runs on success and on failure, so the resolved password never outlives the call.
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Same as the keyIndex Ext overload above but with a caller-chosen protocol type.
	 */
	public String makeIniPluginDataExt( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, int keyIndex, String certPwd, String encTargetData, String serverUrl, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			String[] keyInfo = (new CertificateManager()).getSeletedUserKey(keyIndex);
			return buildPluginDataFromCertPath( sessionId, data_protocolType, caCertPath, serverCertPath, keyInfo[0], keyInfo[1], c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Path-based Ext form fixed to the signed type decoded with seed -10797.
	 */
	public String makeIniPluginDataExt( String sessionId, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataFromCertPath( sessionId, decodeString( -ENCODED[33] , 1741 , -10797 ), caCertPath, serverCertPath, userCertPath, keyPath, c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Path-based Ext form with a caller-chosen protocol and the default algorithms.
	 */
	public String makeIniPluginDataExt( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataFromCertPath( sessionId, data_protocolType, caCertPath, serverCertPath, userCertPath, keyPath, c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Path-based Ext form with caller-chosen protocol and algorithms.
	 */
	public String makeIniPluginDataExt( String sessionId, String data_protocolType, String caCertPath, String serverCertPath, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataFromCertPath( sessionId, data_protocolType, caCertPath, serverCertPath, userCertPath, keyPath, c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Passes the user certificate object straight to buildPluginDataWithKeys, so no
	 * certificate-dependent signature choice is made.
	 */
	public String makeIniPluginDataExt( String sessionId, String caCertPath, String serverCertPath, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			X509Certificate serverCert = loadCert( serverCertPath );
			return buildPluginDataWithKeys( sessionId, decodeString( -ENCODED[33] , 1741 , -10797 ), caCertPath, serverCert, userCert, keyPath, c_certPwd, encTargetData, serverUrl, null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Certificate-object Ext form that goes through the signature choice in
	 * buildPluginDataWithCert.
	 */
	public String makeIniPluginDataExt( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataWithCert( sessionId, data_protocolType, caCertPath, serverCert, userCertPath, keyPath, c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	public String makeIniPluginDataExt( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, String userCertPath, String keyPath, String certPwd, String encTargetData, String serverUrl, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataWithCert( sessionId, data_protocolType, caCertPath, serverCert, userCertPath, keyPath, c_certPwd, encTargetData, serverUrl, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Full Ext form that calls the core builder directly, so idx and idn are honoured.
	 */
	public String makeIniPluginDataExt( String sessionId, String data_protocolType, String caCertPath, X509Certificate serverCert, X509Certificate userCert, String keyPath, String certPwd, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int idx, String idn, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataCore( sessionId, data_protocolType, caCertPath, serverCert, userCert, keyPath, c_certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, idx, idn );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Delegates to the char-array makeIniPluginData overload; the array is wiped after that call
	 * returns.
	 */
	public String makeIniPluginDataExt( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return makeIniPluginData( data_protocolType, keyPath, c_certPwd, userCert, serverCert, encTargetData, serverUrl, vidRandom_key );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * Passes the caller's symAlg and the instance defaults for the rest.
	 */
	public String makeIniPluginDataExt( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataWithKeys( "", data_protocolType, null, serverCert, userCert, keyPath, c_certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}

	/**
	 * All algorithms come from the caller; empty session id and null CA path.
	 */
	public String makeIniPluginDataExt( String data_protocolType, String keyPath, String certPwd, X509Certificate userCert, X509Certificate serverCert, String encTargetData, String serverUrl, javax.crypto.SecretKey vidRandom_key, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int cipherType ) throws INIXSAFEProtocolException{
		char[] c_certPwd = null;
		try{
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return buildPluginDataWithKeys( "", data_protocolType, null, serverCert, userCert, keyPath, c_certPwd, encTargetData, serverUrl, vidRandom_key, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg );
		}catch( INIXSAFEException e ){
			throw KeyPadCipher.newProtocolException();
		}catch( INIXSAFEProtocolException e ){
			throw e;
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}
	
	/**
	 * Affects every later time field on this instance: with true, the serverUrl arguments must
	 * carry the Base64 time value.
	 */
	public void setFixTimeMode( boolean timeMode ){
		this.fixTimeMode = timeMode;
	}
	
	/**
	 * Like the other setters, this only changes defaults used by overloads without explicit
	 * algorithm arguments.
	 */
	public void setKeyExchangeAlg(String keyExAlg){
		this.keyExAlg = keyExAlg;
	}
	
	public void setKeyExchangeHashAlg(String keyExHash){
		this.keyExHash = keyExHash;
	}
	
	/**
	 * Zero restores the time manager's own default in fetchServerTime.
	 */
	public void setServerTimeout( int timeout ){
		this.serverTimeout = timeout;
	}
	
	public void setSignatureAlg(String signAlg){
		this.signAlg = signAlg;
	}
	
	public void setSignatureHashAlg(String sigHashAlg){
		this.sigHashAlg = sigHashAlg;
	}
	
	public void setSymmetricAlg(String symAlg){
		this.symAlg = symAlg;
	}
	
	/**
	 * Checks the validity dates first, then the bundled issuer chain. Because verifyIssuerChain
	 * sets chainChecked, a later build on this instance skips its own check.
	 */
	public void verifyServerCert(X509Certificate waconCert)throws INIXSAFEProtocolException{
		
		checkCertValidity( waconCert );
		
		if( !this.verifyIssuerChain( waconCert ) ){
        	IniSafeLog.error( decodeString( -ENCODED[8] , 169 , -10858 ) );
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[96] , 1741 , -10818 ), 5003);
		}
		
	}
	
	/**
	 * Date check followed by the direct CA signature check, which compares DNs case-sensitively.
	 */
	public void verifyServerCert(X509Certificate caCert, X509Certificate waconCert)throws INIXSAFEProtocolException{
		
		checkCertValidity( waconCert );
		if( !this.verifyCertSignature( caCert, waconCert ) ){
        	IniSafeLog.error( decodeString( -ENCODED[8] , 169 , -10858 ) );
            throw new INIXSAFEProtocolException( decodeString( -ENCODED[96] , 1741 , -10818 ), 5003);
		}
	}
	
	/**
	 * A null certPwd throws NullPointerException here, while all later errors come back as an
	 * empty string.
	 */
	public String vf21forIdecrypt(String sessionId, String returnValue, String preSecretValue, String serverCertPath, String certPwd){
		return decryptVf21Response( sessionId, returnValue, preSecretValue, serverCertPath, certPwd.toCharArray() );
	}
	
	@Deprecated
	public String vf21forIdecrypt(String sessionId, String returnValue, String preSecretValue, String serverCertPath, String certPwd, boolean extParm) throws INIXSAFEException{
		// The password passes through KeyPadCipher.decryptIfRequested, which may throw
		// INIXSAFEException before any decryption.
		return vf21forIdecrypt(sessionId, returnValue, preSecretValue, serverCertPath, KeyPadCipher.decryptIfRequested( certPwd, extParm) );
	}
	
	/**
	 * Resolves the password with KeyPadCipher.resolveChars and wipes the array after
	 * decryptVf21Response returns. decryptVf21Response reports its own failures as an empty
	 * string, so only password resolution can throw from here.
	 */
	public String vf21forIdecryptExt(String sessionId, String returnValue, String preSecretValue, String serverCertPath, String certPwd, int cipherType) throws INIXSAFEException{
		char[] c_certPwd = null;
		try{ 
			c_certPwd = KeyPadCipher.resolveChars( certPwd, cipherType );
			return decryptVf21Response( sessionId, returnValue, preSecretValue, serverCertPath, c_certPwd );
		}finally{ 
			if( c_certPwd != null ){
				Arrays.fill( c_certPwd, '\0' );
			}
		}
	}
}
