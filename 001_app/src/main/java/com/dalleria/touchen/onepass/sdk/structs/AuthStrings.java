/*
 * Holds user credential strings that start empty rather than null, and a static helper that XORs
 * each character with one of two masks in turn.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class AuthStrings {

    public String userId = "";
    public String password = "";
    public String token = "";

    /**
     * Pairs are counted from the end, so the masks depend on length. For length 3, index 2 gets
     * 0x69, index 1 gets 0x2b and index 0 gets 0x69. Running the method twice returns the input.
     */
    public static String xorDecode(String data)
    {
        int len = data.length();
        char result[] = new char[len];
        for (int index= len-1; index>=0; index--)
        {
            char prevC = data.charAt(index);
            result[index] = (char)(prevC ^ 0x69);
            index--;
            if (index<0) break;
            result[index] = (char)(data.charAt(index) ^ 0x2b);
        }
        return new String(result);
    }
}
