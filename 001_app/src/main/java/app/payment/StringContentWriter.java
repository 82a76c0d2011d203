/*
 * Writes one fixed string, supplied at construction, to whatever output stream it is given.
 */
package app.payment;

import java.io.IOException;
import java.io.OutputStream;

public final class StringContentWriter implements ContentWriter
{

    public final String content;

    public StringContentWriter(String s)
    {
        content = s;
    }

    @Override
    public void writeTo(OutputStream outputstream)
        throws IOException
    {
        // Any IOException from the helper is thrown on to the caller.
        IoUtils.writeString(content, outputstream);
    }
}
