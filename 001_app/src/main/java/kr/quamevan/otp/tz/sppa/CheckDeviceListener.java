/*
 * Callback receiving a device check's certificate info and its result.
 */
package kr.quamevan.otp.tz.sppa;

import kr.quamevan.otp.tz.result.TzResult;

public interface CheckDeviceListener {
    public void onCheckFinish(String certInfo, TzResult tzResult);
}
