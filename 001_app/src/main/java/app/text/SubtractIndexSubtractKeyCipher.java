/*
 * Subtracts both keys and the position from each compacted code point, so large keys often produce
 * negative sums, which each compactor's fromIndex wraps by adding its range size.
 */
package app.text;

public class SubtractIndexSubtractKeyCipher extends TwoKeyCipher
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
      codePoint = codePoint - (key1 + byteIndex) - key2;
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
