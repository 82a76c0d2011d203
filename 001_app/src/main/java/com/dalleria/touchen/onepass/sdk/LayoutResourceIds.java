/*
 * Holds ten int resource ids as mutable static fields. Each decimal value equals the hexadecimal
 * number in its field name, for example res7f040000 is 0x7F040000 (2130968576), and the values run
 * consecutively to res7f040009.
 */
package com.dalleria.touchen.onepass.sdk;

// Raw resource id values.
public final class LayoutResourceIds {
    public static int res7f040000 = 2130968576;
    public static int res7f040001 = 2130968577;
    public static int res7f040002 = 2130968578;
    public static int res7f040003 = 2130968579;
    public static int res7f040004 = 2130968580;
    public static int res7f040005 = 2130968581;
    public static int res7f040006 = 2130968582;
    public static int res7f040007 = 2130968583;
    public static int res7f040008 = 2130968584;
    public static int res7f040009 = 2130968585;
}
