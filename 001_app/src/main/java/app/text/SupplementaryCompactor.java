/*
 * Maps code points from 0x10000 onto 0xE0004 dense indexes and back. The range 0x10000–0xEFFFF
 * fills the first 0xE0000 indexes, and after it come only the last two code points below 0x100000
 * and the last two below 0x110000, so fromIndex never yields the spans between.
 */
package app.text;

public final class SupplementaryCompactor extends CodePointCompactor
{
  private static final int supplementaryOffset = 0x10000;
  private static final int planeOneStart =    0x100000;
  private static final int nonCharLow =       0x00FFFE;
  private static final int nonCharHigh =      0x00FFFE;
  private static final int supplementaryPrivateStart = 0xF0000;

  private static final int compactedRange = 0xE0004;
  private static final int maxCodePoint = 0x110000;

  @Override
  public int toIndex(int codePoint)
  {
    assert(codePoint >= supplementaryOffset): "A pre-compacted codepoint should be greater than 65536";
    if (codePoint >= planeOneStart)
    {
      return codePoint - supplementaryOffset - nonCharHigh - nonCharLow;
    }
    else if (codePoint >= supplementaryPrivateStart)
    {
      // For example, 0xFFFFE minus 0x10000 and 0xFFFE gives index 0xE0000, which fromIndex turns
      // back into 0xFFFFE.
      return codePoint - supplementaryOffset - nonCharLow;
    }
    return codePoint - supplementaryOffset;
  }

  @Override
  public boolean isInRange(int codePoint)
  {
    return (codePoint >= supplementaryOffset) &&
    ((codePoint < supplementaryPrivateStart) || (codePoint >= (planeOneStart - 2))) && // skip the plane 15 private use area
    ((codePoint < planeOneStart) || (codePoint >= (maxCodePoint - 2))) && // skip the plane 16 private use area
    (codePoint < maxCodePoint);
  }

  @Override
  public int fromIndex(int index)
  {
    index = index % compactedRange;
    if (index < 0) index += compactedRange;
    index += supplementaryOffset;

    if (index >= supplementaryPrivateStart)
    {
      index += nonCharLow;
    }
    // Index 0xE0002 reaches 0x100000 after the first step and ends at 0x10FFFE.
    if (index >= planeOneStart)
    {
      index += nonCharHigh;
    }
    return index;
  }

  @Override
  public int getRangeSize()
  {
    return compactedRange;
  }
}
