/*
 * Contract for ciphers that decode a string using one key character.
 */
package app.text;

public abstract class SingleKeyCipher
{
  public abstract String decipher(String in, char key);
}
