/*
 * Subtracts three times the key plus the position; with key 'A' the shift at position 0 is 195, so
 * seven-bit index 96 goes to -99, wraps to 28 and comes back as code point 29.
 */
package app.text;

public class SubtractTripleKeyCipher extends SingleKeyCipher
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
      codePoint -= (key + key + key + byteIndex);
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
