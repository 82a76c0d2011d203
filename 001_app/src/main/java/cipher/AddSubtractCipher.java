package cipher;

public class AddSubtractCipher extends TwoKeyCipher
{

    public AddSubtractCipher() { }

    //Adds the first key and subtracts the second for each char
    @Override
    public String transform(String s, char keyOne, char keyTwo)
    {
        char chars[] = s.toCharArray();
        char out[] = new char[chars.length];
        for(int i = 0; i < chars.length; i++)
            out[i] = (char)((chars[i] + keyOne) - keyTwo);
        return new String(out);
    }
}
