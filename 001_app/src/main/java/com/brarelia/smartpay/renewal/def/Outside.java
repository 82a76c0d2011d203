package com.brarelia.smartpay.renewal.def;

/**
 * Where the app goes once it has started, when another app, a notification or a dialog asked for a
 * screen (SHSmartPay.outside).
 */
public enum Outside {
    to_pushdetail, to_pwChange, to_pwUnlock
}
