/*
 * Groups one or two IntPair items under a count. getTotalSize adds up each item's getFirst, and
 * getTotalCount multiplies that sum by count.
 */
package app.payment;

public final class ItemGroup {

    private final int count;
    private final IntPair[] items;
    
    public ItemGroup(int count, IntPair item) {
        this.count = count;
        this.items = new IntPair[]{item};
    }

    public ItemGroup(int count, IntPair item1, IntPair item2) {
        this.count = count;
        this.items = new IntPair[]{item1, item2};
    }

    public IntPair[] getItems() {
        return items;
    }

    public int getTotalSize() {
        int size = 0;
        for(int i=0; i<items.length; i++) size += items[i].getFirst();
        return size;
    }

    public int getTotalCount() {
        // For example, count 2 with items whose firsts are 3 and 5 gives size 8 and total 16.
        return this.count * this.getTotalSize();
    }

	public int getCount() {
		return count;
	}

}
