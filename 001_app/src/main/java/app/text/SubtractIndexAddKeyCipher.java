/*
 * The shift is key2 minus key1 minus the position; with key1 'B' (66) and key2 'A' (65) at
 * position 0, 'a' (index 96) moves to index 95, code point 96 ('`').
 */
package app.text;

public class SubtractIndexAddKeyCipher extends TwoKeyCipher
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
      codePoint = codePoint - (key1 + byteIndex) + key2;
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
