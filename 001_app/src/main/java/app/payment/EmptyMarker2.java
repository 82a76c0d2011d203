/*
 * Declares an empty class with no fields or methods.
 */
package app.payment;

public class EmptyMarker2 {
}
