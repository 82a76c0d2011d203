package com.selvetra.ks;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.selvetra.kslog.KSLog;

import java.io.File;
import java.io.IOException;

/**
 * 인증서 관리 클래스
 */
public class KSCertificateManager implements CertificateSource{
	/**
	 * 라이브러리 파일의 경로
	 */
	public static String libPath = null;

	/** Root of the certificate store on the external storage. */
	private static String basePath = KSCertificateLoader.storageRoot;

	private static int handshake(KeySession session, KSClient client) throws Exception {
		session.sendPacket(client.keyInit(), (byte)0x01);
		return client.keyFinal(session.receivePacket());
	}

	
	private static String buildUserPath(String type, String user) 
	{
	   return type + "/" + "USER" + "/" + user;
	}

	private static void requireInside(String base, String target)
	{
		try {
			String b = new File(base).getCanonicalPath();
			String t = new File(target).getCanonicalPath();
			if (t.equals(b) || t.startsWith(b + File.separator)) {
				return;
			}
		} catch (IOException e) {
		}
		throw new IllegalArgumentException(target);
	}

	private static void requireUserDir(String root, String type, String user, String dir)
	{
		String userRoot = root + "/" + type + "/" + "USER";
		if (dir.equals(userRoot + "/" + user)) {
			requireInside(root, root + "/" + type);
			requireInside(userRoot, dir);
		}
	}

	private static String buildNpkiCertDir(String type, String user, Context co) 
	{

		String dir;
	   
		if(type.equals("yessign"))
		{
		   dir = basePath + "/" + "NPKI" + "/" + "yessign" + "/" + "USER" + "/" + user;
		} 
	   
		else if(type.equals("SignKorea"))
		{
		   dir = basePath + "/" + "NPKI" + "/" + "SignKorea" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("KICA"))
		{
			 dir = basePath + "/" + "NPKI" + "/" + "KICA" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("CrossCert"))
		{
			 dir = basePath + "/" + "NPKI" + "/" + "CrossCert" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("TradeSign"))
		{
			 dir = basePath + "/" + "NPKI" + "/" + "TradeSign" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("NCASign"))
		{
			 dir = basePath + "/" + "NPKI" + "/" + "NCASign" + "/" + "USER" + "/" + user; 
		} 
		// 정부 인증서
		else if(type.equals("Government of Korea")  || "Republic of Korea".equals(type) ||  "Public of Korea".equals (type) || "Private of Korea".equals(type) ) 
		{
			dir = basePath + "/" + "GPKI" + "/" + "Certificate" + "/" + "class2" ; 
		}
		else 
		{
         dir = basePath + "/" + "NPKI" + "/" + type + "/" + "USER" + "/" + user;
		}
		requireUserDir(basePath + "/" + "NPKI", type, user, dir);
		File dlg = new File(dir);
		dlg.mkdirs();
		return dir;
	}
	
	private static String buildDataCertDir(String type, String user, Context co) 
	{

		String dir;
		if(type.equals("yessign"))
		{
		   dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + "yessign" + "/" + "USER" + "/" + user;
		} 
	   
		else if(type.equals("SignKorea"))
		{
		   dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + "SignKorea" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("KICA"))
		{
			 dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + "KICA" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("CrossCert"))
		{
			 dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + "CrossCert" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("TradeSign"))
		{
			 dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + "TradeSign" + "/" + "USER" + "/" + user; 
		} 
		else if(type.equals("NCASign"))
		{
			 dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + "NCASign" + "/" + "USER" + "/" + user; 
		} 
		// 정부 인증서
		else if(type.equals("Government of Korea")  || "Republic of Korea".equals(type) ||  "Public of Korea".equals (type) || "Private of Korea".equals(type) ) 
		{
			dir = "/data/data/" + co.getPackageName() + "/" + "GPKI" + "/" + "Certificate" + "/" + "class2" ; 
		}
		else 
		{
         dir = "/data/data/" + co.getPackageName() + "/" + "NPKI" + "/" + type + "/" + "USER" + "/" + user;
		}
		requireUserDir("/data/data/" + co.getPackageName() + "/" + "NPKI", type, user, dir);
		File dlg = new File(dir);
		dlg.mkdirs();
		return dir;
	}

