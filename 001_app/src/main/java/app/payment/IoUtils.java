/*
 * Static stream and file helpers: copyStream moves bytes in 4096-byte chunks and is shared by the
 * two file-copy methods, readString reads a whole stream as text, and writeString writes text as
 * bytes. Streams that a method opens itself are closed quietly in finally, while copyToFile and
 * copyFileTo leave the caller's stream open.
 */
package app.payment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class IoUtils {
    public static void copyToFile(final InputStream in, final File file) throws IOException {
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            copyStream(in, out);
            // The flush runs before the close so buffered bytes reach the file; an exception from
            // flush still propagates, while errors from closing are swallowed.
            out.flush();
        }
        finally {
            closeQuietly(out);
        }
    }

    public static void writeString(final String text, final OutputStream writer) throws IOException {
        // Encodes with the platform default charset, which readString also uses when decoding.
        writer.write(text.getBytes());
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (final IOException e) {
            }
        }
    }

    public static String readString(final InputStream in) throws IOException {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(in);
            final StringBuilder buffer = new StringBuilder();
            final char[] header = new char['\u0400'];
            while (true) {
                final int readed = reader.read(header);
                if (readed == -1) {
                    break;
                }
                buffer.append(header, 0, readed);
            }
            return buffer.toString();
        }
        finally {
            // Closing the reader also closes the input stream that was passed in.
            closeQuietly(reader);
        }
    }

    public static void copyFileTo(final File file, final OutputStream out) throws IOException {
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(new FileInputStream(file));
            copyStream(stream, out);
        }
        finally {
            closeQuietly(stream);
        }
    }

    public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        final byte[] data = new byte[4096];
        while (true) {
            final int readed = in.read(data);
            if (readed == -1) {
                break;
            }
            out.write(data, 0, readed);
        }
    }
}
