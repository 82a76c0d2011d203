package app.payment;

/**
 * The tag that lets NotiDetailActivity reach its worker thread's private constructor.
 */
public final class NotiDetailAccess {
}
