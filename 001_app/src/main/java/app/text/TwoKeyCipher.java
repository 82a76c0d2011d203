/*
 * Contract for ciphers that decode a string using two key characters.
 */
package app.text;

public abstract class TwoKeyCipher
{
  public abstract String decipherWithTwoKeys(String in, char key1, char key2);
}
