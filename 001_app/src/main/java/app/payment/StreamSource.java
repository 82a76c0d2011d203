/*
 * Content writer backed by an input stream: writeTo hands that stream and the target stream to
 * IoUtils.copyStream, and any IOException it throws propagates.
 */
package app.payment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamSource implements ContentWriter {
    public final InputStream source;

    public StreamSource(final InputStream source) {
        this.source = source;
    }

    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        IoUtils.copyStream(source, outputStream);
    }
}
