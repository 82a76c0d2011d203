/*
 * Plain holder of five public string fields, with no logic or validation.
 */
package app.payment;

public class ResultPayload {
    public String cardNum;
    public String callbackData;
    public String tokenValue;
    public String resultCode;
    public String resultMessage;

}