	/**
	 * 바이트 배열 비밀번호를 변경합니다.
	 * 
	 * @param certificate
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public static int changeBytePwd(KSCertificate certificate, byte[] oldPwd, byte[] newPwd)
	{
		String keyPath = certificate.getKeyPath();
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.changePassword(keyPath, oldPwd, newPwd);
	}

	/**
	 * 패스워드 문자열을 변경합니다.
	 * 
	 * @param certificate
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public static int changePwd(KSCertificate certificate, String oldPwd, String newPwd)
	{
		String keyPath = certificate.getKeyPath();
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.changePassword(keyPath, oldPwd, newPwd);
	}

	/**
	 * 패스워드 문자열을 변경합니다.
	 * 
	 * @param path
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public static int changePwd(String path, String oldPwd, String newPwd)
	{
		String keyPath = KSUtil.makeKeyFilePath(path);
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.changePassword(keyPath, oldPwd, newPwd);
	}

	/**
	 * 바이트 배열 비밀번호가 일치하는지 체크 합니다.
	 * 
	 * @param certificate
	 * @param pwd
	 * @return
	 */
	public static boolean checkBytePwd(KSCertificate certificate, byte[] pwd) 
	{
		String keyPath = certificate.getKeyPath();
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.checkPassword(keyPath, pwd);
	}

	/**
	 * 패스워드 문자열이 일치하는지 체크 합니다.
	 * 
	 * @param certificate
	 * @param pwd
	 * @return
	 */
	public static boolean checkPwd(KSCertificate certificate, String pwd) 
	{
		String keyPath = certificate.getKeyPath();
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.checkPassword(keyPath, pwd);
	}
	
	/**
	 * 패스워드 문자열이 일치하는지 체크 합니다.
	 * 
	 * @param path
	 * @param pwd
	 * @return
	 */
	public static boolean checkPwd(String path, String pwd) 
	{
		String keyPath = KSUtil.makeKeyFilePath(path);
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.checkPassword(keyPath, pwd);
	}

	/**
	 * CRL 검증을 수행합니다.<br/>
	 * @param certificate 인증서
	 * @param ip CRL 검증 서버의 아이피
	 * @param port CRL 검증 서버의 포트
	 * @return String 검증 결과 메세지
	 */
	public static String crlVerify(KSCertificate certificate, String ip, int port){
		String certPath = certificate.getCertPath();
		return crlVerify(certPath, ip, port);
	}
	
	/**
	 * CRL 검증을 수행합니다.<br/>
	 * @param certPath 인증서 파일의 경로
	 * @param ip CRL 검증 서버의 아이피
	 * @param port CRL 검증 서버의 포트
	 * @return String 검증 결과 메세지
	 */
	public static String crlVerify(String certPath, String ip, int port) {
		KSClient client = new KSClient();
		String path = KSUtil.makeCertFilePath(certPath);
		String retStr = "인증서를 로드할 수 없습니다.";

		byte[] cert = null;
		try {
			cert = KSUtil.readFile(path);
		} catch (IOException e1) {
			return retStr;
		}

		KeySession session = null;
		try {
			retStr = "CRL 검증 서버와 연결할 수 없습니다.";
			session = new KeySession(ip, port);
		} catch (KeySessionException e1) {
			return retStr;
		}

		retStr = "CRL 검증 서버와 키교환을 실패하였습니다.";
		try {
			int res = handshake(session, client);
			if (res < 0) {
				if (res == -100) {
					// 키교환 재시도
					res = handshake(session, client);
					if (res < 0) {
						retStr = "CRL 검증 서버와 키교환을 실패하였습니다.[" + res + "]";
						return retStr;
					}
				} else {
					retStr = "CRL 검증 서버와 키교환을 실패하였습니다.[" + res + "]";
					return retStr;
				}
			}

			retStr = "CRL 검증 서버로 메시지를 전송할 수 없습니다.";
			// 2바이트 길이 헤더 + 인증서
			byte[] sndMsg = new byte[2 + cert.length];
			sndMsg[0] = (byte)((cert.length >>> 8) & 0xff);
			sndMsg[1] = (byte)((cert.length) & 0xff);
			System.arraycopy(cert, 0, sndMsg, 2, cert.length);
			KSLog.printHex("sendMessage", sndMsg);
			byte[] enc = client.encrypt(sndMsg);
			session.sendPacket(enc, (byte)0xf0);
		} catch (Exception e) {
			return retStr;
		}

		try {
			byte[] sid = session.receivePacket();
			if (sid == null)
				retStr = "해당 인증서는 유효하지 않은 인증서입니다.";
			else
				retStr = "해당 인증서는 유효한 인증서입니다.";

		} catch (Exception e) {
			e.printStackTrace();
			retStr = "CRL 검증 서버로부터 메시지를 수신할 수 없습니다.";
		}

		return retStr;
	}

