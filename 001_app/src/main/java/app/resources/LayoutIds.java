package app.resources;

// Aapt-generated public final class
public final class LayoutIds {
  /**
   * Layout IDs use type byte 0x03: 2130706432 + 196608 = 2130903040. This entry, 0x06, is
   * 2130903046.
   */
  public static final int layout_7f030006 = 2130903046;
  public static final int layout_7f030002 = 2130903042;
  /**
   * 0x34 = 52 gives 2130903040 + 52 = 2130903092. Indices jump after 0x20, so take each index from
   * the hex in the name rather than from neighbouring lines.
   */
  public static final int layout_7f030034 = 2130903092;
  public static final int layout_7f030008 = 2130903048;
  public static final int layout_7f030013 = 2130903059;
  public static final int layout_7f030020 = 2130903072;
  public static final int layout_7f030016 = 2130903062;
  public static final int layout_7f030033 = 2130903091;
  public static final int layout_7f030019 = 2130903065;
  public static final int layout_7f030007 = 2130903047;
  public static final int layout_7f030003 = 2130903043;
  public static final int layout_7f030005 = 2130903045;
  public static final int layout_7f030011 = 2130903057;
  public static final int layout_7f03000d = 2130903053;
  public static final int layout_7f03001f = 2130903071;
  public static final int layout_7f03001c = 2130903068;
  public static final int layout_7f030031 = 2130903089;
  public static final int layout_7f030014 = 2130903060;
  public static final int layout_7f03000b = 2130903051;
  public static final int layout_7f030009 = 2130903049;
  public static final int layout_7f03000e = 2130903054;
  public static final int layout_7f030010 = 2130903056;
  public static final int layout_7f03000a = 2130903050;
  public static final int layout_7f030000 = 2130903040;
  public static final int layout_7f030015 = 2130903061;
  public static final int layout_7f030017 = 2130903063;
  public static final int layout_7f03001e = 2130903070;
  public static final int layout_7f03001a = 2130903066;
  public static final int layout_7f030004 = 2130903044;
  public static final int layout_7f03000c = 2130903052;
  public static final int layout_7f03001b = 2130903067;
  public static final int layout_7f03001d = 2130903069;
  public static final int layout_7f030012 = 2130903058;
  public static final int layout_7f030001 = 2130903041;
  public static final int layout_7f03000f = 2130903055;
  public static final int layout_7f030018 = 2130903064;
  public static final int layout_7f030032 = 2130903090;
}
