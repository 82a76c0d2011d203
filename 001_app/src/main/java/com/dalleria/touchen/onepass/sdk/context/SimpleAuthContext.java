/*
 * Builds the JSON for a "simpleCert" request from phone, SIM and device details read when toJson
 * runs; only the transaction id comes from the caller, through setTrId.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.dalleria.touchen.onepass.sdk.common.DeviceInfo;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleAuthContext implements SdkContext {

	public static final String COMMAND = "simpleCert";

	private String mTrId;
	private String mHpNum;
	private String mTeletype;
	private String mDeviceImei;
	private String mModel;
	private String mOsKind;
	private String mUiccid;

	/**
	 * Needed by every lookup in toJson, so it must not be null when toJson is called.
	 */
	private Context mContext;

	public SimpleAuthContext(Context context) {
		mContext = context;
	}

	/**
	 * Each call refreshes the device fields before building the JSON, so the values can differ
	 * between calls.
	 */
	public String toJson() {
		String returnJson = "";
		DeviceInfo deviceInfo = new DeviceInfo(mContext);
		try{
			TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(GetUAFRequest.decodeString(""));
			mHpNum = deviceInfo.getPhoneNumber();
			mUiccid = telManager.getSimSerialNumber();
			String externalStorageState = deviceInfo.getCarrierStatus();
			// Keeps only the first character of the carrier status, e.g. "XYZ" gives "X"; null or
			// empty gives "".
			if (externalStorageState!=null && !externalStorageState.isEmpty()) {
				mTeletype = externalStorageState.substring(0, 1);
			} else {
				mTeletype = "";
			}
		} catch(Exception e) {
			Logger2.logMessage(ReturnUAFRequest.decodeString("") + e.getMessage());
		}
		mDeviceImei = DeviceSession.readTelephonyDeviceId(mContext);
		mModel = Build.MODEL;
		mOsKind = "1";
		try {
			JSONObject dataObject = new JSONObject();
			dataObject.put("command", COMMAND);
			dataObject.put("", mTrId);
			dataObject.put("hpNum", mHpNum);
			dataObject.put("uiccid", mUiccid);
			dataObject.put("deviceImei", DeviceSession.readTelephonyDeviceId(mContext));
			dataObject.put("teleType", mTeletype);
			dataObject.put("model", mModel);
			dataObject.put("osKind", mOsKind);

			returnJson = dataObject.toString();

		} catch (JSONException e) {

		}

		return returnJson;

	}

	/**
	 * trId Setter
	 *
	 * @param trId trId
	 */
	public void setTrId(String trId) {
		mTrId = trId;
	}
}
