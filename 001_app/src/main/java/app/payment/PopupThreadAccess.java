package app.payment;

/**
 * The tag that lets PushPopupActivity reach its worker thread's private constructor.
 */
public final class PopupThreadAccess {
}
