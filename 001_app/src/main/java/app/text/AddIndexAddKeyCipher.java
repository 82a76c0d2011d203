/*
 * Adds both keys and the position to each compacted code point, and fromIndex wraps the sum back
 * into the same range; 'a' at position 0 with keys 1 and 2 becomes 'd'.
 */
package app.text;

public class AddIndexAddKeyCipher extends TwoKeyCipher
{
  @Override
  public String decipherWithTwoKeys(String in, char key1, char key2)
  {
    int[] out = new int[in.length()];
    CodePointReader reader = new CodePointReader(in);
    int byteIndex = 0;
    while (reader.hasNext())
    {
      int codePoint = reader.nextCodePoint();
      CodePointCompactor compactor = CodePointCompactor.forCodePoint(codePoint);
      codePoint = compactor.toIndex(codePoint);
      codePoint = key1 + byteIndex + codePoint + key2;
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
