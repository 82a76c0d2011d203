package app.payment;

import app.text.StringDecoder;
import java.io.Serializable;

public class CardInfo implements Serializable {
	private String cardAlias = null;
    private String cardNumber = null;
	private String holderName = null;
	private String phone = null;
	private int resultCode = -1;
	private String sessionId = null;
	private String token = null;
	private String name = null;
	private String address = null;
	private String pinCode = null;
	private String authKey = null;
	private String deviceId = null;
	private String otpCode = null;
	private String memo = null;
	private String signature = null;
	private String serial = null;
	private String tag = null;
	private String code = null;
	private String mobile = null;
	private String ticket = null;
	private String remark = null;
	private String password = null;
	private String hash = null;
	private boolean verified = false;
    private boolean enabled = false;

    public String getSessionId() { return sessionId; }

    public void setTicket(String ticket) {
        // strips every match of the encoded pattern from the ticket
        this.ticket = ticket.replaceAll(StringDecoder.decode("", '\u00cd', '\u0002'), "");
    }

    public void setRemark(String str) { this.remark = str; }

    public String getHolderName() { return holderName; }

    public void setEnabled(boolean b) { this.enabled = b; }

    public void setToken(String str) { this.token = str; }

    public String getName() { return name; }
    public String getOtpCode() { return otpCode; }
    public void setCardNumber(String str) { this.cardNumber = str; }
    public int getResultCode() { return this.resultCode; }
    public void setDeviceId(String str) { this.deviceId = str; }
    public void setSignature(String str) { this.signature = str; }
    public String getPhone() { return phone; }
    public String getAddress() { return address; }
    public void setMobile(String str) { this.mobile = str; }
    public boolean isVerified() { return verified; }
    public void setOtpCode(String str) { this.otpCode = str; }
    public void setMemo(String str) { this.memo = str; }
    public String getCardAlias() { return this.cardAlias; }
    public String getTag() { return tag; }
    public void setHash(String str) { this.hash = str; }
    public String getCode() { return code; }
    public void setSerial(String str) { this.serial = str; }
    public void setPinCode(String str) { this.pinCode = str; }
    public String getPassword() { return this.password; }
    public String getHash() { return hash; }
    public void setPhone(String str) { this.phone = str; }
    public boolean isEnabled() { return this.enabled; }
    public String getRemark() { return remark; }

    public void setAuthKey(String str) { this.authKey = str; }

    public void setResultCode(int i) { this.resultCode = i; }
    public String getPinCode() { return pinCode; }
    public String getDeviceId() { return deviceId; }
    public void setSessionId(String str) { this.sessionId = str; }
    public String getMemo() { return memo; }
    public void setTag(String str) { this.tag = str; }
    public void setName(String str) { this.name = str; }
	public String getMobile() { return mobile; }

    public String getAuthKey() { return authKey; }

    public void setPassword(String str) { this.password = str; }
    public String getToken() { return token; }
    public void setVerified(boolean b) { this.verified = b; }
    public void setCode(String str) { this.code = str; }
    public String getTicket() { return ticket; }
	public String getSerial() { return serial; }
    public void setAddress(String str) { this.address = str; }
    public String getSignature() { return signature; }
    public void setHolderName(String str) { this.holderName = str; }

    public void setCardAlias(String str) { this.cardAlias = str; }

    public String getCardNumber() { return cardNumber; }

	@Override
	public String toString() {
        String text = StringDecoder.decodeKeyed("", '\u00e2', '\u00d6', '\0') + this.signature;
        text += StringDecoder.decodeKeyed("", '\u00af', '\u0003', '\u0003') + this.ticket;
        text += StringDecoder.decodeKeyed("", '\u007f', '\u00be', '\u0003') + this.cardNumber;
        text += StringDecoder.decode("", '\u00e7', '\0');
		return text;
	}
}
