/*
 * Callback passed to getSuid, receiving the result as a string.
 */
package kr.quamevan.otp.tz.sppa.mideria;

public interface GetSuidListener {
    public void result(String suid);
}
