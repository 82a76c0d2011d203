/*
 * Builds the TaStore that matches the store type held in the shared setting TzConfig.mStoreType.
 * SOFTWARE gives a file-based store, HARDWARE a keystore-based store, and
 * HARDWARE_WITH_SECURE_ELEMENT a secure-element-based store.
 */
package kr.quamevan.otp.tz.store;

import android.content.Context;

import kr.quamevan.otp.tz.TzConfig;

import app.payment.FileTaStore;
import app.payment.KeyStoreTaStore;
import app.payment.SecureElementTaStore;

public class TaStoreFactory {
    private static TaStore createStore(Context context, TzConfig.TaStoreType type) {
        TaStore store = null;

        switch (type) {
            case SOFTWARE:
                store = new FileTaStore(context);
                break;
            case HARDWARE:
                store = new KeyStoreTaStore(context);
                break;
            case HARDWARE_WITH_SECURE_ELEMENT:
                store = new SecureElementTaStore(context);
                break;

        }
        // Still null if the type matches none of the three cases, and createInstance passes that
        // null straight on to its caller.
        return store;
    }
    public static TaStore createInstance(Context context) {
        return createStore(context, TzConfig.mStoreType);
    }
    /**
     * Private so that the class is used only through createInstance.
     */
    private TaStoreFactory() { }
}
