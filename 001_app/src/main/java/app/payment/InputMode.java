package app.payment;

/**
 * The kind of keypad a password field of the card password screen is typed on.
 */
public enum InputMode {
	NUM
}
