/*
 * Selects one of four shared, stateless compactors by code point width; each maps its range onto
 * dense indexes that ciphers shift and then wrap, so the output stays in the input's class.
 */
package app.text;

public abstract class CodePointCompactor
{
  public static final CodePointCompactor sevenBitCompactor = new SevenBitCompactor();
  public static final CodePointCompactor elevenBitCompactor = new ElevenBitCompactor();
  public static final CodePointCompactor bmpCompactor = new BmpCompactor();
  public static final CodePointCompactor supplementaryCompactor = new SupplementaryCompactor();

  public static CodePointCompactor forCodePoint(int codePoint)
  {
    // Zero lies outside the seven-bit range, which starts at 1, so it joins the eleven-bit cycle
    // as index 0.
    if (codePoint == 0)
    {
      return elevenBitCompactor;
    }
    else if ((codePoint & 0xFFFF0000) != 0)
    {
      return supplementaryCompactor;
    }
    else if ((codePoint & 0x0000F800) != 0)
    {
      return bmpCompactor;
    }
    else if ((codePoint & 0x00000780) != 0)
    {
      return elevenBitCompactor;
    }
    else
    {
      return sevenBitCompactor;
    }
  }

  public abstract int toIndex(int codePoint);

  public abstract boolean isInRange(int codePoint);

  public abstract int fromIndex(int index);

  public abstract int getRangeSize();
}
