/*
 * Maps BMP code points from 0x800 up onto a gap-free range of 0xDB00 indexes and back, leaving out
 * 0xD800–0xDBFF and 0xE000–0xF8FF, so shifted indexes never land in either span.
 */
package app.text;

public final class BmpCompactor extends CodePointCompactor
{
  private static final int bmpOffset = 2048;
  private static final int surrogateStart = 0xD800;
  private static final int surrogateGap = 0x400; //1K
  private static final int privateUseStart = 0xE000;
  private static final int privateGap = (0xF900 - privateUseStart); //6.25K
  private static final int compactedRange = 0xDB00;
  private static final int supplementaryStart = 0x10000;

  @Override
  public int toIndex(int codePoint)
  {
    assert(codePoint >= bmpOffset);
    // Subtracts the sizes of the skipped spans that lie below the code point; this undoes
    // fromIndex only for values isInRange accepts.
    if (codePoint >= privateUseStart) //PUA area
    {
      return codePoint - bmpOffset - surrogateGap - privateGap;
    }
    else if (codePoint >= surrogateStart) // surrogate area
    {
      return codePoint - bmpOffset - surrogateGap;
    }
    return codePoint - bmpOffset;
  }

  @Override
  public boolean isInRange(int codePoint)
  {
    return (codePoint >= bmpOffset) &&
      ((codePoint < surrogateStart) || (codePoint >= 0xDC00)) && //skip the high surrogates
      ((codePoint < privateUseStart) || (codePoint >= 0xF900))  && //skip the private use area
      (codePoint < supplementaryStart);
  }

  @Override
  public int fromIndex(int index)
  {
    index = index % compactedRange;
    if (index < 0) index += compactedRange;
    index += bmpOffset;

    // The order matters because the first shift can push a value past 0xE000; index 0xD000 becomes
    // 0xD800 and then 0xDC00, and the top index 0xDAFF ends at 0xFFFF.
    if (index >= surrogateStart)
    {
      index += surrogateGap;
    }
    if (index >= privateUseStart)
    {
      index += privateGap;
    }
    return index;
  }

  @Override
  public int getRangeSize()
  {
    return compactedRange;
  }
}
