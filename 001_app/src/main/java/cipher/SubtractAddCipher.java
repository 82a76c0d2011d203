package cipher;

public class SubtractAddCipher extends TwoKeyCipher
{

    public SubtractAddCipher() { }

    //Subtract the first key and add the second for each char in in
    @Override
    public String transform(String in, char keyOne, char keyTwo)
    {
        char[] y = in.toCharArray();
        char[] out = new char[y.length];
        for(int i = 0; i < y.length; i++)
            out[i] = (char)((y[i] - keyOne) + keyTwo);
        return new String(out);
    }
}
