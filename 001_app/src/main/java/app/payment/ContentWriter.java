/*
 * Contract for any object that can write its content to an output stream.
 */
package app.payment;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentWriter
{

    public abstract void writeTo(OutputStream outputstream)
        throws IOException;
}
