/*
 * Exactly two fixed instances exist, and the private constructor stops code outside the class from
 * creating more.
 */
package app.payment;

public final class SharedInstances {
    public static final SharedInstances instanceOne = new SharedInstances();
    public static final SharedInstances instanceTwo = new SharedInstances();

    private SharedInstances() {}
}
