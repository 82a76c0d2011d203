/*
 * Contract for comparing two arbitrary objects, giving an int result.
 */
package app.payment;

public interface ValueComparator {

	int compare(Object a, Object b);
}
