/*
 * Holds the result of a gift-send step on top of the API response base: card, store, date and
 * amount values plus error counters, each set and read through its own accessor with no checks or
 * conversion.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

@SuppressWarnings("unused")
public class TmoneySendGiftCompResponse extends APIResponse {
	private String cardNum;
	private String cardNick;
	/**
	 * Text form of the amount, reached through getNewPayAmount and setNewPayAmount. It is stored
	 * apart from payAmount, and neither value is computed from the other, so the two can disagree.
	 */
	private String strPayAmount;
	private long payAmount;
	private String storeName;
	private String regDate;
	private String engYcd;
	/**
	 * errCnt and errCntToday are separate counters with no link between them in this class. Both
	 * stay 0 until a setter runs.
	 */
	private int errCnt;
	private int errCntToday;
	private int isLocalType;
	
	/**
	 * Leaves every field at its default: null for the strings, 0 for the numbers.
	 */
	public TmoneySendGiftCompResponse() {
		
	}

	public String getCardNick() {
		return cardNick;
	}

	public String getCardNum() {
		return cardNum;
	}

	public String getEngYcd() {
		return engYcd;
	}

	public int getErrCnt() {
		return errCnt;
	}

	public int getErrCntToday() {
		return errCntToday;
	}

	public int getIsLocalType() {
		return isLocalType;
	}
	
	public String getNewPayAmount() {
		return strPayAmount;
	}
	
	public long getPayAmount() {
		return payAmount;
	}

	public String getRegDate() {
		return regDate;
	}

	public String getStoreName() {
		return storeName;
	}	

	public void setCardNick(String cardNick) {
		this.cardNick = cardNick;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setEngYcd(String engYcd) {
		this.engYcd = engYcd;
	}

	public void setErrCnt(int errCnt) {
		this.errCnt = errCnt;
	}

	public void setErrCntToday(int errCntToday) {
		this.errCntToday = errCntToday;
	}

	public void setIsLocalType(int isLocalType) {
		this.isLocalType = isLocalType;
	}
	
	public void setNewPayAmount(String payAmount) {
		this.strPayAmount = payAmount;
	}
	
	public void setPayAmount(long payAmount) {
		this.payAmount = payAmount;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}	
}
