/*
 * Declares two public static final string constants for use elsewhere in the app.
 */
package com.brarelia.smartpay.activity.samsungpay.helper;

public class SpayConstant {

    public static final String CARD_INFO = "";

    public static final String issuerName = "";
}
