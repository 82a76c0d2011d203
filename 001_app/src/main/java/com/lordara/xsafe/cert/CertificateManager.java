/*
 * Finds certificate files and their matching private keys in directory trees that differ by
 * platform, keeps them in static lists that every instance shares, and offers password checks,
 * password changes, VID checks, import, export and deletion, mostly addressed by list index.
 * Constructors first fill the cert_oid table (init from a bundled resource, or loadConfig from a
 * file) and then run loadAllUserCert and loadCACert, or loadUserCert for one fixed base directory;
 * these turn each found file into a CertInfo through loadCertInfo. A signing entry takes the next
 * non-negative index, and a key-management or GPKI encryption entry from the same folder reuses
 * that index, so getCertInfoGroup can gather all keys of one identity by index. Static loaded
 * flags stop rescans until reloadCertList, reloadCertificates or setLocale clears them, and both
 * save methods clear them after writing. Most literal strings, from file markers to log text, are
 * rebuilt at run time by decode from TABLE.
 */
package com.lordara.xsafe.cert;

import android.content.Context;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cryptox.util.Hex;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.util.AndroidExternalStorage;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * INISAFE XSafe API의 기능을 제공하는 Class 입니다.
 * <li>디렉토리로부터 전자서명 인증서, CA인증서를 가져와서 사용자에게 보여줍니다.</li>
 */
public class CertificateManager {

	public static final String PRODUCT_NAME_SHORT = "INISAFEXSafe"; //$NON-NLS-1$

	/** 암호화된 문자열 테이블 (decode() 로 복원) */
	private static final short[] TABLE = {111, 71, -36, -17, 0, 3, 2, 39, -6, -9, -3, -88, 73, -18, -6, 12, -9, -6, -19, -7,
			-74, 62, 11, -9, -15, -1, -13, -77, 63, 3, -17, 6, -17, -1, -1, -13, -77, 61, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -61, 35, -11, -8, -4, 7, -4, 27, -6, -11, -8, -32, 20, 31, -11, 5, -21, -8, -1, -63, 20, -1,
			-11, 5, -21, -8, -1, -46, 29, -8, -24, 32, -8, -20, 7, -41, 29, -3, 2, -21, 7, -88, 80, -27, 5, 3, -22, -75,
			67, 4, -89, 40, -5, -1, -58, 67, -1, -84, 59, -71, 77, -4, -11, -6, -7, -3, -4, -21, -7, -74, 64, 3, -3,
			-11, -18, 13, -7, -81, 37, 28, -25, 2, -11, -8, 11, -54, 4, -40, -18, 35, 36, -6, -4, -22, 7, -52, 4, -40,
			-18, 45, 12, 7, -15, -14, 5, -36, 33, -14, -17, -3, 7, -79, -1, -8, 4, -24, -5, 7, -4, -3, -4, -15, -12,
			-11, -28, 60, -4, -9, -5, -17, 7, -4, -17, -10, 8, 46, 51, -8, 9, -37, 24, -20, 7, -53, 28, 7, -4, -46, 23,
			4, -5, -82, -5, 46, -8, -12, -8, 3, -11, -8, -15, -17, 18, 3, -11, -8, -32, 46, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -60, 46, 3, -17, 12, -6, -19, 47, 24, -20, 7, -88, 30, 31, 3, -88, 20, -32, -3299, -1701,
			19454, -19638, 5118, 2486, -2481, -5315, 22, 19780, 37, -90, 29, -8, 7, -6, -5, -1, -58, 67, -2, -3, -7, -3,
			-4, -90, 35, -1, -11, 4, -24, -1, -7, -43, 29, 41, 1, -15, -2, -11, -73, -18, 35, -1, -11, 4, -24, -1, -7,
			-43, 42, -11, -8, -47, 73, -3, -88, 35, -1, -11, 4, -24, -1, -7, -43, 29, 38, -3, -19, -61, 21, 2, -3, 3,
			-9, -19, -75, 78, -11, -85, 33, 24, 9, -90, 29, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -49, -32, -21402,
			5706, -3782, 19454, -14510, 543, -2183, -5410, 21530, -14944, -791, -4083, 22, 19780, -20, 42, -19, -14969,
			-1210, 16126, -14510, 543, -2183, 16126, -17202, -3142, -650, 2886, 18078, -15886, 4971, -55, -4721, -23,
			834, 14852, 38, -8, -6, -4, -7, -84, 29, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -19, 45, 16, 11, -27,
			-75, 73, -15, -76, 29, -8, -4, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, 1771, 2801, -2966,
			14494, -21353, 2969, 18392, -32, 37, -90, 72, -15, -6, -7, 9, -89, 78, -11, -85, 67, -2, -3, -7, -3, -4,
			-90, 35, -1, -11, 4, -24, -1, -7, -43, 42, -11, -8, -47, 80, -75, -9, -3, -9, -4, -22, 2, 51, 7, -16, -74,
			59, -5, 7, 1, -23, -66, -1, 14, -9, 7, -19, -75, 67, 4, -89, 40, -5, -53, 61, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -75, 71, -18, 13, -23, -1, -9, -7, -74, 60, 17, -95, 64, -3, -3, 2, -21, 7, -76, -18, 41, -12,
			-11, -13, 24, 12, 41, -6, -50, 23, 13, -25, -56, 23, 29, -18, -8, 5, -38, 29, 2, -78, 27, -6, -11, -8, -32,
			20, 31, -11, 5, -21, -8, -1, -63, 3, -11, -8, 39, -6, -9, -3, -88, 73, -18, -6, 12, -9, -6, -19, -7, -74,
			62, 11, -9, -15, -1, -13, -77, 28, -7, 12, -20, -21, -8, -26, 63, 3, -17, 6, -17, -1, -1, -13, -77, 44, 9,
			7, -16, 5, -8, -83, 80, -27, 5, 3, -22, -61, 9, 7, -16, 5, -8, -83, -21524, 21512, 28, 25, 12, -20, -53, -8,
			43, 3, -17, 6, -17, -1, -1, -13, -77, -10958, -8906, 19846, -14101, 14089, -14850, -3282, -3422, 21530,
			-17418, 1211, 5285, -4825, -4083, 22, 19780, 28, -9, -14, 5, -23, 6, -45, 29, -3, -13, 8, 6998, 2342, 12150,
			-16866, -586, 130, 6570, 10722, -17254, -4105, 21341, -14101, 14089, -14850, -3282, -3422, 21530, -17418,
			1211, 5237, -3934, -849, -4083, 22, 19780, -12, 29, -4, -16, 28, 7, -4, -81, -20, -1, -16, -1, 3, 8, 15,
			-23, -75, 78, -11, -85, 55, 25, 12, -20, -12, -23, -4, -11, -8, 16, -21, 11, 13, -18, -52, -32, 14, -9, 7,
			-19, -75, 67, 4, -89, 72, -5, -85, 63, 13, -14, -7, -3, -4, -21, -7, -74, 61, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -61, -20, 46, 21, -85, 63, 13, -14, -7, -3, -4, -90, 61, -4, 7, -4, -17, -9, -3, -12, -8, 13,
			-21, -75, 66, -13, 12, -89, 78, -11, -85, 74, -4, -19, -8, -4, -7, -5, -61, -4, -16, -4, 7, -4, 51, -8, 9,
			-37, 24, -20, 7, -45, -4, -16, 28, 7, -4, -46, 23, 4, -5, -82, -5, 46, -19, 64, -3, -3, 2, -21, 7, -88, 20,
			-32, 21, 2, -3, -82, 78, -11, -85, 80, -23, 7, -15, -9, 13, -95, 70, -9, -12, -4, 3, -1, -20, 12, 41, -6,
			-50, 23, 13, -25, -56, 23, 29, -18, -8, 5, -38, 29, 2, -78, 25, -4, -11, -8, -32, -4, 7, 62, -21, -7, -8,
			11, -20, -59, 39, -6, -9, -3, -88, 73, -18, -6, 12, -9, -6, -19, -7, -74, 62, 11, -9, -15, -1, -13, -77, 70,
			-3, -20, -3, -1, -1, -13, -77, 61, -4, 7, -4, -17, -9, -3, -12, -8, 13, -21, -61, -15, -19, 63, 3, -17, 9,
			1, -15, -2, -21, -7, -31, 20, 14, -69, -32, 41, 1, -15, -2, -11, -50, 31, -13, 7, -13, -8, -30, 28, -17, -5,
			-19, 59, -3, -6, -74, 78, -11, -85, 33, 3, -11, -8, -10, 35, -17, -73, 20, -32, 2, 55, 3, 2, -57, 37, 0,
			-81, -1, -11, 5, -21, -8, -1, -19, 79, -8, -20, 7, -53, 28, 7, -4, -64, -32, -12, 14, -19, 71, -18, 4, -12,
			-75, 78, -11, -85, 37, -4, -16, 28, 7, -4, -7, -89, 20, -32, 2, 61, -4, -48, 37, 0, -81, -20, 9, 25, -4,
			-11, -8, -32, 23, 23, -13, 10, -23, 11, 1, -80, 27, 28, -19, -5, -7, 7, -19, 3, -17, -4, 8, -74, 25, -4,
			-11, -8, -32, 14, -16, -8, -63, 55, -12, 14, 29, 28, 7, -4, -49, 31, -14, 3, -2, -89, 59, 11, -19, -75, 71,
			-18, 13, -23, -1, -9, -7, -74, 60, 17, -95, 35, 31, -16, -5, 13, -94, -19, 71, -18, 4, -12, -75, 78, -11,
			-85, 45, 16, -8, 1, -49, 28, 7, -4, -7, -89, 20, -32, 2, 53, 5, 0, -81, 5, 543, -2183, 16126, -14510, 2006,
			-6705, 19185, -14101, 14089, -14850, -3282, -3422, 21530, -17418, 1211, 5237, -3934, -849, -4083, 22, 19780,
			-7, -6, -2, -433, -5119, 19454, -21353, 2969, 282, 18078, -13288, -1280, 14550, -15886, 15874, -14944, -791,
			-4083, 22, 19780, -15, -17, 27, 28, -9, -14, 5, -23, 6, -83, 32, 29, -3, -13, 8, -74, 25, -4, -11, -8, -32,
			-7, -6, -3, -7, -6, -4, -7, -6, -5, -6, -6, -6, -82, 26, -6, -38, 49, -6, -28, 45, -33, -67, 45, 12, 7, -15,
			-14, 5, -36, 33, -14, -17, -3, 7, -59, -18, -5, -5, -5, -6, 11, -36, 53, 6, -8, 9, -37, 24, -20, 7, -53, 28,
			7, -4, -46, 23, 4, -5, -90, 71, -14, 9, -18, 1, -17, -13, -758, 3714, -2974, 13914, -15068, -4796, 19846,
			-15066, -6258, 3270, 4070, -537, -5315, 22, 19780, 27, -34, 28, -24, -1, -30, 28, -9, 1, -19, -11, -5, 7,
			-51, 45, -27, -4, 5, -2, -17, 0, -7, 2, 74, -70, -8, -19, 28, 7, -4, -49, 31, -14, 3, -2, -89, 59, 11, -19,
			-75, 71, -18, 13, -23, -1, -9, -7, -74, 60, 17, -95, 35, 31, -16, -5, 13, -94, -4, -11, -8, -19, 27, -1,
			-17, -12, -4, -14, 39, -16, 8, -9, -12, -11, -74, 61, 12, -9, -6, -19, 3, 0, -90, 77, -5, -11, -3, -19, -27,
			11, 13, -18, -52, -32, 21, 2, -3, -82, 78, -11, -85, 70, -3, -20, -3, -74, 61, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -75, 20, -32, -15, -17, 27, 28, -9, -14, 5, -23, 6, -83, 32, 29, -3, -13, 8, -74, 27, -6, -11,
			-8, -32, 20, 31, -11, 5, -21, -8, -1, -63, 20, -1, -11, 5, -21, -8, -1, -46, 29, -8, -24, 32, -8, -20, 7,
			-41, -26, 8, -6, -16, -8, 1, 14, -9, 7, -19, -75, 67, 4, -89, 40, -5, -53, 61, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -75, 71, -18, 13, -23, -1, -9, -7, -74, 60, 17, -95, 64, -3, -3, 2, -21, 7, -76, -18, 29, -8,
			-10, 24, -6, 11, -36, 53, 8, -2, -3, -7, -3, -4, -55, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -38, 13,
			-62, 71, -14, 9, -18, 1, -17, -13, 41, -6, -50, 23, 13, -25, -5, -11, -3, -19, -27, 11, 13, -18, -52, -32,
			-2, -75, 58, -19, 6, -14, -4, -15, 7, -6, -6, -6, -9, 14, -16, -8, -63, 47, -4, 7, 37, -90, 72, -15, -6, -7,
			9, -89, 78, -11, -85, 67, -2, -3, -7, -3, -4, -90, 35, -1, -11, 4, -24, -1, -7, -43, 29, 41, 1, -15, -2,
			-11, -85, 80, -72, -12, -4, -8, -4, -22, 2, 51, 7, -16, -74, 59, -5, 7, 1, -23, -66, -1, -20, 7, -15, -14,
			5, -36, 33, -14, -17, -3, 7, -19, 59, 14, -7, -18, -27, 27, -8, -88, 20, -32, -8, -20, 7, -74, 52, 1, -8,
			-14, 51, -8, 9, -55, -8, -4, 28, 7, -4, -46, 23, 4, -5, -82, -5, 46, 4, -6, -4, -22, 7, -52, 4, 4, -6, -4,
			-22, 7, -20, 4, -19, 73, -12, -11, 4, 1, -14, -83, 20, -32, -8, -6, -5, -19, 63, 3, -17, 0, -1, -14, 3, -85,
			20, -32, 3, 39, -6, -9, -3, -88, 73, -18, -6, 12, -9, -6, -19, -7, -74, 62, 11, -9, -15, -1, -13, -77, 76,
			-19, -10, -3, -1, -1, -13, -77, 63, 3, -17, 9, 1, -15, -2, -21, -7, -74, 61, -4, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -75, 73, -3, -88, 74, -4, -15, 7, -27, 13, -21, -75, 69, -12, 14, -81, 56, -3, -20, -3, -39,
			-8, -4, 28, 7, -4, -82, -5, 46, -758, 3714, -2974, 13914, -15068, -4796, 19846, 42, 28, -9, 1, -19, -11, -5,
			7, -14579, -5315, 22, 19780, 114, 16118, -14510, 543, -2183, 21, 2, -3, 3, -9, -19, -75, 78, -11, -85, 45,
			8, 15, -23, -75, 29, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -49, -32, -14510, 543, -2183, -1958, 18078,
			-14374, -97, 3501, -8906, 19846, -14101, 14089, -14850, -3282, -3422, 21530, -17418, 1211, 5237, -3934,
			-849, -4083, 22, 19780, -19, 59, -3, -6, -74, 78, -11, -85, 37, -4, -16, 28, 7, -4, -7, -89, 20, -32, 2, 61,
			-4, -48, 37, 0, -81, 3, -17, 12, -6, -71, 3, -17, 12, -6, -72, 39, -6, -9, -3, -88, 73, -18, -6, 12, -9, -6,
			-19, -7, -74, 62, 11, -9, -15, -1, -13, -77, 77, -24, 15, -19, -1, -13, -77, 61, -4, 7, -4, -17, -9, -3,
			-12, -8, 13, -21, -61, -19, 41, -2, -57, 20, -32, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -1, -16, -5, 13,
			-65, 7, -16, 8, -9, -12, -11, 44, -9, -6, -19, 3, 0, -90, 80, -23, 7, -5, -16, 0, -7, -84, 73, -15, -76, 35,
			-1, -11, 4, -24, -1, -7, -43, 29, 38, -3, -19, -75, 20, -32, -19, 59, -3, -6, -74, 20, -32, 51, 1, -8, -14,
			-60, 18, 3, -11, -8, -32, 46, -4, 7, -4, -17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12, -6, -19, 45,
			-21, -42, 61, -8, 11, -20, -74, 20, -32, -2, -75, 66, -23, 7, -5, -16, 0, -7, -16, -8, 41, -9, -2, -6, -54,
			28, 7, -4, 37, -90, 72, -15, -6, -7, 9, -89, 78, -11, -85, 67, -2, -3, -7, -3, -4, -90, 36, -12, 1, -34, 21,
			2, -19, -43, 80, -75, -9, 0, -26, 2, 51, 7, -16, -74, 59, -5, 7, 1, -23, -66, -1, -8, -6, 0, -8, -6, -2, -8,
			-6, -3, -8, -6, -4, -1, -15, -17, -46, 44, -9, -6, -19, 3, 0, -90, 80, -23, 7, -5, -16, 0, -7, -84, 73, -15,
			-76, 35, -1, -11, 4, -24, -1, -7, -43, 42, -11, -8, -47, 20, -32, 28, -19, -5, -7, 7, -19, 3, -17, -4, 8,
			-19, 59, -3, -6, -39, -8, -4, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, -19, 45, 16, 11, -27,
			-75, 73, -15, -76, 29, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, -11, 5, 1, -20, -6, -9, -2,
			32, -52, 3, 2, -19, 59, -3, -6, -39, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, -19, 59, -3, -6,
			-35, 3, -11, -8, -10, 35, -17, -38, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, 29, 28, -15, -36,
			20, 14, -81, 21, 2, -3, 3, -9, -19, -75, 78, -11, -85, 45, 8, 15, -23, -75, 29, 28, 7, -4, -17, -9, -3, -12,
			-8, 13, -21, -61, -19, 74, -11, -14, 10, -72, -5, -24, 20, -32, -19, 71, -18, 4, -12, -75, 78, -11, -85, 37,
			-4, -16, 28, 7, -4, -7, -89, 20, -32, 2, 53, 5, 0, -81, 51, 1, -8, -14, -60, 50, 3, -11, -8, 23, 23, -13,
			10, -23, 11, 1, -80, 27, 28, -19, -5, -7, 7, -19, 3, -17, -4, 8, -74, 18, 3, -11, -8, -32, 46, -4, 7, -4,
			-17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12, -6, 16, -8, 1, -41, 30, -3, -19, -10, -1, -11, 4, -24,
			-1, -7, 13, -11, 8, -1, -7, 31, -11, 5, -21, -8, -1, -17, -13, -22, -4, -35, 28, -15, -65, 55, -12, 14, -19,
			35, 31, 0, -21, 7, -10, -19, 5, -82, 71, -14, 2, -4, -3, 1, -95, 20, -32, 13, -14, -13, 3, -19, -46, 27,
			-34, 28, -24, -1, -45, 37, -11, 2, -3, -15, 5, -18, -1, -46, 45, -27, -4, 5, -2, -17, 0, -7, 51, -8, 9, -43,
			-12, -11, -7, 28, 7, -4, -52, 29, -3, 2, -21, 7, -80, -5, 46, 543, -2183, 16141, -21529, 6998, 2342, 12150,
			-11546, -2966, 14494, -18966, -898, 19846, -11314, -8358, 1570, 18078, -13288, -1280, 14550, -15886, 15874,
			-14944, -791, -4083, 22, 19780, -19, 71, -18, 4, -12, -75, 78, -11, -85, 33, 3, -11, -8, -10, 35, -17, -73,
			20, -32, 2, 55, 3, 2, -57, 37, 0, -81, 0, -30, 0, -62, -19, 45, 16, 11, -27, -75, 73, -15, -76, 33, 3, -11,
			-8, -10, 35, -17, -38, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, -19, 71, -18, 4, -12, -75, 78,
			-11, -85, 33, 3, -11, -8, -10, 35, -17, -73, 20, -32, 2, 53, 5, 0, -81, -6, 11, -36, 53, 8, -2, -3, -7, -3,
			-4, -55, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -12, 17, -75, -5, -24, 71, -14, 9, -18, 1, -17, -13, -6,
			-11, -8, -32, 20, 31, -11, 5, -21, -8, -1, 53, -2, -3, -7, -3, -4, -55, 28, 7, -4, -17, -9, -3, -12, -8, 13,
			-21, -67, -5, 46, 53, -1, -11, 5, -82, -5, -15, 20, -32, 65, -8, 9, -90, 41, -12, -11, -42, 74, -4, -9, -5,
			-17, 7, -4, -17, -10, 8, -28, 4318, 22, -8766, 19454, -14510, 543, -2183, 16126, -18966, -898, 19846,
			-21514, 6998, 2342, -5934, 18078, -14505, -5359, 19846, -14101, 14089, -14850, -3282, -3422, 21530, -17418,
			1211, 5237, -3934, -849, -4083, 22, 19780, 12, -11, -35, 14, 45, -27, -4, 5, -2, -17, 0, -7, 29, -18, -8, 5,
			-38, 29, 2, 14, -4, -3, -3, -13, -61, 63, -20, 5, -21, 11, -23, 13, -11, -3, 0, 3, 2, -78, 55, -12, 14, 25,
			12, -20, -12, -21, -11, -8, 16, -21, 11, 13, -18, 5, -23, 5, -55, -7, -20, -63, 5, 28, 7, -4, -42, 25, -9,
			-9, -12, 16, -2922, 17410, -14510, 543, -2183, 51, -8, 9, -37, 24, -20, 7, -53, 28, 7, -4, -42, 11, 13, -18,
			-70, -5, 46, 6998, 2342, -2778, -1210, 16126, 44, 9, 7, -16, 5, -8, -83, -21524, 21512, -14505, -463, 106,
			-5014, 19846, -14101, 14089, -14850, -3282, -3422, 21530, -17418, 1211, 5285, -4825, -4083, 22, 19780, 0, 3,
			2, -78, 47, -4, 7, -17, -8, 12, 16, -8, 1, -15, -6, -5, -19, 79, -8, -20, 7, -25, 1, -3, -3, 2, -21, 7, -88,
			20, -32, -12, -11, 21, 0, 3, -70, 60, -4, -9, -5, -17, 7, -4, -17, -10, 8, 53, -2, -3, -7, -3, -4, -55, 28,
			7, -4, -17, -9, -3, -12, -8, 13, -21, -25, 13, 9, -5, -9, -10, -36, 11, 13, -18, -70, -5, 46, 20, -32, -6,
			11, -36, 53, 8, -2, -3, -7, -3, -4, -55, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -75, 71, -14, 9, -18, 1,
			-17, -13, 37, -90, 72, -15, -6, -7, 9, -89, 78, -11, -85, 67, -2, -3, -7, -3, -4, -90, 35, -1, -11, 4, -24,
			-1, -7, -43, 29, 38, -3, -19, -75, 80, -74, -10, -3, -9, -4, -22, 2, 51, 7, -16, -74, 59, -5, 7, 1, -23,
			-66, -1, -4, -48, 28, 7, -4, -76, 48, -5, 7, 6998, 2342, 12150, -16866, -586, 130, 6570, 10722, -17254,
			-4105, 21341, -14101, 14089, -14850, -3282, -3422, 21530, -17418, 1211, 5237, -3934, -849, -4083, 22, 19780,
			-12, 37, 16, -8, 1, -49, 28, 7, -4, -81, 56, -5, 0, -75, 62, -21, -7, -8, 11, -20, -59, 28, -15, 7, -27, 13,
			-21, -75, 29, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, 29, 28, -15, -36, 20, 14, -81, -12, -1, -11, 4, -24,
			-1, -7, 12, -24, -9, -72, 80, -70, -19, 45, 16, 11, -27, -75, 73, -15, -76, 37, -4, -16, 28, 7, -4, -39, 27,
			-11, -3, -23, 0, -8, -75, 20, -32, 24, -20, 7, -53, 28, 7, -4, -8, 7, -6, -5, -1, -58, 64, -3, -1, -16, -74,
			61, -4, 7, -4, -17, -9, -3, -12, -8, 13, -21, -75, 73, -3, -88, 74, -4, -15, 7, -27, 13, -21, -75, 69, -12,
			14, -95, 64, -3, -3, -13, -61, 21, 2, -3, 3, -9, -19, -75, 78, -11, -85, 30, 27, -8, 9, 1, -15, -2, -64,
			-32, -17201, 6461, 22, 10694, -14850, -3282, -3422, 21530, -17418, 1211, 5237, -3934, -849, -4083, 22,
			19780, -10, -6, -6, -16, -8, 1, -36, 28, -15, -65, 55, -12, 14, -10, -6, -5, 13, -14, -13, 3, -19, -7, -45,
			-10, -6, -4, -10, -6, -3, 18, 3, -11, -8, -32, 14, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -60, 46, 3,
			-17, 12, -6, -72, 18, 3, -11, -8, -32, 14, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12,
			-6, -71, 28, 7, -4, -42, 25, -9, -9, -12, 16, -49, 33, -14, -16, -8, 1, -49, 28, 7, -4, -76, 48, -5, 7, 18,
			3, -11, -8, -32, 46, -4, 7, -4, -17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12, -6, -53, -19, 59, -3,
			-6, -74, 78, -11, -85, 37, -4, -16, 28, 7, -4, -7, -89, 20, -32, 2, 53, 5, 0, -81, 16, 0, -9, -88, 64, -3,
			-3, 2, -21, 7, -88, 80, -27, 5, 3, -22, -75, 67, 4, -89, 53, -65, 51, -8, 9, -37, 24, -20, 7, -53, 28, 7,
			-4, -46, 23, 4, -5, -7, -81, -5, 46, 24, -23, -3, -5, -24, 16, -8, 1, -8, -20, 7, -59, -21, -6, -19, 53,
			6998, 2342, 12150, -16866, -586, 130, 6570, 10722, -17254, -4105, 21341, -14101, 14089, -14850, -3282,
			-3422, 21530, -17418, 1211, 5237, -3934, -849, -4083, 22, 19780, -12, 25, 3, -11, -8, -10, 35, -17, -38, 28,
			7, -4, -81, -6, -11, -8, -32, 20, 31, -11, 5, -21, -8, -1, -63, 20, -1, -11, 5, -21, -8, -1, -46, 29, -8,
			-24, 32, -8, -20, 7, -41, -6, 11, -36, 53, 6, -8, 9, -43, -12, -11, -7, 28, 7, -4, -52, 29, -3, 2, -21, 7,
			-88, 71, -14, 9, -18, 1, -17, -13, -6, -11, -8, 23, 23, -13, 10, -23, 11, 1, -80, 27, 28, -19, -5, -7, 7,
			-19, 3, -17, -4, 8, -74, 27, -6, -11, -8, -32, 20, 31, -11, 5, -21, -8, -1, -63, 21, 2, -3, -82, 78, -11,
			-85, 80, -23, 7, -15, -9, 13, -95, 70, -9, -12, -4, 3, -1, -20, -75, 7, -19, 3, -11, -8, -32, 14, 28, 7, -4,
			-17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12, -6, -72, -6, 39, -6, -9, -3, -88, 73, -18, -6, 12, -9,
			-6, -19, -7, -74, 62, 11, -9, -15, -1, -13, -77, 76, -19, -10, -3, -1, -1, -13, -77, 44, 9, 7, -16, 5, -8,
			-83, 80, -27, 5, 3, -22, -75, 64, 6, -9, -8, -83, 74, -4, -15, 7, -27, 13, -21, -75, 69, -12, 14, -81, 3,
			-11, -8, -32, 14, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12, -6, -71, 3, -11, -8, -32,
			46, -4, 7, -4, -17, -9, -3, -12, -8, 13, -21, -60, 46, 3, -17, 12, -6, 51, -8, 9, -55, -8, -4, 28, 7, -4,
			-52, 29, -3, 2, -21, 7, -80, -5, 46, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -30, 14, 7, -19, 0, -8, 7,
			-19, 27, 29, -6, -74, 20, -32, -20, -6, -7, -27, 14, -7, -5, -26, 27, -11, -14, 10, -36, 21, 11, -3, -6, -1,
			-1, -13, 55, -53, 4, -6, -4, -22, 7, -59, -19, 17, 15, -27, -71, 76, -3, -13, 0, -17, -2, -14, -75, 72, -19,
			6, -14, -49, -32, 14, -9, 7, -19, -75, 67, 4, -89, 40, -5, -53, 61, -4, 7, -4, -17, -9, -3, -12, -8, 13,
			-21, -75, 71, -18, 13, -23, -1, -9, -7, -74, 60, 17, -95, 64, -3, -3, 2, -21, 7, -76, -18, 62, 4, -55, 24,
			-10, -6, -2, 27, -6, -11, -8, -32, 20, 31, -11, 5, -21, -8, -1, -10, -6, 1, 21, 2, -3, -13, -7, -74, 78,
			-11, -85, 61, -1, -13, 7, -13, -8, -75, 74, -21, 12, -6, -2, -14, -3, -20, -74, 73, -15, -76, -10, -6, 2,
			56, -3, -20, -3, -21, 24, -20, 7, -53, 28, 7, -4, -82, -5, 46, 6, -18, 64, -3, -3, 2, -21, 7, -88, 20, -32,
			-10, -6, 3, -19, 77, -6, -11, -33, 27, -8, -88, 20, -32, -19, 47, 24, -20, 7, -88, 29, 28, 7, -4, -90, 20,
			-32, -20, 7, -15, -14, 5, -4, 1, -14, -17, -3, 7, 6998, 2342, 12150, -16866, -586, 130, 6570, -10814, 21530,
			-17992, 4060, 13914, -15068, -667, -4083, 22, 19780, -12, -11, -42, 20, -32, -11, -24, -1, -7, -35, 28, -39,
			-16, -8, 1, -4, -4, -15, -8, -3, -22, 53, -2, -3, -7, -3, -4, -55, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21,
			-12, 17, -75, -5, -16, -5, 46, 41, 1, -15, -2, -11, -85, -15058, 4318, -10686, 7447, 13949, -16250, 1527,
			14705, -14906, -2162, 17050, -14833, -1251, 16074, 56, -11, 5, 1, -20, -49, -32, -21414, 7447, -3835, -1490,
			19274, -18, 78, -8, -3, -22, -49, -32, -16866, -4554, 7447, -3835, -1490, 19271, -15, 20, -32, 29, 41, 1,
			-15, -2, -11, -50, 31, -13, 7, -13, -8, -30, 28, -17, -5, -75, 53, -65, 23, -13, 10, -23, 11, 1, 12, -1,
			-19, 74, -21, 12, -6, -2, -14, -3, -20, -74, 20, -32, -19, 64, -3, -3, 2, -21, 7, -25, 14, -5, -8, -88, 20,
			-32, -6, 11, -36, 53, 6, -8, 9, -55, -8, -4, 28, 7, -4, -46, 23, 4, -5, -90, 71, -14, 9, -18, 1, -17, -13,
			53, -2, -3, -7, -3, -4, -55, 28, 7, -4, -17, -9, -3, -12, -8, 13, -21, -38, 13, -54, -5, 46, -19, 59, -3,
			-6, -74, 78, -11, -85, 45, 16, -8, 1, -49, 28, 7, -4, -7, -89, 20, -32, 2, 53, 5, 0, -81, 61, -4, 7, -4,
			-17, -9, -3, -12, -8, 13, -21, 8, -89, 64, 6, -9, -8, -83, 42, -11, -14, 10, -40, -5, -10, -4, 7, -4, -17,
			-9, -3, -12, -8, 13, -21, 25, -3, -26, 11, -3, -6, -1, -1, -13, -40, 45, -27, -4, 5, -2, -17, 0, -7, -19,
			59, -3, -6, -31, -4, -16, 28, 7, -4, -39, 27, -11, -3, -23, 0, -8, -75, 20, -32, -24, 62, -21, -7, -8, 11,
			-20, -59, 25, -4, -11, -8, -32, -15, 15, -27, -57, 62, -3, -13, 0, -17, -2, -14, -61, 58, -19, 6, -14, -6,
			11, -36, 53, -4, -25, 2, -11, -8, 11, -54, 4, -4, -25, 2, -11, -8, 11, -22, 4, -6, 11, -36, 53, 6, -8, 9,
			-55, -8, -4, 28, 7, -4, -52, 29, -3, 2, -21, 7, -88, 71, -14, 9, -18, 1, -17, -13, -11, -14, 10, -40, -5,
			-24, -10769, -4926, 1169, 14502, -15074, -4721, -23, 22, 19780, -8, -20, 7, 20, 14, -60, 38, -7, 0, -25, 2,
			-1, -15, 7, -11, -14, 10, -40, -5, 13, 45, -27, -4, 5, -2, -17, 0, -7, 41, -15, -6, -82, 30, 4, -26, -32,
			543, -2183, -1958, 18078, -14374, -97, 3501, -8906, 19846, -14101, 14089, -14850, -3282, -3422, 21530,
			-17418, 1211, 5237, -3934, -849, -4083, 22, 19780, -19, 59, -3, -6, -74, 78, -11, -85, 33, 3, -11, -8, -10,
			35, -17, -73, 20, -32, 2, 53, 5, 0, -81, -16, -8, 1, -17, -4, 7, -4, 25, -4, -11, -8, 51, -8, 9, -37, 24,
			-20, 7, -49, 3, -11, -8, -10, 35, -17, -38, 28, 7, -4, -46, 23, 4, -5, -82, -5, 46, 44, -9, -6, -19, 3, 0,
			-90, 80, -23, 7, -5, -16, 0, -7, -84, 73, -15, -76, 35, -1, -11, 4, -24, -1, -7, -43, 29, 41, 1, -15, -2,
			-11, -85, 20, -32, 56, -3, -20, -3, -41, 37, -6, -29, 24, -20, 7, -53, 28, 7, -4, -82, -5, 46, 32, -8, -20,
			7, -41, 4, -15, -60, 49, 13, -25, -4, -11, -8, -32};

