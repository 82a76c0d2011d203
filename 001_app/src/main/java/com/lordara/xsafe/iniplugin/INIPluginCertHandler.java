/*
 * Issues, reissues and renews certificates over CMP with several certificate authorities, picked
 * by the integer gubun, and manages local private key files and PKCS#10 and PKCS#12 data. The
 * public overloads turn a String, seeded or flagged password into a char[] and pass it to one
 * method per operation, which switches on gubun and calls a routine for that authority. Each
 * routine builds the CMP address from cmpIP and cmpPort, runs a PKICMP client through its request
 * calls and copies the certificates and encrypted private keys into a CMPResult, reporting its own
 * failures in that result instead of throwing. Issuance reads the instance's key entry alias,
 * password and id, while the static renewal routines decode their own local copies. Most embedded
 * strings are rebuilt at run time by decodeString from cipherTable.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.asn1.AlgorithmID;
import com.lordara.pki.pkcs10.CertificationRequest;
import com.lordara.pki.util.Hex;
import com.lordara.pkix.cmp.client.CMPException;
import com.lordara.pkix.cmp.client.PKICMP;
import com.lordara.pkix.cmp.client.PKICMP_SignGate;
import com.lordara.pkix.cmp.client.PKICMP_SignKorea;
import com.lordara.pkix.cmp.client.PKICMP_YesSign;
import com.lordara.pkix.cmp.client.util.URI;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.rsa.RSAKeyPairGenerator;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.INIXSAFEProtocolException;
import com.lordara.xsafe.util.X509CertImpl;
import com.lordara.xsafe.util.mlog.IniSafeLog;
import com.lordara.xsafe.util.x509CertificateInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * CMP를 통한 인증서 발급, 재발급, 갱신과 개인키 관리를 처리하는 클래스.
 *
 */
public class INIPluginCertHandler {



	/**
	 * Source table for decodeString, which reads entries as successive character differences. It
	 * is declared before every static field that calls decodeString, so it is already set when
	 * those fields run during class initialization. A few entries are also passed directly as
	 * decodeString arguments, so editing an entry can change several strings at once.
	 */
	private static final short[] cipherTable = {120, -70, -14, -65, -828, -845, -798, -869, -870, -828, -830, -812,
			-794, -862, -841, -830, -817, -825, -831, -822, -826, -847, -813, -822, -822, -840, -842, -796, -850,
			-826, -835, -840, -828, -824, -774, -817, -828, -829, -832, -823, -834, -813, -828, -815, -887, -810,
			-870, -828, -830, -812, -794, -862, -841, -830, -817, -825, -831, -822, -826, -847, -813, -822, -822,
			-840, -842, -796, -850, -826, -835, -758, -829, -880, -826, -838, -810, -826, -814, -841, -762, -837,
			-819, -837, -826, -822, -826, -818, -826, -835, -793, -864, -831, -815, -824, -813, -828, -815, -887,
			-822, -855, -816, -825, -847, -813, -794, -862, -841, -830, -817, -825, -831, -822, -826, -847, -813,
			-822, -816, -850, -826, -835, -793, -864, -831, -815, -824, -771, -829, -880, -829, -829, -829, -829,
			-829, -823, -829, -829, -829, -829, -829, -829, -815, -897, -837, -817, -843, -835, -819, -832, -813,
			-827, -803, -854, -848, -765, -802, -865, -823, -839, -813, -826, -833, -791, -826, -815, -913, -826,
			-814, -841, -781, -862, -841, -830, -770, -802, -248, -960, -7408, -11556, 16420, 3271, -11231, -11772,
			20680, -7832, -3176, -12984, 20519, -3803, -19226, -802, -813, -828, -815, -887, -810, -870, -828, -830,
			-812, -794, -862, -841, -830, -817, -825, -831, -822, -826, -847, -813, -822, -816, -850, -826, -835,
			-789, -854, -847, -813, -767, -829, -880, -833, -823, -839, -813, -826, -833, -851, -800, -826, -818,
			-826, -835, -821, -822, -847, -813, -794, -826, -825, -833, -835, -831, -808, -842, -828, -818, -826,
			-835, -832, -759, -892, -815, -840, -820, -828, -845, -798, -869, -870, -828, -830, -812, -794, -862,
			-841, -830, -817, -825, -831, -822, -826, -847, -813, -822, -816, -850, -826, -835, -793, -864, -831,
			-815, -824, -828, -845, -798, -887, -822, -855, -816, -825, -847, -813, -794, -862, -841, -830, -817,
			-825, -831, -822, -826, -847, -813, -822, -816, -850, -826, -835, -789, -854, -847, -813, -767, -829,
			-880, -828, -845, -798, -869, -870, -828, -830, -812, -794, -862, -841, -830, -817, -825, -831, -822,
			-826, -847, -813, -822, -816, -850, -826, -835, -789, -854, -847, -813, -826, -814, -841, -760, -886,
			-835, -826, -820, -815, -913, -826, -814, -841, -783, -869, -817, -796, -862, -841, -830, -770, -802,
			-875, -825, -832, -828, -780, -862, -841, -830, -813, -828, -815, -887, -810, -870, -828, -830, -812,
			-794, -862, -841, -830, -817, -825, -831, -822, -826, -847, -813, -822, -816, -850, -826, -835, -793,
			-864, -831, -815, -824, -771, -829, -880, -850, -826, -835, -793, -864, -831, -815, -824, -828, -845,
			-798, -887, -822, -855, -816, -825, -847, -813, -794, -862, -841, -830, -817, -825, -831, -822, -826,
			-847, -813, -822, -822, -840, -842, -796, -850, -826, -835, -758, -829, -880, -828, -845, -798, -887,
			-822, -855, -816, -825, -847, -813, -794, -862, -841, -830, -817, -825, -831, -822, -826, -847, -813,
			-822, -816, -850, -826, -835, -793, -864, -831, -815, -824, -771, -829, -880, -857, -857, -821, -844,
			-811, -845, -835, -754, -861, -862, -815, -829, -827, -841, -815, -837, -817, -830, -842, -760, -859,
			-830, -823, -826, -819, -817, -861, -862, -825, -820, -839, -811, -840, -751, -866, -863, -831, -821,
			-842, -760, -859, -830, -823, -826, -823, -820, -844, -780, -842, -827, -812, 13536, 2448, -18468,
			16597, -18253, 20680, -7832, -3176, -12984, 15367, -912, -2011, -15756, 15283, 4352, -11167, 3100, 15,
			3249, -856, -20614, -816, -830, -826, -814, -841, -781, -862, -841, -830, -770, -802, -833, -823, -839,
			-813, -826, -833, -823, -826, -817, -826, -846, -850, -826, -835, -815, -897, -837, -817, -843, -835,
			-819, -832, -813, -827, -803, -854, -848, -765, -808, -842, -828, -818, -826, -835, -785, -826, -814,
			-833, -818, -839, -836, -824, -763, -840, -852, -825, -825, -814, -875, -826, -762, -881, -791, -819,
			-839, -872, -800, -797, -842, -830, -810, -818, -826, -835, -798, -862, -819, -769, -889, -822, -848,
			-818, -826, -835, -785, -862, -841, -830, -758, -882, -829, -841, -858, -811, -831, -829, -810, -850,
			-826, -835, -813, -828, -815, -887, -822, -855, -816, -825, -847, -813, -794, -862, -841, -830, -817,
			-825, -831, -822, -826, -847, -813, -822, -816, -850, -826, -835, -789, -854, -847, -813, -767, -829,
			-880, -825, -832, -824, -838, -824, -824, -826, -831, -828, -830, -830, -827, -833, -817, -831, -825,
			-831, -825, -835, -76, -4548, 2140, -14748, 14234, 3962, -20680, -863, -826, 13696, 4481, -856, -20614,
			-822, -855, -826, -821, -802, -815, -913, -826, -814, -841, -789, -862, -786, -862, -841, -830, -770,
			-802, -1377, 1349, -16960, 16584, 2775, -6915, -15756, 15283, 4352, -11167, 3100, 15, 3249, -856,
			-20614, -821, -823, -843, -813, -828, -815, -887, -822, -855, -816, -825, -847, -813, -794, -862, -841,
			-830, -817, -825, -831, -822, -826, -847, -813, -822, -822, -840, -842, -796, -850, -826, -835, -758,
			-829, -880, -838, -831, -774, -817, -828, -858, -814, -841, -828, -828, -828, -828, -828, -828, -828,
			-843, -825, -832, -828, -780, -862, -841, -830, -828, -835, -818, -832, -827, -836, -817, -835, -828,
			-821, -831, -830, -834, -815, -897, -837, -817, -843, -835, -819, -832, -813, -827, -797, -869, -817,
			-804, -854, -848, -765, -802, -859, -830, -823, -826, -815, -876, -823, -820, -844, -794, -827, -812,
			-873, -852, -842, -828, -810, -834, -826, -759, -854, -802};



