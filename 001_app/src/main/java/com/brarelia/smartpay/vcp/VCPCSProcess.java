package com.brarelia.smartpay.vcp;

/**
 * The phone card's (VCP) payment processing: the application transaction counter of the current
 * account. A new account starts it over at 0.
 */
public class VCPCSProcess {

    public static int ATC = 0;
}
