/*
 * Runs as a task that reads the window position of the activity's layout view, builds a seven-byte
 * key from DATA, and hands the key, the button height and the view's vertical window offset to the
 * top layout.
 */
package com.melvivio.nfilter;

final class NFilterSerialNum$5 implements Runnable {
    private static final byte[] DATA = {15, -25, -97, -54, 3, 7, 6, -15, 12, 15};
    private static int seed = 56;
    final NFilterSerialNum activity;

    NFilterSerialNum$5(NFilterSerialNum activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = 4;
        int[] location = new int[2];
        // Fills location with x at index 0 and y at index 1; only y is passed on.
        this.activity.layoutView.getLocationInWindow(location);
        NFilterSerialNumTopLayout layout = this.activity.topLayout;
        int value = 112;
        int pos = -1;
        byte[] data = DATA;
        byte[] chars = new byte[7];
        if (data == null) {
            index = 4 + 1;
            value = 4 + 6 - 4;
        }
        // Rebuilds the layout key from the encoded byte table.
        while (true) {
            pos++;
            chars[pos] = (byte) value;
            // Stops once pos reaches 6, after seven bytes and six table reads, entries 4 through
            // 9, which end at the last of the ten.
            if (pos == 6) {
                layout.xlargeHalfScreenOrientation(new String(chars, 0).intern(), this.activity.displaySizeManager.getBtnHeight(), location[1]);
                return;
            }
            byte delta = data[index];
            index++;
            value = value + delta - 4;
        }
    }
}
