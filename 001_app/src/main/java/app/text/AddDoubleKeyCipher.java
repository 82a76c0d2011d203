/*
 * Shifts each code point forward within its compactor's range by twice the key plus its position,
 * wrapping around, so each output character keeps the width class of its input.
 */
package app.text;

public class AddDoubleKeyCipher extends SingleKeyCipher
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
      codePoint += (key + key + byteIndex);
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
