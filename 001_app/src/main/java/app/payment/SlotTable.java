/*
 * Holds a fixed array of 32 ints that clear resets to zero in place.
 */
package app.payment;

public final class SlotTable {
    public int[] slots = new int[32];

    public void clear() {
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = 0;
        }
    }
}
