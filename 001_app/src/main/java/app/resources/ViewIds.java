package app.resources;

// Aapt-generated public final class
public final class ViewIds {
  /**
   * This class holds view IDs, type byte 0x08: 0x7f080000 = 2130706432 + 8 × 65536 = 2131230720.
   * This entry is 0x38 = 56, so the value is 2131230776. The package byte 0x7f stays below 0x80,
   * which keeps every value a positive int.
   */
  public static final int id_7f080038 = 2131230776;
  public static final int id_7f080026 = 2131230758;
  public static final int id_7f080007 = 2131230727;
  public static final int id_7f08002a = 2131230762;
  public static final int id_7f080008 = 2131230728;
  public static final int id_7f08002f = 2131230767;
  public static final int id_7f08001d = 2131230749;
  public static final int id_7f080031 = 2131230769;
  public static final int id_7f080023 = 2131230755;
  public static final int id_7f08000c = 2131230732;
  public static final int id_7f08003c = 2131230780;
  public static final int id_7f080002 = 2131230722;
  public static final int id_7f08000f = 2131230735;
  public static final int id_7f080041 = 2131230785;
  public static final int id_7f080009 = 2131230729;
  public static final int id_7f080037 = 2131230775;
  public static final int id_7f08001a = 2131230746;
  public static final int id_7f080015 = 2131230741;
  public static final int id_7f080034 = 2131230772;
  public static final int id_7f080032 = 2131230770;
  public static final int id_7f080035 = 2131230773;
  public static final int id_7f080013 = 2131230739;
  public static final int id_7f080030 = 2131230768;
  public static final int id_7f080029 = 2131230761;
  public static final int id_7f080012 = 2131230738;
  public static final int id_7f08002b = 2131230763;
  public static final int id_7f080001 = 2131230721;
  public static final int id_7f080004 = 2131230724;
  public static final int id_7f08000e = 2131230734;
  public static final int id_7f080021 = 2131230753;
  public static final int id_7f080039 = 2131230777;
  public static final int id_7f080049 = 2131230793;
  public static final int id_7f080048 = 2131230792;
  public static final int id_7f08004b = 2131230795;
  public static final int id_7f08004a = 2131230794;
  public static final int id_7f080005 = 2131230725;
  public static final int id_7f08000b = 2131230731;
  public static final int id_7f08001e = 2131230750;
  public static final int id_7f08001c = 2131230748;
  public static final int id_7f080016 = 2131230742;
  public static final int id_7f080018 = 2131230744;
  /**
   * This is entry 0, the lowest view ID here: 2131230720. Because these are compile-time
   * constants, they can serve as switch case labels. Two fields with the same value would make
   * those labels collide and would not compile.
   */
  public static final int id_7f080000 = 2131230720;
  public static final int id_7f080003 = 2131230723;
  public static final int id_7f080020 = 2131230752;
  public static final int id_7f08001b = 2131230747;
  public static final int id_7f080043 = 2131230787;
  public static final int id_7f08002d = 2131230765;
  public static final int id_7f080025 = 2131230757;
  public static final int id_7f080024 = 2131230756;
  public static final int id_7f08000d = 2131230733;
  public static final int id_7f080022 = 2131230754;
  public static final int id_7f08000a = 2131230730;
  public static final int id_7f08001f = 2131230751;
  public static final int id_7f080006 = 2131230726;
  public static final int id_7f080010 = 2131230736;
  public static final int id_7f080014 = 2131230740;
  public static final int id_7f080017 = 2131230743;
  public static final int id_7f080019 = 2131230745;
  public static final int id_7f080027 = 2131230759;
  public static final int id_7f080028 = 2131230760;
  public static final int id_7f08002c = 2131230764;
  public static final int id_7f08002e = 2131230766;
  public static final int id_7f080033 = 2131230771;
  public static final int id_7f080036 = 2131230774;
  public static final int id_7f08003a = 2131230778;
  public static final int id_7f08003b = 2131230779;
  public static final int id_7f08003d = 2131230781;
  public static final int id_7f08003e = 2131230782;
  public static final int id_7f08003f = 2131230783;
  public static final int id_7f080040 = 2131230784;
  public static final int id_7f080042 = 2131230786;
  public static final int id_7f080044 = 2131230788;
  public static final int id_7f080045 = 2131230789;
  public static final int id_7f080046 = 2131230790;
  /**
   * The hex in each name must match its decimal value. Lookups and comparisons use only the int,
   * so a renamed field with an unchanged value still points at the old view.
   */
  public static final int id_7f080047 = 2131230791;
}
