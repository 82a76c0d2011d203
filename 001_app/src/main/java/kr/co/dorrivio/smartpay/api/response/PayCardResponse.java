/*
 * Carries one card payment record from an API response: card number and name, store, amount,
 * registration date, a local-type value and two error counters. Fields are set and read through
 * plain accessor pairs with no derivation between them. The int and long fields default to 0 and
 * the String fields to null until set.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class PayCardResponse extends APIResponse {
	private String engYcd;
	private String cardNum; //카드번호
	private String cardNick; //카드명
	private String storeName; //매장명
	/**
	 * The amount lives twice, as this long and as strPayAmount below, and neither setter updates
	 * the other. For example, setPayAmount(15000) leaves getNewPayAmount() returning whatever
	 * string was set before, or null.
	 */
	private long payAmount; //결제금액
	private String strPayAmount; //결제금액 - String처리
	private String regDate;
	/**
	 * isLocalType is an int rather than a boolean; the class gives no meaning to particular values
	 * and stores any int.
	 */
	private int isLocalType;
	/**
	 * errCnt and errCntToday are independent counters; the class neither increments them nor keeps
	 * errCntToday at or below errCnt.
	 */
	private int errCnt;
	private int errCntToday;
	
	
	public PayCardResponse() {
		super();
	}


	public String getCardNick() {
		try {
			return this.cardNick;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.cardNick;
	}


	public String getCardNum() {
		try {
			return this.cardNum;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.cardNum;
	}


	public String getEngYcd() {
		try {
			return this.engYcd;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.engYcd;
	}


	public int getErrCnt() {
		try {
			return this.errCnt;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.errCnt;
	}


	public int getErrCntToday() {
		try {
			return this.errCntToday;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.errCntToday;
	}


	public int getIsLocalType() {
		return isLocalType;
	}


	/**
	 * The NewPayAmount getter and setter are the only accessors for strPayAmount, so there is no
	 * getStrPayAmount to look for.
	 */
	public String getNewPayAmount() {
		try {
			return this.strPayAmount;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.strPayAmount;
	}


	public long getPayAmount() {
		try {
			return this.payAmount;
		}catch(Exception e) {
			e.toString();
		}
		
		return payAmount;
	}


	public String getRegDate() {
		try {
			return this.regDate;
		}catch(Exception e) {
			e.toString();
		}
		
		return this.regDate;
	}
	


	public String getStoreName() {
		try {
			return this.storeName;
		}catch(Exception e) {
			e.toString();
		}
		
		return storeName;
	}


	public void setCardNick(String cardNick) {
		try {
			this.cardNick = cardNick;
		}catch(Exception e) {
			e.toString();
		}
	}


	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}


	public void setEngYcd(String engYcd) {
		try {
			this.engYcd = engYcd;
		}catch(Exception e) {
			e.toString();
		}
	}


	public void setErrCnt(int errCnt) {
		try {
			this.errCnt = errCnt;
		}catch(Exception e) {
			e.toString();
		}
	}


	public void setErrCntToday(int errCntToday) {
		try {
			this.errCntToday = errCntToday;
		}catch(Exception e) {
			e.toString();
		}
		
	}


	public void setIsLocalType(int isLocalType) {
		try {
			this.isLocalType = isLocalType;
		}catch(Exception e) {
			e.toString();
		}
	}


	public void setNewPayAmount(String strPayAmount) {
		try {
			this.strPayAmount = strPayAmount;
		}catch(Exception e) {
			e.toString();
		}
		
	}


	public void setPayAmount(long payAmount) {
		this.payAmount = payAmount;
	}


	public void setRegDate(String regDate) {
		try {
			this.regDate = regDate;
		}catch(Exception e) {
			e.toString();
		}
	}


	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	
	
}
