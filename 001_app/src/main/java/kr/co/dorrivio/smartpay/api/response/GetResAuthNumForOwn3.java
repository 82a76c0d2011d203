/*
 * Response holder for an API call, carrying an integer SMS id and a session id string, read and
 * written through plain accessors.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetResAuthNumForOwn3 extends APIResponse
{
    /**
     * Stays 0 until setSmsID is called.
     */
    private int smsID;
    private String sessionID;


    public String getSessionID()
    {
        return sessionID;
    }

    public int getSmsId()
    {
        return smsID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public void setSmsID(int smsID)
    {
        this.smsID = smsID;
    }

}
