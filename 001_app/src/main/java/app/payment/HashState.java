/*
 * Public mutable state record holding three four-int blocks, a position, a count, a length and a
 * SlotTable, all reset when an instance is built.
 */
package app.payment;

public final class HashState {
    public int position;

    public int[] blockA;
    public int[] blockB;
    public int[] blockC;

    public int count;
    public int length;
    public SlotTable engine;

    {
        blockA = new int[4];
        engine = new SlotTable();
        blockB = new int[4];
        blockC = new int[4];
        length = 0;
    }

    /**
     * The instance initializer runs before this body, so the arrays and engine already exist here;
     * new int arrays also start at zero.
     */
    public HashState() {
        {
            blockA[3] = 0;
            blockA[2] = 0;
            blockA[1] = 0;
            blockA[0] = 0;
        }
        engine.clear();
        {
            blockB[3] = 0;
            blockB[2] = 0;
            blockB[1] = 0;
            blockB[0] = 0;
        }
        position = 0;
        {
            blockC[3] = 0;
            blockC[2] = 0;
            blockC[1] = 0;
            blockC[0] = 0;
        }
        count = 0;
    }
}
