/*
 * Mutable holder with a public no-argument constructor and a getter and setter for each of its ten
 * fields; it does no validation, conversion or computation, so every getter returns exactly what
 * the matching setter last stored.
 */
package kr.co.dorrivio.smartpay.model;

public class TMoneyUserInfo {
    /**
     * The int fields code, balance and loadAmount read as 0 until set, because Java
     * zero-initialises them, so an unset value looks the same as a stored 0.
     */
    private int code;
    private String message;
    private int balance;
    private int loadAmount;
    /**
     * String fields read as null until set, and their setters store null or any text unchanged.
     */
    private String join;
    private String joinApp;
    private String joinAction;

    private String autoType;
    private String autoTypeDetail;
    private String cardID;

    /**
     * Leaves every field at its default, so values only arrive through the setters.
     */
    public TMoneyUserInfo() {
    }

    public String getAutoType() {
        return autoType;
    }

    public String getAutoTypeDetail() {
        return autoTypeDetail;
    }

    public int getBalance() {
        return this.balance;
    }

    public String getCardID() {
        return cardID;
    }

    public int getCode() {
        return code;
    }

    public String getJoin() {
        return join;
    }

    public String getJoinAction() {
        return this.joinAction;
    }

    public String getJoinApp() {
        return joinApp;
    }

    public int getLoadAmount() {
        return this.loadAmount;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public void setAutoTypeDetail(String autoTypeDetail) {
        this.autoTypeDetail = autoTypeDetail;
    }

    /**
     * Any int, including a negative one, is stored without a check.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public void setJoinAction(String joinAction) {
        this.joinAction = joinAction;
    }

    public void setJoinApp(String joinApp) {
        this.joinApp = joinApp;
    }

    public void setLoadAmount(int loadAmount) {
        this.loadAmount = loadAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
