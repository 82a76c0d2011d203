/*
 * Provides static utilities that read and write whole files as raw bytes or as text in a named
 * charset, and copy one file to another. Failures are reported by returning false or null, never
 * by throwing. Streams are closed in finally blocks, or after copying, with close errors ignored.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.FidoContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileHelper {

    /**
     * Creates or truncates the file at path and writes data in one call. Returns true on success
     * and false on any IOException.
     */
    public static boolean writeFile(byte[] data, String path) {

        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            file = new File(path);
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e1) {
            }
        }
    }

    public static byte[] readFile(String path) {
        byte[] data = null;
        File file = null;
        InputStream inputStream = null;
        try {
            file = new File(path);
            inputStream = new FileInputStream(file);
            // The buffer is sized from the file's current length and filled by one read call. For
            // an empty file the buffer has zero length, read returns 0 rather than -1, and an
            // empty array is returned.
            byte[] tmp = new byte[(int) file.length()];
            if (inputStream.read(tmp) == -1) {
                return data;
            }

            return tmp;
        } catch (IOException e) {
            return data;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Copies in 4,096-byte chunks until read returns no more bytes, overwriting destination.
     * Returns true only after both streams close without error. Open or read errors are printed to
     * standard output and give false.
     */
    public static boolean copyFile(String original, String destination) {

        boolean reVal = false;
        File originalFile = null;
        File destFile = null;
        InputStream is = null;
        OutputStream os = null;
        try {

            originalFile = new File(original);
            destFile = new File(destination);
            is = new FileInputStream(originalFile);
            os = new FileOutputStream(destFile);
            byte[] buf = new byte[4096];
            int size;
            while ((size = is.read(buf)) > 0) {
                os.write(buf, 0, size);
            }

            is.close();
            os.close();
            reVal = true;

        } catch (FileNotFoundException e) {
            System.out.println(e);
        } catch (IOException e1) {
            System.out.println(e1);
        }

        return reVal;
    }

    /**
     * Decodes the file line by line with the named charset. readLine strips each line terminator
     * and the loop appends a separator after every line, so lines "a" and "b" become a, separator,
     * b, separator. An unknown charset throws UnsupportedEncodingException, which is an
     * IOException, so null is returned.
     */
    public static String readTextFile(String path, String encoding) {

        String data = null;
        File file = null;
        BufferedReader br = null;
        StringBuffer sb = null;
        InputStreamReader isr = null;
        FileInputStream fis = null;
        try {
            file = new File(path);
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, encoding);
            br = new BufferedReader(isr);
            sb = new StringBuffer();
            String temp = "";

            while ((temp = br.readLine()) != null) {
                sb.append(temp);
                sb.append(FidoContext.decodeString(""));
            }

            data = sb.toString();
            return data;
        } catch (IOException e1) {
            return data;
        } finally {
            try {
                if (br != null) {
                    // Closing the reader also closes the InputStreamReader and FileInputStream
                    // beneath it.
                    br.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static boolean writeTextFile(String data, String path, String encoding) {
        boolean reVal = false;
        File file = null;
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try {
            file = new File(path);
            fos = new FileOutputStream(file);
            osw = new OutputStreamWriter(fos, encoding);
            bw = new BufferedWriter(osw);
            // The OutputStreamWriter holds encoded bytes until it is flushed. Closing bw in the
            // finally block closes and flushes this writer, and that is what puts the text in the
            // file. An unknown charset fails in the constructor, so the method returns false.
            osw.write(data);

            reVal = true;
            return reVal;
        } catch (IOException e1) {
            return reVal;
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
