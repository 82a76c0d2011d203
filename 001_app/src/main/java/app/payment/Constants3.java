/*
 * Groups six string constants in a class that cannot be instantiated; as compile-time constants
 * they are inlined into each class that reads them.
 */
package app.payment;

public final class Constants3 {
	public static final String VALUE_1 = "";
	public static final String VALUE_2 = "";
	public static final String VALUE_3 = "";
	public static final String VALUE_4 = "";
	public static final String VALUE_5 = "";
	public static final String VALUE_6 = "";

	private Constants3() {
	}
}
