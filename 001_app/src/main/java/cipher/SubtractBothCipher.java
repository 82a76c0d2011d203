/*
 * Shifts every char down by the sum of both keys; the output keeps the input's length.
 */
package cipher;

public class SubtractBothCipher extends TwoKeyCipher
{

    public SubtractBothCipher() { }

    //Subtracts both keys from each char
    @Override
    public String transform(String in, char keyOne, char keyTwo)
    {
        char[] y = in.toCharArray();
        char[] out = new char[y.length];
        // Keys 1 and 2 turn 'd' (100) into 'a' (97); results below 0 wrap to the top of the char
        // range.
        for(int i = 0; i < y.length; i++)
            out[i] = (char)((y[i] - keyOne) - keyTwo);
        return new String(out);
    }
}
