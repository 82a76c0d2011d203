/*
 * Shifts each code point by the key plus its position; at position 0 with key 'A' (65), 'a' (index
 * 96) reaches index 161, wraps to 34 and comes back as code point 35 ('#').
 */
package app.text;

public class AddIndexCipher extends SingleKeyCipher
{
  @Override
  public String decipher(String in, char key)
  {
    int[] out = new int[in.length()];
    CodePointReader reader = new CodePointReader(in);
    int byteIndex = 0;
    while (reader.hasNext())
    {
      int codePoint = reader.nextCodePoint();
      CodePointCompactor compactor = CodePointCompactor.forCodePoint(codePoint);
      codePoint = compactor.toIndex(codePoint);
      codePoint = key + byteIndex + codePoint;
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
