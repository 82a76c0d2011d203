package app.payment;

/** The touch-on listener that CertiManager hands to its CardAuthController (setTouchonListener). */
public interface TouchonListener {
}
