/*
 * Holds thirteen int resource ids as mutable static fields. Each value equals the hexadecimal
 * number in its field name, for example res7f05000a is 0x7F05000A (2131034122), and the values run
 * consecutively from res7f050000 to res7f05000c.
 */
package com.dalleria.touchen.onepass.sdk;

// Raw resource id values.
public final class ViewResourceIds {
    public static int res7f050000 = 2131034112;
    public static int res7f050001 = 2131034113;
    public static int res7f050002 = 2131034114;
    public static int res7f050003 = 2131034115;
    public static int res7f050004 = 2131034116;
    public static int res7f050005 = 2131034117;
    public static int res7f050006 = 2131034118;
    public static int res7f050007 = 2131034119;
    public static int res7f050008 = 2131034120;
    public static int res7f050009 = 2131034121;
    public static int res7f05000a = 2131034122;
    public static int res7f05000b = 2131034123;
    public static int res7f05000c = 2131034124;
}
