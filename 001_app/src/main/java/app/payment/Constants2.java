/*
 * Holder class with no members and a private constructor, so it cannot be instantiated.
 */
package app.payment;

public final class Constants2 {

  private Constants2() {
  }

}
