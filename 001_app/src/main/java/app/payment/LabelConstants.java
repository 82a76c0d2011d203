/*
 * Shared constant holder of empty strings plus one boolean flag set to true, read by other classes
 * through the interface name.
 */
package app.payment;

public interface LabelConstants {

    /**
     * Interface fields are implicitly public static final, so each of these is a compile-time
     * constant shared by every class that refers to it.
     */
    String constant01 = "" ;
    String constant02 = "" ;
    String constant03 = "" ;
    String constant04 = "" ;
    String constant05 = "" ;
    String constant06 = "" ;
    String constant07 = "" ;
    String constant08 = "" ;
    String constant09 = "" ;
    String constant10 = "" ;
    String constant11 = "" ;
    String constant12 = "" ;
    String constant13 = "" ;
    String constant14 = "" ;
    String constant15 = "" ;
    String constant16 = "" ;
    String constant17 = "" ;
    String constant18 = "" ;
    String constant19 = "" ;
    String constant20 = "" ;

    /**
     * Being a compile-time constant, this value is inlined into the code that reads it, so
     * changing it means recompiling those readers rather than only this interface.
     */
    boolean featureEnabled = true;

    String constant21 = "" ;
    String constant22 = "" ;
    String constant23 = "" ;
    String constant24 = "" ;
    String constant25 = "" ;
    String constant26 = "" ;
    String constant27 = "" ;
    String constant28 = "" ;
    String constant29 = "" ;
    String constant30 = "" ;
    String constant31 = "" ;
    String constant32 = "" ;
    String constant33 = "" ;
    String constant34 = "" ;
    String constant35 = "" ;
    String constant36 = "" ;
    String constant37 = "" ;
    String constant38 = "" ;
    String constant39 = "" ;
    String constant40 = "" ;
    String constant41 = "" ;
    String constant42 = "" ;
    String constant43 = "" ;
}
