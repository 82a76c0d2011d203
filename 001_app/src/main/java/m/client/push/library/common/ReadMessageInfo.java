package m.client.push.library.common;

import java.io.Serializable;

/**
 * What a receive or read confirmation of a push message sends to the receiver server.
 */
public class ReadMessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appId = "";
	private String badgeNo = "";
	private String cuid = "";
	private String dbIn = "";
	private String msgUniqueKey = "";
	private String pnsid = "";
	private String psid = "";
	private String receivertServerUrl = "";
	private String sendDate = "";
	private String senderCode = "";
	private String seqNo = "";
	private String status = "";
	private String version = "";
	private String currentBadgeNo = "";
	private String upnsServerUrl = "";
	private String upnsRestartInterval = "";

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getBadgeNo() {
		return badgeNo;
	}

	public void setBadgeNo(String badgeNo) {
		this.badgeNo = badgeNo;
	}

	public String getCuid() {
		return cuid;
	}

	public void setCuid(String cuid) {
		this.cuid = cuid;
	}

	public String getDbIn() {
		return dbIn;
	}

	public void setDbIn(String dbIn) {
		this.dbIn = dbIn;
	}

	public String getMsgUniqueKey() {
		return msgUniqueKey;
	}

	public void setMsgUniqueKey(String msgUniqueKey) {
		this.msgUniqueKey = msgUniqueKey;
	}

	public String getPnsid() {
		return pnsid;
	}

	public void setPnsid(String pnsid) {
		this.pnsid = pnsid;
	}

	public String getPsid() {
		return psid;
	}

	public void setPsid(String psid) {
		this.psid = psid;
	}

	public String getReceivertServerUrl() {
		return receivertServerUrl;
	}

	public void setReceivertServerUrl(String receivertServerUrl) {
		this.receivertServerUrl = receivertServerUrl;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSenderCode() {
		return senderCode;
	}

	public void setSenderCode(String senderCode) {
		this.senderCode = senderCode;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCurrentBadgeNo() {
		return currentBadgeNo;
	}

	public void setCurrentBadgeNo(String currentBadgeNo) {
		this.currentBadgeNo = currentBadgeNo;
	}

	public String getUpnsServerUrl() {
		return upnsServerUrl;
	}

	public void setUpnsServerUrl(String upnsServerUrl) {
		this.upnsServerUrl = upnsServerUrl;
	}

	public String getUpnsRestartInterval() {
		return upnsRestartInterval;
	}

	public void setUpnsRestartInterval(String upnsRestartInterval) {
		this.upnsRestartInterval = upnsRestartInterval;
	}
}
