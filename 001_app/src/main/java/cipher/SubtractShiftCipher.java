/*
 * Shifts each char of the input down by the key; the output keeps the input's length.
 */
package cipher;

public class SubtractShiftCipher extends OneKeyCipher
{

    //Subtract key from character
    @Override
    public String transform(String in, char key)
    {
        char[] y = in.toCharArray();
        char[] out = new char[y.length];
        // Key 3 turns 'd' (100) into 'a'; results below 0 wrap, e.g. 1 - 3 gives 65534.
        for(int i = 0; i < y.length; i++)
            out[i] = (char)(y[i] - key);
        return new String(out);
    }
}