	/**
	 * 인증서를 삭제합니다.
	 * 
	 * @param certificate
	 * @return
	 */
	public static int deleteCert(KSCertificate certificate) 
	{
		String path = certificate.getPath();
		
		int ret = 0;
		
		// 정부 인증서
		if(path.contains("GPKI"))
		{
			String certPath = certificate.getCertPath();
			String priPath = certificate.getKeyPath();
			
			certPath = KSUtil.makeCertFilePath(certPath);
			priPath = KSUtil.makeKeyFilePath(priPath);
			
			File cert = new File(certPath);
			if(!cert.delete())
				// 인증서 삭제 실패
				return -3007;
			
			File pri = new File(priPath);
			if(!pri.delete())
				// 개인키 삭제 실패
				return -3008;
		}
		else
		{
			ret = deleteCert(path);
		}
		
		return ret;
	}

	/**
	 * 인증서를 삭제합니다.
	 * 
	 * @param path
	 * @return
	 */
	public static int deleteCert(String path) 
	{
		if (path == null || path.equals("")) {
			// 경로가 비어있음
			return -3007;
		}

		String dir = path;
		String sep = "/";

		if (path.contains("/signCert.der") == true) {
			dir = path.replace("/signCert.der", "");
		} else if (path.contains("/signPri.key") == true) {
			dir = path.replace("/signPri.key", "");
		}
		// 서명용 인증서와 개인키를 삭제한 뒤 km 인증서, km 개인키, 디렉터리를 삭제
		String certPath = KSUtil.makeCertFilePath(path);
		String keyPath = KSUtil.makeKeyFilePath(path);
		File cert = new File(certPath);
		if (cert.delete() == false) {
			// 인증서 삭제 실패
			return -3007;
		}

		File pri = new File(keyPath);
		if (pri.delete() == false) {
				// 개인키 삭제 실패
				return -3008;
		}
		File kmCert = new File(dir + sep + "kmCert.der");
		if (kmCert.exists()) {
			kmCert.delete();
		}


		File kmKey = new File(dir + sep + "kmPri.key");
		if (kmKey.exists()) {
			kmKey.delete();
		}
		
		if(!path.contains("GPKI"))
		{
			File userDir = new File(dir);
			if(userDir.exists())
			{
				userDir.delete();
			}
		}

		return 0;
	}

	/**
	 * DER 인증서 원문을 반환합니다.
	 * 
	 * @param certificate
	 * @return
	 */
	public static byte[] getCert(KSCertificate certificate) 
	{
		String path = certificate.getCertPath();
		byte[] ret = null;

		try {
			ret = KSUtil.readFile(path);
		} catch (IOException e) {

			return null;
		}

		return ret;
	}

