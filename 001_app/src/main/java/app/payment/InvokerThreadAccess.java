package app.payment;

/** Token that lets NewCertListActivity reach ActivityInvokerThread's public constructor. */
public class InvokerThreadAccess {
}
