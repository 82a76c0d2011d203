package com.melvivio.nfilter;

import com.melvivio.nfilter.command.view.NFilterTO;

/**
 * What the number keypad hands on for digits typed (its views are found by hidden resource names,
 * so its keys can't be pressed here): the input enciphered as NFilterNumUtil does it, under the key
 * agreed with the server's keypad key that the screen set, one mark a digit.
 */
public final class KeypadInput {

    private KeypadInput() {
    }

    public static NFilterTO typed(String serverKey, String digits) {
        NFilterIP keypad = new NFilterIP(null);
        keypad.setServerPublicKey(serverKey);
        keypad.Rensponder();
        NFilterTO to = new NFilterTO();
        to.setFieldName("payPwd".getBytes());
        to.setKeyPadType(NFilter.KEYPADNUM);
        to.setEncData(keypad.GetPublicKey() + keypad.encrypt(digits.getBytes()));
        to.setPlainData(digits);
        to.setPlainLength(digits.length());
        to.setDummyData(digits.replaceAll(".", "*"));
        return to;
    }

    /** The digits typed on the keypad that a screen opened: its answer goes to the listener the screen set. */
    public static void type(NFilter nFilter, String digits) throws Exception {
        java.lang.reflect.Field key = NFilter.class.getDeclaredField("publicKeyBytes");
        key.setAccessible(true);
        nFilter.mNFilterOnClickListener.onNFilterClick(typed(new String((byte[]) key.get(nFilter)), digits));
    }
}
