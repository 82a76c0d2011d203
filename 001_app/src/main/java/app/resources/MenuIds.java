package app.resources;

// Aapt-generated public final class
public final class MenuIds {
  /**
   * Menu IDs use type byte 0x04, so the base is 2130706432 + 262144 = 2130968576. This is entry 0.
   */
  public static final int menu_7f040000 = 2130968576;
  public static final int menu_7f040005 = 2130968581;
  public static final int menu_7f040007 = 2130968583;
  public static final int menu_7f040004 = 2130968580;
  public static final int menu_7f040009 = 2130968585;
  public static final int menu_7f040002 = 2130968578;
  public static final int menu_7f040001 = 2130968577;
  public static final int menu_7f040006 = 2130968582;
  public static final int menu_7f040008 = 2130968584;
  public static final int menu_7f040003 = 2130968579;
}
