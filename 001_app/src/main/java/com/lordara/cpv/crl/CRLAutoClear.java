/*
 * Background thread that, on each pass, sleeps five seconds and compares the calendar date before
 * and after the sleep. When the date changes, it empties the configured directory recursively but
 * keeps the directory itself. startClear keeps one static instance, stopping the previous one
 * before starting a replacement, and stopClear only raises the stop flag, which the loop sees on
 * its next pass.
 */
package com.lordara.cpv.crl;

import com.lordara.cpv.util.SafeThread;

import java.io.File;
import java.sql.Date;

/**
      날짜가 바뀌면 지정된 디렉터리의 파일을 삭제하는 스레드.
*/

public class CRLAutoClear extends SafeThread
{
  /**
   * The single running clearer shared by startClear and stopClear; it is null when none has been
   * started or after a stop.
   */
  private static CRLAutoClear instance = null;
  private String directory;
  /**
   * Volatile so that a flag set from another thread is seen by the run loop without locking.
   */
  private volatile boolean stopped = false;
  
  private static final byte[] keyBytes = {(byte)0x5a, (byte)0x59,(byte)0xe2,(byte)0x89,(byte)0x1c,
      (byte)0x07,(byte)0xe1,(byte)0x2e, (byte)0x41,(byte)0x0c,(byte)0x08,(byte)0xbe,(byte)0x30,(byte)0x36,
                                          (byte)0x06,(byte)0x09,(byte)0x1e};
  
  // keyBytes에 숨겨진 문자열을 복원한다.
  private static String decodeString(int arg0, int arg1, int arg2) {
    
    // The three arguments are ignored, so every call returns the same 14-character string: it
    // starts at 67, and each next byte is the previous plus keyBytes[j] minus 13, with j starting
    // at 4.
    int i = 67;
    byte rb[] = new byte[14];
    int pos;
    int j;
    
    if (keyBytes==null) {
      pos = 0;
      i = 4+67-13;
      j = 4+1;
    }
    else {
      j = 4;
      pos = 0;
    }
    
    while (true) {
      rb[pos] = (byte)i;
      pos++;
      if (pos==14) {
        return new String(rb, 0);
      }
      i = keyBytes[j]+i-13;
      j++;
    }
  }
  
  public CRLAutoClear(String dir)
  {
    super(decodeString(0,0,0));
    directory = dir;
  }
  
  public static void startClear(String dir) 
  {
    // Before the replacement starts, the old instance gets its stop flag and a 1.5-second wait.
    // Any exception from the wait or destroy is swallowed, and the new instance replaces it in
    // every case.
    if (instance != null && instance.stopped == false)
    {
      try
      {
        instance.stopped = true;
        Thread.sleep(1500);
        instance.destroy();
        instance = null;
      }
      catch (Exception e) { }
    }
    instance = new CRLAutoClear(dir);
    // Sets the same name the constructor already passed to the superclass.
    instance.setName(decodeString(0,0,0));
    instance.stopped = false;
    instance.start();
  }
  
  public static void stopClear() 
  {
    if (instance != null) 
    {
      instance.stopped = true;
    }
    instance = null;
  }
  
  public boolean folderDelete(String foldername, boolean deleteSelf)
  {
    boolean flag = false;
    try 
    {
      File dir = new File(foldername);
      
      if (dir.isDirectory()) 
      {
        File list[] = dir.listFiles();
        
        if (list != null && list.length > 0) 
        {
          for (int i = 0; i < list.length; i++) 
          {
            if (list[i].isDirectory()) 
            {
              if (folderDelete(list[i].getAbsolutePath(), true) == false)
              {
                return flag;
              }
            }
            else 
            {
              if (list[i].delete() == false)
              {
                return flag;
              }
            }
          }
        }
      }
      
      if (deleteSelf == true)
      {
        flag = dir.delete();
      }
      else
      {
        flag = true;
      }
    }
    catch (Exception e) 
    {
      // An exception is printed and false is returned, whatever was already deleted.
      e.printStackTrace();
    }
    return flag;
  }
  
  @Override
  public void run()
  {
    
    while (!stopped) 
    {
      try 
      {
        // java.sql.Date.toString gives the date as yyyy-mm-dd in the default time zone. The two
        // strings differ only when midnight falls within the sleep, for example when a pass starts
        // at 23:59:58 and ends at 00:00:03.
        Date openday = new Date(System.currentTimeMillis());
        sleep(5000); 
        Date closeday = new Date(System.currentTimeMillis());
        
        if (!(openday.toString().equals(closeday.toString())))
        {
          // Only the directory's contents are deleted, and the result of the deletion is ignored,
          // so a partial deletion is not retried until the next date change.
          folderDelete(directory, false);
        }
      }
      catch (Exception e) { }
    }
  }
}