	/**
	 * 인증서(DER) 원문을 반환합니다.
	 * 
	 * @param path
	 * @return
	 */
	public static byte[] getCert(String path)
	{
		path = KSUtil.makeCertFilePath(path);
		byte[] ret = null;

		try {
			ret = KSUtil.readFile(path);
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * R10개인키 암호화용 인증서 원문을 읽어옵니다.
	 * 
	 * @param certificate
	 * @return
	 */
	public static byte[] getKmCert(KSCertificate certificate) 
	{
		String path = certificate.getDirPath();
		byte[] ret = null;

		try {
			byte[] cert = KSUtil.readFile(path + "/kmCert.der");
			if (cert != null) {
				ret = cert;
			}
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * R10개인키 암호화용 인증서 원문을 읽어옵니다.
	 * 
	 * @param path
	 * @return
	 */
	public static byte[] getKmCert(String path)
	{
		byte[] ret = null;

		try {
			byte[] cert = KSUtil.readFile(path + "/kmCert.der");
			if (cert != null) {
				ret = cert;
			}
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * R10개인키 암호화용 개인키 원문을 읽어옵니다.
	 * 
	 * @param certificate
	 * @return
	 */
	public static byte[] getKmPri(KSCertificate certificate) 
	{
		String path = certificate.getDirPath();
		byte[] ret = null;

		try {
			ret = KSUtil.readFile(path + "/kmPri.key");
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * R10개인키 암호화용 개인키 원문을 읽어옵니다.
	 * 
	 * @param path
	 * @return
	 */
	public static byte[] getKmPri(String path) 

	{
		byte[] ret = null;

		try {
			ret = KSUtil.readFile(path + "/kmPri.key");
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * DER 개인키 원문을 반환합니다.
	 * 
	 * @param certificate
	 * @return
	 */
	public static byte[] getPri(KSCertificate certificate) 
	{
		String path = certificate.getKeyPath();
		byte[] ret = null;

		try {
			ret = KSUtil.readFile(path);
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * 개인키 원문(DER 형식)을 반환합니다.
	 * 
	 * @param path
	 * @return
	 */
	public static byte[] getPri(String path) 
	{
		
		path = KSUtil.makeKeyFilePath(path);
		byte[] ret = null;

		try {
			ret = KSUtil.readFile(path);
		} catch (IOException e) {
			return null;
		}

		return ret;
	}

	/**
	 * 개인키 비밀번호를 이용해서 난수를 얻습니다.
	 * 
	 * @param certificate
	 * @param pwd
	 * @return
	 */
	public static byte[] getRandom(KSCertificate certificate, String pwd)
	{
		String path = certificate.getKeyPath();
		byte[] ret = null;

		KSPkcs8Util p8 = new KSPkcs8Util();

		ret = p8.getRandom(path, pwd);

		return ret;
	}

	/**
	 * 개인키 비밀번호를 이용해서 난수를 얻습니다.
	 * 
	 * @param path
	 * @param pwd
	 * @return
	 */
	public static byte[] getRandom(String path, String pwd) 
	{
		path = KSUtil.makeKeyFilePath(path);
		byte[] ret = null;

		KSPkcs8Util p8 = new KSPkcs8Util();
		ret = p8.getRandom(path, pwd);

		return ret;
	}

	/**
	 * 라이브러리 인스턴스를 생성합니다.
	 * 
	 * @param co
	 *            라이브러리를 탑재하고 있는 Context
	 * @return
	 */
	public static int libInitialize(Context co)
	{
		int ret = 0;

		libPath = "/data/data/" + co.getPackageName()
				+ "/lib/libKeySharp_Android_Core.so";

		File file = new File(libPath);

		if (file.exists() == false) {
			// 라이브러리 파일 없음
			return -3703;
		}

		KSNative.getInstance();

		ret = 3700;// 정상적으로 로드하였음을 알림

		return ret;
	}

	/**
	 * 라이브러리 인스턴스를 생성합니다.
	 * 
	 * <pre>
	 * 지정한 디렉터리에 있는 libKeySharp_Android_Core.so 파일을 사용합니다.
	 * 파일이 있으면 그 경로를 libPath에 저장합니다.
	 * </pre>
	 * 
	 * @param dir
	 * @return
	 */
	public static int libInitialize(String dir) {
		int ret = 0;
		String tempLibPath = dir + "/libKeySharp_Android_Core.so";
		File file = new File(tempLibPath);

		if (file.exists() == false) {
			// 라이브러리 파일 없음
			return -3703;
		}

		libPath = tempLibPath;

		KSNative.getInstance();

		ret = 3702;// 정상적으로 로드하였음을 알림

		return ret;
	}

	/**
	 * 라이브러리 인스턴스를 생성합니다.
	 * 
	 * <pre>
	 * libPath는 null로 설정됩니다.
	 * </pre>
	 * 
	 * @return
	 */
	public static int libInitialize() {
		int ret = 0;
		libPath = null;

		KSNative.getInstance();

		ret = 3701;// 정상적으로 로드하였음을 알림

		return ret;
	}


	/**
	 * DER 인증서와 개인키를 파일(.der .key)로 저장한다.
	 * 
	 * @param path
	 * @param cert
	 * @param pri
	 * @param co
	 * @return
	 * @throws IOException
	 */
	public static boolean saveCertAndKey(String path, byte[] cert, byte[] pri, Context co)
			throws IOException {
		boolean ret = false;
		KSX509Util util;

		if (path != null) {

			try {
				if (!path.endsWith("/")) {
					path = path + "/";
				}


				util = new KSX509Util(cert);
				if (util.isGpkiCert()) {

					String signGpki = new String(util.getGpkiFileName());
					requireInside(path + "/GPKI/class2", path + "/GPKI/class2/" + signGpki + "_sig.cer");
					KSUtil.saveFileAppend(path + "/GPKI/class2/" + signGpki + "_sig.cer", cert, false);
					KSUtil.saveFileAppend(path + "/GPKI/class2/" + signGpki + "_sig.key", pri, false);

				} else {

					String type = new String(util.getIssuerOrg());
					String sig = util.getUserDirName();

					KSCertificateLoader.createCertificateDirectories(path, co);

					String savePath = path + buildUserPath(type, sig);
					requireInside(path, path + type);
					requireInside(path + type + "/" + "USER", savePath);
					Log.e("Savepath", savePath);
					File file = new File(savePath);

					file.mkdirs();
					KSUtil.saveFileAppend(savePath + "/signCert.der", cert, false);
					KSUtil.saveFileAppend(savePath + "/signPri.key", pri, false);
				}
				ret = true;
			} catch (Exception ex)
			{
				// 저장 실패 시 false 반환
			}
		}
		return ret;
	}

	/**
	 * DER 인증서와 개인키를 파일(.der .key)로 저장한다.
	 * 
	 * @param cert
	 * @param pri
	 * @param co
	 * @return
	 * @throws IOException
	 */
	public static boolean saveCertAndKey(byte[] cert, byte[] pri, Context co)
			throws IOException 
	{
			String path = KSCertificateLoader.buildStoragePath(Environment
				.getExternalStorageState(), "/NPKI/", co);
		return saveCertAndKey(path, cert, pri, co);
	}

	/**
	 * R10 개인키 암호화용 인증서와 개인키를 저장합니다.
	 * 
	 * @param cert
	 * @param pri
	 * @param co
	 * @return
	 * @throws IOException
	 */
	public static boolean saveCertAndKey_Km(byte[] cert, byte[] pri, Context co)
			throws IOException 
	{
		String type;
		String sig;
		KSX509Util util = null;
		try {
			util = new KSX509Util(cert);
		} catch (KSException e1) {
			e1.printStackTrace();
			return false;
		}
		type = new String(util.getIssuerOrg());
		sig = util.getUserDirName();
		
		// SD카드 미장착 시 Data 영역에 저장하는 코드
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))	// 외부 저장소가 장착되어 있지 않을 때
		{
			try
			{
				KSCertificateLoader.createCertificateDirectories("/data/data/" + co.getPackageName(), co);
				String savePath = buildDataCertDir(type, sig, co);
				
				KSUtil.saveFileAppend(savePath + "/kmCert.der" , cert, false);
				KSUtil.saveFileAppend(savePath + "/kmPri.key", pri, false);
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				throw new IOException();
			}
		}
		
		// SD카드 장착 시 SDCard 에 저장하는 코드
		else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))		// SD카드에서 읽을 수 있는 상태
		{
			try
			{
				KSCertificateLoader.createCertificateDirectories(basePath, co);
				String savePath = buildNpkiCertDir(type, sig, co);
				
				KSUtil.saveFileAppend(savePath + "/kmCert.der" , cert, false);
				KSUtil.saveFileAppend(savePath + "/kmPri.key", pri, false);
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				throw new IOException();
			}
		}
		
		return true;
	}

	/**
	 * 서명용 인증서/개인키 및 R10 개인키 암호화용 인증서/개인키를 함께 저장합니다.
	 * 
	 * @param cert
	 * @param pri
	 * @param kmCert
	 * @param kmPri
	 * @param co
	 * @return
	 * @throws IOException
	 */
	public static boolean saveCertAndKey_Sign_Km(byte[] cert, byte[] pri, byte[] kmCert,
			byte[] kmPri, Context co) throws IOException 
	{
		String type;
		String sig;
		boolean ret = false;
		KSX509Util util = null;
		try {
			util = new KSX509Util(cert);
		} catch (KSException e1) {
			e1.printStackTrace();
			return ret;
		}
		type = new String(util.getIssuerOrg());
		sig = util.getUserDirName();
		
		// SD카드 미장착 시 Data 영역에 저장하는 코드
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))	// 외부 저장소가 장착되어 있지 않을 때
		{
			try
			{
				KSCertificateLoader.createCertificateDirectories("/data/data/" + co.getPackageName(), co);
				String savePath = buildDataCertDir(type, sig, co);
				
					
				KSUtil.saveFileAppend(savePath + "/signCert.der", cert, false);
				KSUtil.saveFileAppend(savePath + "/signPri.key", pri, false);
				KSUtil.saveFileAppend(savePath + "/kmCert.der" , kmCert, false);
				KSUtil.saveFileAppend(savePath + "/kmPri.key", kmPri, false);
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				throw new IOException();
			}
		}
		
		// SD카드 장착 시 SDCard 에 저장하는 코드
		else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))		// SD카드에서 읽을 수 있는 상태
		{
			try
			{
				KSCertificateLoader.createCertificateDirectories(basePath, co);
				String savePath = buildNpkiCertDir(type, sig, co);
				
				KSUtil.saveFileAppend(savePath + "/signCert.der", cert, false);
				KSUtil.saveFileAppend(savePath + "/signPri.key", pri, false);
				KSUtil.saveFileAppend(savePath + "/kmCert.der" , kmCert, false);
				KSUtil.saveFileAppend(savePath + "/kmPri.key", kmPri, false);
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				throw new IOException();
			}
		}
		
		ret = true;
		return ret;
	}

	/**
	 * 인증서와 개인키로 사용자 검증을 수행한 결과값을 반환합니다.
	 * 
	 * @param certificate
	 * @param pwd
	 * @param newPwd
	 * @return
	 */
	public static int userByteVerify(KSCertificate certificate, byte[] pwd, byte[] newPwd)
	{
		String certPath = certificate.getCertPath();
		String privPath = certificate.getKeyPath();
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.verifyUser(certPath, privPath, pwd, newPwd);
	}

	/**
	 * 인증서와 개인키로 사용자 검증을 수행한 결과값을 반환합니다.
	 * 
	 * @param certificate
	 * @param pwd
	 * @param newPwd
	 * @return
	 */
	public static int userVerify(KSCertificate certificate, String pwd, String newPwd) 
	{
		String certPath = certificate.getCertPath();
		String privPath = certificate.getKeyPath();
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.verifyUser(certPath, privPath, pwd, newPwd);
	}

	/**
	 * 인증서와 개인키로 사용자 검증을 수행한 결과값을 반환합니다.
	 * 
	 * @param path
	 * @param pwd
	 * @param newPwd
	 * @return
	 */
	public static int userVerify(String path, String pwd, String newPwd)
	{
		String certPath, privPath;
		certPath = KSUtil.makeCertFilePath(path);
		privPath = KSUtil.makeKeyFilePath(path);
		KSPkcs8Util p8 = new KSPkcs8Util();
		return p8.verifyUser(certPath, privPath, pwd, newPwd);
	}
}
