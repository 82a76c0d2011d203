package app.payment;

import android.content.Context;

/**
 * Stores TAs and their private data like KeyStoreTaStore, with the sealing key held in the
 * device's secure element (StrongBox).
 */
public class SecureElementTaStore extends KeyStoreTaStore {

    public SecureElementTaStore(Context context) {
        super(context);
    }

    @Override
    protected boolean secureElementBacked() {
        return true;
    }
}
