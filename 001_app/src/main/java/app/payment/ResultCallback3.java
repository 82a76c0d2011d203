package app.payment;

/**
 * Generic one-method callback that hands back a single result of type T.
 */
public interface ResultCallback3<T> {
	public void onCallback(T obj);
}
