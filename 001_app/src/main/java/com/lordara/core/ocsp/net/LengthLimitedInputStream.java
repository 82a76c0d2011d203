/*
 * Limits reads from a BufferedInputStream to a set number of bytes by counting down remaining as
 * bytes are consumed. A remaining of -1 means unlimited, and reads then pass straight through.
 * mark and reset save and restore the count along with the wrapped stream's position. close skips
 * what is left of the limit and does not close the wrapped stream.
 */
package com.lordara.core.ocsp.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

final class LengthLimitedInputStream extends InputStream {
    private BufferedInputStream wrapped;

    /**
     * -1 means no limit, and 0 means the limit is used up, so reads return -1. The constructor
     * overwrites this with contentLength, so passing -1 gives unlimited mode.
     */
    private long remaining = -1L;

    /**
     * Saved by mark and restored by reset. Bytes read again after a reset are then not counted
     * twice against the limit.
     */
    private long markedRemaining;

    public LengthLimitedInputStream(final BufferedInputStream inputStream,
            final int contentLength) {
        wrapped = inputStream;
        remaining = contentLength;
    }

    public final void close() throws IOException {
        if (remaining > 0) {
            // Skip the rest of the limited body instead of closing the wrapped stream
            skip(remaining);
        }
    }

    public final int read() throws IOException {
        int retVal = -1;
        // In limited mode each call uses one unit of the budget. Once remaining reaches 0, this
        // returns -1 without touching the wrapped stream.
        if (remaining > 0L) {
            remaining--;
            retVal = wrapped.read();
        } else if (remaining == -1L) {
            // Not limited
            retVal = wrapped.read();
        }
        return retVal;
    }

    public final void reset() throws IOException {
        wrapped.reset();
        remaining = markedRemaining;
    }

    public final void mark(final int readlimit) {
        wrapped.mark(readlimit);
        markedRemaining = remaining;
    }

    public final boolean markSupported() {
        return true;
    }

    public final int read(final byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public final int read(final byte[] b, final int off, final int len)
            throws IOException {
        int retVal = -1;
        if (remaining > 0L) {
            int readLen = len;
            // Example: len 4096 with remaining 100 gives readLen 100. The cast cannot overflow
            // here because remaining is smaller than an int len.
            if (len > remaining) {
                // Reduce the number of bytes to read to what's left
                readLen = (int) remaining;
            }
            final int count = wrapped.read(b, off, readLen);
            if (count != -1) {
                remaining -= count;
            } else {
                // If the wrapped stream ends before the limit, the stream switches to unlimited
                // mode, so later calls read the wrapped stream directly.
                remaining = -1L;
            }
            retVal = count;
        } else if (remaining == -1L) {
            // Not limited
            retVal = wrapped.read(b, off, len);
        }
        return retVal;
    }

    public final long skip(final long n) throws IOException {
        // Example: remaining 50 and n 200 skips at most 50. With remaining -1, n is passed
        // unchanged. With remaining 0, min gives 0 and nothing is skipped.
        final long count = wrapped.skip(remaining >= 0L ? Math.min(n, remaining) : n);
        if (remaining > 0L) {
            remaining -= count;
        }
        return count;
    }
}
