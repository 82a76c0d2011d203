package com.dalleria.touchen.onepass.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalleria.touchen.onepass.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String VENDOR = "raon";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.7.2";

    // Walks the string from the end, XOR-ing characters alternately with 0x7b and 0x6a
    public static String decodeXor(String encoded) {
        int length = encoded.length();
        char[] charArray = new char[length];

        int index = length - 1;
        while (index >= 0) {
            char currentChar = encoded.charAt(index);
            int nextIndex = index - 1;
            charArray[index] = (char) (currentChar ^ '{');
            if (nextIndex < 0) {
                break;
            }
            char leftChar = encoded.charAt(nextIndex);
            index = nextIndex - 1;
            charArray[nextIndex] = (char) (leftChar ^ 'j');
        }
        return new String(charArray);
    }
}
