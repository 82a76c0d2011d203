package app.payment;

/**
 * The tag that lets CommonWebViewActivity reach its worker thread's private constructor.
 */
public final class WebViewLooperAccessTag {
}
