package kr.co.dorrivio.smartpay.model;

import java.io.Serializable;

import app.text.StringDecoder;

/**
 * 티머니 고 이름 히스토리
 *
 */
public class TmoneyGiftNameHistory implements Serializable  { //이름과 번호를 가지고 있는 객체
	public TmoneyGiftNameHistory() {

	}
	
	@Override
	public String toString() {
		String giftNameHst = StringDecoder.decode("", '\u00f4', '9', '\u0001');
		
		return giftNameHst ;
		
	}

	/**
	 * 받는사람 휴대폰 번호
	 */
	private String giftHpNum;

	/**
	 * 받는사람 이름
	 */
	private String giftName;
	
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
	
}
