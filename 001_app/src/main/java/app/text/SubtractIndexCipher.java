/*
 * Subtracts the key plus the position from each compacted code point; 'a' at position 1 with key
 * 'A' gives index 96 - 66 = 30, code point 31.
 */
package app.text;

public class SubtractIndexCipher extends SingleKeyCipher
{
  @Override
  public String decipher(String in, char key)
  {
    // One slot per UTF-16 unit is enough, because every pass through the loop consumes at least
    // one unit.
    int[] out = new int[in.length()];
    CodePointReader reader = new CodePointReader(in);
    int byteIndex = 0;
    while (reader.hasNext())
    {
      int codePoint = reader.nextCodePoint();
      CodePointCompactor compactor = CodePointCompactor.forCodePoint(codePoint);
      codePoint = compactor.toIndex(codePoint);
      codePoint -= (key + byteIndex);
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);
  }
}
