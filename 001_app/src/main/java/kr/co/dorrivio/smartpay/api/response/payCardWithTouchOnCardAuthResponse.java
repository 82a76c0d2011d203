/*
 * Holds a card payment reply as a mutable bean on top of APIResponse. It has the same fields as
 * UfcPayCardResponse except pdNm and nsMsCn. Getters and setters pass values straight through with
 * no validation, so any field left unset reads as null or 0.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class payCardWithTouchOnCardAuthResponse extends APIResponse {
  private String cardNick;
  
  private String cardNum;
  
  private String regDate;
  
  private int errCnt;
  
  private int errCntToday;
  
  /**
   * An int here, so amounts above 2,147,483,647 cannot be held, whereas UfcPayCardResponse keeps
   * payAmount as a long.
   */
  private int payAmount;
  
  private String engYcd;
  
  private String strPayAmount;
  
  private String storeName;
  
  private int isLocalType;
  
  public int getErrCnt() {
    return this.errCnt;
  }
  
  public int getErrCntToday() {
    return this.errCntToday;
  }
  
  public int getPayAmount() {
    return this.payAmount;
  }
  
  public String getRegDate() {
    return this.regDate;
  }
  
  public void setErrCnt(int errCnt) {
    this.errCnt = errCnt;
  }
  
  public void setErrCntToday(int errCntToday) {
    this.errCntToday = errCntToday;
  }
  
  public void setPayAmount(int payAmount) {
    this.payAmount = payAmount;
  }
  
  public void setRegDate(String regDate) {
    this.regDate = regDate;
  }
  
  public String getStoreName() {
    return this.storeName;
  }
  
  public void setStoreName(String s) {
    this.storeName = s;
  }
  
  public String getCardNick() {
    return this.cardNick;
  }
  
  public String getCardNum() {
    return this.cardNum;
  }
  
  public void setCardNick(String cardNick) {
    this.cardNick = cardNick;
  }
  
  public void setCardNum(String cardNum) {
    this.cardNum = cardNum;
  }
  
  public String getEngYcd() {
    return this.engYcd;
  }
  
  public void setEngYcd(String s) {
    this.engYcd = s;
  }
  
  /**
   * Returns strPayAmount, the text amount, which is set separately from the numeric payAmount and
   * is never derived from it.
   */
  public String getNewPayAmount() {
    return this.strPayAmount;
  }
  
  public void setNewPayAmount(String s) {
    this.strPayAmount = s;
  }
  
  public int getIsLocalType() {
    return this.isLocalType;
  }
  
  public void setIsLocalType(int newData) {
    this.isLocalType = newData;
  }
}
