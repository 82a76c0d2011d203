/*
 * Holds push settings as a serializable bean: mostly strings, plus a security-index string and
 * flag, each with a plain getter and setter. Setters store values as given, with no checks, and
 * fields without a default stay null until they are set.
 */
package m.client.push.library.common;

import java.io.Serializable;

public class PushConfigInfo implements Serializable {
	
	/**
	 * Stays at 1L so that instances serialized earlier still deserialize; changing it makes those
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as "3.6", and setVersion replaces it, so getVersion returns whatever was set last.
	 */
	private String mVersion = "3.6";
	
	private String mPushType;
	private String mPropertyPushType;
	private String mPushLog;
	private String mAgentPackageName;
	private String mUpnsClassPath;
	private String mAgentApkName;
	/**
	 * Starts as an empty string, not null, unlike the neighbouring server fields.
	 */
	private String mUpnsServiceType = "";
	private String mReceiverServerUrl;
	private String mUpnsServerUrl;
	private String mGcmSenderId;
	/**
	 * The restart interval and the timeout are held as strings; turning them into numbers is left
	 * to whoever reads them.
	 */
	private String mUpnsRestartInterval;
	private String mPage;
	private String mReceiveConfirmType;
	private String mTimeout;
	/**
	 * getDeviceType returns "mobile" until setDeviceType is called.
	 */
	private String mDeviceType = "mobile";
	
	/**
	 * The customer code starts empty and the server policy starts as "user".
	 */
	private String mCustomerCode = "";
	private String mServerPolicy = "user";
	
	/**
	 * The index string and the boolean flag are set on their own; setting one never changes the
	 * other.
	 */
	private String mSecurityIndexes = "";
	private boolean mIsSecurityIndexes = false;
	
	public boolean getIsSecurityIndexes(){
		
		return mIsSecurityIndexes;
	}

	public void setIsSecurityIndexes(boolean _is_security) {
		
		this.mIsSecurityIndexes = _is_security;
	}
	
	public String getSecurityIndexes(){
		
		return mSecurityIndexes;
	}

	public void setSecurityIndexes(String _security_indexes) {
		
		this.mSecurityIndexes = _security_indexes;
	}
	
	public String getDeviceType() {
		return mDeviceType;
	}

	public void setDeviceType(String _deviceType) {
		this.mDeviceType = _deviceType;
	}

	public String getPushType() {
		return mPushType;
	}

	public void setPushType(String _pushtype) {
		
		this.mPushType = _pushtype;
	}
	
	public String getPropertyPushType() {
		return mPropertyPushType;
	}

	public void setPropertyPushType(String _pushtype) {
		
		this.mPropertyPushType = _pushtype;
	}

	public String getPushLog() {
		return mPushLog;
	}
	
	public void setPushLog(String _push_log) {
		
		this.mPushLog = _push_log;
	}
	
	public String getAgentPackageName() {
		return mAgentPackageName;
	}
	
	public void setAgentPackageName(String _agent_package) {
		
		this.mAgentPackageName = _agent_package;
	}
	
	public String getUpnsClassPath() {
		return mUpnsClassPath;
	}
	
	public void setUpnsClassPath(String _path) {
		
		this.mUpnsClassPath = _path;
	}
	
	public String getAgentApkName() {
		return mAgentApkName;
	}
	
	public void setAgentApkName(String _apk_name) {
		
		this.mAgentApkName = _apk_name;
	}
	
	public String getUpnsServiceType() {
		return mUpnsServiceType;
	}
	
	public void setUpnsServiceType(String _service_type) {
		
		this.mUpnsServiceType = _service_type;
	}
	
	public String getReceiverServerUrl() {
		return mReceiverServerUrl;
	}
	
	public void setReceiverServerUrl(String _server_url) {
		
		this.mReceiverServerUrl = _server_url;
	}
	
	public String getUpnsServerUrl() {
		return mUpnsServerUrl;
	}
	
	public void setUpnsServerUrl(String _upns_server_url) {
		
		this.mUpnsServerUrl = _upns_server_url;
	}
	
	public String getGcmSenderId() {
		return mGcmSenderId;
	}
	
	public void setGcmSenderId(String _senderid) {
		
		this.mGcmSenderId = _senderid;
	}
	
	public String getUpnsRestartInterval() {
		return mUpnsRestartInterval;
	}
	
	public void setUpnsRestartInterval(String _interval) {
		
		this.mUpnsRestartInterval = _interval;
	}
	
	/**
	 * getPushPage and setPushPage read and write mPage.
	 */
	public String getPushPage() {
		return mPage;
	}
	
	public void setPushPage(String _page) {
		
		this.mPage = _page;
	}
	
	public String getReceiveConfirmType() {
		return mReceiveConfirmType;
	}
	
	public void setReceiveConfirmType(String _type) {
		
		this.mReceiveConfirmType = _type;
	}
	
	/**
	 * Returned as stored, so it is null until setTimeout is called.
	 */
	public String getTimeout() {
		return mTimeout;
	}
	
	public void setTimeout(String _time_out) {
		
		this.mTimeout = _time_out;
	}	
	
	public String getVersion() {
		return mVersion;
	}
	
	/**
	 * Overwrites the "3.6" default; passing null makes getVersion return null.
	 */
	public void setVersion(String _version) {
		
		this.mVersion = _version;
	}
	
	public String getCustomerCode() {
		
		return this.mCustomerCode;
	}
	
	public void setCustomerCode(String _customer_code) {
		
		this.mCustomerCode = _customer_code;
	}

	public String getServerPolicy() {
		
		return this.mServerPolicy;
	}
	
	public void setServerPolicy(String _server_policy) {
		
		this.mServerPolicy = _server_policy;
	}
}
