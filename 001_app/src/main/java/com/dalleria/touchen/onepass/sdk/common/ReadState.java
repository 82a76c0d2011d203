/*
 * Holds a table of numeric status codes and turns a code into user-facing text. Callers can widen
 * a few small codes with toExtendedCode, fetch text with getMessage, or use formatErrorMessage,
 * which calls getMessage and appends the number. Most codes are resolved to an Android string
 * resource through DeviceUtils.getResourceId, so those paths need a live Context. A few codes take
 * their text straight from the ServerData and ETRICertPathValidator helpers. Every method is
 * static and no mutable state is kept.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.protocol.ServerData;
import com.priretec.fido.uaf.util.ETRICertPathValidator;

public class ReadState {

    private static final long LONG_ONE = 1;

    /**
     * Each CODE_n constant is a short whose hex value equals n in decimal, e.g. 0x1774 is 6004 and
     * 0x05d6 is 1494. The declarations follow no numeric order. getMessage switches on int
     * literals rather than these names, so changing a constant's value does not change which
     * message that code gets.
     */
    public static final short CODE_6004 = 0x1774;
    public static final short CODE_6033 = 0x1791;
    public static final short CODE_6040 = 0x1798;
    public static final short CODE_6015 = 0x177f;
    public static final short CODE_6029 = 0x178d;
    public static final short CODE_6000 = 0x1770;
    public static final short CODE_6034 = 0x1792;
    public static final short CODE_1401 = 0x0579;
    public static final short CODE_6027 = 0x178b;
    public static final short CODE_900 = 0x0384;
    public static final short CODE_6028 = 0x178c;
    public static final short CODE_6007 = 0x1777;
    public static final short CODE_1200 = 0x04b0;
    public static final short CODE_100 = 0x0064;
    public static final short CODE_6011 = 0x177b;
    public static final short CODE_6031 = 0x178f;
    public static final short CODE_4 = 0x0004;
    public static final short CODE_6006 = 0x1776;
    public static final short CODE_6 = 0x0006;
    public static final short CODE_6020 = 0x1784;
    public static final short CODE_1500 = 0x05dc;
    /**
     * Written in decimal, this has the same value as CODE_6035 (0x1793), so a comparison against
     * either name matches the same code.
     */
    public static final short CODE_6035_ALT = 6035;
    public static final short CODE_6021 = 0x1785;
    public static final short CODE_1498 = 0x05da;
    public static final short CODE_1202 = 0x04b2;
    public static final short CODE_6023 = 0x1787;
    public static final short CODE_6022 = 0x1786;
    /**
     * getMessage treats 0 as one of the few codes whose text comes without a resource lookup.
     */
    public static final short CODE_0 = 0;
    public static final short CODE_6005 = 0x1775;
    public static final short CODE_104 = 0x0068;
    public static final short CODE_6009 = 0x1779;
    public static final short CODE_7 = 0x0007;
    public static final short CODE_2 = 0x0002;
    public static final short CODE_513 = 0x0201;
    public static final short CODE_6030 = 0x178e;
    public static final short CODE_1494 = 0x05d6;
    public static final short CODE_102 = 0x0066;
    public static final short CODE_1496 = 0x05d8;
    public static final short CODE_6017 = 0x1781;
    public static final short CODE_106 = 0x006a;
    public static final short CODE_6037 = 0x1795;
    public static final short CODE_6024 = 0x1788;
    public static final short CODE_1497 = 0x05d9;
    public static final short CODE_1 = 0x0001;
    public static final short CODE_6026 = 0x178a;
    public static final short CODE_404 = 0x0194;
    public static final short CODE_901 = 0x0385;
    public static final short CODE_1404 = 0x057c;
    public static final short CODE_6001 = 0x1771;
    public static final short CODE_6013 = 0x177d;
    public static final String EMPTY_TEXT = "";
    public static final short CODE_6016 = 0x1780;
    public static final short CODE_6038 = 0x1796;
    public static final short CODE_6010 = 0x177a;
    public static final short CODE_1480 = 0x05c8;
    public static final short CODE_105 = 0x0069;
    public static final short CODE_1403 = 0x057b;
    public static final short CODE_107 = 0x006b;
    public static final short CODE_6043 = 0x179b;
    public static final short CODE_103 = 0x0067;
    public static final short CODE_1490 = 0x05d2;
    public static final short CODE_6003 = 0x1773;
    public static final short CODE_6032 = 0x1790;
    public static final short CODE_1400 = 0x0578;
    public static final short CODE_6025 = 0x1789;
    public static final short CODE_6035 = 0x1793;
    /**
     * Same value as CODE_6043 (0x179b = 6043), only spelled in decimal.
     */
    public static final short CODE_6043_ALT = 6043;
    public static final short CODE_6018 = 0x1782;
    public static final short CODE_3 = 0x0003;
    public static final short CODE_6039 = 0x1797;
    public static final short CODE_6014 = 0x177e;
    public static final short CODE_5 = 0x0005;
    public static final short CODE_1481 = 0x05c9;
    public static final short CODE_101 = 0x0065;
    public static final short CODE_255 = 0x00ff;
    public static final short CODE_6008 = 0x1778;
    public static final short CODE_6100 = 0x17d4;
    public static final short CODE_1495 = 0x05d7;
    public static final short CODE_108 = 0x006c;
    public static final short CODE_6012 = 0x177c;
    public static final short CODE_6019 = 0x1783;
    public static final short CODE_1492 = 0x05d4;
    public static final short CODE_6002 = 0x1772;
    public static final short CODE_1408 = 0x0580;
    /**
     * Same value as CODE_6036 (0x1794 = 6036), only spelled in decimal.
     */
    public static final short CODE_6036_ALT = 6036;
    public static final short CODE_6036 = 0x1794;
    public static final short CODE_1493 = 0x05d5;
    public static final short CODE_1491 = 0x05d3;

    /**
     * Adds 9000 to the codes 1 to 7, 255 and 513 and returns every other input unchanged. For
     * example, 4 gives 9004, 255 gives 9255, 513 gives 9513 and 6008 stays 6008. The mapped codes
     * are exactly the small codes that getMessage has cases for. getMessage has no case for any
     * 9xxx result, so passing an extended code back into it reaches the default branch.
     */
    public static int toExtendedCode(int code) {
        switch(code) {
            case 1:
                return 9001;
            case 2:
                return 9002;
            case 3:
                return 9003;
            case 4:
                return 9004;
            case 5:
                return 9005;
            case 6:
                return 9006;
            case 7:
                return 9007;
            case 255:
                return 9255;
            case 513:
                return 9513;
            // Inputs such as 9001 also pass through, so a result of 9001 cannot tell a caller
            // whether the input was 1 or 9001.
            default:
                return code;
        }
    }

    /**
     * Chooses text by exact match on code. Unlisted values take the default branch, including many
     * constants declared above (100 to 108, 404, 900, 1200, 6000 to 6007, 6100) and every negative
     * number.
     */
    public static String getMessage(int code, Context context) {
        // Every branch of the switch assigns this variable, so the initial value never reaches the
        // return.
        String formatedString = "";

        switch(code) {
            // For codes 0, 6039, 6040 and 6043, the text comes directly from a helper call and
            // context is never touched.
            case 0:
                formatedString = ServerData.xorTransform("");
                break;
            // Each resource-backed case gets an id from DeviceUtils.getResourceId and reads it
            // with Context.getString. That call throws Resources.NotFoundException when no string
            // resource has the id, and a null context fails here with a NullPointerException.
            case 1:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 2:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 3:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 4:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 5:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 6:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 7:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 255:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 513:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1400:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1401:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1403:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1404:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1408:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1480:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1481:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1490:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1491:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1492:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1493:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1494:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1495:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1496:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1497:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1498:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 1500:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 6008:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 6009:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 6010:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 6021:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            case 6026:
                formatedString = context.getString(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""), ServerData.xorTransform(""), context));
                break;
            // 6039 uses ServerData.xorTransform, while 6040 and 6043 use
            // ETRICertPathValidator.unscramble, so these three differ only in which helper
            // produces their text.
            case 6039:
                formatedString = ServerData.xorTransform("");
                break;
            case 6040:
                formatedString = ETRICertPathValidator.unscramble("");
                break;
            case 6043:
                formatedString = ETRICertPathValidator.unscramble("");
                break;
            // The fallback passes the two helper results to getResourceId in the reverse order
            // from the listed cases: the ServerData value first, then the ETRICertPathValidator
            // value.
            default:
                formatedString = context.getString(DeviceUtils.getResourceId(ServerData.xorTransform(""), ETRICertPathValidator.unscramble(""), context));
                break;
        }

        return formatedString;
    }

    /**
     * Concatenates, in order, the getMessage text, a piece from ServerData.xorTransform, the
     * decimal code and a piece from ETRICertPathValidator.unscramble. For example, code 1403
     * yields its message, the first piece, "1403", then the last piece. The raw code is printed,
     * not its toExtendedCode form, and exceptions from getMessage propagate to the caller.
     */
    public static String formatErrorMessage(int code, Context context) {
        // Inserting at offset 0 of a new, empty builder puts the message first, just as append
        // would, and the appends then follow it.
        return new StringBuilder().insert(0, getMessage(code, context)).append(ServerData.xorTransform("")).append(String.valueOf(code)).append(ETRICertPathValidator.unscramble("")).toString();
    }
}
