/*
 * Subtracts twice the key plus the position from each compacted code point, undoing a forward
 * shift of the same amount, while wrapping keeps the result inside the same range.
 */
package app.text;

public class SubtractDoubleKeyCipher extends SingleKeyCipher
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
      codePoint -= (key + key + byteIndex);
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
