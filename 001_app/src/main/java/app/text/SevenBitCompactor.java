/*
 * Maps code points 1–127 to indexes 0–126 and back; fromIndex wraps modulo 127, so index 127
 * returns code point 1, index -1 returns 127, and code point 0 never comes out.
 */
package app.text;

public final class SevenBitCompactor extends CodePointCompactor
{
  private static final int rangeMin = 1;
  private static final int sevenBitLimit = 128;
  private static final int sevenBitMax = sevenBitLimit - rangeMin;

  @Override
  public int toIndex(int codePoint)
  {
    return codePoint - rangeMin;
  }

  @Override
  public boolean isInRange(int codePoint)
  {
    return (codePoint >= rangeMin) && (codePoint < (sevenBitLimit));
  }

  @Override
  public int fromIndex(int index)
  {
    index = index % sevenBitMax;
    if (index < 0) index += sevenBitMax;
    index += rangeMin;
    assert(index > 0): "An expanded codepoint is always expected to be > 0";
    return index;
  }

  @Override
  public int getRangeSize()
  {
    return sevenBitMax;
  }
}
