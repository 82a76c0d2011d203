/*
 * Checked exception that carries a string error code and a separate error message alongside the
 * inherited message or cause. The code field starts from a value rebuilt from a private byte
 * table, and the setters can replace both fields after construction.
 */
package com.lordara.core.exception;

/**
 * 오류 코드와 오류 메시지를 담는 예외 클래스
 */
public class INICoreException extends Exception {

    /**
     * decodeString ignores its arguments, so every instance starts with the same seven-character
     * code until setErrorCode replaces it.
     */
    private String errorCode = decodeString(0, 0, 0);

    private String errorMessage = null;

    public INICoreException() {
    }

    public INICoreException(String message) {
        super(message);
    }

    public INICoreException(Exception exception) {
        super(exception);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private static final byte[] encodedBytes = { 3, -123, 32, 50, 12, 36, -36,
            10, 9, 10 };

    // 내부 테이블에서 기본 오류 코드 문자열을 복원한다 (인자는 사용하지 않음)
    private static String decodeString(int offset, int initialStep, int range) {
        // Each byte after the fixed first one adds table[j] - 10 to the previous byte, reading
        // entries 4 through 9.
        int i = 67;
        byte[] staticArray = encodedBytes;
        byte[] decoded = new byte[7];
        int j = 3;
        int k = 0;
        if (staticArray == null) {
            i = 3 + 6 - 10;
        }
        do {
            decoded[k] = (byte) i;
            if (k == 6)
                break;
            j++;
            k++;
            i = staticArray[j] + i - 10;
        } while (true);
        // The deprecated hibyte constructor turns each byte into one char, treating the byte as
        // unsigned.
        return new String(decoded, 0);
    }
}
