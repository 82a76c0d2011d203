/*
 * Checks which packages are installed and launches installers or store pages through Intents.
 * isInstallationProduct and checkProductVersion decide whether a product is present and whether
 * the APK bundled in assets carries a newer build number. startLocalAPKInstaller copies a bundled
 * APK with InternalManager and opens the system installer on the copy. Each of the three app-store
 * install methods first probes the installed packages and starts an activity or service only when
 * its store is found, returning 0, else -1.
 */
package com.telsarix.v3mobileplus.interfaces.installer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ProductInstaller {
	public final static int ERR_SUCCESS = 0;
	public final static int ERR_FAILURE = -1;
	private static final int NOT_INSTALLED = 0;
	private static final int OLD_VERSION_INSTALLED = 1;
	private static final int NEW_VERSION_INSTALLED = 2;
	private static final String NEW_PACKAGENAME = "com.lguplus.appstore";
	private static final String PRE_PACKAGENAME = "android.lgt.appstore";
	private static final String PRELOAD_PACKAGENAME = "com.kt.olleh.storefront";
	private static final String ISTORE_PACKAGENAME = "com.kt.olleh.istore";
	
	/**
	 * Returns false for a null name, and otherwise true unless the package manager throws
	 * NameNotFoundException.
	 */
	public static boolean isInstallationProduct(Context aCtx, String aProductPackageName){
		boolean ret = true;
		
		if(aProductPackageName == null){
			return false;
		}else{
			PackageManager localPackageManager = aCtx.getPackageManager(); 
			try{
				localPackageManager.getPackageInfo(aProductPackageName, 16384);
			}catch(PackageManager.NameNotFoundException e){
				ret = false;
			}
		}
		
		return ret;
	}
	public static boolean checkProductVersion(Context aCtx, String aPackageName) throws PackageManager.NameNotFoundException, IOException{
		boolean ret = false;
		
		if(aPackageName == null){
			return false;
		}else{
			InputStream assetMasterApkInputStream = null;
			ZipInputStream zisUnzipApk = null;
			try{
				assetMasterApkInputStream = aCtx.getAssets().open("V3MobilePlus2.0Transaction.apk");
				zisUnzipApk = new ZipInputStream(assetMasterApkInputStream);
				
				while(true){
					ZipEntry zipEntry = zisUnzipApk.getNextEntry();				
					if(zipEntry==null) {
						break;
					}
					String fileName = zipEntry.getName();
					
					if(fileName.equals("assets/BldInfo.ini")){
						INIFileParser mIniFileParser = new INIFileParser();
						// The zip stream is positioned at this entry, so the parser reads only its
						// bytes. The parser also closes the zip stream, and the loop exits right
						// after.
						mIniFileParser.doParsing(zisUnzipApk);
						String buildNumber = mIniFileParser.getValue("Build","BuildNumber");
						// A missing section or key leaves buildNumber null; the
						// NullPointerException is caught below and the result is false. Fewer than
						// four parts throws ArrayIndexOutOfBoundsException to the caller.
						String[] tmpArray = buildNumber.split("\\.");
						int customProductVersion = Integer.valueOf(tmpArray[3]);
						int installedProductVersion = aCtx.getPackageManager().getPackageInfo(aPackageName,  PackageManager.GET_META_DATA).versionCode;
						if(customProductVersion > installedProductVersion){
							return true;
						}
						break;
					}else{
						// Skips the rest of a non-matching entry before reading the next one.
						zisUnzipApk.closeEntry();
					}
				}
			}catch(NullPointerException e){
				
			}
		}
		return ret;
	}
	
	/**
	 * Returns -1 for a null name, a failed copy, or a missing copied file. Otherwise it returns 0
	 * after launching the package installer on a file Uri to the copy.
	 */
	public static int startLocalAPKInstaller(Context aCtx, String aFileName){
		int ret = -1;
		final String PACKAGE_INSTALL = "application/vnd.android.package-archive";  
		
		if(aFileName != null){
			ret = InternalManager.copyToAssetFromInternalFile(aCtx, aFileName);
			
			if(-1 != ret){
				// Must match where openFileOutput wrote the copy: the files directory plus the
				// same name.
				String productFilePath = aCtx.getFilesDir()+"/"+aFileName;
				File apkFile = new File(productFilePath);
				
				if(apkFile.exists()){
					Uri apkUri = Uri.fromFile(apkFile); 
					Intent intent = new Intent(Intent.ACTION_VIEW); 
					intent.setDataAndType(apkUri, PACKAGE_INSTALL); 
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					aCtx.startActivity(intent);
				}else{
					ret = -1;
				}
			}
		}
		return ret;
	}	
	
	/********************************************************************************************************************/
	/********************************************************************************************************************/
	// 공개마켓소개 설치
	/********************************************************************************************************************/
	/********************************************************************************************************************/
	public static int startOpenMarketInstaller(Context aCtx, String aMarketURL)
	{
		// A null URL returns -1 without starting anything. Otherwise aMarketURL is opened with
		// ACTION_VIEW in a new task.
		int ret = -1;
		
		if(aMarketURL == null){
			
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			Uri uri = Uri.parse(aMarketURL); 
			intent.setData(uri); 
			aCtx.startActivity(intent);
			
			ret = 0;
		}
		
		return ret;
	}	
	
	/********************************************************************************************************************/
	/********************************************************************************************************************/
	// App Store
	/********************************************************************************************************************/
	/********************************************************************************************************************/
	public static int installTStore(Context aCtx){
		int ret = -1;
		// Opens the fixed store link in a new task only when the store package was found.
		if(false == isInstalledTStore(aCtx)){
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			Uri uri = Uri.parse("http://tsto.re/0000306997"); 
			intent.setData(uri); 
			aCtx.startActivity(intent);
			
			ret = 0;
		}
		
		return ret;
	}
	/**
	 * Matches by substring, so any package whose name contains the check string counts. The scan
	 * stops at the first hit.
	 */
	public static boolean isInstalledTStore(Context aCtx){
		boolean ret = false;
		
		PackageManager pm = aCtx.getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(0);  
        int nSize = appList.size();
        String sInstalledCheck = "com.skt.skaf.A000Z00040";
        ApplicationInfo app;
        
        for(int nIndex = 0 ; nIndex < nSize ; nIndex++){
             app = appList.get(nIndex);
             if(app.packageName.indexOf(sInstalledCheck) != -1){
                 ret = true;
                 break;
             }
        }
        
		return ret;
	}
	/**
	 * When either store package is installed, starts a service with an action-less Intent whose
	 * data is the fixed content id and whose type is the store's MIME type. Otherwise returns -1.
	 */
	public static int installOllehMarket(Context aCtx)
	{
		int ret = -1;
		if(false == isInstalledOllehMarket(aCtx)){
			
		}else{
			Intent intent = new Intent();
			Uri data = Uri.parse("81012810");
			intent.setDataAndType(data, "vnd.olleh.app.store/vnd.contents.introduce");
			aCtx.startService(intent);
			
			ret = 0;
		}
		
		return ret;
	}
	/**
	 * True as soon as a package name equals PRELOAD_PACKAGENAME or ISTORE_PACKAGENAME exactly.
	 */
	public static boolean isInstalledOllehMarket(Context aCtx){
		boolean ret = false;
		
		PackageInfo pi;
		
		List<PackageInfo> appinfo = aCtx.getPackageManager().getInstalledPackages(0);		
		for (int ii = 0; ii < appinfo.size(); ii++)
		{			
			pi = appinfo.get(ii);
			if (true == pi.packageName.equals(PRELOAD_PACKAGENAME))
			{
				ret = true;
				break;
			}
			if (pi.packageName.equals(ISTORE_PACKAGENAME))
			{
				ret = true;
				break;
			}
		}
		
		return ret;
	}
	/**
	 * With the older store package, it starts that package's Store activity explicitly, with the
	 * product id in the "payload" extra. With the newer one, it sends the store's custom-scheme
	 * URI through the "ozstore.external.linked" action. Both run in a new task.
	 */
	public static int installLGUPlus(Context aCtx)
	{
		int ret = -1;
		
		int state = getInstalledLGUPlusState(aCtx);
		
		if(NOT_INSTALLED == state){
		}else{
			if(OLD_VERSION_INSTALLED == state)
			{
				Intent intent = new Intent();
				intent.setClassName(PRE_PACKAGENAME,
						PRE_PACKAGENAME+".Store");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("payload", "PID=Q04010340550");
				aCtx.startActivity(intent);
			}
			else
			{
				String uridata = "ozstore://STORE/PID=Q04010340550/0";
				Intent intent = new Intent("ozstore.external.linked");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
				intent.setData(Uri.parse(uridata));
				aCtx.startActivity(intent);
			}
			ret = 0;
		}
		
		return ret;
	}
	
	/**
	 * Reports whichever of PRE_PACKAGENAME or NEW_PACKAGENAME appears first in the installed list.
	 * If both are installed, the result depends on list order.
	 */
	public static int getInstalledLGUPlusState(Context aCtx)
			{
				int MaketVersion = NOT_INSTALLED;
						
				PackageInfo pi;
						
				List<PackageInfo> appinfo = aCtx.getPackageManager().getInstalledPackages(0);		
				for (int ii = 0; ii < appinfo.size(); ii++)
				{			
					pi = appinfo.get(ii);
					if (pi.packageName.equals(PRE_PACKAGENAME))
					{
						MaketVersion = OLD_VERSION_INSTALLED;
						break;
					}
					else if (pi.packageName.equals(NEW_PACKAGENAME))
					{
						MaketVersion = NEW_VERSION_INSTALLED;
						break;
					}
				}
						
				return MaketVersion;
			}
}
