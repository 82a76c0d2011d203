/*
 * Holds five public static int fields that are not final, so any code may reassign them.
 */
package com.dalleria.touchen.onepass.sdk;

public final class CardReaderSession {
    public static int resId1 = 2131361793;
    public static int resId2 = 2131361794;
    public static int resId3 = 2131361792;
    public static int resId4 = 2131361795;
    public static int resId5 = 2131361796;
}
