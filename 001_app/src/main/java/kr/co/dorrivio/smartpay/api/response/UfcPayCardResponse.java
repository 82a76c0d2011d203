/*
 * Holds the fields of a card payment reply as a plain mutable bean on top of APIResponse. The
 * fields are card nickname and number, two error counters, the paid amount in both numeric and
 * text form, a local-type flag, a registration date, a store name, and the engYcd, pdNm and nsMsCn
 * values. Every member is a bare getter or setter with no checks, so any field left unset reads as
 * null or 0.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class UfcPayCardResponse extends APIResponse {
	private String cardNick;
    private String cardNum;
    private int errCnt;
    private int errCntToday;
    /**
     * Stored as a long, unlike the int payAmount in payCardWithTouchOnCardAuthResponse. It is kept
     * apart from strPayAmount, and neither setter updates the other.
     */
    private long payAmount;
    private int isLocalType;
    private String regDate;
    
    public String getCardNick()
  {
    return this.cardNick;
  }
  
  public String getCardNum()
  {
    return this.cardNum;
  }
  
  public int getErrCnt()
  {
    return this.errCnt;
  }
  
  public int getErrCntToday()
  {
    return this.errCntToday;
  }
  
  public int getIsLocalType() {
	  return isLocalType;
  }
  
  public long getPayAmount() {
	  return payAmount;
  }
  
  public String getRegDate() {
	  return regDate;
  }
  
  public void setCardNick(String cardNick)
  {
    this.cardNick = cardNick;
  }
  
  public void setCardNum(String cardNum)
  {
    this.cardNum = cardNum;
  }
  
  public void setErrCnt(int errCnt)
  {
    this.errCnt = errCnt;
  }
  
  public void setErrCntToday(int errCntToday)
  {
    this.errCntToday = errCntToday;
  }
  
  public void setIsLocalType(int newData) {
	  this.isLocalType = newData;
  }
  
  public void setPayAmount(long newData) {
	  this.payAmount = newData;
  }
  
  public void setRegDate(String newData) {
	  this.regDate = newData;
  }
  
  private String engYcd;
  private String strPayAmount;
  private String storeName;
  public String getEngYcd()
  {
	  return engYcd;
  }
  
  public void setEngYcd(String s)
  {
	  engYcd = s;
  }
  
  private String pdNm;
  private int nsMsCn;
  
  public String getPdNm() {
	  return pdNm;
  }
  
  public int getNsMsCn() {
	  return nsMsCn;
  }
  
  public void setPdNm(String s) {
	  pdNm = s;
  }
  public void setNsMsCn(int i) {
	  nsMsCn = i;
  }
  
  /**
   * Reads strPayAmount, not payAmount, so the text amount and the numeric amount can differ.
   */
  public String getNewPayAmount() {
	  return strPayAmount;
  }
  
  public void setNewPayAmount(String s) {
	  strPayAmount = s;
  }
  
  public String getStoreName()
	{
		return storeName;
	}

	public void setStoreName(String s)
	{
		storeName = s;
	}
}
