/*
 * Holds three card-detail strings (nickname, expiry date and card-number image) on top of the
 * APIResponse base, with plain getters and setters that store and return each value without any
 * checks.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetNPCardDetailResponse extends APIResponse{
	//1. 필드
	
	//2. 카드 닉네임
	private String cardNick;
	//3. 유효기간
	private String expDate;
	//4. 카드 이미지
	private String cardNumImg;
	
	//5. Getter/Setter
	public String getCardNick() {
		return cardNick;
	}
	public String getCardNumImg() {
		return cardNumImg;
	}
	public String getExpDate() {
		return expDate;
	}
	public void setCardNick(String cardNick) {
		this.cardNick = cardNick;
	}
	public void setCardNumImg(String cardNumImg) {
		this.cardNumImg = cardNumImg;
	}
	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}
	
	//6. Constructor
	public GetNPCardDetailResponse() {
		// Delegates only to the APIResponse no-argument constructor, so all three fields start out
		// null until their setters run.
		super();
	}
	
	
}
