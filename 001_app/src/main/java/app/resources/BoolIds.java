package app.resources;

// Aapt-generated public final class
public final class BoolIds {
  /**
   * Bool IDs use type byte 0x0a, base 2131361792. Entry 0x04 is 2131361796.
   */
  public static final int bool_7f0a0004 = 2131361796;
  public static final int bool_7f0a0003 = 2131361795;
  public static final int bool_7f0a0000 = 2131361792;
  public static final int bool_7f0a0001 = 2131361793;
  public static final int bool_7f0a0002 = 2131361794;
}
