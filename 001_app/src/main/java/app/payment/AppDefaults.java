/*
 * Holds one AppDefaults instance, created when the class loads; the private constructor blocks
 * others.
 */
package app.payment;

public final class AppDefaults extends AppBase {

    private static final AppDefaults INSTANCE = new AppDefaults();

    private AppDefaults() {

    }

    public static AppDefaults getInstance() {
        return INSTANCE;
    }

}
