package kr.co.dorrivio.smartpay.model;

/**
 * A card of the user's app card as the server lists it (GetListBrareLia): id, nick name, masked
 * number, image and the credit/check kind (2: not usable for payments here).
 */
public class Card {

    private int cardID;
    private String cardNick;
    private String cardNum;
    private String cardImgURL;
    private int chkCreC;

    public int getCardID() {
        return cardID;
    }

    public String getCardNick() {
        return cardNick;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardImgURL() {
        return cardImgURL;
    }

    public int getChkCreC() {
        return chkCreC;
    }

    @Override
    public String toString() {
        return "Card{cardID=" + cardID + ", cardNick=" + cardNick + ", cardNum=" + cardNum + ", chkCreC=" + chkCreC + "}";
    }
}
