/*
 * A checked exception that carries only a detail message.
 */
package app.payment;

public class ResultException extends Exception {

    public ResultException(String detailMessage) {
        super(detailMessage);
    }
}
