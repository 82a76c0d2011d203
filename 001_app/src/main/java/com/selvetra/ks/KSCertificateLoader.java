/*
 * Finds certificate files on the device and turns them into KSCertificate objects. Each public
 * list method first picks a root from the external storage state: the app's private
 * /data/data/<package> folder when storage is not mounted, otherwise the shared storage root. It
 * then calls createCertificateDirectories so the expected NPKI and GPKI folder tree exists and
 * bundled CA certificates are copied there from the app assets. Next it walks that tree with
 * loadCertificate, loadCertificatesInDir or loadSignCertificates, which read files through
 * KSUtil.readFile and skip entries that fail to load. The static filter methods then narrow a
 * returned Vector by issuer CN, policy OID, issuer DN or expiry.
 */
package com.selvetra.ks;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/** 저장소에서 공인인증서(NPKI, GPKI)를 불러오는 클래스
*/
public class KSCertificateLoader implements CertificateSource {

	/** Root of the certificate store on the external storage. */
	static String storageRoot = Environment.getExternalStorageDirectory().getPath();
	
	/**
	 * Builds the store layout under root and can run on every call: each mkdirs runs only when its
	 * folder is missing, and a bundled signCert.der is copied into a CA folder only when that
	 * folder has no signCert.der yet, so an existing file is never overwritten.
	 */
	public static void createCertificateDirectories(String root, Context ctx) {
		File npkiDirectory = new java.io.File(root + "/" + "NPKI");
		if (!npkiDirectory.exists()) {
			npkiDirectory.mkdirs();
		}
		// The root CA folder gets no USER subfolder, unlike the CA folders below, so the
		// user-certificate walks find nothing in it.
		File kisaDirectory = new java.io.File(root + "/" + "NPKI" + "/" + "KISA");
		if (!kisaDirectory.exists()) {
			kisaDirectory.mkdirs();
		}
		// The asset path and the target path share the same relative folder, so asset
		// NPKI/X/signCert.der is written to root/NPKI/X/signCert.der.
		if (!new File(root + "/" + "NPKI" + "/" + "KISA" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/KISA");
		}

		// mkdirs on the USER path also creates the CA folder above it, so that folder exists
		// before the copy below writes signCert.der into it.
		File yesignDirectory = new File(root + "/" + "NPKI" + "/" + "yessign" + "/" + "USER");
		if (!yesignDirectory.exists()) {
			yesignDirectory.mkdirs();
		}
		if (!new File(root + "/" + "NPKI" + "/" + "yessign" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/yessign");
		}

		File skTrustDirectory = new File(root + "/" + "NPKI" + "/" + "SignKorea" + "/" + "USER");
		if (!skTrustDirectory.exists()) {
			skTrustDirectory.mkdirs();
		}
		if (!new File(root + "/" + "NPKI" + "/" + "SignKorea" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/SignKorea");
		}

		File kftcDirectory = new File(root + "/" + "NPKI" + "/" + "KICA" + "/" + "USER");
		if (!kftcDirectory.exists()) {
			kftcDirectory.mkdirs();
		}
		if (!new File(root + "/" + "NPKI" + "/" + "KICA" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/KICA");
		}

		File crosscertDirectory = new File(root + "/" + "NPKI" + "/" + "CrossCert" + "/" + "USER");
		if (!crosscertDirectory.exists()) {
			crosscertDirectory.mkdirs();
		}
		if (!new File(root + "/" + "NPKI" + "/" + "CrossCert" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/CrossCert");
		}

		File tradesignDirectory = new File(root + "/" + "NPKI" + "/" + "TradeSign" + "/" + "USER");
		if (!tradesignDirectory.exists()) {
			tradesignDirectory.mkdirs();
		}
		if (!new File(root + "/" + "NPKI" + "/" + "TradeSign" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/TradeSign");
		}

		File ncasignDirectory = new File(root + "/" + "NPKI" + "/" + "NCASign" + "/" + "USER");
		if (!ncasignDirectory.exists()) {
			ncasignDirectory.mkdirs();
		}
		if (!new File(root + "/" + "NPKI" + "/" + "NCASign" + "/signCert.der").exists()) {
			KSCertificateLoader.copyAssetCertificate(ctx, root, "NPKI/NCASign");
		}

		// The GPKI tree only gets empty folders here and no asset is copied; loadSignCertificates
		// later reads flat files from its class2 folder.
		File GPKIDirectory = new File(root + "/" + "GPKI");
		if (!GPKIDirectory.exists()) {
			GPKIDirectory.mkdirs();
		}
		File GPKICDirectory = new File(root + "/" + "GPKI" + "/" + "Certificate");
		if (!GPKICDirectory.exists()) {
			GPKICDirectory.mkdirs();
		}
		File GPKIC1Directory = new File(root + "/" + "GPKI" + "/" + "Certificate" + "/" + "class1");
		if (!GPKIC1Directory.exists()) {
			GPKIC1Directory.mkdirs();
		}
		File GPKIC2Directory = new File(root + "/" + "GPKI" + "/" + "Certificate" + "/" + "class2");
		if (!GPKIC2Directory.exists()) {
			GPKIC2Directory.mkdirs();
		}
	}
	/**
	 * Reads path/signCert.der as one CA certificate. It returns null when the file is absent, when
	 * reading throws IOException, or when KSCertificate rejects the bytes with KSException, and
	 * callers add only non-null results. The key path argument is the four-letter string "null",
	 * not a null reference.
	 */
	private static KSCertificate loadCertificate(String path) {
		String certPath = path + "/signCert.der";
		if (new File(certPath).exists()) {
			byte[] cert = null;
			try {
				cert = KSUtil.readFile( certPath);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			try {
				return new KSCertificate(cert, path, certPath, "null");
			} catch (KSException e) {e.printStackTrace();}
		}
		return null;
	}
	/**
	 * Copies one bundled asset into the store. It opens the asset path/signCert.der, reads it into
	 * a buffer sized by available(), and writes it to root/path/signCert.der through
	 * KSUtil.saveFileAppend with false as the last argument. An IOException, such as one from a
	 * missing asset, is printed and swallowed, so createCertificateDirectories goes on to the next
	 * folder.
	 */
	private static void copyAssetCertificate(Context ctx, String root, String path) {
		AssetManager am = ctx.getResources().getAssets();
		
		InputStream is = null;
		try {
			is = am.open( path + "/signCert.der");
			byte[] b = new byte[is.available()];
			is.read( b);
			KSUtil.saveFileAppend( root + "/" + path + "/signCert.der", b, false);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not the copy succeeded; is stays null only when open
			// itself failed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	//인증서 리스트를 filter한다.
	public static Vector cnCertFilter(Vector prevList , String cnList) throws KSException{
		Vector filterVector = new Vector();
		// A null or empty filter means no filtering, and the same input Vector is returned rather
		// than a copy.
		if(cnList == null || cnList.equals("")) return prevList;
		// Names are separated by '|', which is escaped because split takes a regex. For example,
		// "CA1|ca2" gives two names, and because the match ignores case a certificate whose issuer
		// CN is "Ca2" passes.
		String[] list = cnList.split("\\|");
		// split drops trailing empty strings, so a filter of just "|" gives a zero-length array,
		// and the method then returns an empty Vector, which removes every certificate.
		if(list == null || list.length == 0) return filterVector;
		for(int i = 0; i<prevList.size(); i++){
			KSCertificate cert = (KSCertificate)prevList.get(i);
			// A certificate is added once for each name it matches, so a filter that lists the
			// same name twice, as in "A|a", adds that certificate twice.
			for(int j = 0; j<list.length; j++){
				if(cert.getIssuerCn().toLowerCase().equals(list[j].toLowerCase()))
					filterVector.add(cert);
			}
		}
		return filterVector;
	}

	//인증서 리스트를 filter한다. oid값 이용
	public static Vector policyOidCertFilter(Vector prevList , String oidList) throws KSException{
		Vector filterVector = new Vector();
		// Same contract as cnCertFilter, including the pass-through for an empty filter and the
		// duplicate adds, but each certificate's getOID() is compared with each '|'-separated OID,
		// ignoring case.
		if(oidList == null || oidList.equals("")) return prevList;
		String[] list = oidList.split("\\|");
		if(list == null || list.length == 0) return filterVector;

		for(int i = 0; i<prevList.size(); i++){
			KSCertificate cert = (KSCertificate)prevList.get(i);
			for(int j = 0; j<list.length; j++){
				if(cert.getOID().toLowerCase().equals(list[j].toLowerCase()))
					filterVector.add(cert);
			}
		}
		return filterVector;
	}
	
	//인증서 리스트를 filter한다.
	public static Vector issuerCertFilter(Vector prevList , String issuerList) throws KSException{
		Vector filterVector = new Vector();
		// The whole issuer DN string must equal a listed entry after lower-casing, so a DN written
		// with different spacing or attribute order does not match.
		if(issuerList == null || issuerList.equals("")) return prevList;
		String[] list = issuerList.split("\\|");
		if(list == null || list.length == 0) return filterVector;
		for(int i = 0; i<prevList.size(); i++){
			KSCertificate cert = (KSCertificate)prevList.get(i);
			for(int j = 0; j<list.length; j++){
				if(cert.getIssuerDn().toLowerCase().equals(list[j].toLowerCase()))
					filterVector.add(cert);
			}
		}
		return filterVector;
	}
	// 만료된 인증서를 필터한다.
	public static Vector FilterByExpiredTime(Vector prevList) {
		// Keeps the certificates whose isExpired() is false, in their original order, and always
		// returns a new Vector, which is empty for an empty input.
		Vector filterVector = new Vector();
		for(int i = 0; i < prevList.size(); i++){
			KSCertificate cert = (KSCertificate)prevList.get(i);
			if(!cert.isExpired()) filterVector.add(cert);
		}
		return filterVector;
	}
	/**
	 * Treats every entry under path as one user folder holding signCert.der, and records
	 * signPri.key beside it as the key path without reading it. A missing path, or one that is a
	 * plain file, gives an empty Vector.
	 */
	private static Vector loadCertificatesInDir(String path) {	
		File directory = new File(path);
		Vector certs = new Vector();

		if (!directory.exists() || !directory.isDirectory()) {
			return certs;
		}
		// File.list gives no order guarantee, so the order of user certificates in the result can
		// differ between devices.
		String[] userDirNames = directory.list();
		for (String userDirName: userDirNames) {
			String certDirPath = path + "/" + userDirName;
			try {
				String certPath = certDirPath + "/signCert.der";
				String keyPath = certDirPath + "/signPri.key";
				byte[] cert = KSUtil.readFile(certPath);
				
				certs.addElement(new KSCertificate(cert, certDirPath , certPath, keyPath));
			} catch(Exception e) {
				System.out.println(e);
			}
		}
		return certs;
	}
	/**
	 * Reads flat GPKI files, where each name containing "_sig.cer" is a certificate. Its key path
	 * is the same path with "_sig.key" in place of "_sig.cer", so user_sig.cer pairs with
	 * user_sig.key. Unlike loadCertificatesInDir, the folder recorded in each KSCertificate is
	 * path itself, not a per-user subfolder.
	 */
	private static Vector loadSignCertificates(String path) {
		File file = new File(path);
		Vector certs = new Vector();
		if(!file.exists())
			return certs;

		String[] directoryNames = file.list();
		for (String directoryName: directoryNames) {
			// indexOf matches "_sig.cer" anywhere in the name, not only as a suffix.
			if(directoryName.indexOf( "_sig.cer" ) != -1){
				String certDirPath = path + "/" + directoryName;
				String certPath = certDirPath;
				String keyPath = certDirPath.replace( "_sig.cer", "_sig.key");
				
				try {
					byte[] cert = KSUtil.readFile(certPath);
					certs.addElement(new KSCertificate(cert, path, certPath, keyPath));
				} catch(Exception e) {
					System.out.println(e);
				}
			}
		}

		return certs;
	}
	
	
	/**
	 * 로컬 저장소의 CA 인증서를 조회한다.
	 */
	public static Vector getCACertificateList(Context ctx) {
		
		// Both branches load the same six CA folders in the same order, and only the root differs;
		// a folder with no readable signCert.der is left out of the list.
		Vector certList = new Vector();
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			// With external storage not mounted, the app's private data folder becomes the root
			// and is prepared with the same layout before it is read.
			String root = "/data/data/" + ctx.getPackageName();
			
			KSCertificateLoader.createCertificateDirectories(root, ctx);
			
			//SIGNKOREA
			KSCertificate skCert = KSCertificateLoader.loadCertificate(root + "/NPKI/SignKorea");
			if (skCert != null) certList.addElement(skCert);
			//yessign
			KSCertificate yeCert = KSCertificateLoader.loadCertificate(root + "/NPKI/yessign");
			if (yeCert != null) certList.addElement(yeCert);
			//KICA
			KSCertificate ksCert = KSCertificateLoader.loadCertificate(root + "/NPKI/KICA");
			if (ksCert != null) certList.addElement(ksCert);
			//CrossCert
			KSCertificate ccCert = KSCertificateLoader.loadCertificate(root + "/NPKI/CrossCert");
			if (ccCert != null) certList.addElement(ccCert);
			//TradeSign
			KSCertificate tsCert = KSCertificateLoader.loadCertificate(root + "/NPKI/TradeSign");
			if (tsCert != null) certList.addElement(tsCert);
			//NCASign
			KSCertificate naCert = KSCertificateLoader.loadCertificate(root + "/NPKI/NCASign");
			if (naCert != null) certList.addElement(naCert);
			
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			// storageRoot was read once when the class loaded, so this branch uses that path even
			// if the storage location changes later.
			KSCertificateLoader.createCertificateDirectories(KSCertificateLoader.storageRoot, ctx);
			
			//SIGNKOREA
			KSCertificate skCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "SignKorea");
			if (skCert != null) certList.addElement(skCert);
			//yessign
			KSCertificate yeCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "yessign");
			if (yeCert != null) certList.addElement(yeCert);
			//KICA
			KSCertificate ksCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "KICA");
			if (ksCert != null) certList.addElement(ksCert);
			//CrossCert
			KSCertificate ccCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "CrossCert");
			if (ccCert != null) certList.addElement(ccCert);
			//TradeSign
			KSCertificate tsCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "TradeSign");
			if (tsCert != null) certList.addElement(tsCert);
			//NCASign
			KSCertificate naCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "NCASign");
			if (naCert != null) certList.addElement(naCert);
		}
		
		return certList;
		
	}
	

	public static Vector getRootCertificateList(Context ctx) {
		// Returns a list with at most one entry: the root CA certificate from the CA folder that
		// has no USER subfolder.
		Vector certList = new Vector();

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			String root = "/data/data/" + ctx.getPackageName();
			
			KSCertificateLoader.createCertificateDirectories(root, ctx);
			
			KSCertificate kisaCert = KSCertificateLoader.loadCertificate(root + "/NPKI/KISA");
			if (kisaCert != null) certList.addElement(kisaCert);
			
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			KSCertificateLoader.createCertificateDirectories(KSCertificateLoader.storageRoot, ctx);
			
			KSCertificate kisaCert = KSCertificateLoader.loadCertificate(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + "KISA");
			if (kisaCert != null) certList.addElement(kisaCert);
			
		}
		return certList;
		
	}
	
	

	public static Vector getGpkiUserCertificateList(Context ctx) throws KSException {
		// Collects GPKI class2 signing certificates. Unlike the NPKI lists, this method does not
		// call createCertificateDirectories, so a missing folder simply gives an empty list.
		Vector certList = new Vector();
		Vector CertClass2List = new Vector();

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			String root = "/data/data/" + ctx.getPackageName();
			
			try {
				CertClass2List = KSCertificateLoader.loadSignCertificates(root + "/GPKI/Certificate/class2");
				for (int i = 0; i < CertClass2List.size(); i++) {
					KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
					certList.addElement(c2);
				}
			} catch (Exception e){
				// The catch only replaces the local list; certificates already added to certList
				// stay there.
				CertClass2List = new Vector();
			}
			
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			try {
				CertClass2List = KSCertificateLoader.loadSignCertificates(KSCertificateLoader.storageRoot + "/" + "GPKI" + "/" + "Certificate" + "/" + "class2");
				for (int i = 0; i < CertClass2List.size(); i++) {
					KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
					certList.addElement(c2);
				}
			} catch (Exception e){
				CertClass2List = new Vector();
			}
			
			// When storage is mounted the private folder is scanned as well, so the result lists
			// external class2 files first and then private ones. A file present in both places
			// appears twice.
			File GPKILocalDirectory = new File("/data/data/" + ctx.getPackageName() + "/GPKI/Certificate/class2");
			if (GPKILocalDirectory.exists()) {
				try {
					CertClass2List = KSCertificateLoader.loadSignCertificates("/data/data/" + ctx.getPackageName() + "/GPKI/Certificate/class2");
					for (int i = 0; i < CertClass2List.size(); i++) {
						KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
						certList.addElement(c2);
					}
				} catch (Exception e){
					CertClass2List = new Vector();
				}
			}

		}

		return certList;
	}
	public static Vector getUserCertificateList(Context ctx) throws KSException
	{
		// Gathers user certificates from the USER subfolder of every entry under NPKI, so any CA
		// folder name found there is read, not only the ones createCertificateDirectories makes.
		Vector certList = new Vector();
		Vector userCertList = new Vector();
		Vector policyCertList = new Vector();
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			String root = "/data/data/" + ctx.getPackageName();
			
			// Preparing the layout first makes NPKI and its CA folders exist before list() walks
			// them.
			KSCertificateLoader.createCertificateDirectories(root, ctx);
			
			File caPolicyDirs = new File(root + "/NPKI");
			String[] policyDirsList = caPolicyDirs.list();
			for (int i = 0; i < policyDirsList.length; i++) {
				try {
					// A CA folder with no USER subfolder, like the root CA folder, gives an empty
					// Vector rather than an error.
					userCertList = KSCertificateLoader.loadCertificatesInDir(root + "/NPKI/" + policyDirsList[i] + "/USER");
    				for (int k = 0; k < userCertList.size(); k++) {
    					KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
    					certList.addElement(c1);
    				}
				} catch (Exception e){
					policyCertList = new Vector();
				}
			}

		} else {
			
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				throw new KSException("Error : No Certificate Saving Place");
			}
			
