package app.payment;

/** CertiManager's touch-on listener; TouchOnDialogListener reaches the manager through it. */
public class TouchonListenerImpl implements TouchonListener {
    public final CertiManager manager;

    public TouchonListenerImpl(final CertiManager manager) {
        this.manager = manager;
    }
}
