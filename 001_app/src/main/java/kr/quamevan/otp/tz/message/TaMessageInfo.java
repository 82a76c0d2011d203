package kr.quamevan.otp.tz.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The following annotation tells {@link TaMessageParser} how to parse the field. TEE request and response messages should use this number
 * to label the sequence in which fields need to be serialized into a byte stream.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TaMessageInfo
{
    /**
     * seq specifies the order in which the fields must be written in the message data. The TEE request and response classes must have
     * annotated fields with this seq field.
     */
    public int seq();

    /**
     * id specifies an identifier for each type of field in the TEE request/response body. This id helps with serialization/deserialization
     * of the data in byte streams of TEE request/response messages.
     */
    public int id();

    /**
     * encrypt tells whether the data of the field must be encrypted before it is written into the output stream.
     */
    public boolean encrypt() default false;
}
