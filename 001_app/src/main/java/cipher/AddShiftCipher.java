/*
 * Shifts each char of the input up by the key; the output keeps the input's length.
 */
package cipher;

public class AddShiftCipher extends OneKeyCipher
{

    //adds a character's key
    @Override
    public String transform(String in, char key)
    {
        char[] y = in.toCharArray();
        char[] out = new char[y.length];
        // Key 3 turns 'a' (97) into 'd' (100); sums past 65535 wrap through the cast.
        for(int i = 0; i < y.length; i++)
            out[i] = (char)(y[i] + key);
        return new String(out);
    }
}
