package com.dalleria.touchen.onepass.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.priretec.fido.uaf.auth.common.AuthStatus;
import com.priretec.fido.uaf.protocol.AAIDList;

import java.util.UUID;

public class DeviceInfo {

	private static String deviceIdCache = null;
	private static String macAddressCache = null;
	private static String versionCache = null;
	Context context;
	
	public DeviceInfo( Context context ) {
		this.context = context;
	}
	
	//MODEL
	public String getModel() {
		return android.os.Build.MODEL;
	}
	//DEVICE
	public String getDevice() {
		return android.os.Build.DEVICE;
	}
	//USER
	public String getBuildUser() {
		return android.os.Build.USER;
	}
	
	//Android ID
	public String getAndroidId() {
		return Settings.Secure.getString( context.getContentResolver(), AuthStatus.D("") );
	}
	
	//Placeholder
	public String getPlaceholder() {
		return "";
	}
	
	//App Version Name
	public String getAppVersion2() {
		String version;
		try {
	    	version = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).versionName;
		}catch (PackageManager.NameNotFoundException ex) { 
			version = AAIDList.D_4("");
		}
    	return version;
	}
	
	//Carrier Status 	
	public String getCarrierStatus() {
		String carrier = null;
		try {
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AAIDList.D_4("") );
			switch( Integer.parseInt( tm.getNetworkOperator() ) ) {
				case 45011 : 
				case 45005 : 
				case 45003 : 
							carrier = "";
							break;
				case 45008 : 
				case 45004 : 
				case 45002 : 
							carrier = "";
							break;
				case 45006 : 
							carrier = "";
							break;
				default : 
								carrier = AuthStatus.D("");
			}
		}catch (Exception ex) { 
			Logger2.logMessage( AAIDList.D_4("") + ex.getMessage() );
		}
    	return carrier;
	}
	
	//Phone Number 	
	public String getPhoneNumber() {
		String number = null;
		try {
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AuthStatus.D("") );
			number = tm.getLine1Number();
			
			if( number.startsWith( AAIDList.D_4("") ) ) {
				number = number.replace( AuthStatus.D(""), AAIDList.D_4("") );
			}
			
		}catch (Exception ex){ 
			Logger2.logMessage( AuthStatus.D("") + ex.getMessage() );
			number = null;
		}
		return number;
		
	}
	
	//Ringer Mode 	
	public int getRingerMode2() {
		AudioManager audioManager = ( AudioManager ) context.getSystemService( AAIDList.D_4("") );
		return audioManager.getRingerMode();
	}
	
	//Network Operator 	
	public String getNetworkOperatorName2() {
		String operatorName = null;
		TelephonyManager tm = null;
		try {
			tm = ( TelephonyManager ) context.getSystemService( AuthStatus.D("") );
			operatorName = tm.getNetworkOperatorName();
		}catch (Exception ex){ 
			Logger2.logMessage( AAIDList.D_4("") + ex.getMessage() );
		}
		return operatorName;
	}
	
	//Build Host 	
	public String getBuildHost() {
		return android.os.Build.HOST;
	}
	
	//Manufacturer 	
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}
	
	//Build Display 	
	public String getBuildDisplay() {
		return android.os.Build.DISPLAY;
	}
	
	//Device uuid 	
	public String getDeviceUuid() {
		String deviceUuidString = null;
		try {
			String androidId = null;
			String deviceId = null;
			String simNumber = null;
			
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AuthStatus.D("") );
			
			deviceId = "" + tm.getDeviceId();
			simNumber = "" + tm.getSimSerialNumber();
			androidId = "" + Settings.Secure.getString( context.getContentResolver(), AAIDList.D_4("") );
			
			UUID deviceUuid = new UUID( androidId.hashCode(), ( ( long ) deviceId.hashCode() << 32 ) | simNumber.hashCode() );
			deviceUuidString = deviceUuid.toString();
		}catch(Exception ex) {
			Logger2.logMessage( AuthStatus.D("") + ex.getMessage() );
		}
		return deviceUuidString;
	}

	
	
	//Device Base64Enc ID
	public static String getDeviceIdHash( Context context ) {

		if( deviceIdCache != null && !deviceIdCache.isEmpty() ) return deviceIdCache;
		
		try {
			String androidId = null;
			String deviceId = null;
			String simNumber = null;
			
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AAIDList.D_4("") );
			
			deviceId = "" + tm.getDeviceId();
			Logger2.logMessage(AuthStatus.D("") + tm.getDeviceId());
			simNumber = "" + tm.getSimSerialNumber();
			Logger2.logMessage(AAIDList.D_4("") + tm.getSimSerialNumber());
			androidId = "" + Settings.Secure.getString( context.getContentResolver(), AuthStatus.D("") );
			Logger2.logMessage(AAIDList.D_4("") + androidId);
			
			UUID deviceUuid = new UUID( androidId.hashCode(), ( ( long ) deviceId.hashCode() << 32 ) | simNumber.hashCode() );
			
			deviceIdCache = new String( Base64.encode( deviceUuid.toString().getBytes(), Base64.NO_WRAP ) );	
		}catch (Exception ex) { 
			Logger2.logMessage( AuthStatus.D("") + ex.getMessage() );
		}
		Logger2.logMessage( AAIDList.D_4("") + deviceIdCache );
		return deviceIdCache;
	}

	//MacAddress Base64Enc ID
	public static String getMacAddressHash( Context context ) {

		if( macAddressCache != null && !macAddressCache.isEmpty() ) {
			Logger2.logMessage( AAIDList.D_4("") + macAddressCache );
			return macAddressCache;
		}
		
		String macAddressString = (( WifiManager ) context.getSystemService( AuthStatus.D("") )).getConnectionInfo().getMacAddress();
		if( macAddressString == null ) {
			return "";
		}else {
			byte[] encoded = Base64.encode( macAddressString.getBytes(), Base64.DEFAULT );
			macAddressCache = new String( encoded );
			Logger2.logMessage( AAIDList.D_4("") + macAddressCache );
			return macAddressCache;
		}
	}
	 
	//App Version 	
	public static String getAppVersionName( Activity activity ) {
		String result = AuthStatus.D("");
		try {
			return activity.getPackageManager().getPackageInfo( activity.getPackageName(), PackageManager.GET_META_DATA ).versionName;
		}catch (PackageManager.NameNotFoundException e) { 
			return result;
		}
	}
	
	//App Version Code
	public static int getVersionCode( Activity activity ) {
		int code = 0;
		try {
			code = activity.getPackageManager().getPackageInfo( activity.getPackageName(), 0 ).versionCode;
		}catch (PackageManager.NameNotFoundException e) { 
		}
		return code;
	}
	
	//Build time
	public long getBuildTime2() {
		return android.os.Build.TIME;
	}
	
	//Build Id
	public String getBuildId() {
		return android.os.Build.ID;
	}
}
