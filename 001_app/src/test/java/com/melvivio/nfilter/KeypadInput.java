package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterViewTO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Digits typed on the number keypad that a screen opened (its views are found by hidden resource
 * names, so its keys can't be laid out and pressed here): the keypad is built as
 * NFilter.onViewNFilter hands it the screen's settings (field name, server key, length, plain data
 * and padding options, the listener that the screen set), its session key and key layout are made
 * as its getResource makes them, and each digit is pressed as its key's click presses it, so the
 * listener gets for each key what NFilterNumUtil hands on. A '<' presses the delete key, a '>' the
 * done key.
 */
public final class KeypadInput {

    private KeypadInput() {
    }

    /** The digits typed on the number keypad of the screen's one NFilter. */
    public static void type(Activity screen, String digits) throws Exception {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == NFilter.class) {
                    f.setAccessible(true);
                    type((NFilter) f.get(screen), digits);
                    return;
                }
            }
        }
        throw new IllegalArgumentException(screen + " has no keypad");
    }

    /** The digits typed on the number keypad that nFilter opens. */
    public static void type(NFilter nFilter, String digits) throws Exception {
        NFilterViewTO to = new NFilterViewTO();
        to.setFieldName((byte[]) setting(nFilter, "fieldNameBytes"));
        String xmlUrl = (String) setting(nFilter, "xmlUrl");
        if (xmlUrl != null && !xmlUrl.equals("")) {
            to.setServerXMLPublickKey(xmlUrl);
        } else {
            to.setServerPublickKey((byte[]) setting(nFilter, "publicKeyBytes"));
        }
        to.setMaxLength((Integer) setting(nFilter, "maxLength"));
        to.setPlainNormalData((Boolean) setting(nFilter, "plainNormalDataEnable"));
        to.setPlainData((Boolean) setting(nFilter, "plainDataEnable"));
        to.setNoPadding((Boolean) setting(nFilter, "noPadding"));
        to.setOriginalKeyPad((Boolean) setting(nFilter, "originalKeyPad"));
        to.setKeypadType(NFilter.KEYPADNUM);
        to.setnFilterOnClickListener(nFilter.mNFilterOnClickListener);
        NFilterNumUtil keypad = new NFilterNumUtil((Context) setting(nFilter, "context"), to);

        // getResource: the key agreement, then the key layout that the keys show
        if (!keypad.init_nsafer()) {
            throw new IllegalStateException("the keypad has no server key");
        }
        Method layout = NFilterNumUtil.class.getDeclaredMethod("generatePermutation");
        layout.setAccessible(true);
        int[] permutation = (int[]) layout.invoke(keypad);
        keypad.nFilterAddListener();

        // a key's tag is its position (the digit itself on the original keypad)
        Method press = NFilterNumUtil.class.getDeclaredMethod("inputKey", View.class, int[].class);
        press.setAccessible(true);
        Method delete = NFilterNumUtil.class.getDeclaredMethod("remove");
        delete.setAccessible(true);
        Method notify = NFilterNumUtil.class.getDeclaredMethod("notifyListeners", long.class);
        notify.setAccessible(true);
        for (char c : digits.toCharArray()) {
            if (c == '<') {
                delete.invoke(keypad);
                continue;
            }
            if (c == '>') {
                notify.invoke(keypad, NFilter.DONEFOCUS);
                continue;
            }
            int digit = c - '0';
            View key = new View(keypad.context);
            key.setTag(to.isOriginalKeyPad() ? digit : NFilterNumUtil.indexOfValue(digit, permutation));
            press.invoke(keypad, key, permutation);
        }
    }

    private static Object setting(NFilter nFilter, String name) throws Exception {
        Field f = NFilter.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(nFilter);
    }
}
