package app.payment;

/**
 * The tag that lets PushListActivity reach its worker thread's private constructor.
 */
public final class AccessTag {
}
