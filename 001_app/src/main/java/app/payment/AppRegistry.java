/*
 * Holds one AppRegistry instance, created when the class loads; the private constructor blocks
 * others.
 */
package app.payment;

public final class AppRegistry extends AppBase {

    private static final AppRegistry INSTANCE = new AppRegistry();

    private AppRegistry() {

    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

}
