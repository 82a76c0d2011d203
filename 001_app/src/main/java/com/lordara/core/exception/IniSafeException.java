/*
 * Checked exception that carries an integer error code, an optional message and an optional
 * IniSafeData map, and renders them together with product details into labelled text. Product
 * name, short name and version are static and shared by every instance; the init methods set them.
 * The version and a detail string start as values that decodeString rebuilds from a private byte
 * table. toStringShort joins the labels, the product fields, the padded code from
 * expressErrorCode, and the detail, data and message sections, and toString appends the inherited
 * message after that.
 */
package com.lordara.core.exception;

import com.lordara.core.data.IniSafeData;

import java.util.Iterator;
import java.util.Set;

/**
 * 제품 정보, 오류 코드, 부가 데이터를 담는 예외 클래스
 */
public class IniSafeException extends Exception {

    private static final long serialVersionUID = 2012047663814848244L;

    private static final byte[] encodedBytes = { 90, 89, -30, -119, 4, 1, -3, 10, 0, -1, 7, -1, 2, -49, 14, -1, 10, 70,
        -34, -27, -17, 21, 67, -24, 28, -57, -7, -3, 7, -8, 20, -3, 3, 39, -34,
        5, -17, 21, 57, -3, 7, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
        2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 53, -32,
        -43, 2, 5, -1, 84, -43, -22, -12, 2, 20, -4, 4, 71, -24, 28, -84, 66,
        63, 6, -2, 6, -1, 0 };

    /**
     * Never changed in the shown code, so seed >>> 1 is always 93 and seed & 95 is always 26 when
     * they are passed to decodeString.
     */
    private static int seed = 186;

    /**
     * Stays null until initProductName is called, and StringBuffer then appends the text "null" in
     * toStringShort.
     */
    private static String productName;

    private static String productShortName;

    /**
     * This initialiser runs after encodedBytes because fields initialise in textual order;
     * decodeString reads that table. Example: lengthKey 34 and startIndex 95 build six bytes from
     * entries 99 through 103, the last entries of the table.
     */
    private static String productVersion = decodeString(-encodedBytes[18], 95,
            75);

    private static String detail = decodeString(-encodedBytes[2],
            encodedBytes[8], encodedBytes[8] | 75);

    private int errorCode;

    private String errorMessage;

    /**
     * When null, toStringShort skips the data section, so dataToString never runs on a missing
     * map.
     */
    private IniSafeData data;

    private IniSafeException() {

    }

    public IniSafeException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public IniSafeException(Exception exception, int errorCode) {
        super(exception);
        this.errorCode = errorCode;
    }

    public IniSafeException(Exception exception, int errorCode,
            IniSafeData data) {
        super(exception);
        this.errorCode = errorCode;
        this.data = data;
    }

