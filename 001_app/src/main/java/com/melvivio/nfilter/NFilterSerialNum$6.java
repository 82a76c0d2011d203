/*
 * Runs as a task that reads the layout view's window position, builds a nine-byte key from DATA,
 * and passes it with the button height and the view's vertical offset to the top layout.
 */
package com.melvivio.nfilter;

final class NFilterSerialNum$6 implements Runnable {
    private static final byte[] DATA = {126, -51, 0, 40, 11, -13, 10, -15, 16, 2, -15, 11};
    private static int seed = 27;
    final NFilterSerialNum activity;

    NFilterSerialNum$6(NFilterSerialNum activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int[] location = new int[2];
        this.activity.layoutView.getLocationInWindow(location);
        NFilterSerialNumTopLayout layout = this.activity.topLayout;
        // DATA[2] is 0, so value starts at 108, index at 3 and length at 9.
        byte base = DATA[2];
        int value = base * 2 + 108;
        int index = 3 - base * 3;
        int length = base * 3 + 9;
        byte[] data = DATA;
        byte[] chars = new byte[length];
        int pos;
        if (data == null) {
            pos = 0;
            value = length + -value;
        } else {
            pos = 0;
        }
        // Rebuilds the layout key from the encoded byte table.
        while (true) {
            chars[pos] = (byte) value;
            if (++pos == length) {
                layout.xlargeHalfScreenOrientation(new String(chars, 0).intern(), this.activity.displaySizeManager.getBtnHeight(), location[1]);
                return;
            }
            // Index moves before the read, so entries 4 through 11 are each subtracted once, eight
            // steps after the first byte, ending at the last of the twelve.
            index++;
            value += -data[index];
        }
    }
}
