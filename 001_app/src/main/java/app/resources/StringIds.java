package app.resources;

// Aapt-generated public final class
public final class StringIds {
  /**
   * String IDs use type byte 0x0b: 2130706432 + 11 × 65536 = 2131427328 for entry 0. Each field is
   * that base plus the index shown in its hex name. Javac inlines these constants at every use
   * site, so a value change needs a full rebuild of the callers.
   */
  public static final int string_7f0b0000 = 2131427328;
  public static final int string_7f0b0001 = 2131427329;
  public static final int string_7f0b0002 = 2131427330;
  public static final int string_7f0b0003 = 2131427331;
  public static final int string_7f0b0004 = 2131427332;
  public static final int string_7f0b0005 = 2131427333;
  public static final int string_7f0b0006 = 2131427334;
  public static final int string_7f0b0007 = 2131427335;
  public static final int string_7f0b0008 = 2131427336;
  public static final int string_7f0b0009 = 2131427337;
  public static final int string_7f0b000a = 2131427338;
  public static final int string_7f0b000b = 2131427339;
  public static final int string_7f0b000c = 2131427340;
  public static final int string_7f0b000d = 2131427341;
  public static final int string_7f0b000e = 2131427342;
  public static final int string_7f0b000f = 2131427343;
  public static final int string_7f0b0010 = 2131427344;
  public static final int string_7f0b0011 = 2131427345;
  public static final int string_7f0b0012 = 2131427346;
  public static final int string_7f0b0013 = 2131427347;
  public static final int string_7f0b0014 = 2131427348;
  public static final int string_7f0b0015 = 2131427349;
  public static final int string_7f0b0016 = 2131427350;
  public static final int string_7f0b0017 = 2131427351;
  public static final int string_7f0b0018 = 2131427352;
  public static final int string_7f0b0019 = 2131427353;
  public static final int string_7f0b001a = 2131427354;
  public static final int string_7f0b001b = 2131427355;
  public static final int string_7f0b001c = 2131427356;
  public static final int string_7f0b001d = 2131427357;
  public static final int string_7f0b001e = 2131427358;
  public static final int string_7f0b001f = 2131427359;
  public static final int string_7f0b0020 = 2131427360;
  public static final int string_7f0b0021 = 2131427361;
  public static final int string_7f0b0022 = 2131427362;
  public static final int string_7f0b0023 = 2131427363;
  public static final int string_7f0b0024 = 2131427364;
  public static final int string_7f0b0025 = 2131427365;
  public static final int string_7f0b0026 = 2131427366;
  public static final int string_7f0b0027 = 2131427367;
  /**
   * Entry 0x38 = 56 gives 2131427328 + 56 = 2131427384. The indices jump from 0x27 to 0x38 here,
   * so a value cannot be found by counting lines. Take it from the hex in the name.
   */
  public static final int string_7f0b0038 = 2131427384;
  public static final int string_7f0b0039 = 2131427385;
  public static final int string_7f0b003a = 2131427386;
  public static final int string_7f0b003b = 2131427387;
  public static final int string_7f0b003c = 2131427388;
  public static final int string_7f0b003d = 2131427389;
  public static final int string_7f0b003e = 2131427390;
  public static final int string_7f0b003f = 2131427391;
  public static final int string_7f0b0040 = 2131427392;
  public static final int string_7f0b0041 = 2131427393;
  public static final int string_7f0b0042 = 2131427394;
  public static final int string_7f0b0043 = 2131427395;
  public static final int string_7f0b0044 = 2131427396;
  public static final int string_7f0b0045 = 2131427397;
  public static final int string_7f0b0046 = 2131427398;
  public static final int string_7f0b0047 = 2131427399;
  public static final int string_7f0b0048 = 2131427400;
  public static final int string_7f0b0049 = 2131427401;
  public static final int string_7f0b004a = 2131427402;
  public static final int string_7f0b004b = 2131427403;
  public static final int string_7f0b004c = 2131427404;
  public static final int string_7f0b004d = 2131427405;
  public static final int string_7f0b004e = 2131427406;
  public static final int string_7f0b004f = 2131427407;
  public static final int string_7f0b0050 = 2131427408;
  public static final int string_7f0b0051 = 2131427409;
  public static final int string_7f0b0052 = 2131427410;
  public static final int string_7f0b0053 = 2131427411;
  public static final int string_7f0b0054 = 2131427412;
  /**
   * The highest entry here is 0x55 = 85, giving 2131427413. An ID is an int handle, not the text,
   * and the text is looked up at run time for the current configuration.
   */
  public static final int string_7f0b0055 = 2131427413;
}
