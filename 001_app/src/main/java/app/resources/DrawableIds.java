package app.resources;

// Aapt-generated public final class
public final class DrawableIds {
  /**
   * Each value is the Android resource ID written in decimal, and the hex in the name is the same
   * ID: 0xPPTTEEEE, meaning package byte, type byte and entry index. Here 0x7f020003 = 0x7f000000
   * (2130706432) + 0x02 << 16 (131072) + 3 = 2130837507. The name and the value must stay equal,
   * or a lookup by name reaches the wrong drawable.
   */
  public static final int drawable_7f020003 = 2130837507;
  public static final int drawable_7f020001 = 2130837505;
  public static final int drawable_7f020021 = 2130837537;
  public static final int drawable_7f020039 = 2130837561;
  public static final int drawable_7f020016 = 2130837526;
  public static final int drawable_7f02003d = 2130837565;
  public static final int drawable_7f02000b = 2130837515;
  public static final int drawable_7f020024 = 2130837540;
  public static final int drawable_7f02002f = 2130837551;
  public static final int drawable_7f020012 = 2130837522;
  public static final int drawable_7f020006 = 2130837510;
  public static final int drawable_7f02003a = 2130837562;
  public static final int drawable_7f020022 = 2130837538;
  public static final int drawable_7f02001b = 2130837531;
  public static final int drawable_7f020013 = 2130837523;
  public static final int drawable_7f020009 = 2130837513;
  public static final int drawable_7f02003c = 2130837564;
  public static final int drawable_7f02000a = 2130837514;
  public static final int drawable_7f020032 = 2130837554;
  public static final int drawable_7f02002a = 2130837546;
  public static final int drawable_7f02001e = 2130837534;
  public static final int drawable_7f02002b = 2130837547;
  public static final int drawable_7f02000c = 2130837516;
  public static final int drawable_7f020031 = 2130837553;
  public static final int drawable_7f02003b = 2130837563;
  public static final int drawable_7f020037 = 2130837559;
  public static final int drawable_7f020025 = 2130837541;
  /**
   * Entry 0 is the base of this type: 0x7f020000 = 2130837504. Every other drawable here is this
   * base plus its entry index.
   */
  public static final int drawable_7f020000 = 2130837504;
  public static final int drawable_7f02002e = 2130837550;
  public static final int drawable_7f020015 = 2130837525;
  public static final int drawable_7f020029 = 2130837545;
  public static final int drawable_7f020010 = 2130837520;
  public static final int drawable_7f020008 = 2130837512;
  public static final int drawable_7f020017 = 2130837527;
  public static final int drawable_7f020044 = 2130837572;
  public static final int drawable_7f020019 = 2130837529;
  public static final int drawable_7f020004 = 2130837508;
  public static final int drawable_7f02002c = 2130837548;
  public static final int drawable_7f020035 = 2130837557;
  public static final int drawable_7f020041 = 2130837569;
  public static final int drawable_7f020038 = 2130837560;
  public static final int drawable_7f020005 = 2130837509;
  public static final int drawable_7f020036 = 2130837558;
  public static final int drawable_7f02000f = 2130837519;
  public static final int drawable_7f02001c = 2130837532;
  public static final int drawable_7f020007 = 2130837511;
  public static final int drawable_7f02001d = 2130837533;
  public static final int drawable_7f020002 = 2130837506;
  public static final int drawable_7f020014 = 2130837524;
  public static final int drawable_7f020011 = 2130837521;
  public static final int drawable_7f02000e = 2130837518;
  public static final int drawable_7f02001f = 2130837535;
  public static final int drawable_7f020034 = 2130837556;
  public static final int drawable_7f020042 = 2130837570;
  public static final int drawable_7f02001a = 2130837530;
  public static final int drawable_7f02003e = 2130837566;
  public static final int drawable_7f020028 = 2130837544;
  public static final int drawable_7f020018 = 2130837528;
  /**
   * 0x66 is entry 102, so the value is 2130837504 + 102 = 2130837606. The index is taken from the
   * name and is not counted from the lines above.
   */
  public static final int drawable_7f020066 = 2130837606;
  public static final int drawable_7f020043 = 2130837571;
  public static final int drawable_7f020023 = 2130837539;
  public static final int drawable_7f02002d = 2130837549;
  public static final int drawable_7f020026 = 2130837542;
  public static final int drawable_7f020027 = 2130837543;
  public static final int drawable_7f020033 = 2130837555;
  public static final int drawable_7f020020 = 2130837536;
  public static final int drawable_7f020040 = 2130837568;
  public static final int drawable_7f02000d = 2130837517;
  public static final int drawable_7f020030 = 2130837552;
  /**
   * The fields are not in index order. Javac inlines static final int constants into every class
   * that reads them, so a changed value takes effect only after those callers are recompiled.
   */
  public static final int drawable_7f02003f = 2130837567;
}