	private static int baseIndex = 3;



	/**
	 * 개인키 복호를 위해 사용하는 키 엔트리의 별명.
	 */
	private String keyEntryAlias = decodeString(3, 53, 44);



	/**
	 * 개인키 복호를 위해 사용하는 키 엔트리의 패스워드.
	 */
	private String keyEntryPass = decodeString(7, -cipherTable[124], -cipherTable[707]);
	
	/**
	 * Key entry id handed to the issuance and renewal request calls together with the alias and
	 * password. Unlike those two fields it has no setter.
	 */
	private String keyEntryId = decodeString(12, 719, 8); 


	/**
	 * 사용자 저장소 디렉토리 Windows 경로 설정값
	 */
	public static final String windowBaseCertDir = "C:/Program Files/NPKI";



	/**
	 * 사용자 저장소 디렉토리 Linux 경로 설정값
	 */
	public static final String linuxBaseCertDir = "/NPKI";



	/**
	 * 사용자 저장소 디렉토리 Mac 경로 설정값
	 */
	public static final String macBaseCertDir = "/Library/Preferences/NPKI";



	/**
	 * 인증기관 구분 값.
	 */
	public static final int YESSIGN = 1, CORSSCERT = 2, SIGNKOREA = 3, SIGNGATE = 5, INITECHCA = 4;



	/**
	 * 인증서 및 개인키 파일명.
	 */
	public static final String certFileName = "signCert.der", certKeyFileName = "signPri.key";



	/**
	 * 인증기관 설정값 목록.
	 */
	public static final String[] caList = {
		decodeString(3, 774, 34), decodeString(6, 603, 80), decodeString(8, 479, 26),
		decodeString(3, 764, 34), decodeString(6, 273, 37), decodeString(8, 438, 42),
		decodeString(8, 199, 43)
	};



	/**
	 * 운영체제 구분에 사용되는 이름 목록.
	 */
	public static final String[] osNameList = {
		decodeString(6, 245, 46), decodeString(2, 292, 36), decodeString(4, 607, 35),
		decodeString(3, 93, 44)
	};



	/**
	 * 인증기관 이름 목록. 인증기관 구분 값 - 1 로 참조한다.
	 */
	public static final String[] caName = {
		decodeString(8, 253, 80), decodeString(8, 43, 58),
		decodeString(8, 761, 74), decodeString(8, 692, 32), decodeString(9, 616, 74)
	};



	public static INISAFEXSAFE xsafe_logger = new INISAFEXSAFE();




/**
 * Renews a sign certificate together with its key management certificate. The sign and key
 * management files are loaded into a key store under one alias and password, a pre-renewal request
 * and then a renewal request are sent, and both new certificates and both private keys are read
 * back into the result. priKeyPwd opens the existing keys, and encKeyPwd encrypts the two returned
 * private keys. It never throws: every exception ends up in the result.
 */
private static CMPResult updateSignGateWithKeys(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey,
		char[] priKeyPwd, char[] encKeyPwd, int gubun) throws Exception {
	IniSafeLog.debug(decodeString(33, 191, 19));
	CMPResult result = new CMPResult();
	try {
		// A static method cannot read the instance fields, so the alias, password and id are
		// decoded again here. setKeyEntryAlias and setKeyEntryPass therefore have no effect on
		// renewals.
		String keyEntryAlias = decodeString(3, 53, 44);
		String keyEntryPass = decodeString(7, -cipherTable[124], -cipherTable[707]);
		String keyEntryId = decodeString(12, 719, 8);

		// The address is the decoded prefix, then cmpIP, then a decoded separator, then cmpPort. A
		// malformed host or port makes the URI constructor throw, and the generic catch reports
		// it.
		URI cmpUri = new URI(decodeString(5, 58, 58) + cmpIP + decodeString(0, 719, 17) + cmpPort);

		PKICMP_SignGate signGateCMP = new PKICMP_SignGate(1, cmpUri);
		// The later request and getter calls pass the same alias and password given here, so all
		// of them must stay identical for the calls to find the same key store entry.
		signGateCMP.initKeyStore(caName[gubun - 1], signCertInfo, signPasswd, signCert, signPriKey, kmCert, kmPriKey, priKeyPwd, keyEntryAlias, keyEntryPass);
		signGateCMP.requestPreKUR(keyEntryAlias, keyEntryPass);
		// Renewal is sent only after requestPreKUR. The certificate and key getters below read
		// what this request leaves under keyEntryAlias.
		signGateCMP.requestKUR(keyEntryAlias, keyEntryPass, keyEntryId, 2);
		byte[] sigCert = signGateCMP.getUserCert(keyEntryAlias);
		IniSafeLog.debug(decodeString(9, 290, -cipherTable[707]) + Hex.dumpHex(sigCert));
		result.setUserCert(sigCert);
		byte[] encCert = signGateCMP.getUserEncCert(keyEntryAlias);
		IniSafeLog.debug(decodeString(13, 121, 4) + Hex.dumpHex(encCert));
		result.setUserKmCert(encCert);
		// Both private keys are returned encrypted under encKeyPwd, not under the password that
		// opened the old keys.
		result.setEncPrivateKey(signGateCMP.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, encKeyPwd));
		result.setKmEncPrivateKey(signGateCMP.getEncUserEncPrivateKey(keyEntryAlias, keyEntryPass, encKeyPwd));
		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));

		// Success is set only after every getter has returned, so a failure in any earlier step
		// leaves the result unsuccessful.
		result.setSuccess(true);

		IniSafeLog.debug(decodeString(33, 562, 4));
	} catch (CMPException e) {
		result.setSuccess(false);
		result.setErrorMsg(e.getGuideMessage());
		result.setErrorCode(e.getErrorCode());
		result.setClassCode(e.getClassCode());
		result.setMethodCode(e.getMethodCode());
		result.setEx(e);
		e.printStackTrace();
	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}
	return result;
}



/**
 * Renews a YesSign-style certificate, used for both YESSIGN and CORSSCERT. It follows the same
 * order as the SignGate routine but loads only the sign certificate and key, and it returns one
 * certificate and one encrypted private key.
 */
