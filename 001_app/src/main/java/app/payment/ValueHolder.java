/*
 * Abstract base that holds one int, fixed at construction, for subclasses.
 */
package app.payment;

public abstract class ValueHolder {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
