package kr.co.dorrivio.smartpay.model;

import java.io.Serializable;

import app.text.StringDecoder;

/**
 * 티머니 고 지급형선물 발송/수신 내역 정보
 * 
 */
public class TmoneyGiftListInfo implements Serializable {
	/**
	 * 날짜 및 시간
	 */
	private String dateTime;

	/**
	 * 선물금액
	 */
	private int giftAmt;

	/**
	 * 수수료 율
	 */
	private String giftFeeRate;

	/**
	 * 수수료
	 */
	private int giftFee;

	/**
	 * 받는사람 휴대폰 번호
	 */
	private String giftHpNum;

	/**
	 * 선물 메시지
	 */
	private String giftMsg;

	/**
	 * 받는사람 이름
	 */
	private String giftName;

	/**
	 * 송수신 내역 상태값
	 */
	private int giftStatus;

	/**
	 * 보내는사람 티머니 카드 번호
	 */
	private String tmoneyNum;

	public TmoneyGiftListInfo() {

	}
@Override
public String toString() {
	String giftList = StringDecoder.transformInterned("", '\u00fe', '\0');

	return giftList ;
}
	/**
	 * TmoneyNum Getter
	 * @return
	 */
	public String getTmoneyNum() {
		return tmoneyNum;
	}
	/**
	 * TmoneyNum Setter
	 * @param tmoneyNum
	 */
	public void setTmoneyNum(String tmoneyNum) {
		this.tmoneyNum = tmoneyNum;
	}
	
	/**
	 * DateTime Getter
	 * @return
	 */
	public String getDateTime() {
		return dateTime;
	}
	/**
	 * DateTime Setter
	 * @param dateTime
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	
	/**
	 * GiftAmt Getter
	 * @return
	 */
	public int getGiftAmt() {
		return giftAmt;
	}
	/**
	 * GiftAmt Setter 
	 * @param giftAmt
	 */
	public void setGiftAmt(int giftAmt) {
		this.giftAmt = giftAmt;
	}
	
	/**
	 * GiftFeeRate Getter
	 * @return
	 */
	public String getGiftFeeRate() {
		return giftFeeRate;
	}
	/**
	 * GiftFeeRate Setter
	 * @param giftFeeRate
	 */
	public void setGiftFeeRate(String giftFeeRate) {
		this.giftFeeRate = giftFeeRate;
	}
	
	/**
	 * GiftFee Getter
	 * @return
	 */
	public int getGiftFee() {
		return giftFee;
	}
	/**
	 * GiftFee Setter
	 * @param giftFee
	 */
	public void setGiftFee(int giftFee) {
		this.giftFee = giftFee;
	}
	
	/**
	 * GiftHpNum Getter
	 * @return
	 */
	public String getGiftHpNum() {
		return giftHpNum;
	}
	/**
	 * GiftHpNum Setter
	 * @param giftHpNum
	 */
	public void setGiftHpNum(String giftHpNum) {
		this.giftHpNum = giftHpNum;
	}
	
	/**
	 * GiftMsg Getter
	 * @return
	 */
	public String getGiftMsg() {
		return giftMsg;
	}
	/**
	 * GiftMsg Setter
	 * @param giftMsg
	 */
	public void setGiftMsg(String giftMsg) {
		this.giftMsg = giftMsg;
	}

	/**
	 * GiftName Getter
	 * @return
	 */
	public String getGiftName() {
		return giftName;
	}
	/**
	 * GiftName Setter
	 * @param giftName
	 */
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	
	public int getGiftStatus() {
		return giftStatus;
	}

	public void setGiftStatus(int giftStatus) {
		this.giftStatus = giftStatus;
	}
	
	
}