private static CMPResult updateYesSignWithKeys(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, char[] priKeyPwd, char[] encKeyPwd, int gubun)
		throws Exception {
	IniSafeLog.debug(decodeString(32, 90, 19));
	CMPResult result = new CMPResult();
	try {
		String keyEntryAlias = decodeString(3, 53, 44);
		String keyEntryPass = decodeString(7, -cipherTable[124], -cipherTable[707]);
		String keyEntryId = decodeString(12, 719, 8);

		URI cmpUri = new URI(decodeString(5, 58, 58) + cmpIP + decodeString(0, 719, 17) + cmpPort);

		PKICMP_YesSign yessignCMP = new PKICMP_YesSign(1, cmpUri);
		yessignCMP.initKeyStore(caName[gubun - 1], signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd, keyEntryAlias, keyEntryPass);
		yessignCMP.requestPreKUR(keyEntryAlias, keyEntryPass);

		Certificate[] oldCerts = new Certificate[1];
		// Reads the current certificate from signCert. If the file cannot be read, the renewal
		// stops here through the generic catch, after requestPreKUR has already been sent.
		X509Certificate testCert = x509CertificateInfo.loadCertificateFromFile(signCert);
		oldCerts[0] = testCert;

		yessignCMP.requestKUR(keyEntryAlias, keyEntryPass, keyEntryId, 1);
		byte[] sigCert = yessignCMP.getUserCert(keyEntryAlias);
		result.setUserCert(sigCert);
		IniSafeLog.debug(decodeString(9, 290, -cipherTable[707]) + sigCert);
		// The new private key is encrypted with encKeyPwd. When called through
		// UpdateCertificate_YesSign, that is the same password as priKeyPwd.
		result.setEncPrivateKey(yessignCMP.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, encKeyPwd));
		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));

		result.setSuccess(true);

		IniSafeLog.debug(decodeString(32, 430, 4));
	} catch (CMPException e) {
		result.setSuccess(false);
		result.setErrorMsg(e.getGuideMessage());
		result.setErrorCode(e.getErrorCode());
		result.setClassCode(e.getClassCode());
		result.setMethodCode(e.getMethodCode());
		result.setEx(e);
		e.printStackTrace();
	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}

	return result;

}



/**
 * Same flow as updateYesSignWithKeys but uses a PKICMP_SignKorea client. It is used for gubun
 * SIGNKOREA only.
 */
private static CMPResult updateSignKoreaWithKeys(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, char[] priKeyPwd, char[] encKeyPwd, int gubun)
		throws Exception {
	IniSafeLog.debug(decodeString(34, 753, 19));
	CMPResult result = new CMPResult();
	try {
		String keyEntryAlias = decodeString(3, 53, 44);
		String keyEntryPass = decodeString(7, -cipherTable[124], -cipherTable[707]);
		String keyEntryId = decodeString(12, 719, 8);

		URI cmpUri = new URI(decodeString(5, 58, 58) + cmpIP + decodeString(0, 719, 17) + cmpPort);

		PKICMP_SignKorea signKoreaCMP = new PKICMP_SignKorea(1, cmpUri);
		signKoreaCMP.initKeyStore(caName[gubun - 1], signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd, keyEntryAlias, keyEntryPass);
		signKoreaCMP.requestPreKUR(keyEntryAlias, keyEntryPass);

		Certificate[] oldCerts = new Certificate[1];
		X509Certificate testCert = x509CertificateInfo.loadCertificateFromFile(signCert);
		oldCerts[0] = testCert;

		signKoreaCMP.requestKUR(keyEntryAlias, keyEntryPass, keyEntryId, 1);
		byte[] sigCert = signKoreaCMP.getUserCert(keyEntryAlias);
		result.setUserCert(sigCert);
		IniSafeLog.debug(decodeString(9, 290, -cipherTable[707]) + sigCert);
		result.setEncPrivateKey(signKoreaCMP.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, encKeyPwd));
		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));

		result.setSuccess(true);

		IniSafeLog.debug(decodeString(34, 398, 4));
	} catch (CMPException e) {
		result.setSuccess(false);
		result.setErrorMsg(e.getGuideMessage());
		result.setErrorCode(e.getErrorCode());
		result.setClassCode(e.getClassCode());
		result.setMethodCode(e.getMethodCode());
		result.setEx(e);
		e.printStackTrace();
	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}

	return result;

}



/**
 * Issues a new certificate from a YesSign-style authority. The CA certificate is fetched with the
 * user's reference values, an initialization request is sent under the instance alias and
 * password, and the certificate plus the private key encrypted with priKeyPwd are read back.
 * Failures are stored in the result rather than thrown.
 */
private CMPResult issueYesSignCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, char[] priKeyPwd, int gubun) {
	IniSafeLog.debug(decodeString(31, 805, 19));

	CMPResult result = new CMPResult();
	try {
		String cmpAddr = decodeString(5, 58, 58) + cmpIP + decodeString(0, 719, 17) + cmpPort;
		URI cmpUri = new URI(cmpAddr);
		PKICMP_YesSign yessignCMP = new PKICMP_YesSign(
				1, cmpUri);

		// The CA certificate request comes first, and it uses the same name and credentials that
		// the initialization request repeats. caName[gubun - 1] maps gubun 1 to index 0, so gubun
		// must lie between 1 and 5.
		yessignCMP.requestGetCACert(caName[gubun - 1], signCertInfo, signPasswd);
		// Unlike renewal, this uses the instance fields, so values set through setKeyEntryAlias or
		// setKeyEntryPass apply here.
		yessignCMP.requestIR(
				keyEntryAlias,
				keyEntryPass,
				keyEntryId,
				caName[gubun - 1],
				signCertInfo, signPasswd, 1);
		byte[] sigCert = yessignCMP.getUserCert(keyEntryAlias);
		result.setUserCert(sigCert);

		IniSafeLog.debug(decodeString(11, 684, 4) + Hex.dumpHex(sigCert));

		// priKeyPwd becomes the encryption password of the returned key. The caller must clear its
		// own array if needed, because this method does not.
		byte[] encPriKey = yessignCMP.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, priKeyPwd);
		IniSafeLog.debug(decodeString(cipherTable[550], 707, 4) + Hex.dumpHex(encPriKey));
		result.setEncPrivateKey(encPriKey);

		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));
		result.setSuccess(true);

		IniSafeLog.debug(decodeString(27, 842, 4));
	} catch (CMPException e) {
		result.setSuccess(false);
		result.setErrorMsg(e.getGuideMessage());
		result.setErrorCode(e.getErrorCode());
		result.setClassCode(e.getClassCode());
		result.setMethodCode(e.getMethodCode());
		result.setEx(e);
		e.printStackTrace();
	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}


	return result;

}



/**
 * 암호 테이블로부터 문자열을 복원한다.
 */
private static String decodeString(final int start, final int pointer, final int len) {
	// Rebuilds a string of start + 1 characters. The first character is len + 41. Each later
	// character is the previous value minus table[index] minus 828, with index starting at 846 -
	// pointer and going up by one. For example, with start 2 the result is c0 = len + 41, c1 = c0
	// - table[i] - 828 and c2 = c1 - table[i + 1] - 828, where i = 846 - pointer. Entries from 846
	// - pointer through 846 - pointer + start - 1 must exist in cipherTable. With start 0 the
	// table is never read.
	int index = 846 - pointer;
	int value = len + 41;
	int size = start + 1;
	short[] table = cipherTable;
	char[] chars = new char[size];
	int pos;
	if (table == null) {
		value = size - value - 828;
		index++;
		pos = 0;
	} else {
		pos = 0;
	}
	// The character is stored before the end check, so the last value computed is also written.
	// Each step is done in int and only narrowed to char when stored, so it wraps modulo 65536.
	while (true) {
		int next = pos + 1;
		chars[pos] = (char) value;
		if (next == size) {
			return new String(chars);
		}
		value = value - table[index] - 828;
		index++;
		pos = next;
	}
}



