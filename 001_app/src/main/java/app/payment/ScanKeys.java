/*
 * Holds twenty public string constants, named as extra keys, for other classes in the package to
 * share.
 */
package app.payment;

public class ScanKeys
{

	/**
	 * Each field is a compile-time constant, so the compiler copies its value into callers;
	 * changing one needs those callers recompiled.
	 */
	public static final String EXTRA_KEY_01 = "";

	public static final String EXTRA_KEY_02 = "";

	public static final String EXTRA_KEY_03 = "";

	public static final String EXTRA_KEY_04 = "";

	public static final String EXTRA_KEY_05 = "";

	public static final String EXTRA_KEY_06 = "";

	public static final String EXTRA_KEY_07 = "";

	public static final String EXTRA_KEY_08 = "";

	public static final String EXTRA_KEY_09 = "";

	public static final String EXTRA_KEY_10 = "";

	public static final String EXTRA_KEY_11 = "";

	public static final String EXTRA_KEY_12 = "";

	public static final String EXTRA_KEY_13 = "";

	public static final String EXTRA_KEY_14 = "";

	public static final String EXTRA_KEY_15 = "";

	public static final String EXTRA_KEY_16 = "";

	public static final String EXTRA_KEY_17 = "";

	public static final String EXTRA_KEY_18 = "";

	public static final String EXTRA_KEY_19 = "";

	public static final String EXTRA_KEY_20 = "";

}
