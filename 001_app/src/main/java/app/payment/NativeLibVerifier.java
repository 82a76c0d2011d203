/*
 * Verifies an archive by recomputing the CRC32 of eight fixed entries (the Android manifest and
 * seven native libraries under lib/armeabi/) and comparing each with a stored value. The static
 * initializer fills two parallel tables, expectedChecksums and entryPaths, whose slots stay paired
 * by index. verifyArchive walks the paths in order and streams each entry through a CRC32. On the
 * first missing entry, mismatch or zip/IO error it closes the archive and calls
 * SecurityGuard.onVerificationFailed through reportFailure. Control reaches onVerified only when
 * every entry matches.
 */
package app.payment;

import app.dialog.SecurityGuard;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Checks the CRC32 of the manifest and the bundled native libraries inside an archive
 * against the expected values.
 */
public class NativeLibVerifier {

    /**
     * Entry names held as character arrays and filled once by initEntryPaths; index i names the
     * entry whose checksum is expectedChecksums[i]. Each array must be exactly as long as the text
     * its fill method writes, because new String(char[]) keeps every slot, including unset '\0'
     * ones.
     */
    private static char[][] entryPaths;
    /**
     * Expected CRC32 values, one per entryPaths slot and in the same order. They are longs because
     * CRC32.getValue returns an unsigned 32-bit value in 0..4294967295, and several of them, for
     * example 2831798782, exceed Integer.MAX_VALUE.
     */
    private static long[] expectedChecksums;

    static {
        // Both tables are built before any caller can reach verifyArchive. The two calls do not
        // depend on each other, but a fill method that writes past its array would throw here and
        // leave the class unusable.
        initExpectedChecksums();
        initEntryPaths();
    }