/**
 * 인증서 재발급. SIGNGATE는 키 복구 요청으로, 그 외는 신규 발급으로 처리한다.
 */
private CMPResult reIssue(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, char[] priKeyPwd, int gubun)
		throws Exception {
	CMPResult result;
	// Only SIGNGATE has a separate recovery request. Every other gubun goes through
	// IssueCertificate, so gubun INITECHCA or any unknown value throws there.
	switch (gubun) {
	case SIGNGATE:
		result = IssueCertificate_SignGate(cmpIP, cmpPort, signCertInfo, signPasswd, priKeyPwd, gubun, true);
		break;
	default:
		result = IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd, priKeyPwd, gubun, null);
		break;
	}
	return result;
}



/**
 * Manual issuance run. The provider is registered before any crypto call, and the last argument,
 * 1024, goes to IssueCertificate_Lordara as gubun.
 */
public static void main(String[] args) throws Exception {
	LordaraProvider.addAsProvider();
	LordaraProvider.changeMode();

	String subjectDN = decodeString(4, 809, 9);
	String signCertInfo = decodeString(19, 239, 78);
	String signPasswd = decodeString(7, 50, 72);
	String signCert = decodeString(8, 281, 32);

	INIPluginCertHandler lordaraCMPHandler = new INIPluginCertHandler();

	// Calls the String-password overload of IssueCertificate_Lordara, which converts the password
	// with toCharArray. The printed certificate and key dump come from the CMPResult.
	CMPResult result = lordaraCMPHandler.IssueCertificate_Lordara(decodeString(13, 35, 8), 8200, subjectDN, signCertInfo, signPasswd, signCert, 1024);
	if (result.isSuccess()) {
		System.out.println(new X509CertImpl(result.getUserCert()));
		System.out.println(Hex.dumpHex(result.getEncPrivateKey()));
	} else {
		result.getEx().printStackTrace();
	}
}


/**
 * 인증서 신규 발급.
 *
 * @param cmpIP 인증기관 CMP 서비스의 IP 또는 도메인 이름.
 * @param cmpPort 인증기관 CMP 서비스의 포트 정보.
 * @param priKeyPwd 개인키 패스워드.
 * @param gubun 인증기관 구분 값.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 *
 */
public CMPResult IssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun)
		throws Exception {
	// Passing null for encStr selects the String, int, String overload, because null cannot match
	// the int or boolean overloads.
	return IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			priKeyPwd, gubun, null);
}



public CMPResult IssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun,
		int seed) throws Exception {
	// Passes null for encStr so the call reaches the seeded String overload below.
	return IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			priKeyPwd, gubun, null, seed);
}



public CMPResult IssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun,
		String encStr) throws Exception {
	// Converts with toCharArray. The resulting array is not cleared afterward, unlike in the
	// seeded overloads.
	return IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			priKeyPwd.toCharArray(), gubun, encStr);
}



public CMPResult IssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun,
		String encStr, int seed) throws Exception {
	char[] pass = null;
	try {
		// KeyPadCipher.resolveChars turns priKeyPwd and seed into the char[] used for the request.
		// The finally block zeroes that array whether the call returns or throws; the null check
		// covers a failure inside resolveChars.
		pass = KeyPadCipher.resolveChars(priKeyPwd, seed);
		return IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd, pass, gubun, encStr);
	} catch (Exception e) {
		throw e;
	} finally {
		if (pass != null)
			Arrays.fill(pass, (char)0);
	}
}



@Deprecated
public CMPResult IssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun,
		String encStr, boolean isEncrypted) throws Exception {
	// isEncrypted decides whether the password is passed through KeyPadCipher before delegation.
	// The result then follows the plain String path.
	return IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun, encStr);
}



@Deprecated
public CMPResult IssueCertificate(String cmpIP, int cmpPort, String signCertInfo,
		String signPasswd, String priKeyPwd, int gubun, boolean isEncrypted) throws Exception {
	return IssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun);
}



public CMPResult IssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, char[] priKeyPwd, int gubun,
		String encStr) throws Exception {

	CMPResult result;

	// YESSIGN and CORSSCERT share one client. SIGNKOREA and SIGNGATE each have their own.
	// INITECHCA (4) and every other value reach the default branch.
	switch (gubun) {
	case YESSIGN:
	case CORSSCERT:
		result = issueYesSignCertificate(cmpIP, cmpPort,
				signCertInfo, signPasswd, priKeyPwd, gubun);
		break;
	case SIGNKOREA:
		result = IssueCertificate_SignKorea(cmpIP, cmpPort,
				signCertInfo, signPasswd, priKeyPwd, gubun);
		break;
	case SIGNGATE:
		result = IssueCertificate_SignGate(cmpIP, cmpPort,
				signCertInfo, signPasswd, priKeyPwd, gubun, false);
		break;
	default:
		// The message embeds caName[gubun - 1], so gubun 4 names caName[3]. A gubun below 1 or
		// above 5 raises ArrayIndexOutOfBoundsException while the message is being built, before
		// this Exception is thrown.
		throw new Exception(decodeString(18, 139, -13929) + caName[gubun - 1]
				+ decodeString(0, 753, 0));
	}

	return result;
}



public CMPResult IssueCertificate_Lordara(String cmpIP, int cmpPort,
		String subjectDN, String signCertInfo, String userPassword, String caPhrase, int gubun) {
	// Plain String entry that converts with toCharArray and does not use a seed.
	return IssueCertificate_Lordara(cmpIP, cmpPort, subjectDN, signCertInfo,
			userPassword.toCharArray(), caPhrase, gubun);
}



public CMPResult IssueCertificate_Lordara(String cmpIP, int cmpPort,
		String subjectDN, String signCertInfo, String userPassword, String caPhrase, int gubun, int seed) throws INIXSAFEException {
	char[] pass = null;
	try {
		// The resolved password is zeroed in finally after the char[] overload has encrypted the
		// key with it.
		pass = KeyPadCipher.resolveChars(userPassword, seed);
		return IssueCertificate_Lordara(cmpIP, cmpPort, subjectDN, signCertInfo, pass, caPhrase, gubun);
	} catch (INIXSAFEException e) {
		throw e;
	} finally {
		Arrays.fill(pass, (char)0);
	}
}


@Deprecated
public CMPResult IssueCertificate_Lordara(String cmpIP, int cmpPort,
		String subjectDN, String signCertInfo, String userPassword, String caPhrase, int gubun, boolean isEncrypted) throws INIXSAFEException {
	// Deprecated form that decrypts userPassword when isEncrypted is set and then uses the plain
	// String path.
	return IssueCertificate_Lordara(cmpIP, cmpPort, subjectDN, signCertInfo,
			KeyPadCipher.decryptIfRequested(userPassword, isEncrypted), caPhrase, gubun);
}


/**
 * 인증서 신규 발급.
 *
 * @param cmpIP 인증기관 CMP 서비스의 IP 또는 도메인 이름.
 * @param cmpPort 인증기관 CMP 서비스의 포트 정보.
 * @param priKeyPwd 개인키 패스워드.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 *
 */
