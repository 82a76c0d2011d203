package app.payment;

/**
 * The tag that lets NewEventActivity reach its worker thread's private constructor.
 */
public final class NewEventAccess {
}
