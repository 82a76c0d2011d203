package app.payment;

import app.dialog.SecurityGuard;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ArchiveVerifier11 {

    private static boolean failed;
    private static long firstKey;
    private static long[] records;
    private static long expectedFirst;
    private static long expectedSum;
    private static long expectedMix;

    public static void verifyArchive(final String archivePath) {
        final ArchiveReader reader = new ArchiveReader();
        try {
            final ArrayList<IndexedZipEntry> entries = reader.readEntries(archivePath);
            if (entries == null || entries.size() <= 0) {
                reportFailure();
                return;
            }
            final long[] computed = computeChecksums(entries);
            if (computed[0] != expectedFirst || (computed[1] - expectedSum) != 0L) {
                reportFailure();
                return;
            }
            // A mismatch of the third checksum hangs the caller.
            if ((computed[2] ^ expectedMix) != 0L) {
                while (true) {
                }
            }
        } catch (final IOException e) {
            reportFailure();
            return;
        } finally {
            try {
                reader.close();
            } catch (final IOException ex) {
            }
        }
        onChecksumsMatched();
    }

    // Each record is three XOR-chained longs: offset, length and entry index.
    // Three records of -1 end the list.
    private static long[] computeChecksums(final ArrayList<IndexedZipEntry> entries) throws IOException {
        final long[] sums = new long[3];
        BufferedInputStream stream = null;
        long entryIndex = -1L;
        long entryOffset = 0L;
        try {
            long streamPos = 0L;
            for (int i = 0; i < records.length; i += 3) {
                final long rawOffset = (i == 0) ? (records[0] ^ firstKey) : (records[i] ^ records[i - 1]);
                final long entryLen = records[i + 1] ^ records[i + 0];
                final long rawIndex = records[i + 2] ^ records[i + 1];
                if (rawOffset == -1L && entryLen == -1L && rawIndex == -1L) {
                    break;
                }
                if (rawIndex != entryIndex) {
                    if (stream != null) {
                        stream.close();
                    }
                    if (rawIndex > 2147483647L) {
                        throw new IOException(Strings.decode("", '\u00bc', '\u0002'));
                    }
                    final IndexedZipEntry entry = entries.get((int)rawIndex);
                    stream = new BufferedInputStream(entry.zipFile.getInputStream(entry));
                    streamPos = (entryOffset = 0L);
                }
                entryIndex = rawIndex;
                final byte[] data = new byte[(int) entryLen];
                long toSkip = rawOffset - (streamPos + entryOffset);
                while (toSkip > 0L) {
                    final long skipped = stream.skip(toSkip);
                    if (skipped == 0L) {
                        if (stream.read() == -1) {
                            throw new IOException();
                        }
                        toSkip -= skipped + 1L;
                    } else {
                        if (skipped < 0L) {
                            throw new IOException();
                        }
                        toSkip -= skipped;
                    }
                }
                int offset = 0;
                int toRead = (int) entryLen;
                while (toRead > 0) {
                    final int read = stream.read(data, offset, toRead);
                    if (read < 0) {
                        throw new IOException();
                    }
                    offset += read;
                    toRead -= read;
                }
                long pos = 0L;
                int j = 0;
                while (j + 15 < entryLen) {
                    sums[0] += (long)data[j];
                    sums[1] -= (long)data[j];
                    sums[2] += sums[0] + sums[1] * 4L;
                    sums[0] += (long)data[j + 1];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 2];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 3];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 4];
                    sums[1] -= (long)data[j + 4];
                    sums[2] += sums[0] + sums[1] * 4L;
                    sums[0] += (long)data[j + 5];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 6];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 7];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 8];
                    sums[1] -= (long)data[j + 8];
                    sums[2] += sums[0] + sums[1] * 4L;
                    sums[0] += (long)data[j + 9];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 10];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 11];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 12];
                    sums[1] -= (long)data[j + 12];
                    sums[2] += sums[0] + sums[1] * 4L;
                    sums[0] += (long)data[j + 13];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 14];
                    sums[2] += sums[0];
                    sums[0] += (long)data[j + 15];
                    sums[2] += sums[0] - (16L * pos + 120L);
                    pos += 16L;
                    j += 16;
                }
                while (j < entryLen) {
                    sums[0] += (long)data[j];
                    if ((j & 0x3) == 0x0) {
                        sums[1] -= (long)data[j];
                    }
                    sums[2] += sums[0] + sums[1] - pos;
                    ++pos;
                    ++j;
                }
                entryOffset = entryLen;
                streamPos = rawOffset;
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return sums;
    }

    private static void reportFailure() {
        failed = true;
        SecurityGuard.onTamperDetected();
    }

    private static void initExpectedFirst() {
        expectedFirst = 240759010L;
    }

    private static void initExpectedMix() {
        expectedMix = 580489487469509L;
    }

    private static void emptyInitializer() {
    }

}
