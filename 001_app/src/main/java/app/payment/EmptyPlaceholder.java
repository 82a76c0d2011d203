/*
 * Declares a class with no fields or methods beyond the default constructor.
 */
package app.payment;

public class EmptyPlaceholder {
}
