/*
 * Base for string transforms driven by two char parameters; subclasses supply transform.
 */
package app.payment;

public abstract class CharPairTransform {
    public CharPairTransform() {
        try {
            ;
        } catch (Exception e) {
            throw e;
        }
    }

    public abstract String transform(String text, char shift, char offset);
}
