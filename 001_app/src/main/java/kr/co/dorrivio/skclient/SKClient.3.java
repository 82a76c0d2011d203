package kr.co.dorrivio.skclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chilkatsoft.a_2;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kr.co.dorrivio.skclient.exceptions.SKException;

import org.json.JSONException;
import org.json.JSONObject;

import quaterel.codec.LicenseCodec;
import quaterel.digest.Digest;
import quaterel.encoding.AlternateLicenseEncoder;
import quaterel.encoding.LicenseEncoder;


public class SKClient {
    private static DecoderMode decoder = DecoderMode.DEFAULT;
    private static String lastErrorMessage = "";

	private static String g_adId = "";
	private static String g_aId = "";
	private static String g_maddr = "";
	private static String g_cts = "";
    private a_2 chilkatCrypt;
    private String storedValue;

    private static String loadPreferenceValue(Context context, String key, String defaultValue) {
    	String ret = defaultValue;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    	String encValue = pref.getString(key, null);
    	if (encValue  != null) {
			try {
				ret = SKClient.decryptAES(StringDecoder.R(""), encValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return ret;
    }

    private String encryptValue(String jsonString) {
    	return chilkatCrypt.a(jsonString, false);
    }

    private static synchronized String decodeSignedPayload(String key, String adId, String aId, String dId, String cts, String recvTime, String appId) throws SKException {
        String license = null;
    	try {
            String ps0 = StringDecoder.R("");
            String ps1 = String.format(StringDecoder.R(""),
                    Long.parseLong(adId, 16));
            String ps2 = String.format(StringDecoder.R(""),
                    Long.parseLong(aId, 16));
            license = ps0 + ps1 + dId + ps2 + cts;

    		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.R(""));
            Date d = df.parse(recvTime);
            long epoch = d.getTime() / 1000;
            String s = String.format(StringDecoder.R(""), epoch);
            license += s;
           
            Digest encoder = new Digest();
            byte[] enc = new byte[Digest.getDigestSize()];
            byte[] src = null;

            src = license.getBytes(StringDecoder.R(""));
            encoder.update(src, 0, src.length);
            encoder.doFinal(enc, 0);

            byte[] sp = key.getBytes();
            // the app id picks how the digest and the key are combined and encoded
            if (StringDecoder.R("").equals(appId)) {
            	byte[] tmp = null;
            	tmp =  new byte[enc.length + sp.length];
                System.arraycopy(enc, 0, tmp, 0, enc.length);
                System.arraycopy(sp, 0, tmp, enc.length, sp.length);
                
                license = new String(AlternateLicenseEncoder.encode(tmp));
            } else if (StringDecoder.R("").equals( appId)) {
            	byte[] tmp = null;
            	tmp =  new byte[enc.length + sp.length];
                System.arraycopy(enc, 0, tmp, 0, enc.length);
                System.arraycopy(sp, 0, tmp, enc.length, sp.length);
            	
            	license = new String(LicenseCodec.encode(tmp)); 
            } else if (StringDecoder.R("").equals(appId)) {
            	// the key replaces the tail of the digest
            	byte[] tmp = null;
            	tmp =  new byte[enc.length];
                System.arraycopy(enc, 0, tmp, 0, enc.length - sp.length);
                System.arraycopy(sp, 0, tmp, enc.length - sp.length, sp.length);
            	license = new String(LicenseEncoder.encode(tmp));
            } else {
            	license = new String(LicenseEncoder.encode(enc));
            }
    	}catch(Exception e) {
    		e.printStackTrace();
    		throw new SKException(StringDecoder.R("") + e.getLocalizedMessage());
    	}
        return license;
    }

    
	private static String buildDeviceJson(DeviceInfoType type, Context ctx, HashMap<String, String> additionalParams) throws SKException {
    	String result = "";
    	// values come from the switch table of DeviceInfoType
    	switch (deviceInfoTypeTable()[type.ordinal()]) {
    		case 33:
    		case 35:
    			TelephonyManager devInfo = (TelephonyManager)ctx.getSystemService(StringDecoder.R(""));
    			String suid1 = "";
    			String suid2 = "";
    			g_adId = null;
    			g_aId = null;

    			String msisdn = devInfo.getSimSerialNumber(); // SIM SERIAL
    			String imei = devInfo.getDeviceId(); 		  // IMEI
    			String imsi = devInfo.getSubscriberId(); 	  // IMSI
    			
    			/* requires READ_PHONE_STATE permission - adId */
    			if (msisdn == null || "".equals(msisdn)) {
    				suid1 = StringDecoder.R("");
    			} else {
    				suid1 = msisdn;
    			}
    			g_adId = suid1;
    			
    			/* requires READ_PHONE_STATE permission - aId */
    			if (imsi == null || "".equals(imsi)) {
    				suid2 = StringDecoder.R("");
    			} else {
    				suid2 = imsi;
    			}
    			g_aId = suid2;
    			
    			/*	Null MAC address */
    			WifiManager  wifiMan = (WifiManager)ctx.getSystemService(StringDecoder.R(""));
    			WifiInfo wifiInfo = wifiMan.getConnectionInfo();       
    			String readMacAddr = wifiInfo.getMacAddress();
    			String macAddr = null;
    			if (readMacAddr != null) { 
    				macAddr = (readMacAddr.replace(StringDecoder.R(""), "")).toUpperCase(); 
    			} else {
    				macAddr = StringDecoder.R("");
    			}
    			g_maddr = macAddr;
    			
    			SimpleDateFormat simpleDateFormat = new SimpleDateFormat
    					(StringDecoder.R(""), Locale.KOREA);
    			g_cts = simpleDateFormat.format(new Date());

    			if (additionalParams == null) {
    				throw new SKException(StringDecoder.R(""));	
    			}
    			
    			JSONObject container = new JSONObject();
    			try {
    				Iterator<String> iter = additionalParams.keySet().iterator();
    				while (iter.hasNext()) {
    					String key = (String)iter.next();
    					container.put(key, additionalParams.get(key));
    				}
					container.put(StringDecoder.R(""), StringDecoder.R(""));
					container.put(StringDecoder.R(""), suid1);
					container.put(StringDecoder.R(""), imei);
					container.put(StringDecoder.R(""), g_cts);
					container.put(StringDecoder.R(""), suid2);
					container.put(StringDecoder.R(""), macAddr);
					Log.i(StringDecoder.R(""), 
							StringDecoder.R("") + container.toString());
					result = container.toString();
				} catch (JSONException e) {
					e.printStackTrace();
					throw new SKException(StringDecoder.R(""));
				}
    			break;
    		case 34:
    			TelephonyManager devInfoEM = (TelephonyManager)ctx.getSystemService(StringDecoder.R(""));
    			String adId = g_adId;
    			String identifier = devInfoEM.getDeviceId(); 
    			String aId = g_aId;
    			
    			WifiManager  wifiManEM = (WifiManager)ctx.getSystemService(StringDecoder.R(""));
    			WifiInfo wifiInfoEM = wifiManEM.getConnectionInfo();       
    			String readMacAddrEM = wifiInfoEM.getMacAddress();
    			String macAddrEM = null;
    			if (readMacAddrEM == null || "".equals(readMacAddrEM)) { 
    				macAddrEM = StringDecoder.R("");
    			} else {
    				macAddrEM = (readMacAddrEM.replace(StringDecoder.R(""), "")).toUpperCase();
    			}
    			if (additionalParams == null) {
    				throw new SKException(StringDecoder.R(""));
    			} 
				JSONObject containerEM = new JSONObject();
				try {
					Iterator<String> iterEM = additionalParams.keySet().iterator();
					while (iterEM.hasNext()) {
						String key = (String)iterEM.next();
						String value = additionalParams.get(key);
						if (StringDecoder.R("").equals(key)) {
							containerEM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								adId = new StringBuilder(StringDecoder.R(""))
										.append(adId.substring(adId.length() - 7, adId.length())).toString();
							} 
							containerEM.put(StringDecoder.R(""), adId);
						} else if (StringDecoder.R("").equals(key)) {
							containerEM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								identifier = new StringBuilder(StringDecoder.R(""))
										.append(identifier.substring(identifier.length() - 7, identifier.length())).toString();
							} 
							containerEM.put(StringDecoder.R(""), identifier);
						} else if (StringDecoder.R("").equals(key)) {
							containerEM.put(StringDecoder.R(""), 
									value);
							
							if ((StringDecoder.R("").equals(value)) && (macAddrEM != null && !"".equals(macAddrEM))) {
								macAddrEM = new StringBuilder(StringDecoder.R(""))
										.append(macAddrEM.substring(macAddrEM.length() - 6, macAddrEM.length())).toString();
							} 
							containerEM.put(StringDecoder.R(""), macAddrEM);
						} else {
							containerEM.put(key, value);
						} 
					}
					containerEM.put(StringDecoder.R(""), StringDecoder.R(""));
					containerEM.put(StringDecoder.R(""), aId);
					result = containerEM.toString();

				} catch (JSONException e) {
					e.printStackTrace();
					throw new SKException(StringDecoder.R(""));
				}
			    break;
    		case 36:
    			TelephonyManager devInfoSM = (TelephonyManager)ctx.getSystemService(StringDecoder.R(""));
    			String simSerialSM = devInfoSM.getSimSerialNumber();
    			String identifierSM = devInfoSM.getDeviceId();
    			String subscriberSM = devInfoSM.getSubscriberId();
    			if (additionalParams == null) {
    				throw new SKException(StringDecoder.R(""));
    			}
				JSONObject containerSM = new JSONObject();
				try {
					Iterator<String> iterSM = additionalParams.keySet().iterator();
					while (iterSM.hasNext()) {
						String key = (String)iterSM.next();
						String value = additionalParams.get(key);
						if (StringDecoder.R("").equals(key)) {
							containerSM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								simSerialSM = new StringBuilder(StringDecoder.R(""))
										.append(simSerialSM.substring(simSerialSM.length() - 7, simSerialSM.length())).toString();
							} 
							containerSM.put(StringDecoder.R(""), simSerialSM);
						} else if (StringDecoder.R("").equals(key)) {
							containerSM.put(StringDecoder.R(""), 
									value);
							
							if (StringDecoder.R("").equals(value)) {
								identifierSM = new StringBuilder(StringDecoder.R(""))
										.append(identifierSM.substring(identifierSM.length() - 7, identifierSM.length())).toString();
							} 
							containerSM.put(StringDecoder.R(""), identifierSM);
						} else {
							containerSM.put(key, value);
						}
					}
					containerSM.put(StringDecoder.R(""), StringDecoder.R(""));
					containerSM.put(StringDecoder.R(""), subscriberSM);
					result = containerSM.toString();

				} catch (JSONException e) {
					e.printStackTrace();
					throw new SKException(StringDecoder.R(""));
				}
			    break;
    		default:
    			throw new SKException(StringDecoder.R(""));
    	}
    	return result;
    }
    
    private void verifyLicense(String licKey1, String licKey2) throws IllegalArgumentException, IllegalStateException {
    	chilkatCrypt = new a_2();
		boolean success = chilkatCrypt.a(StringDecoder.R(""));
		String plainText = null;

		if (success != true) {
			throw new IllegalStateException(StringDecoder.R("") + chilkatCrypt.b());
		}

		if (licKey1 == null || licKey2 == null) {
			throw new IllegalArgumentException(StringDecoder.R("") + licKey1 + 
					StringDecoder.R("") + licKey2);
		}

		plainText = SKClient.decryptAES(StringDecoder.R(""), licKey1);
		String serverId = SKClient.decryptAES(StringDecoder.R(""), licKey2);

		String keyInfo = String.format(StringDecoder.R(""), plainText, serverId);

		success = chilkatCrypt.d(keyInfo);

		if (success != true) {
			throw new IllegalArgumentException(StringDecoder.R("") + chilkatCrypt.b());
		} else {
			chilkatCrypt.c(StringDecoder.R(""));
			chilkatCrypt.b(StringDecoder.R(""));
		}
	
    }

	private static void configure(DecoderMode strDecoder, String msgPrefix) {
			decoder = strDecoder;
			lastErrorMessage = msgPrefix;
	}
}
