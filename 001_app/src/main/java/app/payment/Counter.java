package app.payment;

/**
 * Position that also carries an owner fixed at construction and a count that starts at zero and
 * rises by one per increment call.
 */
public final class Counter extends Position {

    private int count;
    private final Owner holder;
    
    public Counter(int x, int y, Owner holder) {
        super(x, y);
        this.holder = holder;
    }
    
    public void increment() {
        count++;
    }
    
    public int getCount() {
        return count;
    }
    
    public Owner getHolder() {
        return holder;
    }

}
