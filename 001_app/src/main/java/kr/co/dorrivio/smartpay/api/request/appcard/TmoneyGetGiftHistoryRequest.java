package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 티머니 이용권 조회 M
 */
public class TmoneyGetGiftHistoryRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String fromDate;
	@Expose
	private int nextKey;
	@Expose
	private String toDate;

	public TmoneyGetGiftHistoryRequest(Context context) throws SCException {
		super(context);
	}

	/**
	 * @return the fromDate
	 */
	public String getFromDate() {
		return fromDate;
	}

	/**
	 * @return the nextKey
	 */
	public int getNextKey() {
		return nextKey;
	}

	@Override
	protected String getTargetObject() {

		return StringDecoder.decode("", '\u0094', '\u00f7', '\u0003');
	}

	/**
	 * @return the toDate
	 */
	public String getToDate() {
		return toDate;
	}

	/**
	 * @param fromDate
	 *            the fromDate to set
	 */
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @param nextKey
	 *            the nextKey to set
	 */
	public void setNextKey(int nextKey) {
		this.nextKey = nextKey;
	}

	/**
	 * @param toDate
	 *            the toDate to set
	 */
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

}
