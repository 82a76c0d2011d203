package app.resources;

// Aapt-generated public final class
public final class ColorIds {
  /**
   * Color IDs use type byte 0x06, so the base is 2131099648 and this entry, 0x06, is 2131099654.
   * All entries fall in 0x00 to 0x13.
   */
  public static final int color_7f060006 = 2131099654;
  public static final int color_7f060000 = 2131099648;
  public static final int color_7f060001 = 2131099649;
  public static final int color_7f060007 = 2131099655;
  public static final int color_7f060002 = 2131099650;
  public static final int color_7f060003 = 2131099651;
  public static final int color_7f060004 = 2131099652;
  public static final int color_7f060005 = 2131099653;
  public static final int color_7f060008 = 2131099656;
  public static final int color_7f060009 = 2131099657;
  public static final int color_7f06000a = 2131099658;
  public static final int color_7f06000b = 2131099659;
  public static final int color_7f06000c = 2131099660;
  public static final int color_7f06000d = 2131099661;
  public static final int color_7f06000e = 2131099662;
  public static final int color_7f06000f = 2131099663;
  public static final int color_7f060010 = 2131099664;
  public static final int color_7f060011 = 2131099665;
  public static final int color_7f060012 = 2131099666;
  public static final int color_7f060013 = 2131099667;
}
