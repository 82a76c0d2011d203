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
    /** chosen in a card list on the screen (not from the server) */
    private boolean checked;
    /** chosen to pay as a VISA (phone) card in a card list on the screen */
    private boolean visaChecked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisaChecked() {
        return visaChecked;
    }

    public void setVisaChecked(boolean visaChecked) {
        this.visaChecked = visaChecked;
    }

    @Override
    public String toString() {
        return "Card{cardID=" + cardID + ", cardNick=" + cardNick + ", cardNum=" + cardNum + ", chkCreC=" + chkCreC + "}";
    }
}
