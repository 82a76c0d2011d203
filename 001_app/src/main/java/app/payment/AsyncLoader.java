/*
 * Declares one method that accepts a CancellableTask whose result type is T.
 */
package app.payment;

public interface AsyncLoader<T> {
    void subscribe(CancellableTask<T> cancellableTask);
}