	/**
	 * Mutable static used only as an operand when computing decode offsets, so assigning it
	 * changes which run of TABLE those calls read and therefore which strings they produce.
	 */
	private static int maskBase = 167;

	/**
	 * Built in the static block from four decoded strings; the folder scans in loadAllUserCert,
	 * loadCACert and loadUserCert pass it to listFiles to pick candidate certificate files.
	 */
	public static final FileFilter CERT_FILTER;
	/**
	 * Built from two decoded strings; loadCertInfo lists the certificate's parent folder with it
	 * to find private key candidates.
	 */
	public static final FileFilter KEY_FILTER;
	public static final FileFilter ANY_FILE_FILTER;
	/**
	 * Seven decoded folder names in static-block order. loadAllUserCert and loadUserCert visit
	 * them in this order, which sets the signing indices, and getCertStoragePath uses them to
	 * restore the stored letter case of a folder name.
	 */
	public static final String[] caLists;
	/**
	 * Built from the same decoded name that loadAllUserCert and loadUserCert look for in per-user
	 * folder paths.
	 */
	public static final FileFilter USER_DIRECTORY_FILTER;

	/** 전자서명 인증서, CA인증서가 저장되는 루트 디렉토리 정보 입니다. */
	public static String Base_NPKI_Path;

	/**
	 * Static, so every instance shares it, and a load in one instance replaces the list another
	 * instance sees. loadCount advances only after an addCertStorage call, so in the normal path a
	 * signing entry's index equals its position here, which getCertList().get(certIdx) relies on.
	 */
	public static ArrayList CertStorage;
	/**
	 * Holds entries from loadCACert, numbered by their own counter from 0 and independent of
	 * CertStorage indices.
	 */
	public static ArrayList CACertStorage;
	/**
	 * KM and GPKI encryption entries carry the index of the signing entry found in the same
	 * folder, or a negative index when no signing file was there. A lookup by a non-negative index
	 * therefore never returns one of these orphans.
	 */
	public static ArrayList KMCertStorage;
	public static ArrayList GPKIEncCertStorage;

	/**
	 * Set by loadAllUserCert, loadCACert and loadUserCert when their scan finishes; while a flag
	 * is true that method skips rescanning unless checkCertificatesCache has to recreate a list.
	 */
	private static boolean allCertLoaded;
	private static boolean userCertLoaded;
	private static boolean caCertLoaded;
	/**
	 * Starts as a decoded value; loadCertInfo compares it, ignoring case, with one decoded value
	 * to choose which marker starts the issuer text it extracts.
	 */
	private static String issuerDnFilter;
	/**
	 * True only after setLocale receives the matching decoded value; init reads it to pick the
	 * properties resource, and getCertType reads it to pick fallback type names.
	 */
	private static boolean useLocale;

	public static boolean isAndroid;

	/**
	 * Replaced with a fresh Properties by init and loadProperties; loadConfig reads the change
	 * mode, base path and OID table from it.
	 */
	public Properties prop = null;

	/**
	 * The initial value equals the default that loadConfig passes to getProperty, so a config file
	 * without that key leaves it unchanged.
	 */
	private String changeModeValue = decode(TABLE[779], 546, -TABLE[105]);

	/**
	 * Text form of the OID entry count; init and loadConfig parse it with Integer.parseInt after
	 * falling back to a decoded default.
	 */
	private String certOidCount = null;

	/** cert_oid 항목을 읽을 때 사용하는 프로퍼티 키의 접두어입니다. */
	private String oidKeyPrefix = decode(TABLE[1739] - 1, (TABLE[1739] - 1) | 0x681, TABLE[49]);

	/**
	 * Null until init or loadConfig reads a positive count. Each entry holds an OID, a decoded
	 * separator, a type name and one trailing character that getCertType drops.
	 */
	public String[] cert_oid = null;

	/**
	 * Base64 key text and certificate text from the latest successful decrypt in an import method;
	 * they stay on the instance and are overwritten by each later import.
	 */
	private String encodedKey = null;
	private String encodedCertificate = null;

	/**
	 * Used only by the import methods, to digest the input text into IV and key and to run the
	 * symmetric decrypt.
	 */
	protected INICipher inicipher;
	protected INIMessageDigest iniMD;

	/**
	 * Null except when the Context constructor sets it; getAndroidInternalPath,
	 * getAndroidPathByPriority and loadCertInfo's internal-storage flag depend on it.
	 */
	private Context context = null;

	static {
		String[] certExtensions = new String[4];
		certExtensions[0] = decode(-TABLE[95], 3617, TABLE[96]);
		certExtensions[1] = decode(-TABLE[95], TABLE[2655], TABLE[2655] & 0x165);
		certExtensions[2] = decode(TABLE[779], TABLE[779] | 0x1104, TABLE[96]);
		certExtensions[3] = decode(TABLE[108], 4168, TABLE[396]);
		CERT_FILTER = new InnerExtensionFilter(certExtensions);

		String[] keyExtensions = {decode(-TABLE[95], 3493, -TABLE[95]), decode(TABLE[779], 2956, TABLE[90])};
		KEY_FILTER = new InnerExtensionFilter(keyExtensions);
		ANY_FILE_FILTER = new InnerExtensionFilter(null);

		caLists = new String[] {decode(TABLE[1739], 2459, TABLE[49]), decode(TABLE[779], 4280, TABLE[620]),
				decode(TABLE[779], 4321, TABLE[620]), decode(TABLE[1], 1662, TABLE[183]),
				decode(TABLE[1739], 2134, TABLE[184]), decode(TABLE[1739], 1123, TABLE[1618]),
				decode(TABLE[1], 3061, -TABLE[98])};

		String[] userDirectories = {decode(TABLE[779], 182, TABLE[1109])};
		USER_DIRECTORY_FILTER = new InnerDirectoryFilter(userDirectories);

		// Default root from a decoded value; loadConfig and setBaseCertificatePath overwrite it
		// for every instance.
		Base_NPKI_Path = decode(TABLE[2636], 272, TABLE[695]);

		CertStorage = new ArrayList();
		CACertStorage = new ArrayList();
		KMCertStorage = new ArrayList();
		GPKIEncCertStorage = new ArrayList();

		allCertLoaded = false;
		userCertLoaded = false;
		caCertLoaded = false;
		issuerDnFilter = decode(TABLE[108], 3617, TABLE[233]);
		useLocale = false;
		isAndroid = false;

		// Runs once per class load. A version string shorter than three characters, or one that
		// isn't numeric, throws into the catch, which logs two lines and lets class loading
		// continue.
		try {
			// Only the first three characters are parsed, and the check compares float values. A
			// string beginning with 10.2 yields 10., which parses to 10.0F and passes the 4.0F
			// check.
			float coreVer = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0,3));
			float pkiVer = Float.parseFloat(INISAFECore.getPKIVersion().substring(0,3));
			float xSafeVer = Float.parseFloat(INISAFECore.getVersion().substring(0,3));

			/**
			 * 버전체크
			 */
			if(coreVer < 4.0F || pkiVer < 1.1F || xSafeVer < 2.1F) {
				// Below any threshold this block only writes error lines, ending with the three
				// parsed values; class loading and construction go on.
				IniSafeLog.error(""); //$NON-NLS-1$
				IniSafeLog.error(decode(TABLE[836], 3165, TABLE[106]));
				IniSafeLog.error(decode(TABLE[615], 2942, TABLE[279]));
				IniSafeLog.error(decode(TABLE[127], 4055, TABLE[279]));
				IniSafeLog.error(decode(TABLE[55], 1561, TABLE[279]));
				IniSafeLog.error(decode(-TABLE[1258], 2451, TABLE[279]));
				IniSafeLog.error(decode(TABLE[294], TABLE[118], TABLE[49]) + coreVer);
				IniSafeLog.error(decode(TABLE[147], 2392, TABLE[49]) + pkiVer);
				IniSafeLog.error(decode(TABLE[593], 2548, TABLE[49]) + xSafeVer);
				IniSafeLog.error(""); //$NON-NLS-1$
			}

