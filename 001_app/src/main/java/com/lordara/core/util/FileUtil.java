/*
 * Provides static file helpers: timestamped backup names and copies, joining a directory and a
 * file name with one delimiter, stream and channel copies, directory creation and listing, picking
 * an unused file name, moving and deleting. The copy and move methods report success as a boolean
 * and print failures to standard output instead of throwing. Every delimiter and message text
 * comes from decodeString over encodedStrings. Calls with j of 0 yield one-character strings,
 * which the other methods use to split and join names.
 */
package com.lordara.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FileUtil
{
    
    // Decodes an obfuscated string from the encoded table
    private static String decodeString(int i, int j, int k)
    {
        // Output length is j + 1, so j of 0 yields a single character. The table cursor starts at
        // i + 4 and is advanced before each read.
        int value = -14063 - k;
        short[] table = encodedStrings;
        int length = j + 1;
        int index = i + 4;
        char[] chars = new char[length];
        int pos = 0;
        if(table == null)
            value = length - value + 1948;
        while(true)
        {
            chars[pos] = (char)value;
            if(++pos == length)
                return new String(chars);
            index++;
            // Each next character is the previous value minus the next table entry plus 1948.
            value = value - table[index] + 1948;
        }
    }

    public FileUtil()
    {
    }

    private static final short encodedStrings[] = {
        87, 57, -100, -108, 1951, 1898, 1929, 1940, 1946,
        1941, 1965, 2017, 1878, 1945, 1945, 1955, 2017, 1922,
        1974, 1920, 1942, 1951, 1963, 1946, 2017, 1922, 1974, 1935,
        1931, 1959, 1950, 1933, 2032, 1922, 1974, 1925, 1961, 1934,
        1946, 1957, 1940, 2032, 1922, 1974, 1951, 1913, 1901, 1961,
        1952, 1929, 1963, 2017, 1912, 1911, 1939, 1961, 1950, 1931,
        1953, 1945, 1941, 2037, 1922, 1974, 1939, 1956, 5048, -15247,
        13488, 4908, -12552, 18143, 1864, -14163, 17632, -13736, 19588, -1352,
        9144, -19588, 19360, 731, -14247, 12900, 5876, 2791, 6025, 1920,
        -17824, 1922, 1974, 1947, 1940, 1955, 1998
    };
    /**
     * This value only shapes decodeString arguments: flagMask & 58 is 8, and 8 | 0xffffc8b5 is
     * -14147.
     */
    private static int flagMask = 76;

    public static boolean backupFile(String fileName)
    {
        return copyFile(fileName, backupFileName(fileName));
    }

    public static boolean backupFile(String src, String tgt)
    {
        return copyFile(src, tgt);
    }

    public static String backupFileName(String fileName)
    {
        return backupFileName(fileName, null);
    }

    /**
     * Splits the file name at the last occurrence of a one-character delimiter, keeping that
     * delimiter at the start of the suffix. It returns parent, joiner, stem, separator, timestamp,
     * an optional separator plus plusName, and then the suffix. A name without the delimiter makes
     * lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    public static String backupFileName(String fileName, String plusName)
    {
        File file = new File(fileName);
        String s1 = file.getName();
        String s2 = s1.substring(0, s1.lastIndexOf(decodeString(59, 0, -14109)));
        String s3 = s1.substring(s1.lastIndexOf(decodeString(59, 0, -14109)), s1.length());
        String s4 = file.getParent();
        String s5 = plusName == null ? DateTimeUtil.getDateTime() : DateTimeUtil.getDateTime() + decodeString(encodedStrings[0] - 1, 0, -14158) + plusName;
        return s4 + decodeString(59, 0, -14110) + s2 + decodeString(encodedStrings[0] - 1, 0, -14158) + s5 + s3;
    }

    public static String completeFileName(String dirName, String fileName)
    {
        String s = "";
        // A joiner is added only when dirName does not already end with it. For an empty dirName,
        // lastIndexOf gives -1 and -1 + 1 equals the length 0, so nothing is added.
        if(dirName.length() != dirName.lastIndexOf(decodeString(59, 0, -14110)) + 1)
            s = decodeString(59, 0, -14110);
        // A single leading joiner is removed from fileName, so exactly one joiner separates the
        // two parts.
        return dirName + s + (fileName.indexOf(decodeString(59, 0, -14110)) == 0 ? fileName.substring(1) : fileName);
    }

    public static boolean copyFile(String src, String tgt)
    {
        FileInputStream srcIS = null;
        FileOutputStream tgtOS = null;
        boolean flag = false;
        try
        {
            // The source is opened before the target, so a missing source never creates or
            // truncates the target file.
            srcIS = new FileInputStream(src);
            tgtOS = new FileOutputStream(tgt);
            int i = 4096;
            byte abyte0[] = new byte[i];
            int j = 0;
            while((j = srcIS.read(abyte0)) != -1)
                tgtOS.write(abyte0, 0, j);
            tgtOS.flush();
            // Forces the written bytes to the storage device. flag becomes true only after the
            // whole loop, the flush and this sync all succeed.
            tgtOS.getFD().sync();
            flag = true;
        }
        catch(Exception ignored)
        {
            System.out.println(decodeString(14, 8, -14146) + src);
            System.out.println(decodeString(22, flagMask & 58, flagMask & 58 | 0xffffc8b5) + tgt);
            ignored.printStackTrace();
        }
        finally
        {
            if(tgtOS != null)
                try
                {
                    tgtOS.close();
                }
                catch(Exception ignored) { }
            if(srcIS != null)
                try
                {
                    srcIS.close();
                }
                catch(Exception ignored) { }
        }
        return flag;
    }

    public static boolean copyFileNIO(String src, String tgt)
    {
        boolean flag = true;
        FileInputStream srcIS = null;
        FileOutputStream tgtOS = null;
        FileChannel srcFC = null;
        FileChannel tgtFC = null;
        try
        {
            File tgtFile = new File(tgt);
            if(!tgtFile.exists())
                tgtFile.createNewFile();
            srcIS = new FileInputStream(src);
            tgtOS = new FileOutputStream(tgt);
            srcFC = srcIS.getChannel();
            tgtFC = tgtOS.getChannel();
            // The whole source is sent with a single transferTo call from position 0. force(true)
            // then writes both the content and the file metadata to storage.
            srcFC.transferTo(0L, srcFC.size(), tgtFC);
            tgtFC.force(true);
            tgtOS.flush();
            tgtOS.getFD().sync();
        }
        catch(Exception ex)
        {

            System.out.println(decodeString(14, 8, -14146) + src);
            System.out.println(decodeString(22, flagMask & 58, flagMask & 58 | 0xffffc8b5) + tgt);
            ex.printStackTrace();
            flag = false;
        }
        finally
        {
            if(tgtFC != null)
                try
                {
                    tgtOS.close();
                }
                catch(Exception ignored) { }
            if(srcFC != null)
                try
                {
                    srcIS.close();
                }
                catch(Exception ignored) { }
            if(tgtOS != null)
                try
                {
                    tgtOS.close();
                }
                catch(Exception ignored) { }
            if(srcIS != null)
                try
                {
                    srcIS.close();
                }
                catch(Exception ex) { }
        }
        return flag;
    }

    public static String createDirectory(String parentDir, String curDir)
    {
        String s = "";
        // The joiner is added the same way as in completeFileName, but curDir is used without
        // removing any leading joiner.
        if(parentDir.length() != parentDir.lastIndexOf(decodeString(59, 0, -14110)) + 1)
            s = decodeString(59, 0, -14110);
        String s1 = parentDir + s + curDir;
        File file = new File(s1);
        if(!file.exists())
        {
            // mkdirs also creates any missing parent directories. The joined path is returned
            // whether or not creation succeeded.
            boolean flag = file.mkdirs();
            System.out.println(decodeString(39, 20, flagMask | 0xffffc8a2) + s1 + decodeString(30, 9, -14154) + flag + decodeString(encodedStrings[0] - 1, 0, -14156));
        }
        return s1;
    }

    public static void createDirectory(String dirName)
    {
        File file = new File(dirName);
        if(!file.exists())
        {
            boolean flag = file.mkdirs();
            System.out.println(decodeString(39, 20, flagMask | 0xffffc8a2) + dirName + decodeString(30, 9, -14154) + flag + decodeString(encodedStrings[0] - 1, 0, -14156));
        }
    }

    public static String existCheckNewFile(String dirName, String orgFileName)
    {
        String s = orgFileName;
        // If no file with this name exists in dirName, the name is returned unchanged, which also
        // ends the recursion.
        if(!(new File(dirName + decodeString(59, 0, -14110) + orgFileName)).exists())
            return s;
        String s1 = orgFileName.substring(0, orgFileName.lastIndexOf(decodeString(59, 0, -14109)));
        String s2 = orgFileName.substring(orgFileName.lastIndexOf(decodeString(59, 0, -14109)), orgFileName.length());
        // The branch is taken only when the first occurrence of the closing marker is the stem's
        // last character. A stem with that marker appearing earlier falls through to the else
        // branch and gets the three-character tag appended.
        if(s1.indexOf(decodeString(39, 0, -14104)) == s1.length() - 1)
        {
            String s3 = s1.substring(s1.lastIndexOf(decodeString(39, 0, -14103)) + 1, s1.lastIndexOf(decodeString(39, 0, -14104)));
            // encodedStrings[0] - 1 is 86, and 86 & 13 is 4, so the pattern is a five-character
            // string. Only text matching it is passed to Integer.parseInt.
            if(Pattern.compile(decodeString(encodedStrings[0] - 1, encodedStrings[0] - 1 & 13, encodedStrings[0] - 1 & 13 | 0xffffc8b2)).matcher(s3).matches())
            {
                int j = Integer.parseInt(s3) + 1;
                String s5 = s1.substring(0, s1.lastIndexOf(decodeString(39, 0, -14103))) + decodeString(39, 0, -14103) + j + decodeString(39, 0, -14104) + s2;
                // The counter is incremented and the check is repeated, so the counter keeps
                // rising until a free name is found. If the text between the markers fails the
                // pattern, the existing name is returned as-is.
                s = existCheckNewFile(dirName, s5);
            } else
            {
                System.out.println(decodeString(61, 25, 0) + s);
            }
        } else
        {
            // A stem without the closing marker gets a three-character tag before the suffix, and
            // the check then runs again on that new name.
            String s4 = s1 + decodeString(59, 2, -14103) + s2;
            s = existCheckNewFile(dirName, s4);
        }
        return s;
    }

    public static boolean existDirectory(String filePath)
    {
        boolean flag = false;
        File file = new File(filePath);
        // Returns false both for a missing path and for an existing path that is not a directory.
        if(file.exists())
            flag = file.isDirectory();
        return flag;

    }

    public static List getDirectoryList(String rootPath)
    {
        List li = new ArrayList<>();
        File querriedFile = new File(rootPath);
        String fileList[] = querriedFile.list();
        for(int i = 0; i < fileList.length; i++)
        {
            File file = new File(completeFileName(rootPath, fileList[i]));
            // Only the bare child names of directories are collected, not their full paths. Each
            // is resolved through completeFileName for the isDirectory check.
            if(file.isDirectory())
                li.add(fileList[i]);
        }

        return li;
    }

    public static boolean moveFile(String src, String tgt)
    {
        boolean flag = false;
        try
        {
            File fsrc = new File(src);
            File ftgt = new File(tgt);
            // Returns false when the source is missing or when renameTo reports failure.
            if(fsrc.exists())
            {
                flag = fsrc.renameTo(ftgt);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return flag;
    }

    public static void removeFile(String fileName)
    {
        File file = new File(fileName);
        if(file.exists())
        {
            // The file is deleted only if it exists, and the printed message includes whether the
            // delete succeeded.
            boolean flag = file.delete();
            System.out.println(decodeString(-1, 15, flagMask | 0xffffc8a2) + fileName + decodeString(30, 9, -14154) + flag + decodeString(encodedStrings[0] - 1, 0, -14156));
        }
    }
}
