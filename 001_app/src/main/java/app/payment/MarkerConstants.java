/*
 * Defines eight distinct instances that carry no state, so one can be told from another only by
 * reference identity.
 */
package app.payment;

public final class MarkerConstants {
    public static final MarkerConstants firstMarker = new MarkerConstants();
    public static final MarkerConstants secondMarker = new MarkerConstants();
    public static final MarkerConstants thirdMarker = new MarkerConstants();
    public static final MarkerConstants fourthMarker = new MarkerConstants();
    public static final MarkerConstants fifthMarker = new MarkerConstants();
    public static final MarkerConstants sixthMarker = new MarkerConstants();
    public static final MarkerConstants seventhMarker = new MarkerConstants();
    public static final MarkerConstants eighthMarker = new MarkerConstants();

    /**
     * The private constructor stops other classes from creating further instances beyond the eight
     * static fields.
     */
    private MarkerConstants() {
    }
}
