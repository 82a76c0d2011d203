/*
 * Walks a string one code point at a time; after a supplementary code point it skips the following
 * low surrogate, so each pair yields one value.
 */
package app.text;

public final class CodePointReader
{
  public final String text;
  public final int length;
  private int position;

  public CodePointReader(String text)
  {
    this.text = text;
    this.length = text.length();
  }

  public boolean hasNext()
  {
    return position < length;
  }

  public int nextCodePoint()
  {
    int cp = text.codePointAt(position);
    position ++;
    if (cp >= 65536 && (position < length))
    {
      if (text.codePointAt(position) < 65536)
      {
        position ++;
      }
    }
    return cp;
  }
}
