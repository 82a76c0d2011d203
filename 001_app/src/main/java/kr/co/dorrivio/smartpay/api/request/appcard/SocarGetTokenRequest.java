package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 쏘카FIDO토큰 발급 M
 */
public class SocarGetTokenRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String appcFidoRqSceId; // FIDO인증: 요청 Service Center ID
	@Expose
	private String appcFidoSvTsId; // FIDO인증: Server Timestamp
	@Expose
	private String appcFidoZcd;
	@Expose
	private int ctsZcd;
	@Expose
	private String memNum; // 멤버쉽 회원번호
	@Expose
	private String smartPwd;
	@Expose
	private String trId; // 거래 ID

	public SocarGetTokenRequest(Context context) throws SCException {
		super(context);
	}

	/**
	 * @return the appcFidoRqSceId
	 */
	public String getAppcFidoRqSceId() {
		return appcFidoRqSceId;
	}

	/**
	 * @return the appcFidoSvTsId
	 */
	public String getAppcFidoSvTsId() {
		return appcFidoSvTsId;
	}

	/**
	 * @return the appcFidoZcd
	 */
	public String getAppcFidoZcd() {
		return appcFidoZcd;
	}

	/**
	 * @return the ctsZcd
	 */
	public int getCtsZcd() {
		return ctsZcd;
	}

	/**
	 * @return the memNum
	 */
	public String getMemNum() {
		return memNum;
	}

	/**
	 * @return the smartPwd
	 */
	public String getSmartPwd() {
		return smartPwd;
	}

	@Override
	public String getTargetObject() {

		return StringDecoder.decode("", '\u001b', '&', '\0');
	}

	public String getTrId() {
		return trId;
	}

	/**
	 * @param appcFidoRqSceId
	 *            the appcFidoRqSceId to set
	 */
	public void setAppcFidoRqSceId(String appcFidoRqSceId) {
		this.appcFidoRqSceId = appcFidoRqSceId;
	}

	/**
	 * @param appcFidoSvTsId
	 *            the appcFidoSvTsId to set
	 */
	public void setAppcFidoSvTsId(String appcFidoSvTsId) {
		this.appcFidoSvTsId = appcFidoSvTsId;
	}

	/**
	 * @param appcFidoZcd
	 *            the appcFidoZcd to set
	 */
	public void setAppcFidoZcd(String appcFidoZcd) {
		this.appcFidoZcd = appcFidoZcd;
	}

	/**
	 * @param ctsZcd
	 *            the ctsZcd to set
	 */
	public void setCtsZcd(int ctsZcd) {
		this.ctsZcd = ctsZcd;
	}

	/**
	 * @param memNum
	 *            the memNum to set
	 */
	public void setMemNum(String memNum) {

		this.memNum = memNum;
	}

	/**
	 * @param smartPwd
	 *            the smartPwd to set
	 */
	public void setSmartPwd(String smartPwd) {
		this.smartPwd = smartPwd;
	}

	public void setTrId(String trId) {
		this.trId = trId;
	}

}
