package cipher;

//Cipher with one key

public abstract class OneKeyCipher
{

    //Handles a string with one key
    public abstract String transform(String s, char key);
}
