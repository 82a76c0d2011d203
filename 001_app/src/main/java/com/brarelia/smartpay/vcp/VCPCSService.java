package com.brarelia.smartpay.vcp;

/**
 * The phone card's (VCP) card emulation state: which step of the reader's command exchange the
 * card is in (0: none begun). A new account starts it over.
 */
public class VCPCSService {

    public static int APDUstate = 0;
}
