/*
 * Single-method callback that receives a string of bridge data.
 */
package com.brarelia.smartpay.web.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
