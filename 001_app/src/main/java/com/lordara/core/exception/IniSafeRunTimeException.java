/*
 * Unchecked twin of the checked exception in this package, with the same fields, constructors and
 * rendering steps, but it extends RuntimeException, so callers need not declare it. Its product
 * name, short name and version are static fields of this class alone, so they must be set through
 * its own init methods, separately from the checked class. Its labels come from its own table and
 * its own decodeString.
 */
package com.lordara.core.exception;

import com.lordara.core.data.IniSafeData;

import java.util.Iterator;
import java.util.Set;

/**
 * 제품 정보, 오류 코드, 부가 데이터를 담는 런타임 예외 클래스
 */
public class IniSafeRunTimeException extends RuntimeException {

    private static final long serialVersionUID = -856623834180581566L;

    private static final byte[] encodedBytes = { 58, 65, -29, 66, -4, -1, 3, -10, 0, 1, -7, 1, -2, 49, -14, 1, -10, -70,
        34, 27, 17, -21, -67, 24, -28, 57, 7, 3, -7, 8, -20, 3, -3, -39, 34,
        -5, 17, -21, -57, 3, -7, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
        -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
        -2, -2, -2, -2, -2, -2, -2, -2, -2, -53, 32, 43, -2, -5, 1, -84, 43,
        22, 12, -2, -20, 4, -4, -71, 24, -28, 84, -66, -63, -6, 2, -6, 1, 0 };

    private static String productName;

    private static String productShortName;

    /**
     * encodedBytes is declared above this field, so it is already set when this initialiser calls
     * decodeString during class initialisation.
     */
    private static String productVersion = decodeString(40, 94, encodedBytes[18]);

    private static String detail = decodeString(40, encodedBytes[5], encodedBytes[5] & 30);

    private int errorCode;

    private String errorMessage;

    private IniSafeData data;

    /**
     * With this constructor errorCode would stay 0, and message and data would stay null.
     */
    private IniSafeRunTimeException() {

    }

    public IniSafeRunTimeException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public IniSafeRunTimeException(Exception exception, int errorCode) {
        super(exception);
        this.errorCode = errorCode;
    }

    public IniSafeRunTimeException(Exception exception, int errorCode, IniSafeData data) {
        super(exception);
        this.errorCode = errorCode;
        this.data = data;
    }

    public IniSafeRunTimeException(Exception exception, int errorCode, String errorMessage) {
        super(exception);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public IniSafeRunTimeException(Exception exception, int errorCode, String errorMessage, IniSafeData data) {
        super(exception);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**
     * Called only when data is non-null. Each key becomes a label, the key, a separator, the value
     * and a closing label. A non-String key throws ClassCastException.
     */
    private String dataToString() {
        StringBuffer dataSb = new StringBuffer();

        Set keySet = data.getData().keySet();
        Iterator keyList = keySet.iterator();
        String key = null;

        while (keyList.hasNext() == true) {
            key = (String) keyList.next();
            dataSb.append(decodeString(113, 99, -encodedBytes[33])).append(key).append(decodeString(115, 92, 38));
            dataSb.append(data.getData().get(key)).append(decodeString(encodedBytes[8], encodedBytes[5], -encodedBytes[33]));
        }
        return dataSb.toString();
    }

    // 내부 테이블에서 문자열을 복원한다
    private static String decodeString(int valueKey, int startIndex, int lengthKey) {
        byte[] table = encodedBytes;
        // The first byte is valueKey + 10 and the length is 40 - lengthKey. Each next byte adds
        // the table entry and 2. position is incremented before the read, so the first entry read
        // is startIndex + 5.
        int value = valueKey + 10;
        int length = 40 - lengthKey;
        int position = startIndex + 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index = -1;
        if (table == null) {
            value = position + last + 2;
        }
        while (true) {
            index++;
            position++;
            decoded[index] = (byte) value;
            // Breaking before the next read keeps a call to length - 1 table entries. For example,
            // the padding call passes lengthKey 39 and gets one byte that reads no entry.
            if (index == last)
                break;
            value = table[position] + value + 2;
        }
        return new String(decoded, 0);
    }

    public static String expressErrorCode(int errorCode) {
        // Three-byte default, because lengthKey encodedBytes[18] + 3 gives length 3. It is
        // replaced by the short name if one is set, otherwise by the first three characters of
        // productName.
        String productNick = decodeString(-encodedBytes[98], encodedBytes[18], encodedBytes[18] + 3);
        if (productShortName == null) {
            if (productName != null) {
                productNick = productName.substring(0, 3);
            }
        } else
            productNick = productShortName;

        // Pads to five digits as in the checked class: a two-digit code gets three one-character
        // fillers, and negative or long codes are not trimmed.
        int errorCodeLength = String.valueOf(errorCode).length();
        String errorCodePrefix = "";
        for (int i = 0; i < (5 - errorCodeLength); i++) {
            errorCodePrefix = errorCodePrefix + decodeString(38, encodedBytes[5], -encodedBytes[33]);
        }
        return productNick + decodeString(encodedBytes[96] + 1, 92, -encodedBytes[33]) + errorCodePrefix + errorCode;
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

    public String toString() {
        // Appends the inherited message. That message is null, printed as "null", when the (int,
        // String) constructor was used.
        return new StringBuffer().append(toStringShort()).append(super.getMessage()).toString();
    }

    public String toStringShort() {
        StringBuffer exceptionSb = new StringBuffer();
        exceptionSb.append(decodeString(encodedBytes[23] + 1, encodedBytes[5], -encodedBytes[33])).append(productName)
                .append(decodeString(encodedBytes[87], 91, 38)).append(productVersion);
        exceptionSb.append(decodeString(encodedBytes[87], -encodedBytes[30], 38)).append(expressErrorCode())
                .append(decodeString(encodedBytes[96] - 1, 93, 38)).append(decodeString(encodedBytes[8], encodedBytes[5], -encodedBytes[33]));

        // detail has no setter, so this section depends only on the value set at class
        // initialisation.
        if (detail != null) {
            exceptionSb.append(decodeString(encodedBytes[25] - 1, encodedBytes[29], encodedBytes[19])).append(detail)
                    .append(decodeString(encodedBytes[8], encodedBytes[5], -encodedBytes[33]));
        }

        if (data != null) {
            // The same marker opens and closes the data section around the header label and the
            // entries.
            exceptionSb.append(decodeString(51, 36, encodedBytes[8]));
            exceptionSb.append(decodeString(54, -encodedBytes[21], -encodedBytes[21] + 5));
            exceptionSb.append(dataToString());
            exceptionSb.append(decodeString(51, 36, encodedBytes[8]));
        }

        // Only the constructors that accept a message fill this section.
        if (errorMessage != null) {
            exceptionSb.append(decodeString(encodedBytes[23] + 1, 75, encodedBytes[23] - 1)).append(errorMessage)
                    .append(decodeString(encodedBytes[8], encodedBytes[5], -encodedBytes[33]));
        }
        return exceptionSb.toString();
    }

}