public CMPResult IssueCertificate_Lordara(String cmpIP, int cmpPort,
		String subjectDN, String signCertInfo, char[] priKeyPwd, String caPhrase, int gubun) {
	// The provider is registered and switched before the CMP client is created. These calls repeat
	// on every invocation.
	LordaraProvider.addAsProvider();
	LordaraProvider.changeMode();

	CMPResult result = new CMPResult();
	try {
		// This address adds a further decoded separator and caPhrase after the port, and it uses a
		// different decoded prefix from the other authorities.
		String cmpAddr = decodeString(6, 815, 63) + cmpIP + decodeString(0, 719, 17) + cmpPort + decodeString(0, 753, 6) + caPhrase;
		URI cmpUri = new URI(cmpAddr);
		PKICMP lordaraCMPServer = new PKICMP(2, cmpUri);

		// Sends the initialization request with a decoded key id instead of keyEntryId. gubun goes
		// straight to the client without indexing caName, so values such as 1024 are accepted
		// here.
		lordaraCMPServer.requestIR(
				keyEntryAlias,
				keyEntryPass,
				decodeString(9, 625, 32),
				subjectDN, signCertInfo,
				gubun );
		byte[] sigCert = lordaraCMPServer.getUserCert(keyEntryAlias);
		result.setUserCert(sigCert);

		IniSafeLog.debug(decodeString(9, 290, -cipherTable[707]) + sigCert);

		// priKeyPwd only encrypts the returned private key. It is not sent in the request.
		byte[] encPriKey = lordaraCMPServer.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, priKeyPwd);

		result.setEncPrivateKey(encPriKey);

		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));
		result.setSuccess(true);

	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}

	return result;
}



public CMPResult IssueCertificate_SignGate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd,
		String priKeyPwd, int gubun, boolean isReIssue) {
	// The String password is converted with toCharArray and is not cleared afterward.
	return IssueCertificate_SignGate(cmpIP, cmpPort, signCertInfo,
			signPasswd, priKeyPwd.toCharArray(), gubun, isReIssue);
}



/**
 * 인증서 발급. isReIssue가 true이면 키 복구 요청을 보낸다.
 */
public CMPResult IssueCertificate_SignGate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd,
		char[] priKeyPwd, int gubun, boolean isReIssue) {
	IniSafeLog.debug(decodeString(32, 657, 19));

	CMPResult result = new CMPResult();
	try {
		String cmpAddr = decodeString(5, 58, 58) + cmpIP + decodeString(0, 719, 17) + cmpPort;
		URI cmpUri = new URI(cmpAddr);
		PKICMP_SignGate signGateCMP = new PKICMP_SignGate(
				1, cmpUri);

		// The CA certificate is fetched before either the recovery or the initialization request,
		// and with the same CA name and credentials.
		signGateCMP.requestGetCACert(caName[gubun - 1], signCertInfo, signPasswd);
		// isReIssue picks key recovery (requestKRR) instead of initial issuance. Both get
		// identical arguments, so callers only flip the flag.
		if (isReIssue)
			signGateCMP.requestKRR(
					keyEntryAlias,
					keyEntryPass,
					keyEntryId,
					caName[gubun - 1],
					signCertInfo, signPasswd, 2);
		else
			signGateCMP.requestIR(
					keyEntryAlias,
					keyEntryPass,
					keyEntryId,
					caName[gubun - 1],
					signCertInfo, signPasswd, 2);
		byte[] sigCert = signGateCMP.getUserCert(keyEntryAlias);
		result.setUserCert(sigCert);

		IniSafeLog.debug(decodeString(11, 684, 4) + Hex.dumpHex(sigCert));

		// SignGate also returns a separate key management certificate, which is stored apart from
		// the sign certificate.
		byte[] encCert = signGateCMP.getUserEncCert(keyEntryAlias);
		result.setUserKmCert(encCert);

		IniSafeLog.debug(decodeString(14, 493, 4) + Hex.dumpHex(encCert));

		byte[] encPriKey = signGateCMP.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, priKeyPwd);
		IniSafeLog.debug(decodeString(cipherTable[550], 707, 4) + Hex.dumpHex(encPriKey));
		result.setEncPrivateKey(encPriKey);

		// Both private keys are encrypted with the same priKeyPwd.
		byte[] encKmPriKey = signGateCMP.getEncUserEncPrivateKey(keyEntryAlias, keyEntryPass, priKeyPwd);
		IniSafeLog.debug(decodeString(18, 22, 4) + Hex.dumpHex(encKmPriKey));
		result.setKmEncPrivateKey(encKmPriKey);

		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));
		result.setSuccess(true);

		IniSafeLog.debug(decodeString(28, 529, 4));
	} catch (CMPException e) {
		result.setSuccess(false);
		result.setErrorMsg(e.getGuideMessage());
		result.setErrorCode(e.getErrorCode());
		result.setClassCode(e.getClassCode());
		result.setMethodCode(e.getMethodCode());
		result.setEx(e);
		e.printStackTrace();
	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}

	return result;
}



public CMPResult IssueCertificate_SignKorea(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd,
		String priKeyPwd, int gubun) {
	// Converts the password with toCharArray and forwards it unchanged.
	return IssueCertificate_SignKorea(cmpIP, cmpPort, signCertInfo,
			signPasswd, priKeyPwd.toCharArray(), gubun);
}



public CMPResult IssueCertificate_SignKorea(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd,
		char[] priKeyPwd, int gubun) {
	IniSafeLog.debug(decodeString(33, 471, 19));
	CMPResult result = new CMPResult();

	try {
		String cmpAddr = decodeString(5, 58, 58) + cmpIP + decodeString(0, 719, 17) + cmpPort;
		URI cmpUri = new URI(cmpAddr);
		PKICMP_SignKorea signKoreaCMP = new PKICMP_SignKorea(
				1, cmpUri);

		// As with the other authorities, the CA certificate request comes before requestIR, and
		// both use caName[gubun - 1].
		signKoreaCMP.requestGetCACert(caName[gubun - 1], signCertInfo, signPasswd);
		signKoreaCMP.requestIR(
				keyEntryAlias,
				keyEntryPass,
				keyEntryId,
				caName[gubun - 1],
				signCertInfo, signPasswd, 1);
		byte[] sigCert = signKoreaCMP.getUserCert(keyEntryAlias);
		result.setUserCert(sigCert);

		IniSafeLog.debug(decodeString(11, 684, 4) + Hex.dumpHex(sigCert));

		byte[] encPriKey = signKoreaCMP.getEncUserPrivateKey(keyEntryAlias, keyEntryPass, priKeyPwd);
		IniSafeLog.debug(decodeString(cipherTable[550], 707, 4) + Hex.dumpHex(encPriKey));
		result.setEncPrivateKey(encPriKey);

		IniSafeLog.debug(decodeString(cipherTable[550], 108, -14513));
		result.setSuccess(true);

		IniSafeLog.debug(decodeString(29, 591, 4));
	} catch (CMPException e) {
		result.setSuccess(false);
		result.setErrorMsg(e.getGuideMessage());
		result.setErrorCode(e.getErrorCode());
		result.setClassCode(e.getClassCode());
		result.setMethodCode(e.getMethodCode());
		result.setEx(e);
		e.printStackTrace();
	} catch (Exception e) {
		result.setSuccess(false);
		result.setErrorMsg(e.toString());
		result.setEx(e);
		e.printStackTrace();
	}

	return result;
}

public CMPResult IssueCertificate_YesSign(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun) {
	// Calls the shared YesSign routine directly, skipping the gubun switch, so any gubun from 1 to
	// 5 indexes caName without being checked against YESSIGN or CORSSCERT.
	return issueYesSignCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			priKeyPwd.toCharArray(), gubun);
}



