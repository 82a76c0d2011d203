/*
 * Flips the bits of each char that are set in the key.
 */
package cipher;

public class XorCipher extends OneKeyCipher
{

    //Xors a character's key
    @Override
    public String transform(String in, char c)
    {
        char[] y = in.toCharArray();
        char[] out = new char[y.length];
        // XOR with the same key twice gives back the input; key 32 turns 'a' (97) into 'A' (65).
        for(int i = 0; i < y.length; i++)
            out[i] = (char)(y[i] ^ c);
        return new String(out);
    }
}
