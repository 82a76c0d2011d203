package app.resources;

// Aapt-generated public final class
public final class DimenIds {
  /**
   * Dimension IDs use type byte 0x07, base 2131165184. This is entry 0.
   */
  public static final int dimen_7f070000 = 2131165184;
  public static final int dimen_7f070001 = 2131165185;
  public static final int dimen_7f070002 = 2131165186;
  public static final int dimen_7f070003 = 2131165187;
  public static final int dimen_7f070004 = 2131165188;
  public static final int dimen_7f070005 = 2131165189;
  public static final int dimen_7f070007 = 2131165191;
  public static final int dimen_7f070006 = 2131165190;
}
