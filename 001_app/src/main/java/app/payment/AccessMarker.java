package app.payment;

/** Token that lets the certificate password screen reach its certification task's public constructor. */
public class AccessMarker {
}
