/*
 * Keeps an OCSP response and splits it for later lookup: doParse either copies the single
 * responses of a basic response into an array in enumeration order, or keeps the response as raw.
 */
package com.lordara.core.ocsp;

import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class ResponseInfoManager {
  private ResponseDataInfos responseDataInfosLocal = null;
  
  private OCSPResponseType responseType = null;
  
  private SingleResponse[] singleResponse = null;
  
  private SingleResponse singleResponseLocal = null;
  
  private BasicResponse basicResponse = null;
  
  private RAWResponse rawResponse = null;
  
  private int index = 0;
  
  private Enumeration responses = null;
  
  public ResponseInfoManager(OCSPResponseType response) {
    this.responseType = response;
    this.responseDataInfosLocal = new ResponseDataInfos();
  }

  
  /**
   * Sizes the array from size(), so the enumeration must yield no more than that many entries. Any
   * response that is not a BasicResponse is cast to RAWResponse, and other types throw
   * ClassCastException.
   */
  public ResponseDataInfos doParse(OCSPResponseType response) {
    if (response instanceof BasicResponse) {
      this.basicResponse = (BasicResponse)response;
      this.singleResponse = new SingleResponse[this.basicResponse.size()];
      Enumeration responses = this.basicResponse.getResponses();
      int i = 0;
      while (responses.hasMoreElements()) {
        this.singleResponse[i] = (SingleResponse)responses.nextElement();
        i++;
      } 
    } else {
      this.rawResponse = (RAWResponse)response;
    } 
    return null;
  }

  
  public void getStatus(X509Certificate checkCert) {
    getResponseNumber(checkCert);
  }
  
  public SingleResponse getSingleResponse(X509Certificate checkCert) {
    return null;
  }
  
  public void getResponseNumber(X509Certificate checkCert) {
  }
}
