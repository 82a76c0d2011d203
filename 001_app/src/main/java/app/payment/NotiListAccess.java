package app.payment;

/**
 * The tag that lets NotiListActivity reach its worker thread's private constructor.
 */
public final class NotiListAccess {
}