@Deprecated
public CMPResult IssueCertificate_YesSign(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun,
		boolean isEncrypted) throws INIXSAFEException {
	// Decrypts the password when isEncrypted is set and then takes the plain String path.
	return IssueCertificate_YesSign(cmpIP, cmpPort, signCertInfo, signPasswd,
			KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun);
}



public CMPResult ReIssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun)
		throws Exception {
	// Converts with toCharArray and hands it to reIssue, which picks recovery for SIGNGATE.
	return reIssue(cmpIP, cmpPort, signCertInfo, signPasswd, priKeyPwd.toCharArray(), gubun);
}



public CMPResult ReIssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun, int seed)
		throws Exception {
	char[] pass = null;
	try {
		// The seeded password is zeroed in finally after reIssue returns or throws.
		pass = KeyPadCipher.resolveChars(priKeyPwd, seed);
		return reIssue(cmpIP, cmpPort, signCertInfo, signPasswd, pass, gubun);
	} catch (Exception e) {
		throw e;
	} finally {
		Arrays.fill(pass, (char)0);
	}
}



@Deprecated
public CMPResult ReIssueCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String priKeyPwd, int gubun, boolean isEncrypted)
		throws Exception {
	// Resolves the flagged password and takes the unseeded String path.
	return ReIssueCertificate(cmpIP, cmpPort, signCertInfo, signPasswd,
			KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun);
}



/**
 * 기존 인증서 갱신.
 *
 * @param cmpIP 인증기관 CMP 서비스의 IP 또는 도메인 이름.
 * @param cmpPort 인증기관 CMP 서비스의 포트 정보.
 * @param signCert 현재 인증서 파일 경로.
 * @param signPriKey 현재 인증서의 개인키 파일 경로.
 * @param priKeyPwd 개인키 패스워드.
 * @param gubun 인증기관 구분 값.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 * @throws Exception 지원하지 않는 인증기관인 경우.
 *
 */
public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, int gubun) throws Exception {
	CMPResult result;
	// This overload knows no SIGNGATE branch, so SignGate renewals must go through the overloads
	// that take kmCert and kmPriKey.
	switch (gubun) {
	case YESSIGN:
	case CORSSCERT:
		result = UpdateCertificate_YesSign(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd,
				gubun);
		break;
	case SIGNKOREA:
		result = UpdateCertificate_SignKorea(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd,
				gubun);
		break;
	// gubun SIGNGATE and INITECHCA both end here. The message indexes caName, so out-of-range
	// values raise ArrayIndexOutOfBoundsException instead.
	default:
		throw new Exception(decodeString(18, 139, -13929) + caName[gubun - 1]
				+ decodeString(0, 753, 0));
	}

	return result;
}



public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, int gubun, int seed)
		throws Exception {
	// Empty kmCert and kmPriKey paths are passed, which are only read on the SIGNGATE branch, and
	// the call lands in the seeded overload that repeats priKeyPwd.
	return UpdateCertificate(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, "", "", priKeyPwd, gubun, seed);
}

@Deprecated
public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, int gubun, boolean isEncrypted)
		throws Exception {
	// Decrypts when isEncrypted is set and then uses the eight-argument switch, which rejects
	// SIGNGATE.
	return UpdateCertificate(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun);
}

/**
 * 기존 인증서 갱신. SIGNGATE는 암호용 인증서와 개인키도 함께 사용한다.
 *
 * @param kmCert 암호용 인증서 파일 경로.
 * @param kmPriKey 암호용 개인키 파일 경로.
 * @param priKeyPwd 개인키 패스워드.
 * @param gubun 인증기관 구분 값.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 *
 */
public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd,
		int gubun)
		throws Exception {
	CMPResult result;
	// Only SIGNGATE uses kmCert and kmPriKey. Every other gubun drops them and is handled by the
	// switch without key management files.
	switch (gubun) {
	case SIGNGATE:
		result = UpdateCertificate_SignGate(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, kmCert, kmPriKey, priKeyPwd,
				gubun);
		break;
	default:
		result = UpdateCertificate(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd,
				gubun);
		break;
	}
	return result;
}


public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd,
		int gubun, int seed) throws Exception {
	// priKeyPwd is passed twice, so the existing keys are opened and the new keys encrypted with
	// the same password.
	return UpdateCertificate(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, kmCert, kmPriKey, priKeyPwd, priKeyPwd, gubun, seed);
}


@Deprecated
public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd,
		int gubun, boolean isEncrypted)
		throws Exception {
	// Resolves the flagged password and then routes through the overload that handles SIGNGATE.
	return UpdateCertificate(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, kmCert, kmPriKey, KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun);
}


public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd, String txKeyPwd,
		int gubun) throws Exception {
	CMPResult result;
	// Each branch converts both passwords with toCharArray. SIGNKOREA goes through
	// UpdateCertificate_SignKorea, which converts them itself.
	switch (gubun) {
	case YESSIGN:
	case CORSSCERT:
		result = updateYesSignWithKeys(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd.toCharArray(), txKeyPwd.toCharArray(),
				gubun);
		break;
	case SIGNKOREA:
		result = UpdateCertificate_SignKorea(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd, txKeyPwd,
				gubun);
		break;
	case SIGNGATE:
		result = updateSignGateWithKeys(cmpIP, cmpPort,
				signCertInfo, signPasswd, signCert, signPriKey, kmCert, kmPriKey, priKeyPwd.toCharArray(), txKeyPwd.toCharArray(),
				gubun);
		break;
	// Unsupported gubun values throw here, before any network call.
	default:
		throw new Exception(decodeString(18, 139, -13929) + caName[gubun - 1]
				+ decodeString(0, 753, 0));
	}
	return result;
}


public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd, String txKeyPwd,
		int gubun, int seed) throws Exception {
	CMPResult result;
	char[] priKeyPass = null;
	char[] txKeyPass = null;
	try {
		// Both passwords are resolved with the same seed. If the second call throws, finally still
		// zeroes the first array.
		priKeyPass = KeyPadCipher.resolveChars(priKeyPwd, seed);
		txKeyPass = KeyPadCipher.resolveChars(txKeyPwd, seed);

		// Same dispatch as the String overload, but it passes the resolved arrays straight to the
		// static routines so they can be cleared afterward.
		switch (gubun) {
		case YESSIGN:
		case CORSSCERT:
			result = updateYesSignWithKeys(cmpIP, cmpPort,
					signCertInfo, signPasswd, signCert, signPriKey, priKeyPass, txKeyPass,
					gubun);
			break;
		case SIGNKOREA:
			result = updateSignKoreaWithKeys(cmpIP, cmpPort,
					signCertInfo, signPasswd, signCert, signPriKey, priKeyPass, txKeyPass,
					gubun);
			break;
		case SIGNGATE:
			result = updateSignGateWithKeys(cmpIP, cmpPort,
					signCertInfo, signPasswd, signCert, signPriKey, kmCert, kmPriKey, priKeyPass, txKeyPass,
					gubun);
			break;
		default:
			throw new Exception(decodeString(18, 139, -13929) + caName[gubun - 1]
					+ decodeString(0, 753, 0));
		}
	} catch (INIXSAFEProtocolException e) {
		throw e;
	} finally {
		if (priKeyPass != null)
			Arrays.fill(priKeyPass, (char)0);
		if (txKeyPass != null)
			Arrays.fill(txKeyPass, (char)0);
	}

	// result is assigned on every branch that does not throw, so it is set here.
	return result;
}


