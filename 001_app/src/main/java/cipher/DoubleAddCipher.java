/*
 * Shifts each char up by twice the key; the output keeps the input's length.
 */
package cipher;

public class DoubleAddCipher extends OneKeyCipher
{

    //Adds a char's key twice
    @Override
    public String transform(String in, char key)
    {
        char[] c = in.toCharArray();
        char[] out = new char[c.length];
        // Key 2 adds 4, so 'a' (97) becomes 'e' (101).
        for(int i = 0; i < c.length; i++)
            out[i] = (char)((c[i] + key) + key);
        return new String(out);
    }
}
