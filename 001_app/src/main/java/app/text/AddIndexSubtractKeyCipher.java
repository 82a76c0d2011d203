/*
 * Shifts each code point by key1 plus position minus key2; when key2 is larger the sum goes
 * negative and fromIndex adds the range size back, so seven-bit index 0 with shift -3 becomes
 * index 124, code point 125.
 */
package app.text;

public class AddIndexSubtractKeyCipher extends TwoKeyCipher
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
      codePoint = key1 + byteIndex + codePoint - key2;
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
