/*
 * Maps code points 128–2047 to indexes 1–1920 and zero to index 0, which gives a cycle of 1921
 * values.
 */
package app.text;

public final class ElevenBitCompactor extends CodePointCompactor
{

  private static final int elevenBitOffset = 127;
  private static final int elevenBitLimit = 2048;
  private static final int elevenBitRange = (elevenBitLimit - elevenBitOffset);

  @Override
  public int toIndex(int codePoint)
  {
    if (codePoint == 0) return 0;
    assert( codePoint - elevenBitOffset > 0 ): "A compacted codepoint is always expected to be > 0";

    return codePoint - elevenBitOffset;
  }

  @Override
  public boolean isInRange(int codePoint)
  {
    return (codePoint >= 0) && ((codePoint <= 0) || (codePoint >= 128)) && (codePoint < 2048);
  }

  @Override
  public int fromIndex(int index)
  {
    // Java's % keeps the sign of the dividend, so negative shifts are brought back by adding the
    // range; a zero remainder returns code point 0, so index 1921 maps to 0.
    index = index % elevenBitRange;
    if (index == 0) return 0;
    if (index < 0) index += elevenBitRange;
    index += elevenBitOffset;
    assert(index >= elevenBitOffset) : "An expanded 11-bit code point should be greater than 127";
    return index;
  }

  @Override
  public int getRangeSize()
  {
    return elevenBitRange;
  }
}