@Deprecated
public CMPResult UpdateCertificate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd, String txKeyPwd,
		int gubun, boolean isEncrypted) throws Exception {
	// Both passwords are decrypted with the same isEncrypted flag before delegation.
	return UpdateCertificate(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, kmCert, kmPriKey, KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), KeyPadCipher.decryptIfRequested(txKeyPwd, isEncrypted), gubun);
}


public CMPResult UpdateCertificate_SignGate(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String kmCert, String kmPriKey, String priKeyPwd,
		int gubun)
		throws Exception {
	// One password serves as both the old-key password and the new-key encryption password. The
	// two toCharArray calls give separate arrays.
	return updateSignGateWithKeys(cmpIP, cmpPort,
			signCertInfo, signPasswd, signCert, signPriKey, kmCert, kmPriKey, priKeyPwd.toCharArray(), priKeyPwd.toCharArray(),
			gubun);
}


/**
 * 기존 인증서 갱신. 서명용과 암호용에 같은 패스워드를 사용한다.
 *
 * @param signCert 현재 인증서 파일 경로.
 * @param signPriKey 현재 인증서의 개인키 파일 경로.
 * @param priKeyPwd 개인키 패스워드.
 * @param gubun 인증기관 구분 값.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 *
 */
public CMPResult UpdateCertificate_SignKorea(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, int gubun)
		throws Exception {
	// Passes priKeyPwd as txKeyPwd as well.
	return UpdateCertificate_SignKorea(cmpIP, cmpPort,
			signCertInfo, signPasswd, signCert, signPriKey, priKeyPwd, priKeyPwd,
			gubun);
}


/**
 * 기존 인증서 갱신.
 *
 * @param signCert 현재 인증서 파일 경로.
 * @param signPriKey 현재 인증서의 개인키 파일 경로.
 * @param priKeyPwd 현재 개인키 패스워드.
 * @param txKeyPwd 새 개인키 암호화에 쓰이는 패스워드.
 * @param gubun 인증기관 구분 값.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 *
 */
public CMPResult UpdateCertificate_SignKorea(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, String txKeyPwd, int gubun)
		throws Exception {
	// Both Strings are converted to arrays that are not cleared afterward.
	return updateSignKoreaWithKeys(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, priKeyPwd.toCharArray(), txKeyPwd.toCharArray(),
			gubun);
}


@Deprecated
public CMPResult UpdateCertificate_YesSign(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, int gubun, boolean isEncrypted)
		throws Exception {
	// Flagged password is resolved and then the single-password YesSign path is used.
	return UpdateCertificate_YesSign(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, KeyPadCipher.decryptIfRequested(priKeyPwd, isEncrypted), gubun);
}


/**
 * 기존 인증서 갱신.
 *
 * @param signCert 현재 인증서 파일 경로.
 * @param signPriKey 현재 인증서의 개인키 파일 경로.
 * @param priKeyPwd 개인키 패스워드.
 * @param gubun 인증기관 구분 값.
 * @return 발급 인증서 및 암호화된 개인키와 기타 부가정보.
 *
 */
public CMPResult UpdateCertificate_YesSign(String cmpIP, int cmpPort,
		String signCertInfo, String signPasswd, String signCert,
		String signPriKey, String priKeyPwd, int gubun) throws Exception {
	// Same password opens the current key and encrypts the renewed one.
	return updateYesSignWithKeys(cmpIP, cmpPort, signCertInfo,
			signPasswd, signCert, signPriKey, priKeyPwd.toCharArray(), priKeyPwd.toCharArray(),
			gubun);
}



/**
 * 개인키 파일의 비밀번호를 변경하여 같은 경로에 다시 저장한다.
 *
 * @param keyFileName 파일의 경로명.
 * @param oldPasswd 이전에 설정되어 있는 패스워드.
 * @param newPasswd 변경후의 패스워드.
 * @return 비밀번호 변경 성공시 true.
 */
public boolean changePassword(String keyFileName, String oldPasswd, String newPasswd) {
	boolean ret = false;
	OutputStream tempOut = null;

	try {
		// The whole re-encrypted key comes back in memory before the file is touched, so a wrong
		// oldPasswd makes this call throw and leaves the file as it was.
		byte[] keyResult = INIHandlerKeyPair.doPrivateKeyChangePassword(keyFileName, oldPasswd, newPasswd);

		byte[] tempByte = new byte[512];
		ByteArrayInputStream tempIn = new ByteArrayInputStream(keyResult);
		int tempN;
		File keyFile = new File(keyFileName);
		IniSafeLog.debug(decodeString(cipherTable[550] + 1, 673, -16869) + keyFile.getAbsolutePath());
		// If the file already exists this does nothing, and the FileOutputStream below truncates
		// it anyway.
		keyFile.createNewFile();

		tempOut = new FileOutputStream(keyFile);
		// Copies in 512-byte chunks until read returns -1; for example, a 1300-byte key is written
		// as 512, 512 and 276 bytes.
		while ((tempN = tempIn.read(tempByte)) != -1) {
			tempOut.write(tempByte, 0, tempN);
			tempOut.flush();
		}

		ret = true;
	} catch (Exception e) {
		IniSafeLog.error(e.toString(), e);
	} finally {
		// The stream is closed only if it was opened, and a failing close is logged without
		// changing ret.
		if (tempOut != null) {
			try {
				tempOut.close();
			} catch (IOException e) {
				IniSafeLog.error(e.toString(), e);
			}
		}
	}

	return ret;
}

@Deprecated
public boolean changePassword(String keyFileName, String oldPasswd, String newPasswd, boolean isEncrypted) throws INIXSAFEException {

	// decryptPair returns the two passwords in argument order: index 0 is the old one and index 1
	// the new one.
	String[] decArgs = KeyPadCipher.decryptPair(oldPasswd, newPasswd, isEncrypted);
	return changePassword(keyFileName, decArgs[0], decArgs[1]);
}



/**
 * 개인키의 비밀번호가 맞는지 확인하는 메소드.
 *
 * @param keyFileName 개인키 파일이 위치한 경로명.
 * @param passwd 비밀번호.
 * @return 해당 개인키의 비밀번호가 주어진 비밀번호와 동일한 경우 true.
 */
public boolean checkPrivateKeyPassword(String keyFileName, String passwd) {

	boolean ret = true;

	try {
		// The first loader is tried and, if it throws, the second, so a key file in either format
		// is accepted.
		INIHandlerKeyPair.loadPrivateKey(keyFileName, passwd);
	} catch (Exception e1) {
		try {
			INIHandlerKeyPair.loadUserPrivateKey(keyFileName, passwd);
		} catch (Exception e2) {
			// Any failure counts as a wrong password, including a missing or unreadable file.
			ret = false;
		}
	}

	return ret;
}


@Deprecated
public boolean checkPrivateKeyPassword(String keyFileName, String passwd, boolean isEncrypted) throws INIXSAFEException {
	return checkPrivateKeyPassword(keyFileName, KeyPadCipher.decryptIfRequested(passwd, isEncrypted));
}


/**
 * 운영체제에 따른 기본 폴더명을 구하는 메소드.
 *
 * @return 로컬 파일 시스템상의 기본 폴더명. 알 수 없는 운영체제면 null.
 */
