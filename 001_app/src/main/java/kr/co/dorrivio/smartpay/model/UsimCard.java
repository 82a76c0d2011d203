package kr.co.dorrivio.smartpay.model;

import java.io.Serializable;

import app.text.StringDecoder;

/**
 * USIM 카드 (발급단종 목록)
 * 
 */
public class UsimCard implements Serializable {
	private static final long serialVersionUID = -3329967403096220284L;

	/**
	 * 카드 실번호
	 */
	private String cardNum;

	private int cardID;
	/**
	 * 카드별명
	 */
	private String cardNick;

	/**
	 * 카드 사용가능여부
	 */
	private boolean enabled;

	/**
	 * 대표카드 설정 여부
	 */
	private int isMain;
	private boolean isChecked;

	/**
	 * 암호화 된 카드번호
	 */
	private String encCardNum;

	/**
	 * CVC 정보
	 */
	private String cardEncCvc;

	/**
	 * 결제 카드 AID 정보
	 */
	private String cardAid;

	/**
	 * 카드 이미지 URL
	 */
	private String cardImgURL;

	private String cardImgName;

	/**
	 * 카드 유효기간 (월)
	 */
	private String cardMonth;

	/**
	 * 카드 유효기간 (연)
	 */
	private String cardYear;

	public UsimCard() {
	}

	public String getEncCardNum() {
		return encCardNum;
	}

	public void setEncCardNum(String encCardNum) {
		this.encCardNum = encCardNum;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	/**
	 * CardNum Getter
	 * @return
	 */
	public String getCardNum() {
		return cardNum;
	}
	/**
	 * CardNum Setter
	 * @param cardNum
	 */
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public int getCardID() {
		return cardID;
	}
	/**
	 * CardID Setter
	 * @param cardID
	 */
	public void setCardID(int cardID) {
		this.cardID = cardID;
	}

	/**
	 * CardNick Getter
	 * @return
	 */
	public String getCardNick() {
		return cardNick;
	}
	/**
	 * CardNick Setter
	 * @param cardNick
	 */
	public void setCardNick(String cardNick) {
		this.cardNick = cardNick;
	}

	/**
	 * Enabled Getter
	 * @return
	 */
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * Enabled Setter
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * IsMain Getter
	 * @return
	 */
	public int getIsMain() { return isMain; }
	/**
	 * IsMain Setter
	 * @param isMain
	 */
	public void setIsMain(int isMain) { this.isMain = isMain; }

	/**
	 * CardImgURL Getter
	 * @return
	 */
	public String getCardImgURL() {
		return cardImgURL;
	}
	/**
	 * Set Card Image URL
	 * @param cardImgURL
	 */
	public void setCardImgURL(String cardImgURL) { this.cardImgURL = cardImgURL; }


	/**
	 * CardImgName Getter
	 * @return
	 */
	public String getCardImgName() {
		return cardImgName;
	}
	/**
	 * Set Card Image Name
	 * @param cardImgName
	 */
	public void setCardImgName(String cardImgName) { this.cardImgName = cardImgName; }

	/**
	 * CardEncCvc Getter
	 * @return
	 */
	public String getCardEncCvc() {
		return cardEncCvc;
	}
	/**
	 * Set Card Enc Cvc
	 * @param cardEncCvc
	 */
	public void setCardEncCvc(String cardEncCvc) { this.cardEncCvc = cardEncCvc; }

	/**
	 * Card Aid Getter
	 * @return
	 */
	public String getCardAid() {
		return cardAid;
	}
	/**
	 * Card Aid Setter
	 * @param cardAid
	 */
	public void setCardAid(String cardAid) {
		this.cardAid = cardAid;
	}

	/**
	 * CardMonth Getter
	 * @return
	 */
	public String getCardMonth() {
		return cardMonth;
	}
	/**
	 * CardMonth Setter
	 * @param cardMonth
	 */
	public void setCardMonth(String cardMonth) {
		this.cardMonth = cardMonth;
	}

	/**
	 * CardYear Getter
	 * @return
	 */
	public String getCardYear() {
		return cardYear;
	}
	/**
	 * CardYear Setter
	 * @param cardYear
	 */
	public void setCardYear(String cardYear) {
		this.cardYear = cardYear;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append(StringDecoder.transformInterned("", '¢', '\u0004')).append(cardNum).append(StringDecoder.decode("", 'Ô', '³', '\u0001')).append(cardID);
		sb.append(StringDecoder.transformInterned("", 'Ê', '\u0002')).append(cardNick).append(StringDecoder.transformInterned("", 't', '\u0003')).append(enabled);
		sb.append(StringDecoder.transformInterned("", 'Ü', '\u0000')).append(isMain).append(StringDecoder.decode("", 'Æ', '\u0083', '\u0003')).append(isChecked);
		sb.append(StringDecoder.decode("", '\u009d', 'ó', '\u0003')).append(encCardNum).append(StringDecoder.decode("", '\u00b5', ' ', '\u0000'));
		sb.append(StringDecoder.transformInterned("", 'l', '\u0000')).append(cardImgURL).append(StringDecoder.decode("", '\u009a', ']', '\u0002'));

		return sb.toString();
	}
}
