package app.payment;

/** Token that lets NewCertListActivity reach CertListPollThread's public constructor. */
public class CertListAccessTag {
}
