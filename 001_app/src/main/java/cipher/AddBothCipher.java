/*
 * Shifts every char up by the sum of both keys; the output keeps the input's length.
 */
package cipher;

public class AddBothCipher extends TwoKeyCipher
{

    public AddBothCipher() { }

    //Adds both keys to each character
    @Override
    public String transform(String in, char keyOne, char keyTwo)
    {
        char[] y = in.toCharArray();
        char[] out = new char[y.length];
        // Keys 1 and 2 turn 'a' (97) into 'd' (100); the char cast keeps the low 16 bits, so sums
        // past 65535 wrap.
        for(int i = 0; i < y.length; i++)
            out[i] = (char)((keyOne + y[i]) + keyTwo);
        return new String(out);
    }
}