public String getBaseFolder() {
	final String targetOS;

	// The OS name comes from a system property whose key is decoded at run time.
	targetOS = System.getProperty(decodeString(6, 597, 70));
	String certfolder = null;

	// Only the property value is upper-cased, so osNameList entries match only if written in upper
	// case. Checks run in list order and the first substring match wins.
	if (targetOS.toUpperCase().indexOf(osNameList[0]) != -1) {
		certfolder = new String(decodeString(20, 340, 26));
	} else if (targetOS.toUpperCase().indexOf(osNameList[1]) != -1) {
		// The folder is another system property followed by a decoded sub-path. The last branch
		// accepts either of two OS names and uses a different suffix.
		certfolder = new String(System.getProperty(decodeString(8, 501, -cipherTable[707])) + decodeString(24, 364, 6));
	} else if (targetOS.toUpperCase().indexOf(osNameList[2]) != -1
			|| targetOS.toUpperCase().indexOf(osNameList[3]) != -1) {
		certfolder = new String(System.getProperty(decodeString(8, 501, -cipherTable[707])) + decodeString(4, 4, 6));
	}

	return certfolder;
}



/**
 * PKCS12 파일을 읽어들이는 메소드.
 *
 * @param pkcs12Path PKCS12 파일의 경로명
 * @param passwd 개인키의 비밀번호
 * @throws Exception
 */
public byte[][] loadPKCS12(String pkcs12Path, String passwd) throws Exception {
	// Passes straight through to INIHandlerKeyPair. The layout of the returned byte arrays is
	// whatever that method produces.
	return INIHandlerKeyPair.loadPKCS12(pkcs12Path, passwd);
}


@Deprecated
public byte[][] loadPKCS12(String pkcs12Path, String passwd, boolean isEncrypted) throws Exception {
	return loadPKCS12(pkcs12Path, KeyPadCipher.decryptIfRequested(passwd, isEncrypted));
}


public PKCS10Result makePKCS10RequestMessage(String subjectName, String algoName, String pwd, int keySize) {
	// Converts with toCharArray. The array is not cleared afterward.
	return makePKCS10RequestMessage(subjectName, algoName, pwd.toCharArray(), keySize);
}


public PKCS10Result makePKCS10RequestMessage(String subjectName, String algoName, String pwd, int keySize, int seed) throws INIXSAFEException {
	char[] cpwd = null;
	try {
		// The resolved password is zeroed in finally after the private key has been encrypted with
		// it.
		cpwd = KeyPadCipher.resolveChars(pwd, seed);
		return makePKCS10RequestMessage(subjectName, algoName, cpwd, keySize);
	} catch (INIXSAFEException e) {
		throw e;
	} finally {
		Arrays.fill(cpwd, (char)0);
	}
}


@Deprecated
public PKCS10Result makePKCS10RequestMessage(String subjectName, String algoName, String pwd, int keySize, boolean isEncrypted) throws INIXSAFEException {
	// Decrypts when isEncrypted is set and then uses the String path.
	return makePKCS10RequestMessage(subjectName, algoName, KeyPadCipher.decryptIfRequested(pwd, isEncrypted), keySize);
}


/**
 * PKCS#10 인증요청 메시지 생성 메소드.
 *
 * @param subjectName 요청할 사용자 식별명.
 * @param algoName 서명 알고리즘 이름. 비어 있으면 기본 알고리즘을 사용.
 * @param pwd 개인키 패스워드.
 * @param keySize RSA 키 길이.
 * @return Base64로 인코딩된 PKCS#10 인증요청 메시지와 암호화된 개인키.
 */
public PKCS10Result makePKCS10RequestMessage(String subjectName, String algoName, char[] pwd, int keySize) {

	CertificationRequest certificationRequest = new CertificationRequest();
	RSAKeyPairGenerator kpg = new RSAKeyPairGenerator();
	// Key generation sits outside the try, so an invalid keySize or a generation error reaches the
	// caller as an exception instead of a failed result.
	kpg.initialize(keySize);

	KeyPair keyPair = kpg.generateKeyPair();
	PublicKey publicKey = keyPair.getPublic();
	PrivateKey privateKey = keyPair.getPrivate();
	// A null or empty algoName falls back to a decoded default signature algorithm name.
	String signAlgo = algoName == null || "".equals(algoName) ? decodeString(19, 158, 8) : algoName;
	PKCS10Result ret = null;

	try {

		certificationRequest.setPublicKey(publicKey);
		certificationRequest.setSubject(subjectName);
		// The subject and public key must be set before signing, since the signature covers the
		// encoded request.
		certificationRequest.sign(privateKey, new AlgorithmID(signAlgo));
		String encodedCSR = new String(Base64Util.encode(certificationRequest
				.getEncoded()));
		IniSafeLog.debug(decodeString(18, 0, 4) + encodedCSR);

		// The private key leaves this method only in encrypted form, protected by pwd.
		byte[] encRepresentation = INIHandlerKeyPair.getEncryptedPrivateKey(privateKey, pwd);

		IniSafeLog.debug(decodeString(14, 267, 4) + Hex.dumpHex(encRepresentation));

		ret = new PKCS10Result(encRepresentation);
		ret.setMessage(encodedCSR);

		IniSafeLog.debug(decodeString(28, 320, 39));
		ret.setSuccess(true);
	} catch (Exception e) {
		IniSafeLog.debug(e.getMessage());
		// ret is still null when the failure came before the result was built. A later failure
		// keeps the encrypted key already stored, but marks the result unsuccessful with an empty
		// message.
		if (ret == null)
			ret = new PKCS10Result((byte[]) null);
		ret.setSuccess(false);
		ret.setMessage("");
		ret.setErrorMsg(e.toString());
		ret.setEx(e);
	}

	return ret;
}


/**
 * 인증서들과 개인키로 PKCS12 데이터를 만드는 메소드.
 *
 * @param certPaths 인증서 파일 경로 목록
 * @param keyPath 개인키의 경로명
 * @param keyPass 개인키의 비밀번호
 * @return PKCS12 데이터
 * @throws Exception
 */
public byte[] savePKCS12(String[] certPaths, String keyPath, String keyPass) throws Exception {

	// One certificate is loaded per path in order; an empty certPaths gives an empty array, and
	// any unreadable path throws before the key is loaded.
	Certificate[] certAy = new Certificate[certPaths.length];
	for (int i = 0; i < certPaths.length; i++) {
		certAy[i] = x509CertificateInfo.loadCertificateFromFile(certPaths[i]);
	}

	PrivateKey privKey = INIHandlerKeyPair.loadPrivateKey(keyPath, keyPass);

	// keyPass both opens the private key file and protects the produced PKCS#12 data.
	return INIHandlerKeyPair.savePKCS12(certAy, privKey, keyPass);
}


@Deprecated
public byte[] savePKCS12(String[] certPaths, String keyPath, String keyPass, boolean isEncrypted) throws Exception {
	// Decrypts keyPass when isEncrypted is set before building the PKCS#12 data.
	return savePKCS12(certPaths, keyPath, KeyPadCipher.decryptIfRequested(keyPass, isEncrypted));
}


/**
 * {@link INIPluginCertHandler#keyEntryAlias} 변수의 값을 새로 설정하기 위한 메소드.
 *
 * @param value 키 엔트리의 별명.
 */
public void setKeyEntryAlias(String value) {
	// Affects later issuance calls on this instance only. The static renewal routines decode their
	// own alias.
	keyEntryAlias = value;
}



/**
 * {@link INIPluginCertHandler#keyEntryPass} 변수의 값을 새로 설정하기 위한 메소드.
 *
 * @param value 키 엔트리의 패스워드.
 */
public void setKeyEntryPass(String value) {
	// Like the alias setter, this changes issuance only, since renewal routines never read this
	// field.
	keyEntryPass = value;
}


}