    public IniSafeException(Exception exception, int errorCode,
            String errorMessage) {
        super(exception);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public IniSafeException(Exception exception, int errorCode,
            String errorMessage, IniSafeData data) {
        super(exception);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**
     * Writes one group per key: a decoded opening label, the key, a separator, the value and a
     * closing label. Keys are cast to String, so a non-String key throws ClassCastException, and
     * the order follows the key set's iteration.
     */
    private String dataToString() {
        StringBuffer dataSb = new StringBuffer();

        Set keySet = data.getData().keySet();
        Iterator keyList = keySet.iterator();
        String key = null;

        while (keyList.hasNext() == true) {
            key = (String) keyList.next();
            dataSb.append(decodeString(encodedBytes[33], 100,
                    encodedBytes[12])).append(key).append(
                    decodeString(encodedBytes[33] - 1, seed >>> 1,
                            encodedBytes[8])).append(data.getData().get(key))
                    .append(decodeString(encodedBytes[33], encodedBytes[8],
                            encodedBytes[8] | 115));
        }
        return dataSb.toString();
    }

    // 내부 테이블에서 문자열을 복원한다
    private static String decodeString(int lengthKey, int startIndex,
            int valueKey) {
        // The output length is 40 - lengthKey, so lengthKey must stay below 40. The first byte is
        // 125 - valueKey. Each later byte subtracts the table entry starting at startIndex + 4 and
        // then adds 2.
        int length = 40 - lengthKey;
        int value = 125 - valueKey;
        byte[] table = encodedBytes;
        int position = startIndex + 4;
        byte[] decoded = new byte[length];
        int index = 0;
        if (table == null) {
            position++;
            value = value - length + 2;
        }
        while (true) {
            int next = index + 1;
            decoded[index] = (byte) value;
            // The loop breaks after the last byte is written, so a call reads only length - 1
            // table entries; a one-byte result reads none.
            if (next == length) {
                break;
            }
            value = value - table[position] + 2;
            position++;
            index = next;
        }
        return new String(decoded, 0);
    }

    public static String expressErrorCode(int errorCode) {
        // Default three-byte prefix, since lengthKey 37 gives length 3. A set short name wins over
        // it; otherwise the first three characters of productName win. A productName shorter than
        // three characters throws StringIndexOutOfBoundsException.
        String productNick = decodeString(37, 35, encodedBytes[79] - 1);
        if (productShortName == null) {
            if (productName != null) {
                productNick = productName.substring(0, 3);
            }
        } else
            productNick = productShortName;

        // Adds one filler character per missing digit up to five. For errorCode 42 the length is
        // 2, so three fillers are added. A minus sign counts as a digit, and codes with five or
        // more digits get no padding.
        int errorCodeLength = String.valueOf(errorCode).length();
        String errorCodePrefix = "";
        for (int i = 0; i < (5 - errorCodeLength); i++) {
            errorCodePrefix = errorCodePrefix
                + decodeString(
                    encodedBytes[33],
                    encodedBytes[8],
                    encodedBytes[8] | 77);
        }
        return productNick + decodeString(encodedBytes[33], seed >>> 1, -encodedBytes[2]) + errorCodePrefix + errorCode;
    }

    public static String getProductName() {
        return productName;
    }

    public static String getProductShortName() {
        return productShortName;
    }

    public static String getProductVersion() {
        return productVersion;
    }

    /**
     * These static setters change the output of toStringShort and expressErrorCode for every
     * instance, including exceptions created earlier, because rendering reads the fields at call
     * time.
     */
    public static void initProductName(String productName_) {
        productName = productName_;
    }

    public static void initProductShortName(String productShortName_) {
        productShortName = productShortName_;
    }

    public static void initProductVersion(String productVersion_) {
        productVersion = productVersion_;
    }

    public String expressErrorCode() {
        return expressErrorCode(errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * super.getMessage() is the cause's toString for the constructors that take an exception. For
     * the (int, String) constructor it is null, which is appended as "null".
     */
    public String toString() {
        return new StringBuffer().append(toStringShort()).append(
                super.getMessage()).toString();
    }

    public String toStringShort() {
        StringBuffer exceptionSb = new StringBuffer();
        // The header always has the same order: label, name, separator, version, label, formatted
        // code, and closing labels.
        exceptionSb
                .append(
                        decodeString(encodedBytes[33], encodedBytes[8],
                                encodedBytes[0])).append(productName).append(
                        decodeString(encodedBytes[33] - 1, 92, 93)).append(
                        productVersion).append(
                        decodeString(encodedBytes[33] - 1, encodedBytes[21],
                                encodedBytes[21] | 72)).append(
                        expressErrorCode()).append(
                        decodeString(encodedBytes[33] - 1, 94,
                                -encodedBytes[80])).append(
                        decodeString(encodedBytes[33], encodedBytes[8],
                                encodedBytes[8] | 115));
        if (detail != null) {
            exceptionSb
                    .append(
                            decodeString(-encodedBytes[19],
                                    -encodedBytes[19] & 45, -encodedBytes[19]& 45 | 50)).append(
                            detail).append(
                            decodeString(encodedBytes[33], encodedBytes[8],
                                    encodedBytes[8] | 115));
        }

        // The same decoded marker frames the data entries before and after them.
        if (data != null) {
            exceptionSb.append(decodeString(encodedBytes[8],
                    encodedBytes[8] | 37, encodedBytes[98] + 1));
            exceptionSb.append(decodeString(seed & 95, -encodedBytes[87], 61));
            exceptionSb.append(dataToString());
            exceptionSb.append(decodeString(encodedBytes[8],
                    encodedBytes[8] | 37, encodedBytes[98] + 1));
        }

        // Omitted for the constructors that take no message, because errorMessage then stays null.
        if (errorMessage != null) {
            exceptionSb
                    .append(
                            decodeString(23, 76, encodedBytes[0])).append(
                            errorMessage).append(
                            decodeString(encodedBytes[33], encodedBytes[8],
                                    encodedBytes[8] | 115));
        }
        return exceptionSb.toString();
    }

}