			// Logs product info on every class load, whether or not the version check passed.
			IniSafeLog.info(INISAFEXSAFE.getProductInfo());
		} catch (Exception e) {
			IniSafeLog.error(decode(TABLE[836], 3165, TABLE[106]));
			IniSafeLog.error(decode(TABLE[508], 4228, TABLE[279]));
		}
	}

	/**
	 * Constructor
	 */
	public CertificateManager() {
		// The cipher and digest helpers are created for the import methods. init has to run before
		// any load, because loadCertInfo calls getCertType, which walks cert_oid.
		inicipher = new INICipher();
		iniMD = new INIMessageDigest();

		init();

		// Reads the same system property that isAndroidEnvironment reads, but needs an exact match
		// ignoring case rather than containment. On a match only the fixed decoded base directory
		// is scanned through loadUserCert, and loadCACert isn't called.
		if(System.getProperty(decode(TABLE[37], 260, TABLE[779])).equalsIgnoreCase(decode(TABLE[1], 2554, TABLE[2636])))
		{
			loadUserCert(decode(TABLE[836], 3615, TABLE[695]));
		}
		else
		{
			loadAllUserCert();
			loadCACert();
		}
	}

	/**
	 * This constructor never takes the loadUserCert branch. It sets context after init but before
	 * loading, because getUserCertPath and loadCertInfo call getAndroidInternalPath while
	 * scanning.
	 */
	public CertificateManager(Context context)
	{
		inicipher = new INICipher();
		iniMD = new INIMessageDigest();

		init();

		this.context = context;

		loadAllUserCert();
		loadCACert();
	}

	/**
	 * CertificateManager Class의 생성자 입니다.
	 * <li>라이센스 정보가 주어진 경우 라이센스를 체크한 후 전자서명 인증서, CA인증서를 로딩합니다.</li>
	 *
	 * @param is
	 * 라이센스 정보가 들어 있는 InputStream 입니다. null 이면 라이센스를 체크하지 않습니다.
	 *
	 * @throws Exception
	 */
	public CertificateManager(InputStream is) throws Exception {
		inicipher = new INICipher();
		iniMD = new INIMessageDigest();
		// A null stream skips licensing entirely. Otherwise doVerify must pass before init or any
		// loading runs, and a LicenseException is logged and rethrown as INIXSAFEException with
		// the original exception text appended.
		if (is != null) {
			try {
				LicenseManager.getVerifier(is, decode(TABLE[836], 559, TABLE[1743])).doVerify();
			} catch (LicenseException e) {
				IniSafeLog.error(decode(TABLE[1743], 3660, TABLE[310]), e);
				throw new INIXSAFEException(decode(TABLE[1109], 977, TABLE[310]) + e, decode(TABLE[779], 1656, TABLE[615]));
			}
		}

		init();

		if(System.getProperty(decode(TABLE[37], 260, TABLE[779])).equalsIgnoreCase(decode(TABLE[1], 2554, TABLE[2636]))) {
			loadUserCert(decode(TABLE[836], 3615, TABLE[695]));
		} else {
			loadAllUserCert();
			loadCACert();
		}
	}

	/**
	 * CertificateManager Class의 생성자 입니다.
	 * <li>설정 정보(Key-Value)가 들어 있는 파일을 읽어 들인 후, 전자서명 인증서, CA인증서를
	 * 디렉토리로부터 로딩하여 관리합니다.</li>
	 *
	 * @param configfile
	 * 설정 정보(key-value)가 들어 있는 Properties 파일 경로입니다.
	 */
	public CertificateManager(String configfile) {
		inicipher = new INICipher();
		iniMD = new INIMessageDigest();

		// Uses loadConfig instead of init, so cert_oid comes from the given file and the bundled
		// resource isn't read; loadConfig also sets the core change mode and replaces the static
		// Base_NPKI_Path.
		loadConfig(configfile);

		loadAllUserCert();
		loadCACert();
	}

	/**
	 * 인증서 파일을 읽어 인증서 정보와 짝이 되는 개인키 경로를 구합니다.
	 * @param index 인증서 index
	 * @param certPath 인증서 경로
	 * @return CertInfo
	 */
	private CertInfo loadCertInfo(int index, String certPath) throws Exception {

		// L is a decoded separator used only to join the fields of the single info log line below.
		String L = decode(TABLE[108], 4274, TABLE[31]);
		X509Certificate cert = null;

		String privKeyPath = null;
		try {
			// A load failure is printed and leaves cert null. The check below turns that into a
			// bare Exception, which the scanning loops catch.
			cert = x509CertificateInfo.loadCertificateFromFile(certPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if( cert == null )
		{
			IniSafeLog.error(decode(TABLE[184], 3132, TABLE[310]) + certPath);
			throw new Exception();
		}

		String _certName = getSubjectName(cert);
		String _issuerDN = cert.getIssuerDN().toString();
		String _issuer;

		// A null filter, or any value other than the one decoded value, uses the default marker.
		// getCertStoragePath extracts with that same marker, so the issuer text shown here matches
		// the folder name it writes for KR-OID certificates.
		if(issuerDnFilter != null && issuerDnFilter.equalsIgnoreCase(decode(TABLE[1698], 3369, TABLE[49]))) {
			_issuer = extractBetween(decode(-TABLE[95], 1741, TABLE[49]), _issuerDN);
		}
		else {
			_issuer = extractBetween(decode(TABLE[1698], 273, TABLE[233]), _issuerDN);
		}
		String _certType = getCertType(cert);
		// Formats notAfter with a decoded pattern in the default time zone; neither CertInfo
		// constructor below receives this text, so it appears only in the log line.
		String _expire = new SimpleDateFormat(decode(TABLE[1739] - 1, 3297, -TABLE[98])).format(cert.getNotAfter());

		String _validity;
		// Validity is judged against the current clock. The two possible results are decoded with
		// the same length and offset and differ only in their first character.
		if ( CertValidateCheck(cert) ) {
			_validity = decode(TABLE[108], 4168, TABLE[396]);
		} else {
			_validity = decode(TABLE[108], 4168, TABLE[508]);
		}

		IniSafeLog.info(decode(TABLE[429], TABLE[429] | 0x9b7, TABLE[12]) + index + L
				+ decode(TABLE[12], TABLE[12] | 0x412, -TABLE[323]) + _certName + L
				+ decode(TABLE[1], 764, TABLE[12]) + _issuer + L
				+ decode(TABLE[12], 2396, -TABLE[105]) + _certType + L
				+ decode(TABLE[1], 2079, TABLE[1739]) + _expire + L
				+ decode(TABLE[836], 1292, TABLE[1739]) + _validity);

		// Keys are searched only in the certificate's own folder, so a key stored elsewhere leaves
		// privKeyPath null.
		File parentDir = new File(certPath).getParentFile();

		// GPKI certificates pair by file name: a key matches when its name up to the last decoded
		// separator equals the certificate's name up to the same separator, ignoring case. When
		// several keys match, the last one in listFiles order wins.
		if (CertUtil.getGPKIClass(cert) != 0 ) {
			File[] list = parentDir.listFiles(KEY_FILTER);
			if (list != null && list.length > 0) {

				for (int i = 0; i < list.length; i++ ) {
					File pf = list[i];
					String k_name = pf.getName();
					k_name = k_name.substring(0, k_name.lastIndexOf(decode(TABLE[108], 4238, TABLE[476])));
					String c_name = new File(certPath).getName();
					c_name = c_name.substring(0, c_name.lastIndexOf(decode(TABLE[108], 4238, TABLE[476])));

					if (pf.exists() && k_name.equalsIgnoreCase(c_name)) {
						privKeyPath = pf.getAbsolutePath();
					}
				}
			}
		}
		else {
			// Other certificates pair by marker: a key file whose lower-cased name contains the
			// first decoded marker fills slot 0, one containing the second fills slot 1, and a
			// later file overwrites an earlier one in the same slot.
			File[] listFiles2 = parentDir.listFiles(KEY_FILTER);

			int keyCnt = listFiles2.length;

			String c_name = new File(certPath).getName();
			String[] keyPath = new String[2];

			for(int i = 0; i < keyCnt ; i++ ) {

				if( listFiles2[i].exists() ) {
					String tmp_fileName = listFiles2[i].getName().toLowerCase();
					if ( tmp_fileName.indexOf(decode(TABLE[1], 552, -TABLE[599])) != -1 ) {
						keyPath[0] = listFiles2[i].getAbsolutePath();
					}
					if ( tmp_fileName.indexOf(decode(TABLE[12], 4316, -TABLE[95])) != -1 ) {
						keyPath[1] = listFiles2[i].getAbsolutePath();
					}
				}
			}

			// The certificate's own name picks the slot, using the same two markers that
			// loadAllUserCert uses to sort files into CertStorage and KMCertStorage. A name
			// containing both ends with slot 1, and a name containing neither leaves privKeyPath
			// null.
			if (c_name.toLowerCase().indexOf(decode(TABLE[836], 100, -TABLE[599])) != -1) {
				privKeyPath = keyPath[0];
			}
			if(c_name.toLowerCase().indexOf(decode(TABLE[429], TABLE[429] | 0xe27, -TABLE[95])) != -1) {
				privKeyPath = keyPath[1];
			}
		}

		// An entry whose path contains the app's internal files directory, ignoring case, gets the
		// extra constructor argument 1. Without a context that directory is null and the plain
		// constructor is used.
		String androidInternalPath = getAndroidInternalPath();
		if(androidInternalPath != null && certPath.toLowerCase().indexOf(androidInternalPath.toLowerCase()) != -1)
		{
			return new CertInfo(index, _certName, _issuer, _certType, _validity, parentDir.getAbsolutePath(), certPath, privKeyPath, 1);
		}
		else
		{
			return new CertInfo(index, _certName, _issuer, _certType, _validity, parentDir.getAbsolutePath(), certPath, privKeyPath);
		}
	}

	// 암호화된 문자열 테이블에서 문자열을 복원합니다.
	private static String decode(int lengthKey, int offsetKey, int first) {
		// Rebuilds one string. The length is 78 - lengthKey and the first character is first + 32;
		// each next character adds TABLE[pos] + 6 to the previous one, with pos walking forward
		// from 4482 - offsetKey. For example, lengthKey 76 gives two characters, and offsetKey
		// 4000 makes the second one read index 482.
		int value = first + 32;
		int pos = 4481 - offsetKey;
		int idx = 0;
		short[] table = TABLE;
		// lengthKey must be at most 77. At 78 the array has no room for the first character, which
		// is stored before the length check, and above 78 the array size is negative.
		int length = 78 - lengthKey;
		char[] chars = new char[length];
		int last = length - 1;
		if (table == null) {
			value = pos + value + 6;
		}
		while (true) {
			pos++;
			chars[idx] = (char) value;
			if (idx == last) {
				return new String(chars);
			}
			idx++;
			// The int sum is cast to char when stored, so it is taken modulo 65536.
			value = table[pos] + value + 6;
		}
	}

	/**
	 * Returns the text after the first occurrence of start, up to the next decoded terminator
	 * found from that occurrence's position. Example: a three-character start found at index 10,
	 * with the next terminator at 20, gives substring(13, 20), seven characters. With no
	 * terminator, end_idx is -1 and substring throws StringIndexOutOfBoundsException.
	 */
	private static String extractBetween(String start, String all) {

		String catcher = decode(TABLE[108], 4238, TABLE[15]);
		int start_idx = all.indexOf(start);
		int end_idx = all.indexOf(catcher, start_idx);

		String ret = all.substring(start_idx + start.length(), end_idx);
		return ret;
	}

	// 디렉토리 이름 하나로 쓸 수 있는 값인지 확인합니다.
	private static boolean isPathComponent(String name) {
		// Accepts a name that can serve as one folder level: non-null, non-empty, free of '/' and
		// of the platform separator, and neither "." nor "..". For instance "a/b" and ".." are
		// rejected, while a name containing spaces or commas passes.
		return name != null && name.length() > 0
				&& name.indexOf('/') == -1 && name.indexOf(File.separatorChar) == -1
				&& !name.equals(".") && !name.equals("..");
	}

	// 주체 DN 에서 표시용 이름을 추출합니다. 찾지 못하면 DN 전체를 반환합니다.
	private static String getSubjectName(X509Certificate cert) {
		String subject = cert.getSubjectDN().toString();
		IniSafeLog.debug(decode(TABLE[1739], 154, TABLE[310]) + subject);
		// Four decoded markers are tried in order and the first one present wins. The name is the
		// text from three characters past the marker's start up to the next terminator; when no
		// marker is present, the whole subject DN string is returned.
		int start = subject.indexOf(decode(-TABLE[95], 1741, TABLE[49]));
		if (start != -1) {
			int end = subject.indexOf(decode(TABLE[108], 4238, TABLE[15]), start);
			start += 3;
			subject = subject.substring(start, end);
		} else {
			// Same extraction with the next marker: a marker at index 5 and a terminator at 12
			// give substring(8, 12).
			start = subject.indexOf(decode(-TABLE[95], (-TABLE[95]) | 0x680, TABLE[96]));
			if (start != -1) {
				int end = subject.indexOf(decode(TABLE[108], 4238, TABLE[15]), start);
				start += 3;
				subject = subject.substring(start, end);
			} else {
				start = subject.indexOf(decode(-TABLE[95], 1977, TABLE[233]));
				if (start != -1) {
					int end = subject.indexOf(decode(TABLE[108], 4238, TABLE[15]), start);
					start += 3;
					subject = subject.substring(start, end);
				} else {
					start = subject.indexOf(decode(-TABLE[95], maskBase | 0x710, TABLE[979]));
					if (start != -1) {
						int end = subject.indexOf(decode(TABLE[108], 4238, TABLE[15]), start);
						start += 3;
						subject = subject.substring(start, end);
					}
				}
			}
		}
		return subject;
	}

	/**
	 * Wraps CertUtil.exportCertificate_v12 and turns any exception into one fixed
	 * INIXSAFEException code, so callers receive the same code whatever the cause.
	 */
	private static String exportCertificateChecked(String[] cert, String[] key, char[] password, char[] kmPassword) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificate_v12(cert, key, password, kmPassword);
		} catch (Exception e) {
			throw new INIXSAFEException(decode(TABLE[173], 581, -21508), decode(TABLE[779], 1308, TABLE[60]));
		}
	}

	// 전자서명 인증서와 같은 index 의 키관리, GPKI 암호화 인증서를 함께 모읍니다.
	private ArrayList getCertInfoGroup(int certIdx) {

		// Builds the group in fixed order, signing then KM then GPKI encryption, which
		// verifyPasswords and changePasswords walk. get(certIdx) throws IndexOutOfBoundsException
		// outside CertStorage, and KM or GPKI entries join only when one carries the same index.
		ArrayList ret = new ArrayList();
		CertInfo cert = (CertInfo) getCertList().get(certIdx);
		CertInfo kmcert = findKMCertInfo(certIdx);
		CertInfo gpkicert = findGPKIEncCertInfo(certIdx);

		if ( cert != null ) ret.add(cert);
		if ( kmcert != null ) ret.add(kmcert);
		if ( gpkicert != null ) ret.add(gpkicert);

		return ret;
	}

	/**
	 * "키=값" 형식의 조건(구분자로 여러 개 연결)에 모두 일치하는 사용자 인증서 목록을 구합니다.
	 * @param filter 필터 조건
	 * @param useSerialHex serialNumber 비교시 Hex 비교 여부
	 * @return 일치하는 인증서 정보 문자열 목록, 조건 오류 시 null
	 */
	private ArrayList findUserCertsByFilter(String filter, boolean useSerialHex) {
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[106], 4298, TABLE[476]));
		IniSafeLog.debug(decode(TABLE[96], 3670, TABLE[46]) + filter);
		String key = null;
		String value = null;
		ArrayList ret;
		// A null filter returns null rather than an empty list; getUserCertFilter turns that into
		// an empty string and getUserCertListFilter into null.
		if (filter == null) {
			ret = null;
		} else {
			ret = new ArrayList();
			// An empty CertStorage triggers loadAllUserCert first, which does nothing when the
			// loaded flag is already set and no list is null.
			if (getCertList() == null || getCertList().size() == 0) {
				loadAllUserCert();
			}
			int end = getCertList().size();
			for (int x = 0; x < end; x++) {
				CertInfo tmpCert = (CertInfo) getCertList().get(x);
				X509Certificate cert;
				try {
					// Each certificate is re-read from its file on every query, and one unreadable
					// file aborts the whole query with null, even if other certificates already
					// matched.
					cert = x509CertificateInfo.loadCertificateFromFile(tmpCert.certPath);
				} catch (Exception e) {
					IniSafeLog.error(decode(TABLE[138], 3608, TABLE[126]), e);
					e.printStackTrace();
					return null;
				}
				// The filter is split on the decoded list separator, the same one that joins
				// results in getUserCertFilter and the list getters; a certificate is kept only if
				// every token matches.
				StringTokenizer tokenizer = new StringTokenizer(filter, decode(TABLE[108], 3225, 92));
				int countTokens = tokenizer.countTokens();
				int matched = 0;
				while (tokenizer.hasMoreTokens()) {
					String condition = tokenizer.nextToken();
					// key is the text before the first decoded separator, and value starts one
					// character after the separator's position. A token without the separator sets
					// key to the empty string and leaves value as the previous token set it.
					int idx = condition.indexOf(decode(TABLE[108], 3780, TABLE[76]));
					if (idx != -1) {
						key = condition.substring(0, idx);
						value = condition.substring(idx + 1, condition.length());
						IniSafeLog.debug(decode(TABLE[28], 432, TABLE[46]) + key + decode(TABLE[772], 629, TABLE[4]) + value);
					} else {
						key = ""; //$NON-NLS-1$
					}
					String certValue;
					// Three decoded key names select the field: the first compares the subject DN
					// text, the second the issuer DN text, the third the serial number. Any other
					// key logs the offending token and returns null for the whole query.
					if (key.equalsIgnoreCase(decode(TABLE[1739], 240, -TABLE[599]))) {
						certValue = cert.getSubjectDN().toString();
					} else if (key.equalsIgnoreCase(decode(TABLE[836], 2844, TABLE[12]))) {
						certValue = cert.getIssuerDN().toString();
					} else {
						if (!key.equalsIgnoreCase(decode(TABLE[772], TABLE[772] | 0xb08, -TABLE[599]))) {
							IniSafeLog.error(decode(TABLE[4], TABLE[4] | 0x112e, TABLE[310]));
							IniSafeLog.error(decode(TABLE[1743], 3288, TABLE[106]));
							IniSafeLog.error(decode(TABLE[701], 1164, -TABLE[968]) + condition + decode(-TABLE[95], 766, TABLE[4]));
							return null;
						}
						// Hex mode uses BigInteger.toString(16), with no leading zeros and
						// lower-case digits, and the comparison ignores case. Serial 255 matches
						// ff or FF in hex mode and 255 otherwise, while 00FF never matches.
						if (useSerialHex) {
							certValue = cert.getSerialNumber().toString(16);
						} else {
							certValue = cert.getSerialNumber().toString();
						}
					}
					IniSafeLog.debug(decode(TABLE[21], 1653, TABLE[46]) + certValue);
					// The first failing token rejects the certificate by leaving the token loop.
					if (!certValue.equalsIgnoreCase(value)) {
						break;
					}
					// matched counts the tokens passed so far, and the certificate is added when
					// the current token is the last one. With three tokens it is added on the
					// third match, while matched is still 2.
					if (matched + 1 == countTokens) {
						IniSafeLog.debug(decode(TABLE[836], 793, TABLE[46]) + tmpCert.toString());
						ret.add(tmpCert.toString());
					}
					matched++;
				}
			}
			// An empty result is only logged; the caller still receives the empty list, not null.
			if (ret.size() <= 0) {
				IniSafeLog.error(decode(TABLE[61], 739, TABLE[1618]) + filter + decode(TABLE[1698], 1188, TABLE[37]));
			}
			IniSafeLog.debug(decode(TABLE[2302], 3267, TABLE[46]));
		}
		return ret;
	}

	// 설정 파일을 읽어 변경 모드, 루트 디렉토리, 인증서 OID 목록을 설정합니다.
	private void loadConfig(String configfile) {
		// loadProperties must fill prop before any getProperty call. The same file also goes to
		// PropertyConfigurator.configure, and if it can't be read prop stays empty, so each
		// default below applies.
		int i = 0;
		loadProperties(configfile);
		PropertyConfigurator.configure(configfile);
		changeModeValue = prop.getProperty(decode(TABLE[21], 3551, TABLE[49]), decode(TABLE[779], 546, -TABLE[105]));
		// Only this one decoded value turns the INISAFECore change mode off; every other value
		// turns it on.
		if (changeModeValue.equalsIgnoreCase(decode(TABLE[12], 2307, TABLE[836]))) {
			INISAFECore.setChangeMode(false);
		} else {
			INISAFECore.setChangeMode(true);
		}
		IniSafeLog.debug(decode(TABLE[1027], 519, TABLE[49]) + changeModeValue + decode(TABLE[1698], 3781, TABLE[4]));
		// No default here: a missing key sets the shared static Base_NPKI_Path to null for every
		// instance.
		Base_NPKI_Path = prop.getProperty(decode(TABLE[2636], TABLE[2636] | 0x698, -TABLE[1258]));
		IniSafeLog.debug(decode(TABLE[21], 3780, -TABLE[1258]) + Base_NPKI_Path);
		certOidCount = prop.getProperty(decode(TABLE[2636], TABLE[2636] | 0x490, TABLE[49]), decode(TABLE[108], 4168, TABLE[396]));
		// A count of zero or less leaves cert_oid as it was, which is null for the String
		// constructor since it doesn't call init.
		int oid_count = Integer.parseInt(certOidCount);
		if (oid_count > 0) {
			cert_oid = new String[oid_count];
			for (; i < oid_count; i++) {
				// Keys are numbered from 1: with a count of 3 the keys end in 1, 2 and 3 and fill
				// cert_oid[0] to cert_oid[2], and a missing key stores null.
				cert_oid[i] = prop.getProperty(oidKeyPrefix + decode(TABLE[108], 4238, TABLE[476]) + (i + 1));
			}
		}
	}

	/**
	 * Tests whether the lower-cased value of one decoded system property contains a decoded value.
	 * The same property and value drive the no-argument constructor's branch and the third branch
	 * of getUserCertPath.
	 */
	private static boolean isAndroidEnvironment() {

		String prop = System.getProperty(decode(TABLE[37], 260, TABLE[779]));
		IniSafeLog.debug(decode(TABLE[106], 757, TABLE[294]) + prop);
		return (prop.toLowerCase().indexOf(decode(TABLE[1], 2554, TABLE[2636])) != -1);
	}

	/**
	 * 인증서 그룹의 모든 개인키에 대해 비밀번호를 검증합니다.
	 * @return 모두 일치하면 true
	 */
	private boolean verifyPasswords(int certIdx, char[] pass) {

		ArrayList certInfoStorage = getCertInfoGroup(certIdx);

		int certGroupSize = certInfoStorage.size();

		IniSafeLog.debug(certGroupSize + decode(TABLE[183], 3426, TABLE[4]) + certIdx);

		// Starts false, so an empty group returns false. Each key file must accept the password,
		// and an unreadable key file counts as a failure and stops the loop.
		boolean testValid = false;
		byte[] keyFile;
		for( int i = 0; i < certGroupSize; i++ )
		{
			testValid = false;
			try {
				keyFile = CertUtil.filePathToByteArray(((CertInfo) certInfoStorage.get(i)).privKeyPath);
				testValid = CertUtil.checkPassword(keyFile, pass);
			} catch (INICoreException e) {
			}

			if (!testValid) break;
		}

		// Returns the result for the last key checked, which is true only if no key broke the
		// loop.
		return testValid;
	}

	// 인증서 그룹의 모든 개인키 비밀번호를 변경하며, 실패 시 앞서 바꾼 것을 되돌립니다.
	private boolean changePasswords(int certIdx, char[] oldPassword, char[] newPassword) throws INIXSAFEException {
		boolean result = false;
		ArrayList certInfoStorage = getCertInfoGroup(certIdx);
		int certGroupSize = certInfoStorage.size();
		IniSafeLog.debug(certGroupSize + decode(TABLE[183], 3426, TABLE[4]) + certIdx);
		for (int i = 0; i < certGroupSize; i++) {
			String privKeyPath = ((CertInfo) certInfoStorage.get(i)).privKeyPath;
			// Keys change in group order, signing first; the first failure triggers the rollback
			// below.
			result = CertUtil.changePassword(privKeyPath, oldPassword, newPassword);
			if (result) {
				continue;
			}
			IniSafeLog.debug(decode(TABLE[1192], 675, TABLE[310]) + i + decode(TABLE[1739], 1438, TABLE[46]) + privKeyPath
					+ decode(TABLE[108], 4238, TABLE[186]));
			// Only keys 0 to i-1 are undone, by calling changePassword with new and old swapped;
			// with three keys failing at the third, the first two are reverted. The rollback
			// results are ignored.
			for (int j = 0; j < i; j++) {
				// 이전 단계 세팅 복구
				CertUtil.changePassword(((CertInfo) certInfoStorage.get(j)).privKeyPath, newPassword, oldPassword);
			}
			// The failing key's lower-cased path picks the exception code. The first marker is the
			// one loadCertInfo uses for key slot 0, the second the one for slot 1, and a third
			// marker has its own code. A path with none of them falls through to break and returns
			// false.
			if (privKeyPath.toLowerCase().indexOf(decode(TABLE[1], 552, -TABLE[599])) != -1) {
				throw new INIXSAFEException(decode(TABLE[294], 1502, -21508), decode(TABLE[779], 678, TABLE[60]));
			}
			if (privKeyPath.toLowerCase().indexOf(decode(TABLE[12], 4316, -TABLE[95])) != -1) {
				throw new INIXSAFEException(decode(TABLE[593], 3826, -21508), decode(TABLE[779], 647, TABLE[60]));
			}
			if (privKeyPath.toLowerCase().indexOf(decode(TABLE[779], TABLE[779] | 0x1134, TABLE[28])) != -1) {
				throw new INIXSAFEException(decode(TABLE[7], 1107, -21508), decode(TABLE[779], TABLE[779] | 0x220, TABLE[60]));
			}
			break;
		}
		// True only when every key in the group changed; an empty group returns false.
		return result;
	}

	// PKCS#12 데이터에 들어 있는 인증서와 개인키를 모두 저장합니다.
	private boolean importPkcs12(String certPem, char[] password) throws INIXSAFEException
	{
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[1109], TABLE[346], TABLE[476]));
		IniSafeLog.debug(decode(TABLE[96], 2219, TABLE[46]) + certPem);
		IniSafeLog.debug(decode(TABLE[2636], 444, TABLE[46]) + password);

		try
		{
			// Each Vector element is a pair of byte arrays, certificate encoding first and private
			// key bytes second, and the pairs are written through saveCertificate in order. A
			// failure midway leaves the earlier pairs on disk.
			Vector certs = INIHandlerKeyPair.loadsPKCS12(certPem, password);
			int max = certs.size();
			IniSafeLog.debug(decode(TABLE[12], 2953, TABLE[5]) + max + decode(TABLE[1618], 346, TABLE[4]));

			for (int i = 0; i < max; i++)
			{
				byte[][] certElement = (byte[][]) certs.get(i);
				saveCertificate(x509CertificateInfo.loadCertificate(certElement[0]), certElement[1]);
			}

		} catch (INIXSAFEException e) {
			// An INIXSAFEException from saveCertificate passes through unchanged, so its own code
			// is kept.
			throw e;
		}
		catch (Exception e) {

			// Other failures are mapped to fixed codes by exact message text. A null message
			// becomes the empty string so equals can run, and an unmatched message is wrapped as
			// it is.
			String rst = e.getMessage() != null ? e.getMessage() : ""; //$NON-NLS-1$

			if(rst.equals(decode(TABLE[106], 311, -TABLE[1258])))
			{
				throw new INIXSAFEException(decode(TABLE[173], 581, -21508), decode(TABLE[779], 1308, TABLE[60]));
			}
			if(rst.equals(decode(-TABLE[133], 2073, TABLE[183])))
			{
				throw new INIXSAFEException(decode(TABLE[21], 3240, -13920), decode(TABLE[779], 1295, TABLE[60]));
			}
			if(rst.equals(decode(TABLE[701], 3225, TABLE[183])))
			{
				throw new INIXSAFEException(decode(TABLE[1522], 2726, -13920), decode(TABLE[779], 1285, TABLE[60]));
			}
			if(rst.equals(decode(TABLE[2636], 1794, TABLE[154])))
			{
				throw new INIXSAFEException(decode(TABLE[96], 4238, -14472), decode(TABLE[779], 693, TABLE[60]));
			}
			if(rst.equals(decode(TABLE[28], maskBase + 1, TABLE[2977])))
			{
				throw new INIXSAFEException(decode(TABLE[21], 197, TABLE[2977]), decode(TABLE[779], 1282, TABLE[60]));
			}

			throw new INIXSAFEException(e);
		}

		IniSafeLog.debug(decode(TABLE[593], TABLE[593] | 0x753, TABLE[46]));
		return true;
	}

	// 두 가지 방식으로 개인키 로딩을 시도해 비밀번호가 맞는지 확인합니다.
	private static boolean canLoadPrivateKey(byte[] derkey, char[] password)
	{
		// Tries loadPrivateKey first and falls back to loadUserPrivateKey; the password counts as
		// correct when either succeeds. Only when both fail is the first loader's exception logged
		// and false returned.
		boolean ret = true;

		try
		{
			INIHandlerKeyPair.loadPrivateKey(derkey, password);
		}
		catch (Exception e)
		{
			try
			{
				INIHandlerKeyPair.loadUserPrivateKey(derkey, password);
			}
			catch (Exception ex)
			{
				IniSafeLog.error(e.toString(), e);
				ret = false;
			}
		}

		return ret;
	}

	/**
	 * 인증서와 개인키를 사용자 디렉토리에 저장하고 저장된 경로를 반환합니다.
	 * @return { 인증서 경로, 개인키 경로 }
	 */
	private String[] saveCertificateReturnPaths(X509Certificate certForImportExport, byte[] priKey) throws INIXSAFEException
	{
		// File names default to one decoded pair and switch to another when CertUtil.isSignCert is
		// false. A certificate with a GPKI class uses neither and instead takes its subject name
		// plus decoded suffixes.
		String upCertName = decode(TABLE[772], 1221, -TABLE[599]);
		String upKeyName = decode(TABLE[96], 1305, -TABLE[599]);

		if ( !CertUtil.isSignCert(certForImportExport) )
		{
			upCertName = decode(TABLE[1739] - 1, (TABLE[1739] - 1) | 0x5a3, -TABLE[95]);
			upKeyName = decode(TABLE[1739], 2106, -TABLE[95]);
		}

		int gpkiClass = CertUtil.getGPKIClass(certForImportExport);

		String createdUserPath;
		try {
			// An invalid subject or issuer segment surfaces as IllegalArgumentException from
			// getCertStoragePath and is converted to the same exception as a folder that can't be
			// created.
			createdUserPath = getCertStoragePath(certForImportExport);
		} catch (IllegalArgumentException e) {
			throw new INIXSAFEException(decode(TABLE[173], 3344, -13920), decode(TABLE[779], 2408, TABLE[210]));
		}

		IniSafeLog.debug(decode(TABLE[96], 2972, -TABLE[599]) + createdUserPath);

		File userPathDir = new File(createdUserPath);
		// mkdirs may fail without an exception; the exists check after it decides, so a folder
		// that already exists passes.
		userPathDir.mkdirs();

		if( !userPathDir.exists() ) throw new INIXSAFEException(decode(TABLE[173], 3344, -13920), decode(TABLE[779], 2408, TABLE[210]));

		String certPath;
		String keyPath;
		if (gpkiClass != 0 )
		{
			String certSuffix = decode(TABLE[836], 2949, TABLE[28]);
			String keySuffix = decode(TABLE[836], 3433, TABLE[28]);
			if ( !CertUtil.isSignCert(certForImportExport) ) {
				certSuffix = decode(TABLE[836], 1669, TABLE[28]);
				keySuffix = decode(TABLE[836], 1760, TABLE[28]);
			}

			// With a GPKI class both files take getSubjectName's result as their base name and
			// differ only in suffix.
			String userNM = getSubjectName(certForImportExport);
			certPath = createdUserPath + File.separator + userNM + certSuffix;
			keyPath = createdUserPath + File.separator + userNM + keySuffix;
		}
		else
		{
			certPath = createdUserPath + File.separator + upCertName;
			keyPath = createdUserPath + File.separator + upKeyName;
		}

		IniSafeLog.debug(decode(TABLE[836], 3788, TABLE[184]) + certPath);
		IniSafeLog.debug(decode(TABLE[836], 3788, TABLE[184]) + keyPath);

		FileOutputStream certStream = null;
		FileOutputStream keyStream = null;
		String[] paths;
		try {

			// FileOutputStream truncates, so files already at these paths are overwritten.
			certStream = new FileOutputStream(certPath);
			keyStream = new FileOutputStream(keyPath);

			IniSafeLog.debug(decode(TABLE[772], 3504, TABLE[46]) + Hex.dumpHex(certForImportExport.getEncoded()));
			// The certificate is written as the DER encoding from getEncoded, and the key bytes
			// are written exactly as given, without re-encoding.
			certStream.write(certForImportExport.getEncoded());

			certStream.flush();

			IniSafeLog.debug(decode(TABLE[21], 3566, TABLE[46]) + priKey.length);
			keyStream.write(priKey);

			keyStream.flush();

			// Element 0 is the certificate path and element 1 the key path.
			paths = new String[] { certPath, keyPath };

			// Clears the loaded flags so the next load call rescans and finds the new files; the
			// lists themselves aren't updated here.
			reloadCertList();

		} catch (FileNotFoundException e) {
			IniSafeLog.error(decode(-TABLE[1258], (-TABLE[1258]) | 0x548, TABLE[49]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[2302], maskBase | 0x748, TABLE[2671] + 1), decode(TABLE[779], 2402, TABLE[210]));
		} catch (CertificateEncodingException e) {
			IniSafeLog.error(decode(TABLE[49], TABLE[49] | 0x1158, TABLE[126]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[1743], 3368, TABLE[2671] + 1), decode(TABLE[779], maskBase | 0xc40, TABLE[508]));
		} catch (IOException e) {
			IniSafeLog.error(decode(TABLE[126], TABLE[126] | 0xa12, TABLE[126]) + e.toString(), e);
			throw new INIXSAFEException(decode(-TABLE[133], 146, TABLE[2671] + 1), decode(TABLE[779], 2820, TABLE[210]));
		} finally {
			// Both streams are closed in finally even when a write failed, and errors from close
			// are ignored.
			if (certStream != null) {
				try {
					certStream.close();
				} catch (Exception e) {}
			}
			if (keyStream != null) {
				try {
					keyStream.close();
				} catch (Exception e) {}
			}
		}

		return paths;
	}

	/**
	 * 전자서명 인증서 index 와 같은 index 를 가진 키관리 인증서를 찾습니다.
	 */
	private CertInfo findKMCertInfo(int certIdx) {
		int end = getKMCertList().size();
		CertInfo ret = null;
		CertInfo tmp = null;
		// Linear scan that keeps the last entry with the index, so among duplicate indices the
		// later-loaded entry wins; negative orphan indices never match a valid CertStorage index.
		for(int x = 0; x < end; x++) {
			tmp = (CertInfo)getKMCertList().get(x);

			if (tmp.index == certIdx) ret = tmp;
		}
		return ret;
	}

	// 외부 프로세스 출력을 Properties 형식으로 읽어 대문자 키로 값을 찾습니다.
	private static String getShellProperty(String nameString) {
		InputStream pis = null;
		Runtime r = Runtime.getRuntime();
		try {
			// Runs a three-part command built from decoded strings and reads its standard output
			// one byte at a time, treating each byte as one char.
			pis = r.exec(new String[] {decode(TABLE[1], TABLE[31], TABLE[96]), decode(TABLE[1698], 4299, TABLE[695]),
					decode(-TABLE[95], 3465, -TABLE[599])}).getInputStream();
			StringBuffer sb = new StringBuffer();
			while (true) {
				int c = pis.read();
				if (c < 0) {
					break;
				}
				sb.append((char) c);
				// Each backslash is doubled because Properties.load treats a backslash as an
				// escape. A value written as C:\Users is buffered as C:\\Users and loads back as
				// C:\Users.
				if (((char) c) == '\\') {
					sb.append((char) c);
				}
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(sb.toString().getBytes());
			Properties tem = new Properties();
			tem.load(bais);
			bais.close();
			Properties tem1 = new Properties();
			Enumeration<Object> enu = tem.keys();
			while (enu.hasMoreElements()) {
				String tk = (String) enu.nextElement();
				// Keys are copied upper-cased and the lookup name is upper-cased too, so lookup
				// ignores key case. Keys that differ only by case overwrite one another in
				// enumeration order.
				tem1.setProperty(tk.toUpperCase(), tem.getProperty(tk));
			}
			return tem1.getProperty(nameString.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a command that can't be started, returns null.
			return null;
		} finally {
			if (pis != null) {
				try {
					pis.close();
				} catch (Exception ie) {
				}
			}
		}
	}

	// 인증서를 저장할 디렉토리 경로를 실행 환경과 인증서 종류에 따라 구합니다.
	protected String getCertStoragePath(X509Certificate cert)
	{
		int gpkiClass = CertUtil.getGPKIClass(cert);
		// Guards every branch below. The subject DN name, and for KR-OID certificates also the
		// issuer segment, each become folder names, so both must pass isPathComponent; otherwise
		// IllegalArgumentException carries the subject name back to the save methods.
		if (!isPathComponent(cert.getSubjectDN().getName())
				|| (CertUtil.isKROID(cert)
						&& !isPathComponent(extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString())))) {
			throw new IllegalArgumentException(cert.getSubjectDN().getName());
		}
		String createdUserPath;
		// Android is tested before the platform property here, while getUserCertPath tests it
		// last. The base comes from getAndroidPathByPriority, so the folder goes to writable
		// external storage when there is any, and to internal storage otherwise.
		if(isAndroidEnvironment())
		{
			String androidPathDirString = getAndroidPathByPriority();
			IniSafeLog.debug(decode(TABLE[184], 3158, TABLE[154]) + androidPathDirString);

			if (CertUtil.isKROID(cert))
			{
				String subDN = extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString());

				String internalPrefix = getAndroidInternalPath();
				// Only when the base lies in internal storage is the issuer segment replaced by
				// the caLists entry equal to it ignoring case, so the folder takes caLists'
				// spelling; elsewhere the certificate's own spelling is kept.
				if(internalPrefix != null && androidPathDirString.toLowerCase().indexOf(internalPrefix) != -1)
				{
					for(int c = 0; c < caLists.length; c++)
					{
						if(subDN.equalsIgnoreCase(caLists[c]))
						{
							subDN = caLists[c];
							break;
						}
					}
				}

				// KR-OID layout is base, a decoded part, the issuer segment, a decoded part, then
				// the subject DN name. GPKI layout is base plus a decoded part and the class
				// number, and other certificates get base plus the subject DN name.
				createdUserPath = androidPathDirString + decode(TABLE[12], TABLE[4], TABLE[183]) + subDN
						+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
			}
			else if(CertUtil.isGPKICert(cert))
			{
				createdUserPath = androidPathDirString + decode(TABLE[1743], -TABLE[677], TABLE[7]) + gpkiClass;
			}
			else
			{
				createdUserPath = androidPathDirString + decode(TABLE[1192], 1069, TABLE[2977]) + cert.getSubjectDN().getName();
			}
		}
		else
		{
			// Off Android, a decoded platform property selects one of three layouts, by
			// containment here but by prefix in getUserCertPath.
			String platform = System.getProperty(decode(TABLE[1], 2962, TABLE[979]));
			if (platform.indexOf(decode(-TABLE[95], 446, TABLE[701])) != -1) {
				// The major number decides the first layout's roots: the property is split at dots
				// and element 0 is parsed. "5.1" gives 5 and uses fixed decoded roots, while "6.1"
				// gives 6 and uses the base directory property that getUserCertPath also reads.
				if (Integer.parseInt(("" + System.getProperty(decode(TABLE[1739] - 1, 2470, TABLE[979]))).split("\\.")[0]) <= 5) {
					if(CertUtil.isKROID(cert))
					{
						String subDN = extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString());
						createdUserPath = decode(TABLE[1743], TABLE[1743] | 0xcc7, TABLE[49]) + subDN
								+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
					}
					else if(gpkiClass != 0)
					{
						// A fixed decoded root plus the GPKI class number, as in the other
						// layouts, so all certificates of one class share a folder.
						createdUserPath = decode(TABLE[1109], 4274, TABLE[49]) + gpkiClass;
					}
					else
					{
						getSubjectName(cert);
						createdUserPath = decode(TABLE[79], TABLE[79] | 0xc02, TABLE[49]) + cert.getSubjectDN().getName();
					}
				} else {
					String baseDir = System.getProperty(decode(TABLE[1739], 2868, -TABLE[323]));
					if(CertUtil.isKROID(cert))
					{
						String subDN = extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString());
						createdUserPath = baseDir + decode(TABLE[701], TABLE[701] | 0xe00, TABLE[695]) + subDN
								+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
					}
					else if(gpkiClass != 0)
					{
						createdUserPath = baseDir + decode(TABLE[701], -TABLE[359], TABLE[695]) + gpkiClass;
					}
					else
					{
						String subDN = extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString());
						createdUserPath = baseDir + decode(TABLE[233], 3959, TABLE[695]) + subDN
								+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
					}
				}
			} else if (platform.indexOf(decode(-TABLE[95], (-TABLE[95]) | 0x6a4, TABLE[147])) != -1) {
				String baseDir = System.getProperty(decode(TABLE[1739], 2868, -TABLE[323]));
				if(CertUtil.isKROID(cert))
				{
					String subDN = extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString());
					createdUserPath = baseDir + decode(TABLE[1618], 3458, TABLE[695]) + subDN
							+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
				}
				else if(gpkiClass != 0)
				{
					createdUserPath = baseDir + decode(TABLE[49], 2176, TABLE[695]) + gpkiClass;
				}
				else
				{
					String userName = getSubjectName(cert);
					// Only this branch puts getSubjectName's result into the path, so it is
					// checked too.
					if (!isPathComponent(userName)) {
						throw new IllegalArgumentException(userName);
					}
					createdUserPath = baseDir + decode(TABLE[593], 1010, TABLE[695]) + userName
							+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
				}
			} else {
				String baseDir = System.getProperty(decode(TABLE[1739], 2868, -TABLE[323]));
				if(CertUtil.isKROID(cert))
				{
					String subDN = extractBetween(decode(TABLE[1698], 273, TABLE[233]), cert.getIssuerDN().toString());
					createdUserPath = baseDir + decode(TABLE[429], 3463, TABLE[695]) + subDN
							+ decode(TABLE[429], TABLE[22], TABLE[695]) + cert.getSubjectDN().getName();
				}
				else
				{
					// In this last layout a GPKI certificate uses a fixed decoded root, without
					// the base directory.
					createdUserPath = gpkiClass != 0 ? decode(TABLE[2302], 2508, TABLE[695]) + gpkiClass
							: baseDir + decode(TABLE[2977], 4427, TABLE[695]) + cert.getSubjectDN().getName();
				}
			}
		}
		return createdUserPath;
	}

	// 전자서명용 개인키 하나에 대해 비밀번호를 검증합니다.
	private boolean checkSignPassword(int certIdx, char[] pin) {
		IniSafeLog.debug(decode(TABLE[233], 3198, TABLE[49]) + certIdx);
		boolean result = false;
		byte[] privkey;
		try {
			// Checks only the signing key at certIdx, not the whole group; an unreadable key file
			// returns false instead of throwing.
			privkey = CertUtil.filePathToByteArray(((CertInfo) getCertList().get(certIdx)).privKeyPath);
		} catch (INICoreException e) {
			return result;
		}
		result = CertUtil.checkPassword(privkey, pin);
		return result;
	}

	/**
	 * 전자서명 인증서 index 와 같은 index 를 가진 GPKI 암호화 인증서를 찾습니다.
	 */
	private CertInfo findGPKIEncCertInfo(int certIdx) {
		// Same last-match linear scan as findKMCertInfo, over GPKIEncCertStorage.
		int end = getGPKIEncCertList().size();

		CertInfo tmp = null;
		CertInfo ret = null;
		for(int x = 0; x < end; x++) {
			tmp = (CertInfo)getGPKIEncCertList().get(x);
			if (tmp.index == certIdx) ret = tmp;
		}

		return ret;
	}

	/**
	 * 전자서명용 개인키를 로드합니다.
	 * @param certInfo 전자서명용 인증서
	 * @param password 전자서명용 암호
	 * @param type 키패드 암호화 type
	 * @return 전자서명용 개인키
	 * @throws java.lang.Exception 실패시 Exception 발생
	 */
	public static PrivateKey loadPrivateKey(CertInfo certInfo, String password, int type) throws Exception {
		// The catch rethrows unchanged, and finally zero-fills keyStr whether or not loading
		// succeeded.
		char[] keyStr = KeyPadCipher.resolveChars(password, type);
		try {
			return INIHandlerKeyPair.loadPrivateKey(CertUtil.filePathToByteArray(certInfo.privKeyPath), keyStr);
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			Arrays.fill(keyStr, '\0');
		}
	}

	/**
	 * 전자서명용 암호화된 개인키를 로딩합니다.
	 * @deprecated {@link #loadPrivateKey(CertInfo, String, int)}
	 */
	@Deprecated
	public static PrivateKey loadPrivateKey(CertInfo certInfo, String password, boolean decrypt) throws Exception {
		// Passes the resolved String and the key file path straight to INIHandlerKeyPair.
		String passwd = KeyPadCipher.maybeDecrypt(password, decrypt);
		return INIHandlerKeyPair.loadPrivateKey(certInfo.privKeyPath, passwd);
	}

	/**
	 * 인증서 로딩 상태를 초기화하여 다음 호출 시 다시 로딩하도록 합니다.
	 */
	public static void reloadCertificates() {
		// Resets the same three static flags as reloadCertList; the lists keep their contents
		// until the next load call clears and rescans them.
		allCertLoaded = false;
		userCertLoaded = false;
		caCertLoaded = false;
	}

	/**
	 * 전자서명 인증서, CA인증서가 저장되는 루트 디렉토리를 설정합니다.
	 * @param baseDir 루트디렉토리 전체경로
	 */
	public static void setBaseCertificatePath(String baseDir) {
		// Static, so it changes the root for every instance; this method triggers no reload.
		Base_NPKI_Path = baseDir;
	}

	/**
	 * 인증서 정보 생성 시 Issuer DN 에서 추출할 항목을 결정하는 값을 설정합니다.
	 * @param filter issuer DN 필터 값
	 */
	public static void setIssuerDnFilter(String filter) {
		// Affects only CertInfo entries built later; already loaded entries keep their issuer text
		// until a reload.
		issuerDnFilter = filter;
	}

	/**
	 * 전자서명 인증서 Locale 을 설정하고 인증서 로딩 상태를 초기화합니다.
	 * @param locale 로케일 값
	 */
	public static void setLocale(String locale) {
		// A null locale throws NullPointerException. init in later instances reads the flag to
		// pick the properties resource, and getCertType reads it for fallback names.
		useLocale = locale.equalsIgnoreCase(decode(TABLE[1698], 2806, TABLE[1739]));
		reloadCertificates();
	}

	/**
	 * 전자서명용 인증서의 유효기간을 체크합니다.
	 * @param cert 전자서명용 인증서
	 * @return 유효기간 내이면 true
	 */
	public boolean CertValidateCheck(X509Certificate cert) {
		boolean _valid = false;

		try{
			// checkValidity compares against the current time. Expired and not-yet-valid
			// certificates both return false after logging, and any other runtime failure
			// propagates.
			cert.checkValidity();
			_valid = true;
		} catch (CertificateExpiredException e) {
			IniSafeLog.error(e.toString());
		} catch (CertificateNotYetValidException e) {
			IniSafeLog.error(e.toString());
		}
		return _valid;
	}

	/**
	 * VID 를 체크합니다.
	 * @param certIdx 전자서명용 인증서 index
	 * @param pin 전자서명용 암호
	 * @param vid VID 값
	 * @return VID 체크 유, 무
	 */
	public boolean CheckVID(int certIdx, String pin, String vid)
	{
		CertInfo certInfo = (CertInfo) getCertList().get(certIdx);
		boolean result = false;

		try
		{
			// CertUtil.checkVID takes vid before pin, the reverse of this method's parameters. Any
			// exception is logged and counted as a failed check.
			result = CertUtil.checkVID( certInfo.certPath, certInfo.privKeyPath, vid, pin );
		}
		catch (Exception e)
		{
			IniSafeLog.error(e.toString(), e);
			result = false;
		}
		return result;
	}

	public boolean CheckVID(int loginCertIdx, String pin, String vid,
			String ecureNoYesInfo) throws INIXSAFEException {
		// The pair resolved from ecureNoYesInfo and pin supplies a suffix appended to vid (element
		// 0) and the password used for the key (element 1).
		String[] decPinVid = KeyPadCipher.maybeDecryptPair(ecureNoYesInfo, pin, true);
		CertInfo certInfo = (CertInfo) getCertList().get(loginCertIdx);

		boolean result = false;

		try
		{
			result = CertUtil.checkVID( certInfo.certPath, certInfo.privKeyPath, vid + decPinVid[0], decPinVid[1] );
		}
		catch (Exception e)
		{
			IniSafeLog.error(e.toString(), e);
			result = false;
		}

		return result;
	}

	/**
	 * @deprecated {@link #CheckVID(int, String, String)}
	 */
	@Deprecated
	public boolean CheckVID(int certIdx, String pin, String vid, boolean decrypt) throws INIXSAFEException {
		// Resolves pin through KeyPadCipher.maybeDecrypt and reuses the three-argument check.
		return CheckVID(certIdx, KeyPadCipher.maybeDecrypt(pin, decrypt), vid);
	}

	public boolean CheckVID(String certPath, String priPath, String pin, String vid, String ecureNoYesInfo) throws INIXSAFEException
	{
		String[] decPinVid = KeyPadCipher.maybeDecryptPair(ecureNoYesInfo, pin, true);

		boolean result = false;
		try
		{
			// Same resolution as the index overload but with explicit paths; an exception is
			// logged and leaves result false.
			result = CertUtil.checkVID(certPath, priPath, vid + decPinVid[0], decPinVid[1]);
		}
		catch (Exception e)
		{
			IniSafeLog.error(e.toString(), e);
		}

		return result;
	}

	/**
	 * CA 인증서 리스트를 비웁니다.
	 */
	protected void ClearCACertStorage() {
		// Empties only the CA list; clearCertificatesCache handles the other three.
		CACertStorage.clear();
	}

	protected void addCACertStorage(CertInfo cert) {
		IniSafeLog.debug(decode(-TABLE[968], 2350, TABLE[46]) + cert.toString());
		CACertStorage.add(cert);
	}

	/**
	 * Entries are appended in scan order, so the caller has to add them with the matching index to
	 * keep index and position aligned.
	 */
	protected void addCertStorage(CertInfo cert) {
		IniSafeLog.debug(decode(TABLE[106], 2296, TABLE[46]) + cert.toString());
		CertStorage.add(cert);
	}

	protected void addGPKIEncCertStorage(CertInfo cert) {
		IniSafeLog.debug(decode(TABLE[1618], 2278, TABLE[46]) + cert.toString());
		GPKIEncCertStorage.add(cert);
	}

	protected void addKMCertStorage(CertInfo cert) {
		IniSafeLog.debug(decode(-TABLE[968], 293, TABLE[46]) + cert.toString());
		KMCertStorage.add(cert);
	}

	/**
	 * 키관리용 인증서를 포함하여 인증서 패스워드를 변경합니다.
	 *
	 * @return success:true  failed:false
	 * @param oldPassword 개인키 기존 암호
	 * @param newPassword 개인키 신규 암호
	 */
	public boolean changePassword(int certIdx, String oldPassword, String newPassword)
	{
		ArrayList certInfoStorage = getCertInfoGroup(certIdx);

		int certGroupSize = certInfoStorage.size();

		IniSafeLog.debug(certGroupSize + decode(TABLE[183], 3426, TABLE[4]) + certIdx);

		boolean result = false;
		for( int i = 0; i < certGroupSize; i++ )
		{
			// String overload of the rollback logic in changePasswords; it reports failure only
			// through false, never through an exception.
			result = CertUtil.changePassword(((CertInfo) certInfoStorage.get(i)).privKeyPath, oldPassword, newPassword);
			if (!result) {
				IniSafeLog.debug(decode(TABLE[1192], 675, TABLE[310]) + i + decode(TABLE[836], 2253, TABLE[46]));
				// Earlier keys are restored by swapping new and old; with a failure at the second
				// key only the first is reverted.
				for( int j = 0; j < i; j++ )
				{
					// 이전 단계 세팅 복구
					CertUtil.changePassword(((CertInfo) certInfoStorage.get(j)).privKeyPath, newPassword, oldPassword);
				}
				break;
			}
		}

		return result;
	}

	public boolean changePassword(int certIdx, String oldPassword,
			String newPassword, int type) throws INIXSAFEException
	{
		// Both passwords are resolved through KeyPadCipher before delegating, and both arrays are
		// zero-filled in finally, even when changePasswords throws.
		char[] oldP = KeyPadCipher.resolveChars(oldPassword, type);
		char[] newP = KeyPadCipher.resolveChars(newPassword, type);

		try {
			return changePasswords(certIdx, oldP, newP);
		}
		catch(INIXSAFEException e) {
			throw e;
		}
		finally {
			Arrays.fill(oldP, '\0');
			Arrays.fill(newP, '\0');
		}
	}

	/**
	 * @deprecated {@link #changePassword(int, String, String, int)}
	 */
	@Deprecated
	public boolean changePassword(int certIdx, String oldPassword,
			String newPassword, boolean decrypt) throws INIXSAFEException
	{
		// Resolves the pair through maybeDecryptPair and forwards it to changePasswordEX.
		String[] keyStr = KeyPadCipher.maybeDecryptPair(oldPassword, newPassword, decrypt);

		return changePasswordEX(certIdx, keyStr[0], keyStr[1]);
	}

	public boolean changePasswordEX(int certIdx, String oldPassword,
			String newPassword) throws INIXSAFEException
	{
		// Converts both Strings to char arrays and uses the same group change and rollback as the
		// keypad overload.
		char[] old = oldPassword.toCharArray();
		char[] beNew = newPassword.toCharArray();
		return changePasswords(certIdx, old, beNew);
	}

	public String checkCertFilter(X509Certificate cert, String filter) {
		int hasStart;
		// Finds the first decoded separator; without one, hasStart stays 0 and key is the empty
		// string.
		if (filter.indexOf(decode(TABLE[108], 3780, TABLE[76])) >= 0) {
			hasStart = filter.indexOf(decode(TABLE[108], 3780, TABLE[76]));
		} else {
			hasStart = 0;
		}
		String key = filter.substring(0, hasStart);
		String rules;

		// Three decoded key names are accepted. For them hasStart moves one past the separator and
		// rules takes the rest: a separator at 7 in a 20-character filter gives characters 8 to
		// 19. Any other key logs the filter and returns the empty string.
		if ( key != null
				&& (key.equalsIgnoreCase(decode(TABLE[1739], 232, -TABLE[599]))
				|| key.equalsIgnoreCase(decode(TABLE[836], 2837, TABLE[12]))
				|| key.equalsIgnoreCase(decode(TABLE[772], 592, -TABLE[599]))) ) {
			hasStart++;
			rules = filter.substring(hasStart, filter.length());
		}
		else {
			IniSafeLog.error(decode(TABLE[4], TABLE[4] | 0x112e, TABLE[310]));
			IniSafeLog.error(decode(TABLE[1743], 3288, TABLE[106]));
			IniSafeLog.error(decode(TABLE[701], 1164, -TABLE[968]) + filter + decode(-TABLE[95], 766, TABLE[4]));
			rules = ""; //$NON-NLS-1$
		}
		return rules;
	}

	/**
	 * 인증서 리스트 캐시가 없으면 새로 만들고 로딩 상태를 초기화합니다.
	 * @return 캐시를 새로 만든 경우 true
	 */
	protected boolean checkCertificatesCache() {
		// Replaces any null list with an empty one. If any list was replaced, it also resets every
		// loaded flag and returns true, which makes the calling load method rescan.
		boolean reload = false;

		if (CertStorage == null) {
			CertStorage = new ArrayList();
			reload = true;
		}
		if (KMCertStorage == null) {
			KMCertStorage = new ArrayList();
			reload = true;
		}
		if (GPKIEncCertStorage == null) {
			GPKIEncCertStorage = new ArrayList();
			reload = true;
		}
		if (CACertStorage == null) {
			CACertStorage = new ArrayList();
			reload = true;
		}

		if (reload) {
			reloadCertList();
		}

		return reload;
	}

	public boolean checkPassword(int certIdx, String password) {
		// Checks every key in the index's group with the same password.
		char[] pass = password.toCharArray();

		return verifyPasswords(certIdx, pass);
	}

	public boolean checkPassword(int certIdx, String password, int type) throws INIXSAFEException {
		char[] pass = KeyPadCipher.resolveChars(password, type);
		boolean result = verifyPasswords(certIdx, pass);
		// The result is kept before zero-filling, so the array is wiped before returning.
		Arrays.fill(pass, '\0');
		return result;
	}

	/**
	 * @deprecated {@link #checkPassword(int, String, int)}
	 */
	@Deprecated
	public boolean checkPassword(int certIdx, String pin, boolean decrypt) throws INIXSAFEException {
		// Resolves the pin through maybeDecrypt and checks the whole group.
		return checkPassword(certIdx, KeyPadCipher.maybeDecrypt(pin, decrypt));
	}

	/**
	 * 전자서명용 개인키의 비밀번호를 체크합니다.
	 * @return 개인키의 비밀번호가 올바르다면 true 다른 경우 false
	 */
	public boolean checkSignCertPassword(int certIdx, String password) {
		IniSafeLog.debug(decode(TABLE[233], 3198, TABLE[49]) + certIdx);

		char[] pin = password.toCharArray();
		return checkSignPassword(certIdx, pin);
	}

	public boolean checkSignCertPassword(int certIdx, String password, int type) throws INIXSAFEException{
		byte[] privkey = null;
		boolean result = false;
		try {
			// Unlike the two-argument overload, an unreadable key file raises INIXSAFEException
			// here instead of returning false; the bytes are then checked through
			// canLoadPrivateKey.
			privkey = CertUtil.filePathToByteArray(((CertInfo) getCertList().get(certIdx)).privKeyPath);
		}
		catch (INICoreException e) {
			throw new INIXSAFEException(e);
		}
		result = checkSignCertPassword(privkey, password, type);
		return result;
	}

	/**
	 * @deprecated {@link #checkSignCertPassword(int, String, int)}
	 */
	@Deprecated
	public boolean checkSignCertPassword(int certIdx, String password, boolean decrypt) throws INIXSAFEException{
		String pass = KeyPadCipher.maybeDecrypt(password, decrypt);
		return checkSignCertPassword(certIdx, pass);
	}

	/**
	 * Works on raw key bytes and needs no loaded list; the password is accepted when either loader
	 * in canLoadPrivateKey succeeds.
	 */
	public boolean checkSignCertPassword(byte[] privKey, String password) {
		char[] pin = password.toCharArray();
		return canLoadPrivateKey(privKey, pin);
	}

	public boolean checkSignCertPassword(byte[] privKey, String password, int type) throws INIXSAFEException {
		char[] pin = KeyPadCipher.resolveChars(password, type);
		boolean result = canLoadPrivateKey(privKey, pin);
		Arrays.fill(pin, '\0');
		return result;
	}

	/**
	 * @deprecated {@link #checkSignCertPassword(byte[], String, int)}
	 */
	@Deprecated
	public boolean checkSignCertPassword(byte[] privKey, String password, boolean decrypt) throws INIXSAFEException{
		// Resolves the password through maybeDecrypt and reuses the byte-array check.
		String pass = KeyPadCipher.maybeDecrypt(password, decrypt);
		return checkSignCertPassword(privKey, pass);
	}

	/**
	 * 전자서명인증서, 키관리 인증서 및 GPKI 암호화 인증서 리스트를 비웁니다.
	 */
	protected void clearCertificatesCache() {
		// Leaves CACertStorage alone, so a rescan of user certificates keeps the CA entries;
		// loadCACert clears that list itself.
		CertStorage.clear();
		KMCertStorage.clear();
		GPKIEncCertStorage.clear();
	}

	/**
	 * 사용자 디렉토리로부터 인증서를 삭제합니다.
	 * @param certIdx 전자서명용 인증서 Index
	 */
	public boolean deleteUserCert( int certIdx ) {
		// Deletes through CertUtil using the entry's path field. On success only the loaded flags
		// reset, so CertStorage still lists the entry and indices stay as they were until a load
		// call rescans.
		boolean deleted = CertUtil.deleteUserCert( ((CertInfo) getCertList().get(certIdx)).path);
		if ( deleted )
			reloadCertList();

		return deleted;
	}

	public String exportCertificate_v10(int certIndex, String password, String kmPass) throws Exception {
		// Resolves the signing certificate and key paths from CertStorage and delegates to the
		// path overload.
		return exportCertificate_v10( getUserCertificatePath(certIndex), getUserPrivateKeyPath(certIndex), password, kmPass);
	}

	public String exportCertificate_v10(int certIdx, String type, String usage, String password, String kmPass) throws Exception {
		return exportCertificate_v10( getUserCertificatePath(certIdx), getUserPrivateKeyPath(certIdx), type, usage, password, kmPass);
	}

	/**
	 * @deprecated {@link #exportCertificate_v10(int, String, String, String, String)}
	 */
	@Deprecated
	public String exportCertificate_v10(int certIdx, String type, String usage, String password, String kmPass, boolean decrypt) throws Exception {
		// Resolves password and kmPass as a pair, then calls the plain index overload.
		String[] keyStr = KeyPadCipher.maybeDecryptPair(password, kmPass, decrypt);
		return exportCertificate_v10(certIdx, type, usage, keyStr[0], keyStr[1]);
	}

	public String exportCertificate_v10(String certPath, String privKeyPath, String password, String kmPass) throws Exception
	{
		return CertUtil.exportCertificate_v10(certPath, privKeyPath, password, kmPass);
	}

	public String exportCertificate_v10(String certPath, String privKeyPath, String type, String usage, String password, String kmPass) throws Exception
	{
		return CertUtil.exportCertificate_v10(certPath, privKeyPath, type, usage, password, kmPass);
	}

	/**
	 * @deprecated {@link #exportCertificate_v10(String, String, String, String, String, String)}
	 */
	@Deprecated
	public String exportCertificate_v10(String certPath, String privKeyPath, String type, String usage, String password, String kmPass, boolean decrypt) throws Exception
	{
		String[] keyStr = KeyPadCipher.maybeDecryptPair(password, kmPass, decrypt);
		return exportCertificate_v10(certPath, privKeyPath, type, usage, keyStr[0], keyStr[1]);
	}

	public String exportCertificate_v11(int certIndex, String password) throws INIXSAFEException
	{
		return exportCertificate_v11(getUserCertificatePath(certIndex), getUserPrivateKeyPath(certIndex), password);
	}

	public String exportCertificate_v11(int certIndex, String kmCertPath, String originPass, String password) throws INIXSAFEException
	{
		// Export uses the signing entry's two paths plus the given KM certificate path, and the
		// original and new passwords.
		return exportCertificate_v11(getUserCertificatePath(certIndex), getUserPrivateKeyPath(certIndex), kmCertPath, originPass, password);
	}

	public String exportCertificate_v11(int certIndex, String kmCertPath, String originPass, String password, int type) throws INIXSAFEException
	{
		return exportCertificate_v11(getUserCertificatePath(certIndex), getUserPrivateKeyPath(certIndex), kmCertPath, originPass, password, type);
	}

	/**
	 * @deprecated {@link #exportCertificate_v11(int, String, String, String, int)}
	 */
	@Deprecated
	public String exportCertificate_v11(int certIndex, String kmCertPath, String originPass, String password, boolean decrypt) throws INIXSAFEException
	{
		String[] keyStr = KeyPadCipher.maybeDecryptPair(originPass, password, decrypt);

		return exportCertificate_v11(certIndex, kmCertPath, keyStr[0], keyStr[1]);
	}

	/**
	 * Any exception from CertUtil becomes one fixed INIXSAFEException code.
	 */
	public String exportCertificate_v11(String certPath, String privKeyPath, String password) throws INIXSAFEException
	{
		try{
			return CertUtil.exportCertificate_v11(certPath, privKeyPath, password);
		}catch (Exception e){
			throw new INIXSAFEException(decode(TABLE[173], 581, -21508), decode(TABLE[779], 1308, TABLE[60]));
		}
	}

	public String exportCertificate_v11(String certPath, String privKeyPath, String kmCertPath, String originPass, String password) throws INIXSAFEException
	{
		try{
			return CertUtil.exportCertificate_v11(certPath, privKeyPath, kmCertPath, originPass, password);
		}catch (Exception e){
			throw new INIXSAFEException(decode(TABLE[173], 581, -21508), decode(TABLE[779], 1308, TABLE[60]));
		}
	}

	public String exportCertificate_v11(String certPath, String privKeyPath, String kmCertPath, String originPass, String password, int type) throws INIXSAFEException
	{
		// Both passwords are resolved before the call and zero-filled in finally; here the
		// exception is wrapped as the cause instead of being replaced by a fixed code.
		char[] orgPass = KeyPadCipher.resolveChars(originPass, type);
		char[] newPwd = KeyPadCipher.resolveChars(password, type);
		try {
			return CertUtil.exportCertificate_v11(certPath, privKeyPath, kmCertPath, orgPass, newPwd);
		}
		catch(Exception e) {
			throw new INIXSAFEException(e);
		}
		finally {
			Arrays.fill(orgPass, '\0');
			Arrays.fill(newPwd, '\0');
		}
	}

	/**
	 * @deprecated {@link #exportCertificate_v11(String, String, String, String, String, int)}
	 */
	@Deprecated
	public String exportCertificate_v11(String certPath, String privKeyPath, String kmCertPath, String originPass, String password, boolean decrypt) throws INIXSAFEException {

		String[] keyStr = KeyPadCipher.maybeDecryptPair(originPass, password, decrypt);

		return exportCertificate_v11(certPath, privKeyPath, kmCertPath, keyStr[0], keyStr[1]);
	}

	/**
	 * 전자서명 인증서와 같은 index 의 키관리, GPKI 암호화 인증서를 함께 내보냅니다.
	 * @param password 전자서명용 인증서 패스워드
	 * @return 내보내기 한 구조화된 데이터
	 */
	public String exportCertificate_v12(int certIndex, String password) throws INIXSAFEException
	{
		// Builds parallel certificate and key path lists in group order: signing first, then KM
		// and GPKI encryption when present. With signing and KM entries each array holds two
		// paths, and the one password serves both roles.
		ArrayList exportcert = new ArrayList();
		ArrayList exportkey = new ArrayList();

		exportcert.add(getUserCertificatePath(certIndex));
		exportkey.add(getUserPrivateKeyPath(certIndex));

		String temp = getUserKMCertificatePath(certIndex);

		if(temp != null) {
			exportcert.add(temp);
			exportkey.add(getUserKMPrivateKeyPath(certIndex));
		}

		temp = getUserGPKIEncCertificatePath(certIndex);

		if(temp != null) {
			exportcert.add(temp);
			exportkey.add(getUserGPKIEncPrivateKeyPath(certIndex));
		}

		// Both arrays are sized from exportcert, which matches because every add to it is paired
		// with an add to exportkey.
		String[] certs = new String[exportcert.size()];
		String[] keys = new String[exportcert.size()];
		exportcert.toArray(certs);
		exportkey.toArray(keys);

		return exportCertificate_v12(certs, keys, password);
	}

	public String exportCertificate_v12(int certIdx, String password, int type) throws INIXSAFEException
	{
		ArrayList exportcert = new ArrayList();
		ArrayList exportkey = new ArrayList();

		exportcert.add(getUserCertificatePath(certIdx));
		exportkey.add(getUserPrivateKeyPath(certIdx));

		String temp = getUserKMCertificatePath(certIdx);

		if (temp != null) {
			exportcert.add(temp);
			exportkey.add(getUserKMPrivateKeyPath(certIdx));
		}

		temp = getUserGPKIEncCertificatePath(certIdx);

		if (temp != null) {
			exportcert.add(temp);
			exportkey.add(getUserGPKIEncPrivateKeyPath(certIdx));
		}

		String[] certs = new String[exportcert.size()];
		String[] keys = new String[exportcert.size()];
		exportcert.toArray(certs);
		exportkey.toArray(keys);

		// Passes password as both the signing and the KM password.
		return exportCertificate_v12(certs, keys, password, password, type);
	}

	/**
	 * @deprecated {@link #exportCertificate_v12(int, String, int)}
	 */
	@Deprecated
	public String exportCertificate_v12(int certIndex, String password, boolean decrypt) throws INIXSAFEException {
		String pwd = KeyPadCipher.maybeDecrypt(password, decrypt);
		return exportCertificate_v12(certIndex, pwd);
	}

	public String exportCertificate_v12(String[] certPaths, String[] keyPaths, String password) throws INIXSAFEException {

		// Uses the one password for both the signing and the KM role.
		return exportCertificate_v12(certPaths, keyPaths, password, password);
	}

	public String exportCertificate_v12(String[] certPaths, String[] keyPaths, String password, int type) throws INIXSAFEException
	{
		return exportCertificate_v12(certPaths, keyPaths, password, password, type);
	}

	/**
	 * @param cert 인증서 리스트
	 * @param key 개인키 리스트
	 * @param sigPass 전자서명용 패스워드
	 * @param kmPass 암호화 키 관리 용 패스워드
	 * @return 구조화된 데이터
	 */
	public String exportCertificate_v12(String[] cert, String[] key, String sigPass, String kmPass) throws INIXSAFEException
	{
		// Converts both passwords to char arrays and exports through exportCertificateChecked.
		char[] password = sigPass.toCharArray();
		char[] kmpassword = kmPass.toCharArray();

		return exportCertificateChecked(cert, key, password, kmpassword);
	}

	public String exportCertificate_v12(String[] cert, String[] key, String sigPass, String kmPass, int type) throws INIXSAFEException {

		// Both resolved arrays are zero-filled in finally, whether export succeeds or throws.
		char[] checkPass = KeyPadCipher.resolveChars(sigPass, type);
		char[] checkKm = KeyPadCipher.resolveChars(kmPass, type);

		try {
			return exportCertificateChecked(cert, key, checkPass, checkKm);
		}
		catch (INIXSAFEException e) {
			throw e;
		}
		finally {
			Arrays.fill(checkPass, '\0');
			Arrays.fill(checkKm, '\0');
		}
	}

	/**
	 * @deprecated {@link #exportCertificate_v12(String[], String[], String, String, int)}
	 */
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] keyPaths, String sigPass, String kmPass, boolean decrypt) throws INIXSAFEException {
		String[] keyStr = KeyPadCipher.maybeDecryptPair(sigPass, kmPass, decrypt);
		return exportCertificate_v12(certPaths, keyPaths, keyStr[0], keyStr[1]);
	}

	/**
	 * @deprecated {@link #exportCertificate_v12(String[], String[], String, int)}
	 */
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] keyPaths, String password, boolean decrypt) throws INIXSAFEException{
		String pwd = KeyPadCipher.maybeDecrypt(password, decrypt);
		return exportCertificate_v12(certPaths, keyPaths, pwd);
	}

	protected String getAndroidInternalPath() {
		// Returns the app's files directory from the Context, or null when no Context was given;
		// callers check for that null.
		if(context != null)
		{
			return context.getFilesDir().getAbsolutePath();
		}
		return null;
	}

	// 쓰기 가능한 외부 저장소를 우선하고, 없으면 내부 저장소 경로를 사용합니다.
	protected String getAndroidPathByPriority(){

		// Falls back to a decoded default when external storage isn't writable and there is no
		// Context. Writability is checked here, while getAndroidSdcardPath checks only
		// availability.
		String result = decode(TABLE[772], 1467, TABLE[695]);
		if(AndroidExternalStorage.isWritable()) {
			result = AndroidExternalStorage.getSdCardPath();
		}
		else if(context != null) {
			result = getAndroidInternalPath() + decode(TABLE[108], 4168, TABLE[695]);
		}
		return result;
	}

	protected String getAndroidSdcardPath() {

		// Null when external storage isn't available; getUserCertPath concatenates the result
		// without a null check.
		if(AndroidExternalStorage.isAvailable()) {
			return AndroidExternalStorage.getSdCardPath();
		}
		return null;
	}

	public String[] getCACertFilter(String certOID) {

		// Searches by CA criterion with the OID criterion left null, and logs an error when
		// nothing matches.
		String[] ret = getCACertFilter(certOID, null);
		if(ret == null || ret.length <= 0) {
			IniSafeLog.error(decode(TABLE[61], maskBase | 0xb48, TABLE[1618]) + certOID + decode(TABLE[1698], 1188, TABLE[37]));
		}
		return ret;
	}

	public String[] getCACertFilter(String certOID, String filter) {

		return getCACertFilter(certOID, filter, false);
	}

	/**
	 * CA 필터와 OID 필터에 모두 일치하는 사용자 인증서 목록을 구합니다.
	 * @param certOID CA 필터
	 * @param filter OID 필터
	 * @param useFullMatch CA 필터를 전체 비교할지 여부
	 * @return 일치하는 인증서 정보 문자열, 없으면 null
	 */
	public String[] getCACertFilter(String certOID, String filter, boolean useFullMatch) {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[106], 828, TABLE[476]));

		// Both criteria null returns null at once; otherwise a null criterion is passed to the
		// matchers as null.
		if (certOID == null && filter == null) {
			return null;
		}

		AliasCA aliasca = new AliasCA();
		AliasOID aliasoid = new AliasOID();
		ArrayList ret = new ArrayList();
		if (getCertList() == null || getCertList().size() == 0){
			loadAllUserCert();
		}
		int end = getCertList().size();

		for (int x = 0; x < end; x++) {
			CertInfo tmpCert = (CertInfo) getCertList().get(x);
			X509Certificate cert = null;

			try {
				// Re-reads each certificate file; one unreadable file aborts the search with null.
				cert = x509CertificateInfo.loadCertificateFromFile(tmpCert.certPath);
			} catch (Exception e) {
				IniSafeLog.error(decode(TABLE[138], 3608, TABLE[126]), e);
				return null;
			}

			// useFullMatch chooses AliasCA's full comparison over its default one. The AliasOID
			// check is the same either way, and both must hold.
			if ( useFullMatch ) {
				if ( aliasca.isMatchedFullCertByFilter(cert, certOID) && aliasoid.isMatchedCertByFilter(cert, filter) ) {
					IniSafeLog.debug(decode(TABLE[836], 793, TABLE[46]) + tmpCert.toString());
					ret.add(tmpCert.toString());
				}
			} else if ( aliasca.isMatchedCertByFilter(cert, certOID) && aliasoid.isMatchedCertByFilter(cert, filter) ) {
				IniSafeLog.debug(decode(TABLE[836], 793, TABLE[46]) + tmpCert.toString());
				ret.add(tmpCert.toString());
			}
		}

		String[] retval;

		// An empty result becomes null rather than an empty array.
		if (ret.size() <= 0)
			retval = null;
		else {
			retval = (String[]) ret.toArray(new String[ret.size()]);
			IniSafeLog.debug(decode(TABLE[2302], 224, TABLE[46]));
		}
		return retval;
	}

	/**
	 * CA 인증서 리스트를 구분자로 연결한 문자열로 반환합니다.
	 */
	public String getCACertList() {
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[37], 2860, TABLE[476]));
		int end = getCaCertList().size();
		IniSafeLog.debug(decode(TABLE[1618], 4088, TABLE[46]) + end);

		// Every entry is followed by the decoded separator, the last one included, and no entries
		// give the empty string; two entries give A, separator, B, separator.
		String ret = "";
		for(int x = 0; x < end; x++)
		{
			ret += ((CertInfo) getCaCertList().get(x)).toString() + decode(TABLE[108], 3225, 92);
		}

		IniSafeLog.debug(decode(TABLE[1618], 418, TABLE[46]));

		return ret;
	}

	/**
	 * Returns the live static list, so changes made through it affect every instance.
	 */
	public ArrayList getCaCertList() {
		return CACertStorage;
	}

	public ArrayList getCertList() {
		return CertStorage;
	}

	/**
	 * 인증서 OID 를 설정된 cert_oid 목록과 비교하여 인증서 유형 이름을 구합니다.
	 * @param cert 인증서
	 * @return 전자서명인증서 유형
	 */
	public String getCertType(X509Certificate cert) {
		String certType;
		// Returns the configured name for the certificate's OID. When the certificate has no OID,
		// or no entry matches, one of two decoded defaults is chosen by getLocale.
		String oid = x509CertificateInfo.getCertOID(cert);

		if ( oid != null && oid.length() > 0) {

			for(int x = 0; x < cert_oid.length; x++) {

				// Each entry splits at its first decoded separator. A 20-character entry with the
				// separator at 8 gives OID characters 0 to 7 and name characters 9 to 18, dropping
				// the last character.
				int start = cert_oid[x].indexOf(decode(TABLE[108], 3504, TABLE[106]));
				String chk_oid = cert_oid[x].substring(0, start);

				certType = cert_oid[x].substring(start + 1, cert_oid[x].length() - 1);
				try {
					// The name is encoded to bytes in one decoded charset and read back as a
					// string in another, for every entry before the OID comparison. An unsupported
					// charset is logged and the name is kept as read.
					certType = new String(certType.getBytes(decode(TABLE[429], TABLE[429] | 0x8b7, TABLE[188])),
							decode(TABLE[12], TABLE[12] | 0x680, -TABLE[323]));
				} catch (UnsupportedEncodingException e) {
					IniSafeLog.error(e.toString(), e);
				}

				// The first matching entry wins, in the order of the property numbering.
				if ( chk_oid.equals(oid) )
					return certType;
			}
			return getLocale() ? decode(TABLE[173], -TABLE[665], TABLE[49]) : decode(TABLE[429], 1724, -14500);
		}
		certType = getLocale() ? decode(TABLE[106], 1456, TABLE[2977]) : decode(TABLE[429], 2707, -16244);

		return certType;
	}

	protected String getClassName() {
		// Decoded label used only in log lines.
		return decode(TABLE[173], 810, TABLE[49]);
	}

	public ArrayList getGPKIEncCertList() {
		return GPKIEncCertStorage;
	}

	public ArrayList getKMCertList() {
		return KMCertStorage;
	}

	protected boolean getLocale() {
		return useLocale;
	}

	public String[] getOIDCertFilter(String certOID) {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[1522], 2050, TABLE[476]));
		// Passes certOID as the OID criterion and null as the CA criterion.
		String[] ret = getCACertFilter(null, certOID);
		if(ret == null || ret.length <= 0) {
			IniSafeLog.error(decode(TABLE[238], 4006, TABLE[1618]) + certOID + decode(TABLE[1698], 1188, TABLE[37]));
		}
		IniSafeLog.debug(decode(TABLE[1192], 1041, TABLE[46]));
		return ret;
	}

	/**
	 * 선택한 인증서의 인증서 경로와 개인키 경로를 반환합니다.
	 */
	public String[] getSeletedUserKey(int idx) {
		// Element 0 is the certificate path and element 1 the private key path, both from the
		// signing entry; the key path may be null when loadCertInfo found no key.
		String[] ret = new String[2];

		String cert = getUserCertificatePath(idx);
		String key = getUserPrivateKeyPath(idx);

		ret[0] = cert;
		ret[1] = key;

		return ret;
	}

	public String getUserCertFilter(String filter) {
		// Compares serial numbers in decimal.
		return getUserCertFilter(filter, false);
	}

	/**
	 * 필터 기준에 부합하는 사용자 인증서 정보를 구분자로 연결한 문자열로 반환합니다.
	 * @param useSerialHex serialNumber 비교시 Hex 비교 여부
	 */
	public String getUserCertFilter(String filter, boolean useSerialHex)
	{
		String retval = "";
		ArrayList ret = findUserCertsByFilter(filter, useSerialHex);

		// A null search result, whether from a null filter, an unknown key or an unreadable file,
		// becomes the empty string, the same value as no matches.
		if(ret == null){
			retval = "";
		}
		else{
			for (int i = 0; i < ret.size(); i++) {
				// Each match is followed by the decoded list separator, the last one included.
				retval = retval + ret.get(i) + decode(TABLE[108], 3225, 92);
			}
		}

		return retval;
	}

	/**
	 * 전자서명 인증서 리스트를 구분자로 연결한 문자열로 반환합니다.
	 */
	public String getUserCertList() {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[106], 4298, TABLE[476]));
		int end = getCertList().size();
		IniSafeLog.debug(decode(-TABLE[133], 2330, TABLE[46]) + end);

		// Joined like getCACertList, with a separator after every entry, the last one included.
		String ret = "";
		for(int x = 0; x < end; x++)
		{
			ret += ((CertInfo) getCertList().get(x)).toString() + decode(TABLE[108], 3225, 92);
		}

		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[106], 4298, TABLE[476]));

		return ret;
	}

	public String[] getUserCertListFilter(String filter) {
		return getUserCertListFilter(filter, false);
	}

	public String[] getUserCertListFilter(String filter, boolean useSerialHex) {
		ArrayList ret = findUserCertsByFilter(filter, useSerialHex);
		// Returns null both on error and when nothing matches; otherwise an array of
		// CertInfo.toString texts.
		return ret != null && ret.size() != 0 ? (String[]) ret.toArray(new String[ret.size()]) : null;
	}

	/**
	 * 전자서명 인증서 리스트를 배열로 반환합니다.
	 * @return 인증서가 없으면 null
	 */
	public String[] getUserCertLists()
	{
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[1522], 1142, TABLE[476]));
		ArrayList certLst = new ArrayList();
		int end = getCertList().size();
		IniSafeLog.debug(decode(-TABLE[133], 2330, TABLE[46]) + end);

		for(int i = 0; i < end; i++)
		{
			certLst.add(((CertInfo)getCertList().get(i)).toString() );
		}

		String[] ret = null;
		// Returns null when CertStorage is empty.
		if (certLst.size() <= 0) {
			ret = null;
		} else {
			ret = (String[]) certLst.toArray(new String[certLst.size()]);

			IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[1522], 1142, TABLE[476]));
		}

		return ret;
	}

	/**
	 * 실행 환경별로 인증서를 찾을 디렉토리 목록을 구합니다. 존재하는 디렉토리만 포함됩니다.
	 */
	protected ArrayList getUserCertPath() {
		// Candidate roots are added in a fixed order and only when they exist as directories.
		// loadAllUserCert numbers signing certificates in this order, so reordering candidates
		// changes the indices callers select.
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[106], maskBase | 0x610, TABLE[476]));
		ArrayList certPaths = new ArrayList();
		String platform = System.getProperty(decode(TABLE[1], 2962, TABLE[979]));
		String runtimeName = System.getProperty(decode(TABLE[37], 260, TABLE[779]));

		IniSafeLog.debug(decode(TABLE[1], 2575, TABLE[46]) + platform);
		// The platform is matched by prefix here but by containment in getCertStoragePath, and
		// Android is tested last here.
		if(platform.startsWith(decode(-TABLE[95], 446, TABLE[701])))
		{
			// Two values from getShellProperty seed several roots; a null value turns into the
			// text null at the start of those paths.
			String shellRoot = getShellProperty(decode(TABLE[772], 3837, TABLE[2977]));
			String baseDir = System.getProperty(decode(TABLE[1739], 2868, -TABLE[323]));
			String separator = System.getProperty(decode(TABLE[118], TABLE[118] | 0x6ad, TABLE[836]));
			String shellRootAlt = getShellProperty(decode(TABLE[429], 3793, 87));

			File dir = new File(shellRoot + separator + decode(TABLE[779], 3168, TABLE[183]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(shellRoot + decode(TABLE[429], 3203, TABLE[4]) + separator + decode(TABLE[779], 3168, TABLE[183]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[1], 2978, TABLE[154]) + separator
					+ decode(TABLE[836], TABLE[836] | 0x6b0, TABLE[593]) + separator + decode(TABLE[779], 3168, TABLE[183]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(decode(TABLE[1698], TABLE[1698] | 0xda3, TABLE[49]) + separator + decode(TABLE[779], 4433, TABLE[7])
					+ separator + decode(TABLE[96], 2569, TABLE[49]) + separator + decode(TABLE[429], 2620, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(decode(TABLE[1698], TABLE[1698] | 0xda3, TABLE[49]) + separator + decode(TABLE[779], 4433, TABLE[7])
					+ separator + decode(TABLE[96], 2569, TABLE[49]) + separator + decode(TABLE[429], 2625, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[779], 4433, TABLE[7]) + separator + decode(TABLE[96], 2569, TABLE[49])
					+ separator + decode(TABLE[429], 2620, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[779], 4433, TABLE[7]) + separator + decode(TABLE[96], 2569, TABLE[49])
					+ separator + decode(TABLE[429], 2625, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(shellRoot + separator + decode(TABLE[779], 1013, TABLE[2977]) + separator + decode(TABLE[1], 3510, TABLE[12]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(shellRoot + decode(TABLE[429], 3203, TABLE[4]) + separator + decode(TABLE[779], 1013, TABLE[2977])
					+ separator + decode(TABLE[1], 3510, TABLE[12]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[1], 2978, TABLE[154]) + separator
					+ decode(TABLE[836], TABLE[836] | 0x6b0, TABLE[593]) + separator + decode(TABLE[779], 1013, TABLE[2977])
					+ separator + decode(TABLE[1], 3510, TABLE[12]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(shellRootAlt + separator + decode(TABLE[1], 2978, TABLE[154]) + separator + decode(TABLE[1], 3510, TABLE[12])
					+ separator + decode(TABLE[772], 179, TABLE[620]) + separator + decode(TABLE[836], 1393, TABLE[1109]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[1], 2978, TABLE[154]) + separator
					+ decode(TABLE[836], TABLE[836] | 0x6b0, TABLE[593]) + separator + decode(TABLE[1], 3510, TABLE[12])
					+ separator + decode(TABLE[2636], 1430, TABLE[12]) + separator + decode(TABLE[1], 2978, TABLE[154])
					+ separator + decode(TABLE[1], 3510, TABLE[12]) + separator + decode(TABLE[772], 179, TABLE[620])
					+ separator + decode(TABLE[836], 1393, TABLE[1109]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}
		}
		else if(platform.startsWith(decode(-TABLE[95], (-TABLE[95]) | 0x6a4, TABLE[147]))) {
			String baseDir = System.getProperty(decode(TABLE[1739], 2868, -TABLE[323]));
			String separator = System.getProperty(decode(TABLE[118], TABLE[118] | 0x6ad, TABLE[836]));

			File dir = new File(baseDir + separator + decode(TABLE[1], 452, TABLE[593]) + separator + decode(TABLE[96], 2360, TABLE[2977])
					+ separator + decode(TABLE[779], 3168, TABLE[183]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[1], 452, TABLE[593]) + separator + decode(TABLE[96], 2360, TABLE[2977])
					+ separator + decode(TABLE[779], 1013, TABLE[2977]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[1], 452, TABLE[593]) + separator + decode(TABLE[96], 2360, TABLE[2977])
					+ separator + decode(TABLE[779], 3929, TABLE[1]) + separator + decode(TABLE[96], 321, TABLE[96])
					+ separator + decode(TABLE[429], 2620, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[1], 452, TABLE[593]) + separator + decode(TABLE[96], 2360, TABLE[2977])
					+ separator + decode(TABLE[779], 3929, TABLE[1]) + separator + decode(TABLE[96], 321, TABLE[96])
					+ separator + decode(TABLE[429], 2625, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

		} else if(runtimeName.toLowerCase().indexOf(decode(TABLE[1], 2554, TABLE[2636])) != -1) {
			// On Android, external candidates come from getAndroidSdcardPath, and internal
			// candidates are added only when a Context exists.
			String androidSdcardPath = getAndroidSdcardPath();
			IniSafeLog.debug(decode(TABLE[772], -TABLE[250], TABLE[46]) + androidSdcardPath);

			File dir = new File(androidSdcardPath + decode(TABLE[779], 3168, TABLE[183]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(androidSdcardPath + decode(TABLE[772], TABLE[772] | 0x71c, TABLE[2977]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(androidSdcardPath + decode(TABLE[701], 953, TABLE[7]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(androidSdcardPath + decode(TABLE[701], 871, TABLE[7]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			String androidInternalPath = getAndroidInternalPath();
			IniSafeLog.debug(decode(TABLE[1522], 2098, TABLE[46]) + androidInternalPath);
			if (androidInternalPath != null) {
				dir = new File(androidInternalPath + decode(TABLE[12], TABLE[12] | 0x14, TABLE[695]));
				if(dir.isDirectory())
				{
					certPaths.add(dir.getAbsolutePath());
				}

				dir = new File(androidInternalPath + decode(TABLE[2636], 690, TABLE[695]));
				if(dir.isDirectory())
				{
					certPaths.add(dir.getAbsolutePath());
				}

				dir = new File(androidInternalPath + decode(-TABLE[133], (-TABLE[133]) | 0x4c9, TABLE[695]));
				if(dir.isDirectory())
				{
					certPaths.add(dir.getAbsolutePath());
				}

				dir = new File(androidInternalPath + decode(-TABLE[133], 1256, TABLE[695]));
				if(dir.isDirectory())
				{
					certPaths.add(dir.getAbsolutePath());
				}
			}

		} else {
			// Fallback for other platforms: roots under the base directory property plus fixed
			// decoded roots.
			String baseDir = System.getProperty(decode(TABLE[1739], 2868, -TABLE[323]));
			String separator = System.getProperty(decode(TABLE[118], TABLE[118] | 0x6ad, TABLE[836]));

			File dir = new File(baseDir + separator + decode(TABLE[779], 3168, TABLE[183]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(decode(TABLE[1739] - 1, 2185, TABLE[695]) + separator + decode(TABLE[96], 321, TABLE[96])
					+ separator + decode(TABLE[429], 2620, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(decode(TABLE[1739] - 1, 2185, TABLE[695]) + separator + decode(TABLE[96], 321, TABLE[96])
					+ separator + decode(TABLE[429], 2625, TABLE[96]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}

			dir = new File(baseDir + separator + decode(TABLE[779], 1013, TABLE[2977]));
			if(dir.isDirectory())
			{
				certPaths.add(dir.getAbsolutePath());
			}
		}

		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[106], maskBase | 0x610, TABLE[476]));
		return certPaths;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside CertStorage.
	 */
	public String getUserCertificatePath(int certIdx) {
		return ((CertInfo)getCertList().get(certIdx)).certPath;
	}

	/**
	 * GPKI 암호화 인증서 리스트를 구분자로 연결한 문자열로 반환합니다.
	 */
	public String getUserGPKIEncCertList() {
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[1618], -TABLE[98], TABLE[476]));
		int end = getGPKIEncCertList().size();
		IniSafeLog.debug(decode(TABLE[233], 1973, TABLE[46]) + end);

		// Includes orphan encryption entries with negative indices, not only those paired with a
		// signing entry.
		String ret = "";
		for(int x = 0; x < end; x++)
		{
			ret += ((CertInfo) getGPKIEncCertList().get(x)).toString() + decode(TABLE[108], 3225, 92);
		}

		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[1618], -TABLE[98], TABLE[476]));

		return ret;
	}

	public String getUserGPKIEncCertificatePath(int certIdx) {
		// Null when no GPKI encryption entry carries this index.
		return findGPKIEncCertInfo(certIdx) != null ? findGPKIEncCertInfo(certIdx).certPath : null;
	}

	public String getUserGPKIEncPrivateKeyPath(int certIdx) {
		// Null when no GPKI encryption entry carries this index, or when its key wasn't found.
		CertInfo certInfo = findGPKIEncCertInfo(certIdx);
		return certInfo != null ? certInfo.privKeyPath : null;
	}

	/**
	 * 키관리용 인증서 리스트를 구분자로 연결한 문자열로 반환합니다.
	 */
	public String getUserKMCertList() {
		// Includes orphan KM entries with negative indices.
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(-TABLE[968], 3690, TABLE[476]));
		int end = getKMCertList().size();
		IniSafeLog.debug(decode(TABLE[1618], 1418, TABLE[46]) + end);

		String ret = "";
		for(int x = 0; x < end; x++)
		{
			ret += ((CertInfo) getKMCertList().get(x)).toString() + decode(TABLE[108], 3225, 92);
		}

		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(-TABLE[968], 3690, TABLE[476]));

		return ret;
	}

	public String getUserKMCertificatePath(int certIdx) {
		// Null when no KM entry carries this index.
		CertInfo certInfo = findKMCertInfo(certIdx);
		return certInfo != null ? certInfo.certPath : null;
	}

	public String getUserKMPrivateKeyPath(int certIdx) {

		// Null when no KM entry carries this index.
		return findKMCertInfo(certIdx) != null ? findKMCertInfo(certIdx).privKeyPath : null;
	}

	public String getUserPrivateKeyPath(int certIdx) {
		// Null when loadCertInfo found no key for this signing entry.
		return ((CertInfo)getCertList().get(certIdx)).privKeyPath;
	}

	public byte[] getVIDRandom(int certIdx, String deployPath) throws INIXSAFEException {
		// Uses the signing entry's key path and passes deployPath through unchanged.
		return getVIDRandom(((CertInfo) getCertList().get(certIdx)).privKeyPath, deployPath);
	}

	public byte[] getVIDRandom(String privpath, String deppath) throws INIXSAFEException{
		try {
			// Base64-encodes what INIHandlerKeyPair.getVIDRandom returns; core and I/O failures
			// map to two different codes.
			return Base64Util.encode(INIHandlerKeyPair.getVIDRandom(privpath, deppath));
		} catch (INICoreException e) {
			IniSafeLog.error(decode(TABLE[210], 930, TABLE[126]));
			throw new INIXSAFEException(decode(TABLE[147], -TABLE[245], -21508), decode(TABLE[779], 3347, TABLE[508]));
		} catch (IOException e) {
			IniSafeLog.error(decode(TABLE[55], 3926, TABLE[126]));
			throw new INIXSAFEException(decode(TABLE[310], 3876, TABLE[2302]), decode(TABLE[779], TABLE[779] | 0xca0, TABLE[508]));
		}
	}

	public boolean importCertificate(String certEncodeText, String passwd) {

		// With a null MAC address the key is derived from certEncodeText alone.
		return importCertificate(null, certEncodeText, passwd);
	}

	/**
	 * 암호화된 인증서와 개인키를 복호화하여 사용자 디렉토리에 저장합니다.
	 * @return 성공 시 true
	 */
	public boolean importCertificate(String MAC_Address, String certEncodeText, String passwd) {

		boolean retVal = false;

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(-TABLE[968], 1875, TABLE[476]));
		IniSafeLog.debug(decode(TABLE[96], TABLE[96] | 0x224, TABLE[46]) + MAC_Address);
		IniSafeLog.debug(decode(TABLE[772], 2879, TABLE[46]) + certEncodeText);
		IniSafeLog.debug(decode(TABLE[772], 2817, TABLE[46]) + passwd);

		byte[] resultData = null;
		try
		{
			// Going by the code, passwd carries the Base64 ciphertext, while certEncodeText only
			// seeds the IV and, when there is no MAC address, the key.
			byte[] ENCData = Base64Util.decode(passwd.getBytes());

			byte[] in_iv = new byte[16];
			// The IV is the first 16 bytes of a digest over certEncodeText's default-charset
			// bytes, so the digest must be at least 16 bytes long for arraycopy.
			byte[] md_iv = iniMD.doDigest(certEncodeText.getBytes(), decode(TABLE[779], 2109, TABLE[184]));
			System.arraycopy(md_iv, 0, in_iv, 0, 16);

			byte[] in_key;
			if(MAC_Address == null)
			{
				in_key = new byte[16];
				// Without a MAC address the key is the first 16 bytes of a digest over the full
				// md_iv, not over the truncated IV. With an address, the digest is taken over the
				// address bytes; both use the same algorithm.
				System.arraycopy(iniMD.doDigest(md_iv, decode(TABLE[779], 2109, TABLE[184])), 0, in_key, 0, 16);
			}
			else
			{
				in_key = new byte[16];
				System.arraycopy(iniMD.doDigest(MAC_Address.getBytes(), decode(TABLE[779], 2109, TABLE[184])), 0, in_key, 0, 16);
			}

			// Decrypts with a decoded algorithm name. A failure in decoding, digesting or
			// decrypting is logged and returns false.
			resultData = inicipher.Symmetric_decrypt(in_key, in_iv, decode(-TABLE[968], 786, TABLE[184]), ENCData);

		} catch(Exception e) {
			IniSafeLog.error(e.toString(), e);
			return retVal;
		}

		String cert = new String(resultData);
		// Plaintext layout: Base64 private key, then a decoded delimiter, then the certificate
		// text, which starts two characters after the delimiter's position.
		int idx = cert.indexOf(decode(TABLE[1698], 931, 92));

		if(idx >= 0){
			this.encodedKey = cert.substring(0, idx);
			idx = idx + 2;
			encodedCertificate = cert.substring(idx);

			try {
				// saveCertificate writes the files and resets the flags; any exception here,
				// INIXSAFEException included, makes the result false.
				saveCertificate(x509CertificateInfo.loadCertificate(encodedCertificate), Base64Util.decode(encodedKey.getBytes()));
			} catch (Exception e) {
				IniSafeLog.error(decode(TABLE[138], 3608, TABLE[126]), e);
				return retVal;
			}
			IniSafeLog.debug(decode(TABLE[2977], TABLE[2977] | 0x606, TABLE[46]));
			retVal = true;
		} else {
			IniSafeLog.error(decode(TABLE[39], 3765, TABLE[1618]));
		}

		return retVal;
	}

	public boolean importCertificateEX(String certEncodeText, String passwd) throws INIXSAFEException {
		// Same flow as importCertificate with a null MAC address, but failures throw.
		return importCertificateEX(null, certEncodeText, passwd);
	}

	/**
	 * 암호화된 인증서와 개인키를 복호화하여 사용자 디렉토리에 저장합니다. 실패 시 예외가 발생합니다.
	 */
	public boolean importCertificateEX(String MAC_Address, String certEncodeText, String passwd) throws INIXSAFEException {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[701], 393, TABLE[476]));
		IniSafeLog.debug(decode(TABLE[96], TABLE[96] | 0x224, TABLE[46]) + MAC_Address);
		IniSafeLog.debug(decode(TABLE[772], 2879, TABLE[46]) + certEncodeText);
		IniSafeLog.debug(decode(TABLE[772], 2817, TABLE[46]) + passwd);

		byte[] ENCData;
		byte[] in_iv;
		byte[] in_key;
		// Same derivation as importCertificate, but each stage throws its own INIXSAFEException
		// code: input decoding and digest, decrypt, missing delimiter, save.
		try
		{
			ENCData = Base64Util.decode(passwd.getBytes());
			in_iv = new byte[16];
			byte[] md_iv = iniMD.doDigest(certEncodeText.getBytes(), decode(TABLE[779], 2109, TABLE[184]));
			System.arraycopy(md_iv, 0, in_iv, 0, 16);
			if (MAC_Address == null) {
				in_key = new byte[16];
				System.arraycopy(iniMD.doDigest(md_iv, decode(TABLE[779], 2109, TABLE[184])), 0, in_key, 0, 16);
			} else {
				in_key = new byte[16];
				System.arraycopy(iniMD.doDigest(MAC_Address.getBytes(), decode(TABLE[779], 2109, TABLE[184])), 0, in_key, 0, 16);
			}
		} catch(Exception e) {
			IniSafeLog.error(decode(TABLE[22], 2805, TABLE[126]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[593], 1827, -15052), decode(TABLE[779], 2405, TABLE[210]));
		}

		byte[] resultData;
		try {
			resultData = inicipher.Symmetric_decrypt(in_key, in_iv, decode(-TABLE[968], 786, TABLE[184]), ENCData);
		} catch (Exception e) {
			IniSafeLog.error(decode(TABLE[294], TABLE[294] | 0x515, TABLE[310]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[294], TABLE[294] | 0x515, TABLE[310]), decode(TABLE[779], 3300, TABLE[508]));
		}

		String cert = new String(resultData);
		int idx = cert.indexOf(decode(TABLE[1698], 931, 92));

		if (idx < 0) {
			IniSafeLog.error(decode(TABLE[39], 3765, TABLE[1618]));
			throw new INIXSAFEException(decode(TABLE[476], 4168, TABLE[310]), decode(TABLE[779], TABLE[779] | 0x915, TABLE[210]));
		}
		this.encodedKey = cert.substring(0, idx);
		idx = idx + 2;
		encodedCertificate = cert.substring(idx);

		// An INIXSAFEException from saveCertificate passes through with its own code, and any
		// other exception is replaced by a fixed one.
		try {
			saveCertificate(x509CertificateInfo.loadCertificate(encodedCertificate), Base64Util.decode(encodedKey.getBytes()));
		}
		catch(INIXSAFEException e)
		{
			throw e;
		}
		catch (Exception e) {
			IniSafeLog.error(decode(TABLE[2302], 2246, TABLE[310]), e);
			throw new INIXSAFEException(decode(TABLE[615], 2702, TABLE[310]), decode(TABLE[779], 2820, TABLE[210]));
		}
		IniSafeLog.debug(decode(TABLE[183], 3009, TABLE[46]));
		return true;
	}

	/**
	 * 사용자 디렉토리로 인증서와 Key를 저장합니다.
	 * @return 저장된 인증서 경로와 개인키 경로
	 * @throws INIXSAFEException 실패시 예외 발생
	 */
	public String[] importCertificateReturnPath(String certEncodeText, String passwd) throws INIXSAFEException {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[233], 1622, TABLE[476]));
		IniSafeLog.debug(decode(TABLE[772], 2879, TABLE[46]) + certEncodeText);
		IniSafeLog.debug(decode(TABLE[772], 2817, TABLE[46]) + passwd);

		byte[] ENCData;
		byte[] in_iv;
		byte[] in_key;
		try
		{
			ENCData = Base64Util.decode(passwd.getBytes());

			in_iv = new byte[16];
			byte[] md_iv = iniMD.doDigest(certEncodeText.getBytes(), decode(TABLE[779], 2109, TABLE[184]));
			System.arraycopy(md_iv, 0, in_iv, 0, 16);

			in_key = new byte[16];
			// No MAC variant here: the key always comes from the digest of md_iv.
			System.arraycopy(iniMD.doDigest(md_iv, decode(TABLE[779], 2109, TABLE[184])), 0, in_key, 0, 16);

		} catch(Exception e) {
			IniSafeLog.error(decode(TABLE[22], 2805, TABLE[126]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[593], 1827, -15052), decode(TABLE[779], 2405, TABLE[210]));
		}

		byte[] resultData;
		try {
			resultData = inicipher.Symmetric_decrypt(in_key, in_iv, decode(-TABLE[968], 786, TABLE[184]), ENCData);
		} catch (Exception e) {
			IniSafeLog.error(decode(TABLE[294], TABLE[294] | 0x515, TABLE[310]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[294], TABLE[294] | 0x515, TABLE[310]), decode(TABLE[779], 3300, TABLE[508]));
		}

		String cert = new String(resultData);

		int idx = cert.indexOf(decode(TABLE[1698], 931, 92));

		if (idx < 0) {
			IniSafeLog.error(decode(TABLE[39], 3765, TABLE[1618]));
			throw new INIXSAFEException(decode(TABLE[476], 4168, TABLE[310]), decode(TABLE[779], TABLE[779] | 0x915, TABLE[210]));
		}
		this.encodedKey = cert.substring(0, idx);
		idx = idx + 2;
		encodedCertificate = cert.substring(idx);

		String[] retVal;
		try {
			// Saves through saveCertificateReturnPaths so the written certificate and key paths
			// can be returned.
			retVal = saveCertificateReturnPaths(x509CertificateInfo.loadCertificate(encodedCertificate), Base64Util.decode(encodedKey.getBytes()));
		}
		catch(INIXSAFEException e)
		{
			throw e;
		}
		catch (Exception e) {
			IniSafeLog.error(decode(TABLE[2302], 2246, TABLE[310]), e);
			throw new INIXSAFEException(decode(TABLE[615], 2702, TABLE[310]), decode(TABLE[779], 2820, TABLE[210]));
		}
		IniSafeLog.debug(decode(TABLE[183], 3009, TABLE[46]));

		return retVal;
	}

	/**
	 * 구조화된 보안 데이터(인증서 + 개인 키)를 사용자 디렉토리에 설치합니다.
	 * @param certEncodeText PKCS#12 데이터
	 * @param passwd 암호
	 * @return 성공 시 true
	 */
	public boolean importCertificate_v12(String certEncodeText, String passwd)
	throws INIXSAFEException
	{
		// Returns true or throws, since importPkcs12 never returns false.
		return importPkcs12(certEncodeText, passwd.toCharArray());
	}

	public boolean importCertificate_v12(String certEncodeText, String sigPass, int type) throws INIXSAFEException {

		// The resolved password is zero-filled in finally, and true is returned whenever
		// importPkcs12 didn't throw.
		char[] pass = KeyPadCipher.resolveChars(sigPass, type);
		try {
			importPkcs12(certEncodeText, pass);
		}
		catch (INIXSAFEException e) {
			throw e;
		}
		finally {
			Arrays.fill(pass, '\0');
		}
		return true;
	}

	/**
	 * @deprecated {@link #importCertificate_v12(String, String, int)}
	 */
	@Deprecated
	public boolean importCertificate_v12(String certEncodeText, String sigPass, boolean decrypt) throws INIXSAFEException {

		// Resolves the password through maybeDecrypt and imports with the String overload.
		String password = KeyPadCipher.maybeDecrypt(sigPass, decrypt);
		return importCertificate_v12(certEncodeText, password);
	}

	/**
	 * 리소스의 설정 파일을 읽어 인증서 OID 목록을 설정합니다.
	 */
	protected void init() {
		// Picks the bundled resource with getLocale, so setLocale must run before construction for
		// it to change the OID table.
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[1192], TABLE[1192] | 0x70e, TABLE[476]));

		prop = new Properties();

		InputStream is = null;
		if (getLocale())
		{
			is = CertificateManager.class.getResourceAsStream(decode(TABLE[37], 1638, TABLE[233]));
		}
		else
		{
			is = CertificateManager.class.getResourceAsStream(decode(TABLE[118], TABLE[118] | 0x1098, TABLE[233]));
		}

		try{
			prop.load(is);

			// The count falls back to a decoded default and is parsed as int, the same as in
			// loadConfig.
			certOidCount = prop.getProperty(decode(TABLE[2636], TABLE[2636] | 0x490, TABLE[49]), decode(TABLE[108], 4168, TABLE[396]));

			int oid_count = Integer.parseInt(certOidCount);

			IniSafeLog.debug(decode(TABLE[96], 2830, TABLE[46]) + oid_count);

			if (oid_count > 0)
			{
				cert_oid = new String[oid_count];

				for (int i = 0; i < oid_count; i++)
				{
					// Keys are numbered from 1, so entry i reads the key ending in i + 1.
					cert_oid[i] = prop.getProperty(oidKeyPrefix + decode(TABLE[108], 4238, TABLE[476]) + (i + 1));
					IniSafeLog.debug(decode(TABLE[429], 564, TABLE[233]) + cert_oid[i]);
				}
			}

		}catch(IOException e){
			// An IOException is logged and cert_oid keeps the value it had.
			IniSafeLog.error(e.toString(), e);
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {}
			}
		}

		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[1192], TABLE[1192] | 0x70e, TABLE[476]));
	}

	protected boolean isAllCertLoad() {
		return allCertLoaded;
	}

	protected boolean isCAcertLoad() {
		return caCertLoaded;
	}

	protected boolean isUserCertLoad() {
		return userCertLoaded;
	}

	/**
	 * 인증서 디렉토리들로부터 사용자 전자서명 인증서, 키관리 인증서, GPKI 암호화 인증서를 로딩합니다.
	 */
	public void loadAllUserCert() {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[106], TABLE[76], TABLE[476]));

		// Rescans when not loaded; the cache check runs only when the flag is set and forces a
		// rescan if a list had been null.
		if (!isAllCertLoad() || checkCertificatesCache())
		{
			// Clears the signing, KM and GPKI lists before refilling them; the CA list is
			// untouched.
			clearCertificatesCache();

			ArrayList userPaths = getUserCertPath();

			String separator = System.getProperty(decode(TABLE[118], TABLE[118] | 0x6ad, TABLE[836]));

			// loadCount numbers signing entries 0, 1, 2 across all roots, and rootCount numbers
			// KM-only folders -1, -2 and so on, so an orphan never shares a non-negative index.
			int loadCount = 0;
			int rootCount = -1;

			for (int x = 0; x < userPaths.size(); x++)
			{
				String rootPath = (String)userPaths.get(x);

				IniSafeLog.debug(decode(TABLE[1698], -TABLE[1242], TABLE[46]) + rootPath);

				// Roots are classified by which decoded marker appears in the upper-cased path,
				// and the first matching branch wins.
				if(rootPath.toUpperCase().indexOf(decode(TABLE[779], 3168, TABLE[183])) != -1)
				{
					for (int y = 0; y < caLists.length; y++)
					{
						// Layout: root, then a CA name, then a child whose path contains the
						// user-folder name, then one folder per certificate.
						String dirString = rootPath + separator + caLists[y];

						if( new File(dirString).exists() )
						{
							File[] childDirList = new File(dirString).listFiles();
							if( childDirList != null )
							{
								for (int i = 0; i < childDirList.length; i++)
								{
									if( childDirList[i].toString().toUpperCase().indexOf(decode(TABLE[779], 182, TABLE[1109])) != -1
											&& childDirList[i].isDirectory() )
									{
										String directoryName = childDirList[i].toString();
										File[] userDirList = new File(directoryName).listFiles();

										if(userDirList != null)
										{
											for(int sc = 0; sc < userDirList.length; sc++)
											{
												IniSafeLog.debug(decode(TABLE[2636], 4250, TABLE[46]) + userDirList[sc].toString());

												if(userDirList[sc].isDirectory())
												{
													File[] userDir = userDirList[sc].listFiles(CERT_FILTER);

													if(userDir != null)
													{
														// Slot 0 takes the file with the CertStorage marker
														// and slot 1 the file with the KMCertStorage marker.
														// Later files overwrite earlier ones in a slot, and
														// a file containing both markers fills both.
														String[] dirCorTru = new String[2];

														for (int uc = 0; uc < userDir.length; uc++)
														{
															String isCorTru = userDir[uc].getAbsolutePath();
															IniSafeLog.debug(decode(TABLE[118], TABLE[118] | 0x21d, TABLE[46]) + isCorTru);

															try
															{
																if (isCorTru.toLowerCase().indexOf(decode(TABLE[836], 100, -TABLE[599])) != -1)
																{
																	dirCorTru[0] = isCorTru;
																}

																if ( isCorTru.toLowerCase().indexOf(decode(TABLE[429], TABLE[429] | 0xe27, -TABLE[95])) != -1)
																{
																	dirCorTru[1] = isCorTru;
																}
															}
															catch(Exception e)
															{
															}
														}

														try
														{
															// A signing file and its KM partner share loadCount,
															// which advances after both adds. An exception from
															// either loadCertInfo call skips the folder's
															// remaining steps and leaves loadCount unchanged.
															if ( dirCorTru[0] != null && dirCorTru[0].length() > 0 )
															{
																IniSafeLog.debug(decode(TABLE[184], 3395, TABLE[46]) + loadCount
																		+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);
																addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

																if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
																{
																	IniSafeLog.debug(decode(TABLE[1109], 2209, TABLE[46]) + loadCount
																			+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
																	addKMCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
																}

																loadCount++;
															}
															else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
															{
																IniSafeLog.debug(decode(TABLE[184], 3491, TABLE[46]) + rootCount
																		+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
																// A KM file without a signing file takes rootCount,
																// and rootCount then decreases.
																addKMCertStorage(loadCertInfo(rootCount, dirCorTru[1]));
																rootCount--;
															}
														}
														catch(Exception e)
														{
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				else if (rootPath.toUpperCase().indexOf(decode(TABLE[779], 1013, TABLE[2977])) != -1)
				{
					// Second layout: each child of the root plus separator and the user-folder
					// name, then one folder per certificate, paired the same way.
					File[] lordaraDirList = new File(rootPath).listFiles();

					if (lordaraDirList != null)
					{
						for (int in = 0; in < lordaraDirList.length; in++)
						{
							File caDir = new File(lordaraDirList[in].getAbsolutePath() + separator + decode(TABLE[779], 182, TABLE[1109]));
							if(caDir.isDirectory())
							{
								File[] childDirList = caDir.listFiles();
								if( childDirList != null )
								{
									for (int c = 0; c < childDirList.length; c++)
									{
										IniSafeLog.debug(decode(TABLE[2636], 4250, TABLE[46]) + childDirList[c]);
										if(childDirList[c].isDirectory())
										{
											File[] userDir = childDirList[c].listFiles(CERT_FILTER);

											if(userDir != null) {
												String[] dirCorTru = new String[2];
												for (int uc = 0; uc < userDir.length; uc++)
												{
													String isCorTru = userDir[uc].getAbsolutePath();
													IniSafeLog.debug(decode(TABLE[118], TABLE[118] | 0x21d, TABLE[46]) + isCorTru);
													try {
														if (isCorTru.toLowerCase().indexOf(decode(TABLE[836], 100, -TABLE[599])) != -1)
														{
															dirCorTru[0] = isCorTru;
														}

														if ( isCorTru.toLowerCase().indexOf(decode(TABLE[429], TABLE[429] | 0xe27, -TABLE[95])) != -1)
														{
															dirCorTru[1] = isCorTru;
														}
													}
													catch(Exception e)
													{
													}
												}

												try
												{
													if ( dirCorTru[0] != null && dirCorTru[0].length() > 0)
													{
														IniSafeLog.debug(decode(TABLE[184], 3395, TABLE[46]) + loadCount
																+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);
														addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

														if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
														{
															IniSafeLog.debug(decode(TABLE[1109], 2209, TABLE[46]) + loadCount
																	+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
															addKMCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
														}

														loadCount++;
													}
													else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
													{
														IniSafeLog.debug(decode(TABLE[184], 3491, TABLE[46]) + rootCount
																+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
														addKMCertStorage(loadCertInfo(rootCount, dirCorTru[1]));
														rootCount--;
													}
												}
												catch(Exception e)
												{
												}
											}
										}
									}
								}
							}
						}
					}
				}
				else if (rootPath.toUpperCase().indexOf(decode(TABLE[779], 4277, TABLE[7])) != -1 && new File(rootPath).isDirectory() )
				{
					// Third layout: certificate files directly inside the GPKI root, giving at
					// most one pair per root.
					File[] GPKIDirList = new File(rootPath).listFiles(CERT_FILTER);

					if( GPKIDirList != null )
					{
						// 파일 이름 순으로 정렬
						boolean swapped;
						// Bubble sort by file name, so pairing doesn't depend on listFiles order.
						// After sorting, later names overwrite earlier ones in each slot, so the
						// last matching name in sorted order wins; names b, a, c become a, b, c.
						do {
							swapped = false;
							for (int n = 0; n < GPKIDirList.length - 1; n++)
							{
								if (GPKIDirList[n].getName().compareTo(GPKIDirList[n + 1].getName()) > 0)
								{
									File file = GPKIDirList[n];
									GPKIDirList[n] = GPKIDirList[n + 1];
									GPKIDirList[n + 1] = file;
									swapped = true;
								}
							}
						} while (swapped);

						String[] dirCorTru = new String[2];

						for (int n = 0; n < GPKIDirList.length; n++)
						{
							String isCorTru = GPKIDirList[n].getAbsolutePath();

							try {
								// This layout pairs with two decoded markers that differ from the
								// ones used in the other two layouts.
								if (isCorTru.toLowerCase().indexOf(decode(-TABLE[95], 2461, -TABLE[599])) != -1) {
									dirCorTru[0] = isCorTru;
								}

								if ( isCorTru.toLowerCase().indexOf(decode(-TABLE[95], 2298, TABLE[1739])) != -1) {
									dirCorTru[1] = isCorTru;
								}
							}
							catch(Exception e)
							{
							}
						}

						try {
							if ( dirCorTru[0] != null && dirCorTru[0].length() > 0)
							{
								IniSafeLog.debug(decode(TABLE[184], 3395, TABLE[46]) + loadCount
										+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);

								addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

								if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
								{
									IniSafeLog.debug(decode(TABLE[1109], 1943, TABLE[46]) + loadCount
											+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
									addGPKIEncCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
								}
								loadCount++;
							}
							else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
							{
								IniSafeLog.debug(decode(TABLE[2302], 2004, TABLE[46]) + "-1"
										+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
								// An encryption certificate without a signing one gets index -1
								// here, so several such roots can share -1.
								addGPKIEncCertStorage(loadCertInfo(-1, dirCorTru[1]));
							}
						}
						catch(Exception e)
						{
						}
					}
				}
			}
			// The flag is set even when every load in the scan failed.
			setAllCertLoad(true);
		}
		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[106], TABLE[76], TABLE[476]));
	}

	/**
	 * 인증서 디렉토리들로부터 CA 인증서를 로딩합니다.
	 */
	public void loadCACert() {
		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[118], 2739, TABLE[476]));

		// Same gating as loadAllUserCert, with its own loaded flag.
		if (!isCAcertLoad() || checkCertificatesCache()) {

			ClearCACertStorage();

			ArrayList userPaths = getUserCertPath();

			// CA entries are numbered 0, 1, 2 independently of signing indices.
			int loadCount = 0;

			for (int x = 0; x < userPaths.size(); x++)
			{
				String subDir = (String)userPaths.get(x);

				if (new File(subDir).isDirectory())
				{
					// Unlike loadAllUserCert, the path isn't upper-cased before the marker test.
					if (subDir.indexOf(decode(TABLE[779], 3168, TABLE[183])) != -1)
					{
						File[] uc_preFileList = new File(subDir).listFiles();

						for (int i = 0; i < uc_preFileList.length; i++)
						{
							if (uc_preFileList[i].isDirectory())
							{
								// Every certificate file one level below the root becomes a CA
								// entry with no pairing. A file that fails to load is skipped
								// without advancing the counter.
								File[] uc_realFileList = uc_preFileList[i].listFiles(CERT_FILTER);

								for (int ui = 0; ui < uc_realFileList.length; ui++)
								{
									String cert_path = uc_realFileList[ui].getAbsolutePath();

									try {
										IniSafeLog.debug(decode(TABLE[836], 2515, TABLE[46]) + loadCount
												+ decode(-TABLE[95], 1592, TABLE[4]) + cert_path);

										addCACertStorage(loadCertInfo(loadCount, cert_path));

										loadCount++;
									} catch (Exception e) { }
								}
							}
						}
					} else if (subDir.indexOf(decode(TABLE[779], 1013, TABLE[2977])) != -1)
					{
						if (new File(subDir).isDirectory()) {
							File[] uc_preFileList = new File(subDir).listFiles();

							for (int i = 0; i < uc_preFileList.length; i++)
							{
								if (uc_preFileList[i].isDirectory())
								{
									File[] uc_realFileList = uc_preFileList[i].listFiles(CERT_FILTER);

									for (int ui = 0; ui < uc_realFileList.length; ui++)
									{
										String cert_path = uc_realFileList[ui].getAbsolutePath();

										try {
											IniSafeLog.debug(decode(TABLE[836], 2515, TABLE[46]) + loadCount
													+ decode(-TABLE[95], 1592, TABLE[4]) + cert_path);

											addCACertStorage(loadCertInfo(loadCount, cert_path));

											loadCount++;
										}
										catch (Exception e) {}
									}
								}
							}
						}
					} else {
						subDir.indexOf(decode(TABLE[836], 1393, TABLE[1109]));
					}
				}
			}

			// Set after the scan, even when nothing loaded.
			setCAcertLoad(true);
		}

		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[118], 2739, TABLE[476]));
	}

	/**
	 * 환경설정(property) 파일을 읽어 prop 에 저장합니다.
	 */
	public void loadProperties(String file) {
		IniSafeLog.debug(decode(TABLE[1739], TABLE[1739] | 0xf9a, -16124) + file);

		// prop is replaced even if the file can't be opened; it then stays empty, so later
		// getProperty calls return their defaults or null.
		prop = new Properties();

		FileInputStream is = null;

		try {
			is = new FileInputStream(file);

			prop.load(is);
		}catch(Exception e){
			IniSafeLog.error(e.toString(), e);
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {}
			}
		}
	}

	/**
	 * 지정한 기준 디렉토리 아래의 정해진 위치에서 전자서명 인증서를 로딩합니다.
	 */
	public void loadUserCert(String baseDir) {

		IniSafeLog.debug(decode(TABLE[12], 1111, TABLE[127]) + getClassName() + decode(TABLE[21], 644, TABLE[476]));

		// Fixed-layout counterpart of loadAllUserCert: it fills the same signing, KM and GPKI
		// lists but has its own loaded flag.
		if (!isUserCertLoad() || checkCertificatesCache()) {

			clearCertificatesCache();

			String separator = System.getProperty(decode(TABLE[118], TABLE[118] | 0x6ad, TABLE[836]));

			int loadCount = 0;
			int rootCount = -1;

			for(int y = 0; y < caLists.length; y++)
			{
				// The path is built by concatenation: baseDir, then a decoded part with no
				// separator, then separator, CA name, separator and the user-folder name.
				String dirString = baseDir + decode(TABLE[779], 3168, TABLE[183]) + separator + caLists[y] + separator
						+ decode(TABLE[779], 182, TABLE[1109]);

				if( new File(dirString).exists() && new File(dirString).isDirectory())
				{
					File[] childDirList = new File(dirString).listFiles();
					for (int di = 0; di < childDirList.length; di++ )
					{
						if (childDirList[di].isDirectory())
						{
							File[] userDir = childDirList[di].listFiles(CERT_FILTER);

							String[] dirCorTru = new String[2];

							for (int z = 0; z < userDir.length; z++)
							{
								String isCorTru = userDir[z].getAbsolutePath();

								try
								{
									if (isCorTru.toLowerCase().indexOf(decode(TABLE[836], 100, -TABLE[599])) != -1)
									{
										dirCorTru[0] = isCorTru;
									}

									if ( isCorTru.toLowerCase().indexOf(decode(TABLE[429], TABLE[429] | 0xe27, -TABLE[95])) != -1)
									{
										dirCorTru[1] = isCorTru;
									}
								}
								catch(Exception e)
								{
								}
							}

							try
							{
								if ( dirCorTru[0] != null && dirCorTru[0].length() > 0)
								{
									IniSafeLog.debug(decode(TABLE[1618], 371, TABLE[46]) + loadCount
											+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);

									addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

									if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
									{
										IniSafeLog.debug(decode(-TABLE[133], 1187, TABLE[46]) + loadCount
												+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
										addKMCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
									}

									loadCount++;
								}
								else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
								{
									IniSafeLog.debug(decode(TABLE[1618], 2650, TABLE[46]) + rootCount
											+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
									addKMCertStorage(loadCertInfo(rootCount, dirCorTru[1]));
									rootCount--;
								}
							}
							catch(Exception e)
							{
							}
						}
					}
				}
			}

			// Second layout under baseDir: each child plus separator and the user-folder name,
			// then one folder per certificate.
			String dirString = baseDir + decode(TABLE[779], 1013, TABLE[2977]) + separator + decode(TABLE[1], 2115, TABLE[279]);

			if(new File(dirString).exists() && new File(dirString).isDirectory())
			{
				File[] childDirList = new File(dirString).listFiles();
				for(int di = 0; di < childDirList.length; di++ )
				{
					if (childDirList[di].isDirectory())
					{
						File[] userDirList = new File(childDirList[di].getAbsolutePath() + separator
								+ decode(TABLE[779], 182, TABLE[1109])).listFiles();
						for (int ud = 0; ud < userDirList.length; ud++)
						{
							File[] userDir = userDirList[ud].listFiles(CERT_FILTER);
							String[] dirCorTru = new String[2];

							for (int z = 0; z < userDir.length; z++)
							{
								String isCorTru = userDir[z].getAbsolutePath();

								try
								{
									if (isCorTru.toLowerCase().indexOf(decode(TABLE[836], 100, -TABLE[599])) != -1)
									{
										dirCorTru[0] = isCorTru;
									}

									if ( isCorTru.toLowerCase().indexOf(decode(TABLE[429], TABLE[429] | 0xe27, -TABLE[95])) != -1)
									{
										dirCorTru[1] = isCorTru;
									}
								}
								catch(Exception e)
								{
								}
							}

							try
							{
								if ( dirCorTru[0] != null && dirCorTru[0].length() > 0)
								{
									IniSafeLog.debug(decode(TABLE[1618], 371, TABLE[46]) + loadCount
											+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);

									addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

									if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
									{
										IniSafeLog.debug(decode(-TABLE[133], 1187, TABLE[46]) + loadCount
												+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
										addKMCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
									}

									loadCount++;
								}
								else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
								{
									IniSafeLog.debug(decode(TABLE[1618], 2650, TABLE[46]) + rootCount
											+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
									addKMCertStorage(loadCertInfo(rootCount, dirCorTru[1]));
									rootCount--;
								}
							}
							catch(Exception e)
							{
							}
						}
					}
				}
			}

			// 서명용 디렉토리에 짝이 없는 암호화 인증서가 있었는지에 따라 다음 디렉토리의 index 가 정해집니다.
			int encCount = -1;

			// GPKI signing folder: the signing file takes loadCount and its encryption partner the
			// same index.
			String gpkiSigPath = baseDir + decode(TABLE[779], 4277, TABLE[7]) + separator + decode(TABLE[96], 2569, TABLE[49])
					+ separator + decode(TABLE[429], 2620, TABLE[96]);
			if( new File(gpkiSigPath).exists() && new File(gpkiSigPath).isDirectory())
			{
				File[] GPKIDirList = new File(gpkiSigPath).listFiles(CERT_FILTER);

				String[] dirCorTru = new String[2];
				for(int index = 0; index < GPKIDirList.length; index++)
				{
					String isCorTru = GPKIDirList[index].getAbsolutePath();

					try
					{
						if (isCorTru.toLowerCase().indexOf(decode(-TABLE[95], 2461, -TABLE[599])) != -1)
						{
							dirCorTru[0] = isCorTru;
						}

						if ( isCorTru.toLowerCase().indexOf(decode(-TABLE[95], 2298, TABLE[1739])) != -1)
						{
							dirCorTru[1] = isCorTru;
						}
					}
					catch(Exception e)
					{
					}
				}

				try
				{
					if ( dirCorTru[0] != null && dirCorTru[0].length() > 0)
					{
						IniSafeLog.debug(decode(TABLE[1618], 371, TABLE[46]) + loadCount
								+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);

						addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

						if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
						{
							IniSafeLog.debug(decode(-TABLE[133], 123, TABLE[46]) + loadCount
									+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
							addGPKIEncCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
						}

						loadCount++;
					}
					else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
					{
						IniSafeLog.debug(decode(TABLE[184], 3536, TABLE[46]) + "-1"
								+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
						addGPKIEncCertStorage(loadCertInfo(-1, dirCorTru[1]));
						// An encryption-only signing folder takes -1 and moves encCount to -2, so
						// an orphan in the encryption folder below gets a different index.
						encCount = -2;
					}
					else
					{
						encCount = -1;
					}
				}
				catch(Exception e)
				{
				}
			}

			// GPKI encryption folder, paired with the same markers as the signing folder.
			String gpkiEncPath = baseDir + decode(TABLE[779], 4277, TABLE[7]) + separator + decode(TABLE[96], 2569, TABLE[49])
					+ separator + decode(TABLE[429], 2625, TABLE[96]);

			if( new File(gpkiEncPath).exists() && new File(gpkiEncPath).isDirectory())
			{
				File[] GPKIDirList = new File(gpkiEncPath).listFiles(CERT_FILTER);
				String[] dirCorTru = new String[2];
				for (int i = 0; i < GPKIDirList.length; i++)
				{
					String isCorTru = GPKIDirList[i].getAbsolutePath();

					try
					{
						if (isCorTru.toLowerCase().indexOf(decode(-TABLE[95], 2461, -TABLE[599])) != -1)
						{
							dirCorTru[0] = isCorTru;
						}

						if ( isCorTru.toLowerCase().indexOf(decode(-TABLE[95], 2298, TABLE[1739])) != -1)
						{
							dirCorTru[1] = isCorTru;
						}
					}
					catch(Exception e)
					{
					}
				}

				try
				{
					// loadCount isn't advanced after this add because nothing after it uses the
					// counter.
					if ( dirCorTru[0] != null && dirCorTru[0].length() > 0)
					{
						IniSafeLog.debug(decode(TABLE[1618], 371, TABLE[46]) + loadCount
								+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[0]);

						addCertStorage(loadCertInfo(loadCount, dirCorTru[0]));

						if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
						{
							IniSafeLog.debug(decode(-TABLE[133], 123, TABLE[46]) + loadCount
									+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
							addGPKIEncCertStorage(loadCertInfo(loadCount, dirCorTru[1]));
						}
					}
					else if (dirCorTru[1] != null && dirCorTru[1].length() > 0)
					{
						IniSafeLog.debug(decode(TABLE[184], 3536, TABLE[46]) + encCount
								+ decode(-TABLE[95], 1592, TABLE[4]) + dirCorTru[1]);
						// An orphan here takes encCount, which is -1 or -2 depending on the
						// signing folder above.
						addGPKIEncCertStorage(loadCertInfo(encCount, dirCorTru[1]));
					}
				}
				catch(Exception e)
				{
				}
			}

			// The flag is set even when no folder existed.
			setUserCertLoad(true);
		}
		IniSafeLog.debug(decode(TABLE[12], 244, TABLE[46]) + getClassName() + decode(TABLE[21], 644, TABLE[476]));
	}

	/**
	 * 인증서 로딩 상태를 초기화합니다.
	 */
	protected void reloadCertList() {

		// Instance method with the same effect as reloadCertificates; the save methods,
		// deleteUserCert and checkCertificatesCache call it.
		allCertLoaded = false;
		userCertLoaded = false;
		caCertLoaded = false;
	}

	/**
	 * 인증서와 개인키를 사용자 디렉토리에 저장합니다.
	 * @param certForImportExport 인증서
	 * @param priKey 개인키 바이트배열
	 */
	public void saveCertificate(X509Certificate certForImportExport, byte[] priKey) throws INIXSAFEException
	{
		// Same naming, folder and write rules as saveCertificateReturnPaths, without returning the
		// paths; importPkcs12 and the import methods use this one.
		String upCertName = decode(TABLE[772], 1221, -TABLE[599]);
		String upKeyName = decode(TABLE[96], 1305, -TABLE[599]);
		if ( !CertUtil.isSignCert(certForImportExport) )
		{
			upCertName = decode(TABLE[1739] - 1, (TABLE[1739] - 1) | 0x5a3, -TABLE[95]);
			upKeyName = decode(TABLE[1739], 2106, -TABLE[95]);
		}

		int gpkiClass = CertUtil.getGPKIClass(certForImportExport);

		String createdUserPath;
		try {
			createdUserPath = getCertStoragePath(certForImportExport);
		} catch (IllegalArgumentException e) {
			throw new INIXSAFEException(decode(TABLE[173], 3344, -13920), decode(TABLE[779], 2408, TABLE[210]));
		}

		IniSafeLog.debug(decode(TABLE[96], 2972, -TABLE[599]) + createdUserPath);

		File userPathDir = new File(createdUserPath);
		userPathDir.mkdirs();

		if( !userPathDir.exists() ) throw new INIXSAFEException(decode(TABLE[173], 3344, -13920), decode(TABLE[779], 2408, TABLE[210]));

		String certPath;
		String keyPath;
		if (gpkiClass != 0)
		{
			String certSuffix = decode(TABLE[836], 2949, TABLE[28]);
			String keySuffix = decode(TABLE[836], 3433, TABLE[28]);
			if ( !CertUtil.isSignCert(certForImportExport) ) {
				certSuffix = decode(TABLE[836], 1669, TABLE[28]);
				keySuffix = decode(TABLE[836], 1760, TABLE[28]);
			}

			String userNM = getSubjectName(certForImportExport);
			certPath = createdUserPath + File.separator + userNM + certSuffix;
			keyPath = createdUserPath + File.separator + userNM + keySuffix;
		}
		else
		{
			certPath = createdUserPath + File.separator + upCertName;
			keyPath = createdUserPath + File.separator + upKeyName;
		}

		IniSafeLog.debug(decode(TABLE[836], 3788, TABLE[184]) + certPath);
		IniSafeLog.debug(decode(TABLE[836], 3788, TABLE[184]) + keyPath);

		FileOutputStream certStream = null;
		FileOutputStream keyStream = null;
		try {

			certStream = new FileOutputStream(certPath);
			keyStream = new FileOutputStream(keyPath);

			IniSafeLog.debug(decode(TABLE[772], 3504, TABLE[46]) + Hex.dumpHex(certForImportExport.getEncoded()));
			certStream.write(certForImportExport.getEncoded());

			certStream.flush();

			IniSafeLog.debug(decode(TABLE[21], 3566, TABLE[46]) + priKey.length);
			keyStream.write(priKey);

			keyStream.flush();

			// Resets the loaded flags so the next load call picks up the new files.
			reloadCertList();

		} catch (FileNotFoundException e) {
			IniSafeLog.error(decode(-TABLE[1258], (-TABLE[1258]) | 0x548, TABLE[49]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[2302], maskBase | 0x748, TABLE[2671] + 1), decode(TABLE[779], 2402, TABLE[210]));
		} catch (CertificateEncodingException e) {
			IniSafeLog.error(decode(TABLE[49], TABLE[49] | 0x1158, TABLE[126]) + e.toString(), e);
			throw new INIXSAFEException(decode(TABLE[1743], 3368, TABLE[2671] + 1), decode(TABLE[779], maskBase | 0xc40, TABLE[508]));
		} catch (IOException e) {
			IniSafeLog.error(decode(TABLE[126], TABLE[126] | 0xa12, TABLE[126]) + e.toString(), e);
			throw new INIXSAFEException(decode(-TABLE[133], 146, TABLE[2671] + 1), decode(TABLE[779], 2820, TABLE[210]));
		} finally {
			if (certStream != null) {
				try {
					certStream.close();
				} catch (Exception e) {}
			}
			if (keyStream != null) {
				try {
					keyStream.close();
				} catch (Exception e) {}
			}
		}
	}

	protected void setAllCertLoad(boolean loaded) {
		allCertLoaded = loaded;
	}

	protected void setCAcertLoad(boolean loaded) {
		caCertLoaded = loaded;
	}

	public void setChangeMode(boolean mod)
	{
		// Sets the process-wide INISAFECore change mode, the same one loadConfig sets from the
		// config file.
		INISAFECore.setChangeMode(mod);
	}

	protected void setUserCertLoad(boolean loaded) {
		userCertLoaded = loaded;
	}

	/**
	 * 선택한 전자서명 인증서를 읽어 반환합니다.
	 * @return 인증서, 실패 시 null
	 */
	public X509Certificate viewCertificateInfo(int certIdx) {
		X509Certificate cert = null;
		String userCertificatePath = getUserCertificatePath(certIdx);
		try {
			// Re-reads the signing certificate from disk on every call. A read error is logged and
			// returns null, while an invalid index still throws from getUserCertificatePath.
			cert = x509CertificateInfo.loadCertificateFromFile(userCertificatePath);
		} catch (Exception e) {
			IniSafeLog.error(e.toString(), e);
		}
		return cert;
	}
}
