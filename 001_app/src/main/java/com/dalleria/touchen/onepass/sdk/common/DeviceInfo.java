/*
 * Reads build, telephony, audio, Wi-Fi and package details through an Android Context and returns
 * them as strings or numbers. Instance getters use the Context given to the constructor, while the
 * static helpers take a Context or Activity on each call and keep results in static caches shared
 * by every instance. Both device UUID builders mix the hashCodes of the Android ID, the telephony
 * device ID and the SIM serial into one UUID. Most telephony readers catch any exception, log it
 * through Logger2 and return null.
 */
package com.dalleria.touchen.onepass.sdk.common;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.priretec.fido.uaf.protocol.AAIDList;

import java.util.UUID;

public class DeviceInfo {

	/**
	 * Filled by getDeviceIdHash; it stays null while calls fail, so a later call tries again.
	 */
	private static String deviceIdCache = null;
	/**
	 * Set only when Wi-Fi reports a non-null MAC address.
	 */
	private static String macAddressCache = null;
	private static String versionCache = null;
	/**
	 * Used by every instance getter; the constructor does not check it for null.
	 */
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
		// Settings.Secure.getString returns null when the named setting is absent.
		return Settings.Secure.getString( context.getContentResolver(), AuthAssertion.xorText("") );
	}
	
	//Placeholder
	public String getPlaceholder() {
		return "";
	}
	
	//App Version Name
	public String getAppVersion2() {
		String version;
		try {
	    	// Flag 0 asks for basic PackageInfo only, which is enough for versionName.
	    	version = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).versionName;
		}catch (PackageManager.NameNotFoundException ex) { 
			version = AAIDList.unscramble("");
		}
    	return version;
	}
	
	//Carrier Status 	
	public String getCarrierStatus() {
		String carrier = null;
		try {
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AAIDList.unscramble("") );
			// getNetworkOperator returns MCC followed by MNC as digits, so "45005" parses to 45005
			// and lands in the first group. An empty string makes parseInt throw, which the catch
			// logs, leaving carrier null.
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
								carrier = AuthAssertion.xorText("");
			}
		}catch (Exception ex) { 
			Logger2.logMessage( AAIDList.unscramble("") + ex.getMessage() );
		}
    	return carrier;
	}
	
	//Phone Number 	
	public String getPhoneNumber() {
		String number = null;
		try {
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AuthAssertion.xorText("") );
			number = tm.getLine1Number();
			
			// getLine1Number may return null; startsWith then throws, and the catch below turns
			// that into a null result.
			if( number.startsWith( AAIDList.unscramble("") ) ) {
				number = number.replace( AuthAssertion.xorText(""), AAIDList.unscramble("") );
			}
			
		}catch (Exception ex){ 
			Logger2.logMessage( AuthAssertion.xorText("") + ex.getMessage() );
			number = null;
		}
		return number;
		
	}
	
	//Ringer Mode 	
	public int getRingerMode2() {
		AudioManager audioManager = ( AudioManager ) context.getSystemService( AAIDList.unscramble("") );
		// Returns one of the AudioManager RINGER_MODE_ constants: silent 0, vibrate 1 or normal 2.
		return audioManager.getRingerMode();
	}
	
	//Network Operator 	
	public String getNetworkOperatorName2() {
		String operatorName = null;
		TelephonyManager tm = null;
		try {
			tm = ( TelephonyManager ) context.getSystemService( AuthAssertion.xorText("") );
			operatorName = tm.getNetworkOperatorName();
		}catch (Exception ex){ 
			Logger2.logMessage( AAIDList.unscramble("") + ex.getMessage() );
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
			
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AuthAssertion.xorText("") );
			
			// Concatenating with "" turns a null reply into the text "null", so the hashCode calls
			// below cannot throw.
			deviceId = "" + tm.getDeviceId();
			simNumber = "" + tm.getSimSerialNumber();
			androidId = "" + Settings.Secure.getString( context.getContentResolver(), AAIDList.unscramble("") );
			
			// High bits are the Android ID hash. Low bits put the device ID hash in the upper half
			// and OR in the SIM hash, which is sign-extended. Hashes 1 and 2 give
			// 0x0000000100000002, but a SIM hash of -1 sets all 64 low bits whatever the device ID
			// is.
			UUID deviceUuid = new UUID( androidId.hashCode(), ( ( long ) deviceId.hashCode() << 32 ) | simNumber.hashCode() );
			deviceUuidString = deviceUuid.toString();
		}catch(Exception ex) {
			Logger2.logMessage( AuthAssertion.xorText("") + ex.getMessage() );
		}
		return deviceUuidString;
	}

	
	
	//Device Base64Enc ID
	public static String getDeviceIdHash( Context context ) {

		// Returns the cached value without touching TelephonyManager, so later changes to the SIM
		// or device do not alter the result.
		if( deviceIdCache != null && !deviceIdCache.isEmpty() ) return deviceIdCache;
		
		try {
			String androidId = null;
			String deviceId = null;
			String simNumber = null;
			
			TelephonyManager tm = ( TelephonyManager ) context.getSystemService( AAIDList.unscramble("") );
			
			deviceId = "" + tm.getDeviceId();
			Logger2.logMessage(AuthAssertion.xorText("") + tm.getDeviceId());
			simNumber = "" + tm.getSimSerialNumber();
			Logger2.logMessage(AAIDList.unscramble("") + tm.getSimSerialNumber());
			androidId = "" + Settings.Secure.getString( context.getContentResolver(), AuthAssertion.xorText("") );
			Logger2.logMessage(AAIDList.unscramble("") + androidId);
			
			UUID deviceUuid = new UUID( androidId.hashCode(), ( ( long ) deviceId.hashCode() << 32 ) | simNumber.hashCode() );
			
			// NO_WRAP keeps the encoded text free of a trailing newline.
			deviceIdCache = new String( Base64.encode( deviceUuid.toString().getBytes(), Base64.NO_WRAP ) );	
		}catch (Exception ex) { 
			Logger2.logMessage( AuthAssertion.xorText("") + ex.getMessage() );
		}
		Logger2.logMessage( AAIDList.unscramble("") + deviceIdCache );
		return deviceIdCache;
	}

	//MacAddress Base64Enc ID
	public static String getMacAddressHash( Context context ) {

		if( macAddressCache != null && !macAddressCache.isEmpty() ) {
			Logger2.logMessage( AAIDList.unscramble("") + macAddressCache );
			return macAddressCache;
		}
		
		String macAddressString = (( WifiManager ) context.getSystemService( AuthAssertion.xorText("") )).getConnectionInfo().getMacAddress();
		// The empty string is returned uncached, so the next call queries Wi-Fi again.
		if( macAddressString == null ) {
			return "";
		}else {
			// Base64.DEFAULT ends the text with a newline, unlike the NO_WRAP device ID above.
			byte[] encoded = Base64.encode( macAddressString.getBytes(), Base64.DEFAULT );
			macAddressCache = new String( encoded );
			Logger2.logMessage( AAIDList.unscramble("") + macAddressCache );
			return macAddressCache;
		}
	}
	 
	//App Version 	
	public static String getAppVersionName( Activity activity ) {
		String result = AuthAssertion.xorText("");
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
			// Stays 0 when the package cannot be found.
			code = activity.getPackageManager().getPackageInfo( activity.getPackageName(), 0 ).versionCode;
		}catch (PackageManager.NameNotFoundException e) { 
		}
		return code;
	}
	
	//Build time
	public long getBuildTime2() {
		// Build time in milliseconds since the epoch.
		return android.os.Build.TIME;
	}
	
	//Build Id
	public String getBuildId() {
		return android.os.Build.ID;
	}
}
