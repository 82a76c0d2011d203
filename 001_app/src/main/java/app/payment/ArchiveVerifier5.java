package app.payment;

import app.text.StringDecoder;
import app.dialog.SecurityGuard;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ArchiveVerifier5 {

    private static long xorSeed;
    private static long[] packedWords;
    private static long expectedSum1;
    private static long expectedChecksum;
    private static long expectedSum0;
    private static boolean initialized;

    static {
        try {
            initPackedWords();
            initExpectedSum0();
            initExpectedSum1();
            initChecksum();
        }
        catch (Exception ex) {
            throw ex;
        }
        try {
            initLateHook();
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    public ArchiveVerifier5() {
    }

    private static void initChecksum() {
        expectedChecksum = 579050625988943L;
    }

    // packedWords holds xor-chained triples of (start, length, entry index) describing the byte ranges to sum
    private static long[] computeChecksums(ArrayList<IndexedZipEntry> entries) throws IOException {
        long[] checksums = new long[3];
        long currentEntry = -1L;
        long position = 0L;
        long sizeHint = 0L;
        int i = 0;
        BufferedInputStream inputStream = null;
        try {
            while (i < packedWords.length) {
                long start;
                if (i == 0) {
                    start = packedWords[i] ^ xorSeed;
                } else {
                    start = packedWords[i] ^ packedWords[i - 1];
                }
                long length = packedWords[i + 1] ^ packedWords[i];
                long entryId = packedWords[i + 1] ^ packedWords[i + 2];
                if (start == -1L && length == -1L && entryId == -1L) {
                    break;
                }
                if (entryId != currentEntry) {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (entryId > Integer.MAX_VALUE) {
                        throw new IOException(StringDecoder.transformInterned("", '·', '\u0001'));
                    }

                    IndexedZipEntry entry = entries.get((int) entryId);
                    inputStream = new BufferedInputStream(entry.zipFile.getInputStream(entry));
                    currentEntry = entryId;
                    position = 0L;
                    sizeHint = 0L;
                }

                byte[] buffer = new byte[(int) length];
                long skipRemaining = start - (sizeHint + position);
                while (skipRemaining > 0L) {
                    long skipped = inputStream.skip(skipRemaining);
                    if (skipped != 0L) {
                        if (skipped < 0L) {
                            throw new IOException();
                        }
                    } else {
                        if (inputStream.read() == -1) {
                            throw new IOException();
                        }
                        skipped = 1L;
                    }
                    skipRemaining -= skipped;
                }

                int toRead = (int) length;
                int readTotal = 0;
                int count;
                while (toRead > 0 && (count = inputStream.read(buffer, readTotal, toRead)) >= 0) {
                    toRead -= count;
                    readTotal += count;
                }

                if (toRead > 0) {
                    throw new IOException();
                }

                long weight = 0L;
                int j = 0;
                while (j + 15 < length) {
                    checksums[0] += buffer[j];
                    checksums[1] -= buffer[j];
                    checksums[2] += checksums[0] + (checksums[1] << 2);

                    checksums[0] += buffer[j + 1];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 2];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 3];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 4];
                    checksums[1] -= buffer[j + 4];
                    checksums[2] += checksums[0] + (checksums[1] << 2);

                    checksums[0] += buffer[j + 5];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 6];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 7];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 8];
                    checksums[1] -= buffer[j + 8];
                    checksums[2] += checksums[0] + (checksums[1] << 2);

                    checksums[0] += buffer[j + 9];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 10];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 11];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 12];
                    checksums[1] -= buffer[j + 12];
                    checksums[2] += checksums[0] + (checksums[1] << 2);

                    checksums[0] += buffer[j + 13];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 14];
                    checksums[2] += checksums[0];

                    checksums[0] += buffer[j + 15];
                    checksums[2] += checksums[0] - (120L + 16L * weight);

                    weight += 16L;
                    j += 16;
                }

                while (j < length) {
                    checksums[0] += buffer[j];
                    if ((j & 3) == 0) {
                        checksums[1] -= buffer[j];
                    }
                    checksums[2] += checksums[0] + checksums[1] - weight;
                    weight += 1L;
                    j++;
                }

                sizeHint = length;
                position = start;
                currentEntry = entryId;
                i += 3;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }

        if (inputStream != null) {
            inputStream.close();
        }
        return checksums;
    }

    public static void verifyArchive(String path) {
        ArchiveReader reader = new ArchiveReader();
        boolean verified = false;
        try {
            ArrayList<IndexedZipEntry> entries = reader.readEntries(path);
            if (entries == null || entries.size() <= 0) {
                markInitialized();
                return;
            }

            long[] checksums = computeChecksums(entries);
            if (checksums[0] != expectedSum0) {
                markInitialized();
                return;
            }

            if (checksums[1] - expectedSum1 != 0L) {
                throw new IOException("");
            }

            // A mismatch of the last sum hangs the caller for good
            if ((checksums[2] ^ expectedChecksum) != 0L) {
                while (true) {
                }
            }
            verified = true;
        } catch (IOException ex) {
            markInitialized();
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        if (verified) {
            finishVerify();
        }
    }

    private static void markInitialized() {
        initialized = true;
        SecurityGuard.onVerificationFailed();
    }

    private static void emptyHook() {
    }

    private static void initExpectedSum1() {
        expectedSum1 = -57796774L;
    }

    private static void initExpectedSum0() {
        expectedSum0 = 240520499L;
    }

}
