/*
 * Reads, writes, copies and renames files, logging failures through INISAFECore.CoreLogger and
 * LogUtil.writeStackTrace. The static readFile and writeFile turn every I/O failure into
 * INICoreException. The instance methods doCopy, readAll and write log failures instead and return
 * normally. readAll() reads the path set by the one-argument constructor, and each method that
 * opens streams closes them in a finally block, ignoring close errors. Every message text is built
 * at run time by decodeString from the shared encodedChars table.
 */
package com.lordara.core.util;

import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHandler
{

    public FileHandler()
    {
    }

    public FileHandler(String filepath)
    {
        path = filepath;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decodeString(int i, int j, int k)
    {
        // The output length is 30 - j, so j must be below 30: j of 29 gives one character, and a
        // larger j gives a negative array size. The table cursor starts at 154 - i.
        int value = k + 41;
        int length = 30 - j;
        int index = 154 - i;
        short[] table = encodedChars;
        char[] chars = new char[length];
        int pos = 0;
        if(table == null)
            value = length - value + 2062;
        while(true)
        {
            // The cursor is advanced before any table read, so the first entry used is at 155 - i,
            // one past the starting index.
            index++;
            chars[pos++] = (char)value;
            if(pos == length)
                return new String(chars);
            // Each following character is the previous value minus the next table entry plus 2062,
            // so each entry encodes the step between two neighbouring characters.
            value = value - table[index] + 2062;
        }
    }

    public static byte[] readFile(String filepath) throws INICoreException
    {
        FileInputStream fis = null;
        byte abyte[];
        try
        {
            File file = new File(filepath);
            // Missing or unreadable files are rejected before any stream opens. The
            // FileNotFoundException thrown here is caught below and logged a second time before it
            // is rewrapped.
            if(!file.exists() || !file.canRead())
            {
                INISAFECore.CoreLogger(1, decodeString(0, 29, 50) + filepath + decodeString(151, 7, 52));
                throw new FileNotFoundException(decodeString(0, 29, 50) + filepath + decodeString(151, 7, 52));
            }
            
            fis = new FileInputStream(file);
            // The buffer is sized from available(), which for a freshly opened file stream reports
            // the bytes left to read.
            int i = fis.available();
            if(i > 0x7fffffff || i < 0x80000000)
                throw new INICoreException();
            abyte = new byte[i];
            fis.read(abyte);
            return abyte;
        }
        catch(FileNotFoundException e)
        {
            // Both catch blocks rethrow as INICoreException carrying e.toString(), so callers
            // handle a single exception type.
            INISAFECore.CoreLogger(1, decodeString(103, secretNumber - 5, -11549) + filepath + decodeString(41, 29, 0));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException(decodeString(0, 6, 29) + e.toString());
        }
        catch(IOException e)
        {
            INISAFECore.CoreLogger(1, decodeString(41, 9, -11549));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException(decodeString(54, 16, 32) + e.toString());
        }
        finally
        {
            // A failure while closing is ignored, so it neither replaces an exception already in
            // flight nor blocks the return of data already read.
            if(fis != null)
                try
                {
                    fis.close();
                }
                catch(Exception ex) { }
            
        }
        
    }

    /**
     * Creates or truncates the file and writes the whole array. Only IOException is converted to
     * INICoreException, so any other exception from write propagates unchanged.
     */
    public static void writeFile(String filepath, byte abyte[]) throws INICoreException
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(filepath);
            fos.write(abyte);
        }
        catch(IOException e)
        {
            INISAFECore.CoreLogger(1, decodeString(41, 9, -11549));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException(decodeString(54, 16, 32) + e.toString());
        }
        finally
        {
            if(fos != null)
                try
                {
                    fos.close();
                }
                catch(Exception ex) { }
        }
    }

    /**
     * Copies srcFile to dstFile in 1024-byte chunks. Any failure is logged and swallowed, so the
     * method returns normally even if the copy stopped partway and dstFile is left partly written.
     */
    public void doCopy(File srcFile, File dstFile) throws IOException
    {
        BufferedInputStream in = null;
        byte abyte[] = new byte[1024];
        BufferedOutputStream out = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(srcFile);
            in = new BufferedInputStream(fis);
            fos = new FileOutputStream(dstFile);
            out = new BufferedOutputStream(fos);
            int recvBuffers = 0;
            // read returns -1 at end of stream, and only the count actually read is written. A
            // 2500-byte file, for example, goes out as chunks of 1024, 1024 and 452.
            while((recvBuffers = in.read(abyte, 0, 1024)) != -1)
                out.write(abyte, 0, recvBuffers);

            out.flush();
            fos.flush();
        }
        catch(Exception ex)
        {
            INISAFECore.CoreLogger(1, decodeString(21, secretNumber & 56, -11549));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
        }
        finally
        {
            // The buffered wrappers are closed before the raw streams. Closing the buffered output
            // flushes any bytes still in its buffer.
            if(in != null)
                try
                {
                    in.close();
                }
                catch(Exception ex) { }
            if(fis != null)
                try
                {
                    fis.close();
                }
                catch(Exception ex) { }
            if(out != null)
                try
                {
                    out.close();
                }
                catch(Exception ex) { }
            if(fos != null)
                try
                {
                    fos.close();
                }
                catch(Exception ex) { }
        }
        return;
    }

    public byte[] readAll() throws IOException
    {
        // Uses the path field, which is null unless the one-argument constructor was used.
        return readAll(path);
    }

    /**
     * The file is opened outside the try block, so a missing file raises FileNotFoundException to
     * the caller. A failure during reading is only logged, and the method then returns null
     * because abyte is never assigned.
     */
    public byte[] readAll(String filepath) throws IOException
    {
        byte abyte[] = (byte[])null;
        byte abyte1[] = new byte[1024];
        File file = new File(filepath);
        FileInputStream fis = new FileInputStream(file);
        BufferedInputStream bis = new BufferedInputStream(fis);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            int recvBytes = 0;
            while((recvBytes = bis.read(abyte1, 0, 1024)) != -1)
                bos.write(abyte1, 0, recvBytes);
            bos.flush();
            abyte = bos.toByteArray();
            if(abyte == null)
                throw new Exception();
        }
        catch(Exception ex)
        {
            // secretNumber >>> 2 is 3, and 3 | 0xffffd2e0 equals -11549, the same third argument
            // used in the other log calls.
            INISAFECore.CoreLogger(1, decodeString(129, secretNumber >>> 2, secretNumber >>> 2 | 0xffffd2e0) + filepath + decodeString(0, 29, 52));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
        }
        finally
        {
            if(bis != null)
                try
                {
                    bis.close();
                }
                catch(Exception ex) { }
            if(fis != null)
                try
                {
                    fis.close();
                }
                catch(Exception ex) { }
            if(bos != null)
                try
                {
                    bos.close();
                }
                catch(Exception ex) { }
        }
        return abyte;
    }

    public void renameFile(File prevFile, File newFile)
    {
        // The boolean from renameTo is discarded, so callers cannot tell whether the rename took
        // effect.
        prevFile.renameTo(newFile);
    }

    public void renameFile(String prevFilePath, String newFilePath)
    {
        renameFile(new File(prevFilePath), new File(newFilePath));
    }

    /**
     * Like readAll, this opens the file outside the try block, so an open failure propagates as an
     * IOException. Failures during the write are logged and not rethrown.
     */
    public void write(String filepath, byte abyte0[]) throws IOException
    {
        File file = new File(filepath);
        FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try
        {
            bos.write(abyte0);
            // The raw stream is flushed before the buffered one. The data actually reaches the
            // file on the bos.flush and close that follow.
            fos.flush();
            bos.flush();
        }
        catch(Exception e)
        {
            INISAFECore.CoreLogger(1, decodeString(83, 0, -11549) + filepath + decodeString(0, 29, 52));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        finally
        {
            if(bos != null)
                try
                {
                    bos.close();
                }
                catch(Exception ex) { }
            if(fos != null)
                try
                {
                    fos.close();
                }
                catch(Exception ex) { }
        }
    }

    /**
     * This is the table decodeString reads. Each entry is a character step, so changing one entry
     * alters every later character of any string whose range covers it.
     */
    private static final short encodedChars[] = {
        33, 44, -12, -109, 2123, 16570, -12446, 16314, 2262, -1438,
        5030, -11858, 17124, 8424, 998, -18298, 16561, 2119, -12494, 17942,
        -13818, 17000, 2847, 6139, 2034, -17724, 5022, 2118, -12494, 16561,
        7415, -17790, 16157, -12033, 16906, 5338, 5478, -19474, 19474, 845,
        -3229, 6881, 6139, 2034, -17724, 2076, 1992, 2059, 2059, 2069,
        2102, 2032, 5022, 2118, -12494, 15344, 3336, -12494, 17942, -13818,
        17000, 2847, 6139, 2034, -17718, 2070, 13602, 5022, 8909, -913,
        -16336, 2088, 5022, 2490, -12866, 1975, 2067, 2071, 2051, 2077,
        2131, 16157, -12033, 16906, 5338, 5478, -19474, 19474, 845, -3229, 6881,
        6139, 2034, -17724, 2076, 1992, 2059, 2059, 2069, 2102, 2032, 2056,
        2072, 2011, 2083, 2060, 2051, 2058, 2073, 2056, 2063, 2140, 2036,
        2088, 5022, 2118, -12494, 16962, 7014, -17790, 16157, 2895, -12866,
        16990, 5618, 5114, -19474, 19474, 845, -3229, 6881, 6139, 2034,
        -17724, 5022, 2490, -12866, 1995, 2050, 2061, 2053, 2151, 16157,
        -12033, 16906, 5338, 5478, -19474, 19474, 845, -3229, 6881, 6139,
        2034, -17724, 2027, 2059, 2069, 2085, 2029, 2057, 2108, 2021,
        2056, 2069, 2072, 2093, 2011, 2083, 2060, 2051, 2058, 2073,
        2056, 2063, 2140, 2036, 2088
    };
    /**
     * This value only feeds decodeString arguments: secretNumber - 5 is 9, secretNumber & 56 is 8,
     * and secretNumber >>> 2 is 3.
     */
    private static int secretNumber = 14;
    /**
     * This field is set only by the one-argument constructor.
     */
    private String path;
}
