/*
 * Static helpers that open or read files by path and copy an asset packaged with the app into
 * app-private storage. Each method reports failure by returning null or -1 instead of throwing.
 */
package com.telsarix.v3mobileplus.interfaces.installer;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InternalManager {
	public static byte[] readInternalFileByte(String aFilePath){
		byte[] returnBuf=null;
		
		try {
			File file = new File(aFilePath);
			InputStream is = new FileInputStream(file);
			// For a FileInputStream, available() gives the bytes left in the file, so the buffer
			// is sized to the file and an empty file yields a zero-length array.
			returnBuf = new byte[is.available()];
			is.read(returnBuf);			
			is.close();
		} catch (FileNotFoundException e) {
			returnBuf = null;
		} catch (IOException e) {
			returnBuf = null;
		} catch (Exception e) {
			returnBuf = null;
		}
		
		return returnBuf;
	}
	
	
	/**
	 * The caller must close the returned stream. A missing file gives null.
	 */
	public static InputStream readInternalFileStream(String aFilePath){
		InputStream is = null;
		try {
			File file = new File(aFilePath);
			is = new FileInputStream(file);
		} 
		catch (FileNotFoundException e) {
			 is = null;
		} 
		catch (Exception e) {
			 is = null;
		}
		
		return is;
	}
	
	
	/**
	 * Opens aFileName as a plain file-system path, exactly as readInternalFileStream does, not
	 * from the app's assets.
	 */
	public static InputStream readAssetFileStream(String aFileName){
		InputStream is = null;
		try {
			File file = new File(aFileName);
			is = new FileInputStream(file);
		} 
		catch (FileNotFoundException e) {
			 is = null;
		} 
		catch (Exception e) {
			 is = null;
		}
		
		return is;
	}
	
	
	/**
	 * Copies the asset named aFileName into the app's files directory under the same name,
	 * overwriting any earlier copy. Returns 0, or -1 on any exception.
	 */
	public static int copyToAssetFromInternalFile(Context aCtx, String aFileName)
	{
		 int nLen = 0;
	     byte[] dataByte;
		
		try{
			 InputStream fIn = (InputStream) aCtx.getAssets().open(aFileName);
			
			 BufferedInputStream bis = new BufferedInputStream(fIn);
			 DataInputStream inputFile = new DataInputStream(bis);
			 
			 nLen = inputFile.available();
			 inputFile.mark(nLen);
			 // Copies in 8192-byte chunks until read() returns -1, so the asset's size does not
			 // limit the copy.
			 dataByte = new byte[8192];
			 
			 FileOutputStream fOut = aCtx.openFileOutput(aFileName, Context.MODE_WORLD_READABLE);
			 
			 int nRead;
			 while ((nRead = inputFile.read(dataByte)) != -1) {
				 fOut.write(dataByte, 0, nRead);
			 }
			 
			 inputFile.close();
			 bis.close();
			 fIn.close();
			 fOut.close();
		 }
		 catch(Exception e)
		 {
			 return -1;
		 }
			
		 return 0;
	}
}
