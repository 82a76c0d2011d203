/*
 * Adds three times the key plus the position to each compacted code point, then wraps the result
 * back into that compactor's range.
 */
package app.text;

public class AddTripleKeyCipher extends SingleKeyCipher
{
  @Override
  public String decipher(String in, char key)
  {
    int[] out = new int[in.length()];
    CodePointReader reader = new CodePointReader(in);
    // byteIndex counts code points written, not bytes; it sets the result length and makes equal
    // characters shift differently at each position.
    int byteIndex = 0;
    while (reader.hasNext())
    {
      int codePoint = reader.nextCodePoint();
      CodePointCompactor compactor = CodePointCompactor.forCodePoint(codePoint);
      codePoint = compactor.toIndex(codePoint);
      codePoint += (key + key + key + byteIndex);
      codePoint = compactor.fromIndex(codePoint);
      out[byteIndex++] = codePoint;
    }
    return new String(out, 0, byteIndex);

  }
}
