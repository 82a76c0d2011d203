/*
 * Shifts each char down by twice the key; the output keeps the input's length.
 */
package cipher;

public class DoubleSubtractCipher extends OneKeyCipher
{

    //Subtracts a character's key twice
    @Override
    public String transform(String in, char key)
    {
        char[] c = in.toCharArray();
        char[] out = new char[c.length];
        // Key 2 subtracts 4, so 'e' (101) becomes 'a'; results below 0 wrap, e.g. 0 - 1 gives
        // 65535.
        for(int i = 0; i < c.length; i++)
            out[i] = (char)((c[i] - key) - key);
        return new String(out);
    }
}