			KSCertificateLoader.createCertificateDirectories(KSCertificateLoader.storageRoot, ctx);
			
			File caPolicyDirs = new File(KSCertificateLoader.storageRoot + "/" + "NPKI");
			String[] policyDirsList = caPolicyDirs.list();
			// If list() returns null here, the loop ends at once and nothing is added from
			// external storage.
			for (int i = 0; policyDirsList != null && i < policyDirsList.length; i++) {
				try {
					userCertList = KSCertificateLoader.loadCertificatesInDir(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + policyDirsList[i] + "/" + "USER");
    				for (int k = 0; k < userCertList.size(); k++) {
    					KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
    					certList.addElement(c1);
    				}
				} catch (Exception e){
					policyCertList = new Vector();
				}
			}

			// The private data folder is also prepared and scanned after external storage, so
			// external certificates come first, and getUserCertificate's index depends on this
			// order.
			File localCaPolicyDirs = new File("/data/data/" + ctx.getPackageName() + "/NPKI");
			if (localCaPolicyDirs != null) {
				KSCertificateLoader.createCertificateDirectories("/data/data/" + ctx.getPackageName(), ctx);
				String[] localPolicyDirsList = localCaPolicyDirs.list();
				for (int i = 0; i < localPolicyDirsList.length; i++) {
					try {
						userCertList = KSCertificateLoader.loadCertificatesInDir("/data/data/" + ctx.getPackageName() + "/NPKI/" + localPolicyDirsList[i] + "/USER");
	    				for (int k = 0; k < userCertList.size(); k++) {
	    					KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
	    					certList.addElement(c1);
	    				}
					} catch (Exception e){
						policyCertList = new Vector();
					}
				}
			}
		}
		
		return certList;
		
	}
	
	public static Vector getUserCertificateListWithGpki(Context ctx) throws KSException {
		// Runs the same NPKI walk as getUserCertificateList and appends GPKI class2 certificates.
		// With storage mounted, the order is external NPKI, external GPKI, private NPKI, then
		// private GPKI.
		Vector certList = new Vector();
		Vector userCertList = new Vector();
		Vector policyCertList = new Vector();
		Vector CertClass2List = new Vector();

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			String root = "/data/data/" + ctx.getPackageName();
			
			KSCertificateLoader.createCertificateDirectories(root, ctx);
			
			File caPolicyDirs = new File(root + "/NPKI");
			String[] policyDirsList = caPolicyDirs.list();
			for (int i = 0; i < policyDirsList.length; i++) {
				try {
					userCertList = KSCertificateLoader.loadCertificatesInDir(root + "/NPKI/" + policyDirsList[i] + "/USER");
    				for (int k = 0; k < userCertList.size(); k++) {
    					KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
    					certList.addElement(c1);
    				}
				} catch (Exception e){
					policyCertList = new Vector();
				}
				
			}
			try {
				// loadSignCertificates returns an empty Vector when class2 is missing, so the
				// catch here only applies to failures outside its per-file handling.
				CertClass2List = KSCertificateLoader.loadSignCertificates(root + "/GPKI/Certificate/class2");
				for (int i = 0; i < CertClass2List.size(); i++) {
					KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
					certList.addElement(c2);
				}
			} catch (Exception e){
				CertClass2List = new Vector();
			}

		} else {
			
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				throw new KSException("Error : No Certificate Saving Place");
			}
			
			KSCertificateLoader.createCertificateDirectories(KSCertificateLoader.storageRoot, ctx);
			
			File caPolicyDirs = new File(KSCertificateLoader.storageRoot + "/" + "NPKI");
			String[] policyDirsList = caPolicyDirs.list();
			for (int i = 0; policyDirsList != null && i < policyDirsList.length; i++) {
				try {
					userCertList = KSCertificateLoader.loadCertificatesInDir(KSCertificateLoader.storageRoot + "/" + "NPKI" + "/" + policyDirsList[i] + "/" + "USER");
    				for (int k = 0; k < userCertList.size(); k++) {
    					KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
    					certList.addElement(c1);
    				}
				} catch (Exception e){
					policyCertList = new Vector();
				}
			}
			
			try {
				CertClass2List = KSCertificateLoader.loadSignCertificates(KSCertificateLoader.storageRoot + "/" + "GPKI" + "/" + "Certificate" + "/" + "class2");
				for (int i = 0; i < CertClass2List.size(); i++) {
					KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
					certList.addElement(c2);
				}
			} catch (Exception e){
				CertClass2List = new Vector();
			}
			
			File localCaPolicyDirs = new File("/data/data/" + ctx.getPackageName() + "/NPKI");
			// Here the private NPKI folder is prepared and scanned only when it already exists.
			if (localCaPolicyDirs.exists()) {
				KSCertificateLoader.createCertificateDirectories("/data/data/" + ctx.getPackageName(), ctx);
				String[] localPolicyDirsList = localCaPolicyDirs.list();
				for (int i = 0; i < localPolicyDirsList.length; i++) {
					// There is no try at this call, but loadCertificatesInDir already catches
					// failures for each entry itself.
					userCertList = KSCertificateLoader.loadCertificatesInDir("/data/data/" + ctx.getPackageName() + "/NPKI/" + localPolicyDirsList[i] + "/USER");
					for (int k = 0; k < userCertList.size(); k++) {
						KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
						certList.addElement(c1);
					}
				}
			}
			
			File GPKILocalDirectory = new File("/data/data/" + ctx.getPackageName() + "/GPKI/Certificate/class2");
			if (GPKILocalDirectory.exists()) {
				CertClass2List = KSCertificateLoader.loadSignCertificates("/data/data/" + ctx.getPackageName() + "/GPKI/Certificate/class2");
				for (int i = 0; i < CertClass2List.size(); i++) {
					KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
					certList.addElement(c2);
				}
			}

		}

		return certList;
	}
	
	/**
	 * Uses the given root without checking the storage state. It prepares the layout there and
	 * returns that root's NPKI user certificates followed by its GPKI class2 certificates.
	 */
	public static Vector getUserCertificateListWithGpki(String root, Context ctx) throws KSException 
	{
		Vector certList = new Vector();
		Vector userCertList = new Vector();
		Vector policyCertList = new Vector();
		Vector CertClass2List = new Vector();
		
		KSCertificateLoader.createCertificateDirectories(root, ctx);
		
		File caPolicyDirs = new File(root + "/" + "NPKI");
		String[] policyDirsList = caPolicyDirs.list();
		for (int i = 0; i < policyDirsList.length; i++) {
			try {
    			userCertList = KSCertificateLoader.loadCertificatesInDir(root + "/" + "NPKI" + "/" + policyDirsList[i] + "/" + "USER");
				for (int k = 0; k < userCertList.size(); k++) {
					KSCertificate c1 = (KSCertificate)userCertList.elementAt(k);
					certList.addElement(c1);
				}
			} catch (Exception e){
				policyCertList = new Vector();
			}
			
		}
		try {
			CertClass2List = KSCertificateLoader.loadSignCertificates(root + "/" + "GPKI" + "/" + "Certificate" + "/" + "class2");
			for (int i = 0; i < CertClass2List.size(); i++) {
				KSCertificate c2 = (KSCertificate)CertClass2List.elementAt(i);
				certList.addElement(c2);
			}
		} catch (Exception e){
			CertClass2List = new Vector();
		}
		
		return certList;
	}
	/* 사용자와 일치하는 인증서를 찾아서 인덱스를 반환한다
	  @param userSubjectDN 사용자 인증서의 Subject DN
	  @return 인덱스, 없으면 -3006
	*/
	public static int getUserCertificate(String userSubjectDN ,Context ctx) throws UnsupportedEncodingException, KSException {
		// Starts as the not-found code, so a null DN or a search with no match returns it
		// unchanged.
		int ret = -3006;
		if (userSubjectDN != null) {
			Vector userInfoVector = KSCertificateLoader.getUserCertificateList(ctx);
			for (int i = 0; i < userInfoVector.size(); i++) {
				// Subject DNs are compared ignoring case and surrounding spaces, and the search
				// stops at the first match. The returned index is a position in
				// getUserCertificateList's result, so it only points at the same certificate in a
				// list built the same way under the same storage state.
				if (((KSCertificate)userInfoVector.elementAt(i)).getSubjectDn().toLowerCase().trim().equals(userSubjectDN.toLowerCase().trim())) {
					ret = i;
					break;
				}
			}
		}
		return ret;
	}
	/**
	 * Builds a path from a storage state the caller passes in. Because MEDIA_MOUNTED.equals(state)
	 * is used, a null state counts as not mounted and gives the private /data/data/<package> path.
	 */
	public static String buildStoragePath(String state, String appName, Context context) {
		String _appName = appName;
		// Only a trailing slash is added. For example, appName "/certs" becomes "/certs/", and
		// with external root "/storage/emulated/0" the result is "/storage/emulated/0/certs/".
		if (!_appName.endsWith("/")) _appName += "/";
		return (!Environment.MEDIA_MOUNTED.equals(state)) ? "/data/data/" + context.getPackageName() + _appName : Environment.getExternalStorageDirectory().getPath() + _appName;
	}
	
}
