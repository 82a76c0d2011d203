/*
 * Base for string transforms taking one char parameter; subclasses implement transform, and
 * construction does nothing more.
 */
package app.payment;

public abstract class CharTransform {
    public CharTransform() {
        try {
            ;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception rethrown) {
                throw rethrown;
            }
        }
    }

    public abstract String transform(String text, char shift);
}
