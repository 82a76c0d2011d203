/*
 * Carries the two password error counters of a reply, errCnt and errCntToday, as settable ints
 * that start at 0.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

import app.text.StringDecoder;

public class ctsReqPayPwdResponse extends APIResponse {
  private int errCnt;
  private int errCntToday;
  
  public ctsReqPayPwdResponse() {}
  
  public int getErrCnt()
  {
    return this.errCnt;
  }
  
  public int getErrCntToday()
  {
    return this.errCntToday;
  }
  
  public void setErrCnt(int errCnt)
  {
    this.errCnt = errCnt;
  }
  
  public void setErrCntToday(int errCntToday)
  {
    this.errCntToday = errCntToday;
  }
  

  /**
   * Builds its text by placing errCnt and then errCntToday between fragments returned by
   * StringDecoder calls.
   */
  @Override
  public String toString()
  {
    return StringDecoder.transformInterned("", '\'', '\003') + this.errCnt + 
      StringDecoder.transformInterned("", '\u00df', '\000') + this.errCntToday + StringDecoder.decode("", 'D', 'L', '\002');
  }
}
