package cipher;

/**
 * The subclasses shown map each char on its own, so the output keeps the input's length.
 */
public abstract class TwoKeyCipher
{

    //Handles two-key decoding
    public abstract String transform(String s, char keyOne, char keyTwo);
}
