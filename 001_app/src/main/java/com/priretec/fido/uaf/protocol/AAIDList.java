/*
 * Holds an ordered list of strings that can be built empty or from an array, grown, shrunk and
 * read back as an array. It also has a static helper that XORs a string character by character.
 * The list keeps insertion order and allows duplicates, and remove drops only the first equal
 * entry.
 */
package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;

public class AAIDList
{
    private ArrayList<String> aaidList;

    public AAIDList(String[] aaids) {
        aaidList = new ArrayList<>();
        for(String a : aaids) {
            aaidList.add(a);
        }
    }

    public AAIDList() {
        aaidList = new ArrayList<>();
    }

    public void add(String aaid) {
        aaidList.add(aaid);
    }

    // XORs characters from the end: the last one with 41, the one before it with 24, alternating
    public static String unscramble(String aaid) {
        int length = aaid.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char)(aaid.charAt(i) ^ 41);
            // For an odd length, index 0 is reached as an i position and gets 41, so this break
            // stops before index -1 is read. For length 4, indices 3 and 1 get 41 and indices 2
            // and 0 get 24. For length 3, indices 2 and 0 get 41 and index 1 gets 24.
            if (i - 1 < 0) {
                break;
            }
            chars[i - 1] = (char)(aaid.charAt(i - 1) ^ 24);
            i -= 2;
        }
        return new String(chars);
    }

    public int size() {
        return aaidList.size();
    }

    public String[] toArray() {
        return aaidList.toArray(new String[aaidList.size()]);
    }

    public String get(int i) {
        return aaidList.get(i);
    }

    public void remove(String aaid) {
        aaidList.remove(aaid);
    }

    public boolean isEmpty() {
        return aaidList.isEmpty();
    }

    public void addAll(String[] aaids) {
        for(String aaid : aaids)
            this.add(aaid);
    }
}