    /**
     * Writes a 27-character native library path into indices 0..26; initEntryPaths passes a
     * char[27] and stores the result in slot 5.
     */
    private static void fillPathPartOne(char[] path) {
        try {
            path[0] = (char)('l');
            path[1] = (char)('i');
            path[2] = (char)('b');
            path[3] = (char)('/');
            path[4] = (char)('a');
            path[5] = (char)('r');
            path[6] = (char)('m');
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
            path[12] = (char)('l');
            path[13] = (char)('i');
            path[14] = (char)('b');
            path[15] = (char)('T');
            path[16] = (char)('B');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[17] = (char)('a');
            path[18] = (char)('s');
            path[19] = (char)('e');
            path[20] = (char)('I');
            path[21] = (char)('n');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[22] = (char)('f');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[23] = (char)('o');
            path[24] = (char)('.');
            path[25] = (char)('s');
            path[26] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Fills a local eight-slot array first and assigns the field only after initChecksumValues has
     * written every slot.
     */
    private static void initExpectedChecksums() {
        long[] checksums = new long[8];
        initChecksumValues(checksums);
        expectedChecksums = checksums;
    }

    /**
     * Writes a 23-character path into indices 0..22, matching the char[23] that initEntryPaths
     * stores in slot 1.
     */
    private static void fillPathPartTwo(char[] path) {
        try {
            path[0] = (char)('l');
            path[1] = (char)('i');
            path[2] = (char)('b');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[3] = (char)('/');
            path[4] = (char)('a');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[5] = (char)('r');
            path[6] = (char)('m');
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
            path[12] = (char)('l');
            path[13] = (char)('i');
            path[14] = (char)('b');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[15] = (char)('a');
            path[16] = (char)('3');
            path[17] = (char)('0');
            path[18] = (char)('3');
            path[19] = (char)('0');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[20] = (char)('.');
            path[21] = (char)('s');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[22] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Every failure path in verifyArchive ends here, and SecurityGuard alone decides what follows
     * a failed check.
     */
    private static void reportFailure() {
        SecurityGuard.onVerificationFailed();
    }

    /**
     * Writes a 27-character path into indices 0..26 for the char[27] stored in slot 3.
     */
    private static void fillPathPartThree(char[] path) {
        try {
            path[0] = (char)('l');
            path[1] = (char)('i');
            path[2] = (char)('b');
            path[3] = (char)('/');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[4] = (char)('a');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[5] = (char)('r');
            path[6] = (char)('m');
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
            path[12] = (char)('l');
            path[13] = (char)('i');
            path[14] = (char)('b');
            path[15] = (char)('N');
            path[16] = (char)('S');
            path[17] = (char)('a');
            path[18] = (char)('f');
            path[19] = (char)('e');
            path[20] = (char)('r');
            path[21] = (char)('J');
            path[22] = (char)('N');
            path[23] = (char)('I');
            path[24] = (char)('.');
            path[25] = (char)('s');
            path[26] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Values are positional: checksums[i] must be the CRC32 of the entry built for entryPaths[i].
     * Reordering either table without the other makes a correct archive fail.
     */
    private static void initChecksumValues(long[] checksums) {
        try {
            checksums[0] = 624884091L;
            checksums[1] = 2831798782L;
            checksums[2] = 1224884892L;
            checksums[3] = 2271389739L;
            checksums[4] = 710507531L;
        } catch (Exception ex) {
            throw ex;
        }
        try {
            checksums[5] = 2190574048L;
            checksums[6] = 1656432928L;
            checksums[7] = 2021940102L;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Writes the longest path, 39 characters at indices 0..38, for the char[39] stored in slot 7.
     */
    private static void fillPathPartFour(char[] path) {
        try {
            path[0] = (char)('l');
            path[1] = (char)('i');
            path[2] = (char)('b');
            path[3] = (char)('/');
            path[4] = (char)('a');
            path[5] = (char)('r');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[6] = (char)('m');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
            path[12] = (char)('l');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[13] = (char)('i');
            path[14] = (char)('b');
            path[15] = (char)('K');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[16] = (char)('e');
            path[17] = (char)('y');
            path[18] = (char)('S');
            path[19] = (char)('h');
            path[20] = (char)('a');
            path[21] = (char)('r');
            path[22] = (char)('p');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[23] = (char)('_');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[24] = (char)('A');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[25] = (char)('n');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[26] = (char)('d');
            path[27] = (char)('r');
            path[28] = (char)('o');
            path[29] = (char)('i');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[30] = (char)('d');
            path[31] = (char)('_');
            path[32] = (char)('C');
            path[33] = (char)('o');
            path[34] = (char)('r');
            path[35] = (char)('e');
            path[36] = (char)('.');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[37] = (char)('s');
            path[38] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Writes a 26-character path into indices 0..25 for the char[26] stored in slot 4.
     */
    private static void fillPathPartFive(char[] path) {
        try {
            path[0] = (char)('l');
            path[1] = (char)('i');
            path[2] = (char)('b');
            path[3] = (char)('/');
            path[4] = (char)('a');
            path[5] = (char)('r');
            path[6] = (char)('m');
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
            path[12] = (char)('l');
            path[13] = (char)('i');
            path[14] = (char)('b');
            path[15] = (char)('s');
            path[16] = (char)('k');
            path[17] = (char)('c');
            path[18] = (char)('l');
            path[19] = (char)('i');
            path[20] = (char)('e');
            path[21] = (char)('n');
            path[22] = (char)('t');
            path[23] = (char)('.');
            path[24] = (char)('s');
            path[25] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Writes the 19-character manifest name, the only entry outside lib/armeabi/. It fills slot 0,
     * so the manifest is checked first.
     */
    private static void fillPathPartSix(char[] path) {
        path[0] = (char)('A');
        path[1] = (char)('n');
        path[2] = (char)('d');
        path[3] = (char)('r');
        path[4] = (char)('o');
        path[5] = (char)('i');
        path[6] = (char)('d');
        path[7] = (char)('M');
        path[8] = (char)('a');
        path[9] = (char)('n');
        path[10] = (char)('i');
        path[11] = (char)('f');
        path[12] = (char)('e');
        path[13] = (char)('s');
        path[14] = (char)('t');
        path[15] = (char)('.');
        path[16] = (char)('x');
        path[17] = (char)('m');
        path[18] = (char)('l');
    }

    private static void onVerified() {
    }

    /**
     * Writes a 29-character path into indices 0..28 for the char[29] stored in slot 2.
     */
    private static void fillPathPartSeven(char[] path) {
        try {
            path[0] = (char)('l');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[1] = (char)('i');
            path[2] = (char)('b');
            path[3] = (char)('/');
            path[4] = (char)('a');
            path[5] = (char)('r');
            path[6] = (char)('m');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
            path[12] = (char)('l');
            path[13] = (char)('i');
            path[14] = (char)('b');
            path[15] = (char)('a');
            path[16] = (char)('u');
            path[17] = (char)('t');
            path[18] = (char)('h');
            path[19] = (char)('m');
            path[20] = (char)('a');
            path[21] = (char)('n');
            path[22] = (char)('a');
            path[23] = (char)('g');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[24] = (char)('e');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[25] = (char)('r');
            path[26] = (char)('.');
            path[27] = (char)('s');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[28] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reports its outcome through side effects, not a return value: reportFailure on any failure,
     * onVerified on success. Only ZipException and IOException are caught. A null archivePath
     * makes the ZipFile constructor throw NullPointerException, and that exception propagates to
     * the caller.
     */
    public static void verifyArchive(String archivePath) {
        ZipFile zipFile = null;
        try {
            // A missing or non-zip file throws here, before zipFile is assigned, which is why the
            // catch blocks check for null before closing.
            zipFile = new ZipFile(archivePath);
            // Advances in lockstep with i, so it always equals i and keeps each path paired with
            // its checksum.
            int checksumIndex = 0;
            for (int i = 0; i < entryPaths.length; i++) {
                // The string spans the whole array. An array longer than its written characters
                // would carry trailing '\0' characters and never match an entry.
                String entryName = new String(entryPaths[i]);
                ZipEntry zipEntry = zipFile.getEntry(entryName);
                // A removed or renamed entry counts as a failure. The archive is closed before
                // reporting because this return skips the close after the loop.
                if (zipEntry == null) {
                    zipFile.close();
                    reportFailure();
                    return;
                }

                InputStream inputStream = zipFile.getInputStream(zipEntry);
                // CheckedInputStream feeds every byte it reads into the CRC32, so the checksum is
                // only complete once the entry has been read to its end.
                CheckedInputStream checkedInputStream = new CheckedInputStream(inputStream, new CRC32());

                // Read the whole entry so the checksum covers all of it
                byte[] buffer = new byte[128];
                // read returns -1 only at end of stream, and any other count keeps the loop going.
                // A 300-byte entry could be consumed as 128, 128 and 44 bytes before -1 ends the
                // loop.
                while (checkedInputStream.read(buffer) >= 0) {
                }

                // The CRC covers the uncompressed bytes, because ZipFile.getInputStream inflates
                // compressed entries.
                long actualChecksum = checkedInputStream.getChecksum().getValue();
                long expectedChecksum = expectedChecksums[checksumIndex];

                // The first mismatch stops the loop, so later entries are not read once one fails.
                if (actualChecksum != expectedChecksum) {
                    zipFile.close();
                    reportFailure();
                    return;
                }

                checksumIndex++;
            }
            // Reached only after all eight entries matched; closing here releases the archive on
            // the success path.
            zipFile.close();
        } catch (ZipException e) {
            // ZipException extends IOException, so it has to be caught before the broader handler.
            // Both handlers close the archive if it was opened, ignore a failing close, and report
            // failure.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ioException) {
                    // Ignore
                }
            }
            reportFailure();
            return;
        } catch (IOException e) {
            // Also catches an IOException thrown by one of the early close calls before their
            // reportFailure ran, so that case still reports failure. Closing an already closed
            // ZipFile has no effect.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ioException) {
                    // Ignore
                }
            }
            reportFailure();
            return;
        }
        // Reached only when no failure path returned, and it is the sole success signal.
        onVerified();
    }

    /**
     * Slot order, not the fill method's name, decides which checksum each path is compared with:
     * slot 0 gets the manifest from fillPathPartSix, then come PartTwo, Seven, Three, Five, One,
     * Eight and Four. Each array length equals the characters its method writes. A shorter array
     * throws ArrayIndexOutOfBoundsException during class initialization.
     */
    private static void initEntryPaths() {
        char[][] paths = new char[8][];
        char[] path1 = new char[19];
        fillPathPartSix(path1);
        paths[0] = path1;
        char[] path2 = new char[23];
        fillPathPartTwo(path2);
        paths[1] = path2;
        char[] path3 = new char[29];
        fillPathPartSeven(path3);
        paths[2] = path3;
        char[] path4 = new char[27];
        fillPathPartThree(path4);
        paths[3] = path4;
        char[] path5 = new char[26];
        fillPathPartFive(path5);
        paths[4] = path5;
        char[] path6 = new char[27];
        fillPathPartOne(path6);
        paths[5] = path6;
        char[] path7 = new char[32];
        fillPathPartEight(path7);
        paths[6] = path7;
        char[] path8 = new char[39];
        fillPathPartFour(path8);
        paths[7] = path8;
        entryPaths = paths;
    }

    /**
     * Writes a 32-character path into indices 0..31 for the char[32] stored in slot 6.
     */
    private static void fillPathPartEight(char[] path) {
        try {
            path[0] = (char)('l');
            path[1] = (char)('i');
            path[2] = (char)('b');
            path[3] = (char)('/');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[4] = (char)('a');
            path[5] = (char)('r');
            path[6] = (char)('m');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[7] = (char)('e');
            path[8] = (char)('a');
            path[9] = (char)('b');
            path[10] = (char)('i');
            path[11] = (char)('/');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[12] = (char)('l');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[13] = (char)('i');
            path[14] = (char)('b');
            path[15] = (char)('T');
            path[16] = (char)('z');
            path[17] = (char)('O');
            path[18] = (char)('t');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[19] = (char)('p');
            path[20] = (char)('M');
            path[21] = (char)('c');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[22] = (char)('W');
            path[23] = (char)('r');
            path[24] = (char)('a');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[25] = (char)('p');
            path[26] = (char)('p');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[27] = (char)('e');
            path[28] = (char)('r');
            path[29] = (char)('.');
            path[30] = (char)('s');
        } catch (Exception ex) {
            throw ex;
        }
        try {
            path[31] = (char)('o');
        } catch (Exception ex) {
            throw ex;
        }
    }
}
