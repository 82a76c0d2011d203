/*
 * Holds eight public static int fields, declared out of numeric order and not final, so any code
 * can overwrite them.
 */
package com.dalleria.touchen.onepass.sdk;

public final class ResourceIdsB {
    public static int resId1 = 2131165187;
    public static int resId2 = 2131165185;
    public static int resId3 = 2131165188;
    public static int resId4 = 2131165184;
    public static int resId5 = 2131165189;
    public static int resId6 = 2131165186;
    public static int resId7 = 2131165190;
    public static int resId8 = 2131165191;
}
